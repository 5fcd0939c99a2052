/*
 * Forwards activity lifecycle events to the platform object from WFPlatformFactory, fetching it
 * again on each call. applicationInit caches that platform in a field that only onNewIntent reads,
 * so new intents are dropped until applicationInit has run. onCreate, applicationDestroy and
 * onConfigurationChanged do nothing.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.miviren.commonsdk.WFStatCommonSDK;
import com.miviren.commonsdk.platform.kz.WFPlatform;
import com.miviren.commonsdk.utils.WFPlatformFactory;

public class WFStatBaseSDK implements WFStatCommonSDK {

    public String SDKListening = "zhhy";
    public WFPlatform WFPlatform = null;

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void applicationDestroy(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
        WFPlatformFactory.getInstance(activity).getKZPlatform().onStart();
    }

    @Override
    public void applicationInit(Activity activity) {
        // Cached here only for onNewIntent, which receives no activity with which to query the
        // factory.
        WFPlatform = WFPlatformFactory.getInstance(activity).getKZPlatform();
        Log.d("UCStatBaseSDK", "get ucPlatForm Done--" + WFPlatform.toString());
    }

    @Override
    public void onStop(Activity activity) {
        WFPlatformFactory.getInstance(activity).getKZPlatform().onStop();
    }

    @Override
    public void onResume(Activity activity) {
        WFPlatformFactory.getInstance(activity).getKZPlatform().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        WFPlatformFactory.getInstance(activity).getKZPlatform().onPause();
    }

    @Override
    public void onRestart(Activity activity) {
        WFPlatformFactory.getInstance(activity).getKZPlatform().onRestart();
    }

    @Override
    public void onDestroy(Activity activity) {
        WFPlatformFactory.getInstance(activity).getKZPlatform().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
         if (null != WFPlatform) WFPlatform.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request code, result code and data are passed through unchanged for the platform to
        // match against its own requests.
        WFPlatformFactory.getInstance(activity).getKZPlatform().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

}
