/*
 * Loads config.xml from the assets into a static map once, when the application is created.
 */
package com.miviren.commonsdk.platform;

import android.app.Application;
import android.util.Log;

import com.miviren.commonsdk.utils.WFUtils;

import java.util.Map;

public class WFApplication extends Application {
    /** The entries of config.xml; stays null when it cannot be read. */
    public static Map<String, String> configInfo = null;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Any failure, such as a missing asset or bad XML, is only logged, so startup
            // continues with configInfo still null. This field is separate from
            // WFConstants.configInfo, which this class does not fill.
            configInfo = WFUtils.getConfigInfo(getAssets().open("config.xml"));
        } catch (Exception e) {
            Log.e("WFApplication", "config.xml could not be read", e);
        }
    }
}
