/*
 * Lazily created singleton that receives application and activity lifecycle events and relays most
 * of them to the WFStatSDK singleton, logging each under the "zhhy" tag. It also raises the WFVar
 * flags applicationInitCalled, onCreateCalled and onResumeCalled as the matching events arrive.
 * onActivityResult goes to the KZ platform from WFPlatformFactory instead. applicationInit
 * forwards only when the factory has configInfo loaded.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.miviren.commonsdk.WFActivityStub;
import com.miviren.commonsdk.WFStatSDK;
import com.miviren.commonsdk.WFVar;
import com.miviren.commonsdk.utils.WFPlatformFactory;

public class WFActivityStubImpl implements WFActivityStub {
    public static final String TAG = "zhhy";
    private WFPlatformFactory factory;

    private static WFActivityStubImpl instance;

    /**
     * Double-checked locking: the unsynchronised null test skips the lock after the first
     * creation, and the inner test stops two threads that both saw null from each creating an
     * instance.
     */
    public static WFActivityStubImpl getInstance() {
        if (instance == null) {
            synchronized (WFActivityStubImpl.class) {
                if (instance == null) {
                    instance = new WFActivityStubImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void applicationInit(Activity activity) {
        Log.i(TAG, "CurrentActivity = " + activity.getClass().getName() + "...." + "applicationInit");

        // Stores the factory for this activity. The stat SDK is initialised only when configInfo
        // is non-null, but the init flag is set either way.
        factory = WFPlatformFactory.getInstance(activity);
        if(factory.configInfo != null) {
            WFStatSDK.getInstance().applicationInit(activity);
        }
        WFVar.applicationInitCalled = true;
    }

    @Override
    public void onCreate(Activity activity) {
        // Only logs the orientation; other values such as undefined log nothing, and this event is
        // never forwarded to the stat SDK.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i(TAG, "landscape");
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i(TAG, "portrait");
        }

        WFVar.onCreateCalled = true;

    }

    @Override
    public void onStart(Activity activity) {
        WFStatSDK.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(TAG, "CurrentActivity = " + activity.getClass().getName() + "...." + "onStop");
        WFStatSDK.getInstance().onStop(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(TAG, "CurrentActivity = " + activity.getClass().getName() + "...." + "onResume");
        // The flag is set before forwarding, so it is already true even if the stat SDK call
        // throws.
        WFVar.onResumeCalled = true;
        WFStatSDK.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(TAG, "CurrentActivity = " + activity.getClass().getName() + "...." + "onPause");
        WFStatSDK.getInstance().onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(TAG, "CurrentActivity = " + activity.getClass().getName() + "...." + "onRestart");
        WFStatSDK.getInstance().onRestart(activity);
    }


    @Override
    public void onDestroy(Activity activity) {
        Log.i(TAG, "CurrentActivity = " + activity.getClass().getName() + "...." + "onDestroy");
        WFStatSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void applicationDestroy(Activity activity) {
        Log.i(TAG, "CurrentActivity = " + activity.getClass().getName() + "...." + "applicationDestroy");
        WFStatSDK.getInstance().applicationDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The result goes to the KZ platform, not the stat SDK, which is looked up again from the
        // factory for this activity.
        WFPlatformFactory.getInstance(activity).getKZPlatform().onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onNewIntent(Intent intent) {
        WFStatSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        WFStatSDK.getInstance().onConfigurationChanged(newConfig);
    }
}
