/*
 * Describes the active network as several blocks: the interface name, the number of DNS servers in
 * its link properties, and those server addresses one per line. The service is fetched once in the
 * constructor and queried again on each getReport call.
 */
package com.mw.ed.wrappers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.mw.ed.IWrapper;

import java.net.InetAddress;
import java.util.List;

public class ConnectivityManagerWrapper implements IWrapper {
    private final ConnectivityManager connectivityManager;

    public ConnectivityManagerWrapper(Context context) {
        connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /**
     * Returns a fixed "No active network." block when there is no active network, and an empty
     * part, which ED leaves out, when the active network has no link properties.
     */
    private String checkNetwork() {
        Network network = connectivityManager.getActiveNetwork();
        StringBuilder info = new StringBuilder();
        if (network != null) {
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            if (linkProperties != null) {
                info.append("{\n");
                info.append("network: ").append(linkProperties.getInterfaceName());
                // This string closes one block and opens the next, so every value sits in its own
                // "{...}" block within the same part.
                info.append("\n},\n{\n");
                // Both the count and the listed addresses come from getDnsServers, not from the
                // interface's own addresses.
                List<InetAddress> addresses = linkProperties.getDnsServers();
                info.append("ip addresses count: ").append(addresses.size());
                info.append("\n},\n{\n");

                int ipIndex = 0;
                int addressCount = addresses.size();
                for (InetAddress inetAddress : addresses) {
                    info.append(inetAddress.toString());
                    // A newline goes between addresses but not after the last, because the closing
                    // "\n}" adds it; with no servers the last block is just "{\n\n}".
                    if (ipIndex != addressCount - 1) {
                        info.append("\n");
                    }
                    ipIndex++;
                }
                info.append("\n}");
            }
        } else {
            info = new StringBuilder("{\n" + "No active network.\n}");
        }

        return info.toString();
    }

    @Override
    public String getReport() {
        return checkNetwork();
    }
}
