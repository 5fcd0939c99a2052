/*
 * Declares every call a game makes into the channel layer: login and role data, payment, exit,
 * lifecycle forwarding, statistics, push tags and local notifications. WFCommonProxy implements it
 * by sending account calls to a user manager, payments to a charger, lifecycle events to an
 * activity stub and exit to an exiter. In pay and charge the amount is a decimal string that
 * WFCommonProxy parses with BigDecimal before building WFPayParams.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface WFCommonChannelProxy {

    /**
     * 渠道相关
     */
    // 尝试设置用户监听器
    void setUserListener(Activity context, WFUserListener listener);

    // 登陆
    void login(Activity context, Object customParams);

    // 注销
    void logout(Activity context, Object customParams);

    //注册角色数据监听器
    void setKZRoleDataListener(WFRoleDataListener listener);

    //设置用户角色数据 roleId，roleName，roleLevel，zoneId，zoneName
    void setKZRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId, String zoneName);

    /**
     * Passes a free-form extra-data string to the channel; WFCommonProxy hands it unchanged to its
     * ext-data listener.
     */
    void setExtData(Activity context, String extData);

    /**
     * In WFCommonProxy this stores the activity as the shared context only when none is set yet,
     * and the listener is only logged.
     */
    void setUserGuardListener(Activity context, WFUserGuardListener listener);

    // 展示分享窗口
    void showShare(final String shareText, final String title, final String titleUrl, final String imgUrl, final String videoUrl, final String musicUrl, final String imagePath, final String url, WFShareCallBack callBack);

    // 是否绑定手机号码
    void isBoundPhone(final String hid, final WFBoundCallBack callBack);

    /**
     * 计费相关
     */
    // 收费
    void pay(final Activity context, final String amount, final String unitName, final String count, final String callBackInfo, final String callBackUrl,
             final String productId, final String productDesc, final String userId, final String channelId, final String cporderid, final WFPayCallBack payCallBack);

    // 收费
    void charge(Context context, String amount, String unitName, String count, String callBackInfo, String callBackUrl,
                final String productId, final String productDesc, final String userId, final String channelId, final String cporderid, final WFPayCallBack payCallBack);


    /**
     * 退出相关
     */
    // 退出
    void exit(Activity context, WFExitCallback exitCallback);

    /**
     * 生命周期相关
     */
    // app被创建时触发
    void applicationInit(Activity context);

    // activity被创建时触发
    void onCreate(Activity activity);

    /**
     * WFCommonProxy forwards each of these lifecycle calls one-to-one to the matching
     * WFActivityStub method on the calling thread.
     */
    void onStart(Activity activity);

    void onStop(Activity context);

    void onResume(Activity context);

    void onPause(Activity context);

    void onRestart(Activity context);

    // activity被销毁时触发
    void onDestroy(Activity context);

    // activity返回时触发
    void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);

    // app被销毁时触发
    void applicationDestroy(Activity context);

    /**
     * These two receive no Activity, unlike the other lifecycle calls.
     */
    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);


    /**
     * 数据统计相关
     */
    void registerStatistics(String openid);

    /**
     * 和SDK接口的相关接口
     */
    String getToken();

    // 设置个推Tag
    void setGeTuiTag(String[] tags, String channelUuid);

    /**
     * 通知（推送）相关接口
     */
    // 增加本地通知
    void addLocalNotification(String md5, String title, long delayTime, long interval, String content);

    // 移除本地通知
    void removeLocalNotification(long requestCode);

    // 清除所有本地通知
    void clearLocalNotifications();

    /**
     * Alias and tags arrive as plain strings here, unlike the String array taken by setGeTuiTag.
     */
    void setAliasAndTags(String alias, String tagsInfo);

    /**
     * WFCommonProxy forwards this to the platform object from WFPlatformFactory, using this
     * activity as context only if none was stored before.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * The WFCommonProxy versions of this and getRegistrationID return an empty string, not null.
     */
    String getGeTuiClientId();

    String getRegistrationID();
}
