/*
 * Stores privacy consent in the app's private lebian_sdk preferences, where later runs can read
 * it.
 */
package com.galtenor.lbsdk;

import android.app.Application;
import android.content.Context;

public class LebianSdk {
    public static final String PREFS = "lebian_sdk";
    public static final String KEY_PRIVACY_CHECKED = "privacy_checked";

    /**
     * Keeps the user's consent to the privacy terms, for this and later runs.
     */
    public static void setPrivacyChecked(Application application, Context context) {
        // commit writes to storage before it returns, so the flag is stored once the method ends.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PRIVACY_CHECKED, true).commit();
    }
}
