/*
 * WFExtDataListener that ignores every setExtData call and its arguments.
 */
package com.miviren.commonsdk;

import android.app.Activity;

public class WFEmptyExtDataListener implements WFExtDataListener {
    @Override
    public void setExtData(Activity activity, String data) {

    }
}
