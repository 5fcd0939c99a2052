/*
 * A splash plays on an activity and reports its end to the listener.
 */
package com.miviren.commonsdk;

import android.app.Activity;

public interface WFSplash {
    void play(Activity activity, WFSplashListener listener);
}
