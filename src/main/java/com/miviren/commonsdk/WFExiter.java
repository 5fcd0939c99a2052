/*
 * Each implementation decides how an exit request reaches the given callback.
 */
package com.miviren.commonsdk;

import android.app.Activity;

public interface WFExiter {
    void exit(Activity activity, WFExitCallback callback);
}
