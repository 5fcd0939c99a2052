/*
 * Lazily creates one factory that reads config.xml from the app's assets and the Unity object name
 * from manifest meta-data. It then builds the WFPlatform on demand. Only the Activity given to the
 * first getInstance call is kept. getKZPlatform creates the platform once, passing it the listener
 * name, and returns null if configInfo was null every time it was called.
 */
package com.miviren.commonsdk.utils;

import android.app.Activity;
import android.util.Log;

import com.miviren.commonsdk.WFConfig;
import com.miviren.commonsdk.WFUserManager;
import com.miviren.commonsdk.platform.WFConstants;
import com.miviren.commonsdk.platform.kz.WFPlatform;

import java.io.IOException;
import java.util.Map;

public class WFPlatformFactory {
	private WFPlatform platform;
	private static volatile WFPlatformFactory instance = null;
	private Activity context;
	
	public String TAG = WFConfig.TAG;
	public String SDKListening = "zhhy";
	public Map<String, String> configInfo = null;

	public static WFPlatformFactory getInstance(Activity context){
		if(instance == null){
			// Double-checked locking on the volatile field; calls after the first ignore their
			// context argument.
			synchronized (WFUserManager.class) {
				if (instance == null) {
					instance = new WFPlatformFactory(context);
				}
			}
		}
		return instance;
	}
	private WFPlatformFactory(Activity context){
		this.context = context;
		try {
			Log.v("PlatformFactory", "readConfig");
			// Also published to WFConstants.configInfo. An exception here skips the remaining
			// steps, leaving configInfo null and SDKListening at "zhhy".
			this.configInfo = WFUtils.getConfigInfo(context.getResources().getAssets().open("config.xml"));
			WFConstants.configInfo = configInfo;
			Log.v("PlatformFactory", "readConfig finish");
			SDKListening = WFUtils.getManifestMeta(context, "KZGAME_UNITY3D_OBJECT_NAME");
			Log.d("zhhy", "SDKListening===" + SDKListening);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	//获取平台
	public WFPlatform getKZPlatform(){
		// Without config the platform is not built, and the method returns whatever platform
		// already holds, null if none was created.
		if (configInfo != null) {
			Log.v(TAG,"INIT");
			if(platform == null){
				platform = new WFPlatform(context);
				platform.setSDKListening(SDKListening);
			}
			Log.v(TAG,"INIT DONE");
			Log.v(TAG, "platform" + platform.toString());
		}  else {
			Log.d("PlatformFactory","获取configInfo的时候  为空");
		}
		return platform;
	}
	
	
}
