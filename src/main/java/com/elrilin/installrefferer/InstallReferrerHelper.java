/*
 * Connects to the Google Play Install Referrer service and relays results to an
 * InstallReferrerProxy. Init opens the connection and reports success, failure or disconnection to
 * the proxy. GetInstallReferrerData reads the referrer URL and the click and install-begin
 * timestamps, forwards them, and closes the connection. GetInstallReferrerData needs Init to have
 * run first, since it uses the client and proxy stored there, and it should only be called after
 * setup reported success.
 */
package com.elrilin.installrefferer;

import android.app.Activity;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferrerHelper {

    InstallReferrerProxy proxy;
    Activity unityActivity;
    InstallReferrerClient referrerClient;

    public void Init(final Activity activity, final InstallReferrerProxy proxy) {
        this.unityActivity = activity;
        this.proxy = proxy;

        referrerClient = InstallReferrerClient.newBuilder(unityActivity).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            // Callbacks use the proxy passed to this call, captured when the listener is created.
            final InstallReferrerProxy callbackProxy = proxy;

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                String responseCodeString;

                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Returns so that success does not also fall through to OnSetupFailed.
                        callbackProxy.OnSetupSuccess();
                        return;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        responseCodeString = "SERVICE_UNAVAILABLE";
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        responseCodeString = "FEATURE_NOT_SUPPORTED";
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                        responseCodeString = "DEVELOPER_ERROR";
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                        responseCodeString = "SERVICE_DISCONNECTED";
                        break;
                    default:
                        // Any response code not listed above is reported as UNKNOWN_ERROR.
                        responseCodeString = "UNKNOWN_ERROR";
                        break;
                }

                callbackProxy.OnSetupFailed(responseCodeString);
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // Disconnection is only forwarded; no reconnect is attempted here.
                callbackProxy.OnInstallReferrerServiceDisconnected();
            }
        });
    }

    public void GetInstallReferrerData() {
        try {
            // Throws a NullPointerException if Init was never called, because referrerClient is
            // still null.
            ReferrerDetails response = referrerClient.getInstallReferrer();
            String referrerUrl = response.getInstallReferrer();
            long referrerClickTimestampSeconds = response.getReferrerClickTimestampSeconds();
            long installBeginTimestampSeconds = response.getInstallBeginTimestampSeconds();

            proxy.OnSetInstallReferrerData(referrerUrl, referrerClickTimestampSeconds, installBeginTimestampSeconds);

            // The connection is closed only after a successful read; on RemoteException it stays
            // open and the error message goes to the proxy.
            referrerClient.endConnection();
        } catch (RemoteException exception) {
            proxy.OnGetInstallReferrerDataError(exception.getMessage());
        }
    }
}
