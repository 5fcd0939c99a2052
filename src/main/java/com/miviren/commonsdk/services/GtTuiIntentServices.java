/*
 * Receives callbacks from the push SDK that the framework delivers to this GTIntentService
 * subclass. It logs the client id assigned to the device and the payload of each pass-through
 * message. The other events (service pid, online state, command results, notification arrival and
 * clicks) are received but not acted on.
 */
package com.miviren.commonsdk.services;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

//继承 GTIntentService 接收来自个推的消息
public class GtTuiIntentServices extends GTIntentService {

    private static final String TAG = "zhhy";

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }
    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }
    /**
     * 处理透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();

        // The payload bytes are decoded with the platform's default charset, and the text is only
        // logged, not passed anywhere.
        Log.d(TAG, "receiver payload = " +new String(payload));
    }
    /**
     * cid 离线上线通知
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }
    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }
    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }
    /**
     * 通知点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
}
