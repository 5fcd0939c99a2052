/*
 * Declares the calls a host activity forwards from app start and stop and from each lifecycle
 * stage to a channel implementation. WFCommonProxy passes each of its own lifecycle calls straight
 * to the matching method here.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Every method takes the Activity except onNewIntent and onConfigurationChanged, so an
 * implementation has no activity there unless it kept one from an earlier call.
 */
public interface WFActivityStub {

    /**
     * app启动时执行
     */
    void applicationInit(Activity ctx);

    /**
     * app销毁执行
     */
    void applicationDestroy(Activity ctx);

    /**
     * onCreate()中调用
     */
    void onCreate(Activity activity);
    
    /**
     * onRestart()中调用
     */
    void onRestart(Activity activity);

    /**
     * onStart()中调用
     */
    void onStart(Activity activity);
    
    /**
     * onResume()中调用
     */
    void onResume(Activity activity);
    
    /**
     * onPause()中调用
     */
    void onPause(Activity activity);

    /**
     * onStop()中调用
     */
    void onStop(Activity activity);
    
    /**
     * onDestroy()中调用
     */
    void onDestroy(Activity activity);
    
    /**
     * 会在activity的生命周期中执行
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    
    /**
     * 通知newintent
     */
    void onNewIntent(Intent intent);
    
    /**
     * 通知OnConfigurationChanged
     */
    void onConfigurationChanged(Configuration newConfig);
}
