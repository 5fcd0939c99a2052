/*
 * Listener registration, login and logout, each tied to an activity; login and logout also take a
 * key and custom parameters.
 */
package com.miviren.commonsdk;

import android.app.Activity;

public interface WFUserManager {
    void setUserListener(Activity activity, WFUserListener listener);

    void login(Activity activity, String key, Object customParams);

    void logout(Activity activity, String key, Object customParams);
}
