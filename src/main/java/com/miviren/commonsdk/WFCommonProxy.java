/*
 * Default channel proxy that sends each game call to one collaborator. Account calls go to the
 * user manager, payments to the charger, lifecycle events to the activity stub and exit to the
 * exiter. Role data and extra data go to listeners. Logout, exit, pay and charge are posted to the
 * activity's UI thread before being handed on. No constructor sets the user manager, so
 * setKZUserManager must run before setUserListener, login or logout. A stored activity supplies
 * the context for getToken and permission handling.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.miviren.commonsdk.platform.WFActivityStubImpl;
import com.miviren.commonsdk.utils.WFPlatformFactory;
import com.miviren.commonsdk.utils.WFUtils;

import java.math.BigDecimal;

public class WFCommonProxy implements WFCommonChannelProxy {
    /**
     * Null until setKZUserManager runs.
     */
    private WFUserManager manager;
    /**
     * Receives every pay and charge request, always from a Runnable posted to the UI thread.
     */
    public WFCharger charger;
    private WFActivityStub stub;
    private WFExiter exiter;
    /**
     * Null until setKZRoleDataListener runs; setKZRoleData drops the data while it is null.
     */
    private WFRoleDataListener roleDataListener;
    private WFExtDataListener extListener;

    /**
     * Set by login or setContext, or by the first onRequestPermissionsResult or
     * setUserGuardListener call when still null. getToken passes it to WFPlatformFactory as is,
     * even when null.
     */
    private Activity context;

    /**
     * Goes through the three-argument constructor, so the exiter also defaults to WFEmptyXMExiter.
     */
    WFCommonProxy(WFCharger charger) {
        this(charger, new WFActivityStubImpl(), new WFEmptyExtDataListener());
    }


    WFCommonProxy(WFCharger charger, WFActivityStub stub) {
        this(charger, stub, new WFEmptyXMExiter(), new WFEmptyExtDataListener());
    }

    WFCommonProxy(WFCharger charger, WFActivityStub stub, WFExtDataListener ext) {
        this(charger, stub, new WFEmptyXMExiter(), ext);
    }

    WFCommonProxy(WFCharger charger, WFActivityStub stub, WFExiter exiter) {
        this(charger, stub, exiter, new WFEmptyExtDataListener());
    }

    /**
     * Every constructor ends here.
     */
    WFCommonProxy(WFCharger charger, WFActivityStub stub, WFExiter exiter, WFExtDataListener ext) {
        this.charger = charger;
        this.stub = stub;
        this.exiter = exiter;
        this.extListener = ext;
    }

    public void setKZUserManager(WFUserManager manager) {
        this.manager = manager;
    }

    /**
     * 渠道功能
     */

    @Override
    public void setUserListener(Activity context, WFUserListener listener) {
        // Throws NullPointerException if setKZUserManager has not run.
        manager.setUserListener(context, listener);
    }

    @Override
    public void login(final Activity context, final Object customParams) {
        Log.d("", "common gameproxy login");
        // The activity is stored before delegating, so later getToken and permission calls have a
        // context.
        this.context = context;
        detectEnvironment(context);
        // The channel id is read from the activity through WFUtils on every login.
        manager.login(context, WFUtils.getChannel(context), customParams);
    }

    public void setContext(final Activity context)
    {
        this.context = context;
    }

    private void detectEnvironment(Activity context){


    }

    @Override
    public void logout(final Activity context, final Object customParams) {
        // runOnUiThread runs the Runnable at once when already on the UI thread; otherwise it is
        // queued and logout returns first.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                manager.logout(context, WFUtils.getChannel(context), customParams);
            }
        });
    }

    @Override
    public void setKZRoleDataListener(WFRoleDataListener listener) {
        roleDataListener = listener;
        // A null listener must not be passed: it is stored, then toString throws
        // NullPointerException.
        Log.i("", "listener=" + listener.toString());
    }

    @Override
    public void setKZRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
        // With no listener registered, the role data is dropped without logging.
        if (roleDataListener != null) {
            Log.i("", "RoleInfo { roleId=" + roleId + ",roleName=" + roleName + ",roleLevel=" + roleLevel + ",zoneId=" + zoneId + ",zoneName=" + zoneName + " }");
            Log.i("", "roleDataListener=" + roleDataListener.toString());
            Log.i("", "roleDataListener=" + roleDataListener.getClass().getName());
            roleDataListener.setRoleData(context, roleId, roleName, roleLevel, zoneId, zoneName);
            Log.i("", "set RoleInfo End");
        }
    }

    @Override
    public void setExtData(Activity context, String extData) {
        // Delegated on the calling thread, unlike pay and exit.
        this.extListener.setExtData(context, extData);
    }

    /**
     * 生命周期函数
     */
    @Override
    public void applicationInit(Activity context) {
        // The lifecycle methods below each forward straight to the stub with no extra work.
        stub.applicationInit(context);
    }

    @Override
    public void onCreate(Activity context) {
        stub.onCreate(context);
    }

    @Override
    public void onStart(Activity activity) {
        stub.onStart(activity);
    }

    @Override
    public void onStop(Activity context) {
        stub.onStop(context);
    }

    @Override
    public void onResume(Activity context) {
        stub.onResume(context);
    }

    @Override
    public void onPause(Activity context) {
        stub.onPause(context);
    }

    @Override
    public void onRestart(Activity context) {
        stub.onRestart(context);
    }

    @Override
    public void onDestroy(Activity context) {
        stub.onDestroy(context);
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        stub.onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void applicationDestroy(Activity context) {
        stub.applicationDestroy(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        stub.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        stub.onConfigurationChanged(newConfig);
    }

    @Override
    public void exit(final Activity activity, final WFExitCallback exitCallback) {
        // Posted to the UI thread in the same way as logout, pay and charge.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exiter.exit(activity, exitCallback);
            }
        });
    }

    @Override
    public void registerStatistics(String s) {

    }

    @Override
    public void charge(final Context context, final String amount, final String unitName, final String count, final String callBackInfo, final String callBackUrl,
                       final String productId, final String productDesc, final String userId, final String channelId, final String cporderid, final WFPayCallBack payCallBack) {
        Log.d("", "收到了调用！！！！！！！");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The amount is parsed inside the Runnable, so a null or non-numeric string throws
                // on the UI thread, not in charge. For example, "600" becomes BigDecimal 600
                // before it reaches WFMoney.createFromRMBFen.
                charger.pay(context, new WFPayParams(WFMoney.createFromRMBFen(new BigDecimal(amount)), unitName, count, callBackInfo, callBackUrl, payCallBack, channelId, productId, productDesc, userId, cporderid));
            }
        });
    }

    @Override
    public void pay(final Activity context, final String amount, final String unitName, final String count, final String callBackInfo, final String callBackUrl,
                    final String productId, final String productDesc, final String userId, final String channelId, final String cporderid, final WFPayCallBack payCallBack) {
        // Every argument, including userId and cporderid, is logged at debug level before posting.
        Log.d("", "pay context: " + context);
        Log.d("", "pay amount: " + amount);
        Log.d("", "pay unitName: " + unitName);
        Log.d("", "pay count: " + count);
        Log.d("", "pay callBackInfo: " + callBackInfo);
        Log.d("", "pay callbackUrl: " + callBackUrl);
        Log.d("", "pay productId: " + productId);
        Log.d("", "pay productDesc: " + productDesc);
        Log.d("", "pay userId: " + userId);
        Log.d("", "pay channelId: " + channelId);
        Log.d("", "pay cporderid: " + cporderid);
        Log.d("", "pay payCallBack: " + payCallBack);

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same conversion as in charge, so parsing failures also surface on the UI thread.
                charger.pay(context, new WFPayParams(WFMoney.createFromRMBFen(new BigDecimal(amount)), unitName, count, callBackInfo, callBackUrl, payCallBack, channelId, productId, productDesc, userId, cporderid));
            }
        });
    }

    @Override
    public void addLocalNotification(String md5, String title, long totalMillis, long intervalMillis, String msg) {

    }

    @Override
    public void removeLocalNotification(long requestCode) {

    }

    @Override
    public void clearLocalNotifications() {

    }

    @Override
    public String getToken() {
        // Resolves the platform through WFPlatformFactory with the stored activity, which is null
        // if login, setContext and the permission and guard calls have not run.
        String token = WFPlatformFactory.getInstance(context).getKZPlatform().getToken();
        Log.d("KZCommonProxy", "getToken--->" + token);
        return token;
    }


    @Override
    public String getGeTuiClientId() {
        return "";
    }

    @Override
    public String getRegistrationID() {
        return "";
    }

    @Override
    public void setGeTuiTag(String[] tags, String channelUuid) {
        // Calling toString on an array logs its type and identity hash, not the tag values; a null
        // array throws NullPointerException.
        Log.d("KZCommonProxy", "" + tags.toString());
    }

    @Override
    public void setAliasAndTags(String alias, String tagsInfo) {

    }

    @Override
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // The first activity seen is kept, and the stored one, not the argument, is passed on.
        if (this.context == null) {
            this.context = context;
        }

        Log.d("KZCommonProxy", "onRequestPermissionsResult--->;requestCode=" + requestCode);
        WFPlatformFactory.getInstance(this.context).getKZPlatform().onRequestPermissionsResult(this.context, requestCode, permissions, grantResults);
    }

    @Override
    public void setUserGuardListener(Activity context, WFUserGuardListener listener) {
        Log.e("eee", "setUserGuardListener" + this.context + "--" + listener);
        // Only fills the stored context when it is empty; the listener is not kept.
        if (this.context == null) {
            this.context = context;
        }
    }

    // 展示分享窗口
    @Override
    public void showShare(String shareText, String title, String titleUrl, String imgUrl, String videoUrl, String musicUrl, String imagePath, String url, WFShareCallBack callBack) {

    }

    // 是否绑定手机号码
    @Override
    public void isBoundPhone(String hid, WFBoundCallBack callBack) {

    }
}
