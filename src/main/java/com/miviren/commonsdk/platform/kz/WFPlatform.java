/*
 * Keeps login, token and role state for one activity. login stores the custom parameters and opens
 * the login screen; onActivityResult then creates a token and tells the user listener, or passes a
 * failure to WFUserManagerImpl. setInfo stores the role so that payPurchase can add it to every
 * order sent to ChannelBilling, and the answer goes back to the caller's WFPayCallBack.
 */
package com.miviren.commonsdk.platform.kz;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.miviren.commonsdk.WFExitCallback;
import com.miviren.commonsdk.WFLoginActivity;
import com.miviren.commonsdk.WFPayCallBack;
import com.miviren.commonsdk.WFUser;
import com.miviren.commonsdk.WFUserListener;
import com.miviren.commonsdk.platform.WFActivityStubImpl;
import com.miviren.commonsdk.platform.WFConstants;
import com.miviren.commonsdk.platform.WFPermissionUtils;
import com.miviren.commonsdk.platform.WFUserManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import billing.ChannelBilling;

/**
 * The test channel's platform. Login goes through WFLoginActivity, whose result (code 99999,
 * boolean extra "result") comes back through onActivityResult; payments go to the channel's
 * billing service. This channel has no SDK of its own, so lifecycle calls are only logged.
 */
public class WFPlatform {
    public static final String TAG = "WFPlatform";
    public static final int LOGIN_CODE = 99999;

    private final Activity activity;
    private String sdkListening;
    private WFUserListener userListener;
    /**
     * Set by login and handed back as the ext of onLoginSuccess; a second login before the first
     * answer arrives replaces it.
     */
    private String customParams;
    /**
     * Null before the first successful login and after logout; each successful login replaces it
     * with a new random UUID.
     */
    private String token;
    /**
     * These role fields stay null until setInfo is called, and until then orders carry no role
     * keys.
     */
    private String roleId;
    private String roleName;
    private String zoneId;
    private String zoneName;

    public WFPlatform(Activity activity) {
        this.activity = activity;
    }

    public void setSDKListening(String sdkListening) {
        this.sdkListening = sdkListening;
    }

    public void setKZUserListener(WFUserListener listener) {
        this.userListener = listener;
    }

    public void login(String customParams) {
        this.customParams = customParams;
        // The answer arrives later, in onActivityResult, which is why customParams has to be
        // stored before this call.
        activity.startActivityForResult(new Intent(activity, WFLoginActivity.class), LOGIN_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
        // Only an answer with result code LOGIN_CODE and non-null data is handled; any other
        // returns after the log line. A missing result extra counts as a failure.
        if (resultCode != LOGIN_CODE || data == null) {
            return;
        }
        if (data.getBooleanExtra("result", false)) {
            token = UUID.randomUUID().toString();
            if (userListener != null) {
                userListener.onLoginSuccess(new WFUser(token), customParams);
            }
        } else {
            // A failed login sets no token and calls no listener here; the failure is passed to
            // WFUserManagerImpl instead.
            WFUserManagerImpl.getInstance(WFActivityStubImpl.getInstance()).onTestLoginFail(activity);
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * The token is cleared before the listener is notified, so a listener that calls getToken sees
     * null.
     */
    public void logoutWithoutSdk() {
        token = null;
        if (userListener != null) {
            userListener.onLogout("logout");
        }
    }

    /**
     * With no channel SDK, logging out is the same as the local logout.
     */
    public void logout() {
        logoutWithoutSdk();
    }

    /**
     * Of these arguments only the role and zone fields are kept; _id, balance, vip, partyName and
     * roleCTime are dropped, and userid is only logged.
     */
    public void setInfo(String _id, String roleId, String roleName, String roleLevel, String zoneId, String zoneName,
                        String balance, String vip, String partyName, String roleCTime, String userid) {
        Log.d(TAG, "setInfo roleId=" + roleId + " roleName=" + roleName + " roleLevel=" + roleLevel + " zoneId=" + zoneId
                + " zoneName=" + zoneName + " userid=" + userid);
        this.roleId = roleId;
        this.roleName = roleName;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        WFConstants.SERVERNAME = zoneName;
    }

    /**
     * amount is in fen.
     */
    public void payPurchase(String productId, String productName, String amount, String productDesc, String count,
                            String callbackUrl, String userId, String channel, String callbackInfo, String cpOrderId,
                            final WFPayCallBack callBack) {
        // JSONObject.put with a null value removes the key, so values not yet set, such as roleId
        // before setInfo, are simply absent from the order.
        JSONObject order = new JSONObject();
        try {
            order.put("productId", productId).put("productName", productName).put("amount", amount)
                    .put("productDesc", productDesc).put("count", count).put("callbackUrl", callbackUrl)
                    .put("userId", userId).put("channel", channel).put("callbackInfo", callbackInfo)
                    .put("cpOrderId", cpOrderId).put("roleId", roleId).put("roleName", roleName)
                    .put("zoneId", zoneId).put("zoneName", zoneName);
        } catch (JSONException e) {
            // If the order cannot be built, nothing is sent and the caller hears only onFail with
            // the exception message.
            callBack.onFail(e.getMessage());
            return;
        }
        Log.d(TAG, "payPurchase " + order);
        // A success hands back the paid order text; a failure hands back only the reason, not the
        // unpaid order text.
        ChannelBilling.pay(order.toString(), new ChannelBilling.Listener() {
            @Override
            public void onPaid(String paidOrder) {
                callBack.onSuccess(paidOrder);
            }

            @Override
            public void onUnpaid(String unpaidOrder, String reason) {
                callBack.onFail(reason);
            }
        });
    }

    public void exitGame(WFExitCallback callback) {
        // Gives the same answer as WFEmptyXMExiter: the callback is always told that no channel
        // exiter exists.
        callback.onNo3rdExiterProvide();
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code, permissions and results are passed on to WFPermissionUtils.
        WFPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }
}
