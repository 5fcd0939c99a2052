package com.miviren.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Lifecycle hooks an implementation receives from the host. onNewIntent and onConfigurationChanged
 * get no Activity, so an implementation needing one has to keep it from an earlier call.
 */
public interface WFStatCommonSDK {
    /**
     * 应用被初始化时被调用。
     *
     * @param activity The activity
     */
    void applicationInit(Activity activity);

    /**
     * 应用被销毁时被调用
     *
     * @param activity The activity
     */
    void applicationDestroy(Activity activity);

    /**
     * 当前Activity onStart时被调用
     *
     * @param activity 当前Activity
     */
    void onStart(Activity activity);

    /**
     * 当前Activity onStop时被调用
     *
     * @param activity 当前Activity
     */
    void onStop(Activity activity);

    /**
     * 当前Activity create时被调用
     *
     * @param activity 当前Activity
     */
    void onCreate(Activity activity);

    /**
     * 当前Activity onResume时被调用
     *
     * @param activity 当前Activity
     */
    void onResume(Activity activity);

    /**
     * 当前Activity onPause时被调用
     *
     * @param activity 当前Activity
     */
    void onPause(Activity activity);

    /**
     * 当前Activity onRestart时被调用
     *
     * @param activity 当前Activity
     */
    void onRestart(Activity activity);

    /**
     * 当前Activity onNewIntent时被调用
     *
     * @param intent 新的Intent
     */
    void onNewIntent(Intent intent);

    /**
     * 当前Activity onConfigurationChanged时被调用
     *
     * @param newConfig 新的配置
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * 当前Activity onDestroy时被调用
     *
     * @param activity The activity
     */
    void onDestroy(Activity activity);

    /**
     * 当前Activity onActivityResult时被调用
     *
     * @param activity    The Activity
     * @param requestCode 操作请求码
     * @param resultCode  状态码
     * @param data        返回数据
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
