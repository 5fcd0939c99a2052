/*
 * Receives an extra data string from the game together with the current activity.
 */
package com.miviren.commonsdk;

import android.app.Activity;

public interface WFExtDataListener {
    void setExtData(Activity activity, String extData);
}
