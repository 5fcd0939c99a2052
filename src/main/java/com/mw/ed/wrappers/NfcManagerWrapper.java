/*
 * Reports only the absence of NFC; when a default adapter exists it returns null and ED leaves the
 * part out.
 */
package com.mw.ed.wrappers;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import com.mw.ed.IWrapper;

public class NfcManagerWrapper implements IWrapper {
    private final NfcManager nfcManager;

    public NfcManagerWrapper(Context context) {
        nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
    }

    private String checkNfc() {
        // getDefaultAdapter returns null on devices without NFC hardware, which is the only case
        // that produces text.
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        if (nfcAdapter == null) {
            return "{\n" + "NFC doesn't exist!\n}";
        }

        return null;
    }

    @Override
    public String getReport() {
        return checkNfc();
    }
}
