/*
 * Answers the callback straight away without showing anything, and never calls onExit.
 */
package com.miviren.commonsdk;

import android.app.Activity;

/**
 * There is no channel exit screen, so the game is told to show its own.
 */
public class WFEmptyXMExiter implements WFExiter {
    @Override
    public void exit(Activity activity, WFExitCallback callback) {
        callback.onNo3rdExiterProvide();
    }
}
