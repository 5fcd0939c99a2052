/*
 * Posts the KZ platform's exitGame onto the activity's UI thread with the caller's callback, so
 * exit returns before the exit flow starts.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;

import com.miviren.commonsdk.WFExitCallback;
import com.miviren.commonsdk.WFExiter;
import com.miviren.commonsdk.utils.WFPlatformFactory;

public class WFExiterImpl implements WFExiter{

    @Override
    public void exit(final Activity context, final WFExitCallback callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WFPlatformFactory.getInstance(context).getKZPlatform().exitGame(callback);

            }
        });
    }
}
