/*
 * One yes-or-no rule per Context; true means no foreground start.
 */
package com.galtenor.lbsdk.service;

import android.content.Context;

/**
 * Decides whether a service may not be started in the foreground.
 */
public interface ForegroundPolicy {
    boolean blocksForeground(Context context);
}
