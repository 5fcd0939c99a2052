/*
 * Singleton user manager that passes login, logout and listener registration to the platform
 * object from WFPlatformFactory. getInstance creates the instance once with double-checked
 * locking; the stub from the first call is kept and later arguments are ignored. login stores
 * customParams, which onTestLoginFail later hands back to the listener stored by setUserListener,
 * so a listener must be set before that call.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;
import android.util.Log;

import com.miviren.commonsdk.WFUserListener;
import com.miviren.commonsdk.WFUserManager;
import com.miviren.commonsdk.platform.kz.WFPlatform;
import com.miviren.commonsdk.utils.WFPlatformFactory;

public class WFUserManagerImpl implements WFUserManager {

    private Object customParams;
    private WFUserListener listener;

    private WFActivityStubImpl stub;


    private static WFUserManagerImpl instance = null;
    private WFUserManagerImpl(WFActivityStubImpl stub) {
        this.stub = stub;

    }

    public static WFUserManagerImpl getInstance(WFActivityStubImpl stub) {
        if (instance == null) {
            synchronized (WFUserManager.class) {
                if (instance == null) {
                    instance = new WFUserManagerImpl(stub);
                }
            }
        }
        return instance;
    }

    @Override
    public void login(Activity activity, String key, Object customParams) {
        this.customParams = customParams;

        WFPlatform kzPlatForm = WFPlatformFactory.getInstance(activity).getKZPlatform();
        if (null != kzPlatForm) {
            Log.d("KZUserManagerImpl", "LOGIN");
            Log.d("KZUserManagerImpl", "LOGIN----" + kzPlatForm.toString());
            // customParams must be non-null here, since toString is called on it to build the
            // login argument.
            kzPlatForm.login(customParams.toString());
        }

    }


    @Override
    public void logout(Activity activity, String key, Object customParams) {
        WFPlatform kzPlatForm = WFPlatformFactory.getInstance(activity).getKZPlatform();

        if (null != kzPlatForm) {
            Log.d("KZUserManagerImpl", "LOGOUT");
            Log.d("KZUserManagerImpl", "LOGOUT--" + kzPlatForm.toString());
            kzPlatForm.logout();
        }
    }

    @Override
    public void setUserListener(Activity activity, WFUserListener listener) {

        this.listener = listener;
        WFPlatform kzPlatForm = WFPlatformFactory.getInstance(activity).getKZPlatform();

        try {
            Log.e("eee",kzPlatForm+"=---"+activity);
            // Any exception during registration, including one from a null platform, is caught and
            // printed; the listener is still kept locally for onTestLoginFail.
            kzPlatForm.setKZUserListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void onTestLoginFail(Activity activity){
         // Reports a failure with the customParams from the last login call, or null if login has
         // not been called.
         listener.onLoginFailed("fail", customParams);
    }

}
