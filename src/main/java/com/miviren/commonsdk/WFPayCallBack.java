/*
 * Payment outcome; in WFPlatform, onSuccess receives the paid order text and onFail a reason.
 */
package com.miviren.commonsdk;

public interface WFPayCallBack {
    void onSuccess(String msg);

    void onFail(String msg);
}
