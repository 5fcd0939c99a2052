/*
 * Login results carry an ext object; WFPlatform passes the login's custom parameters there.
 */
package com.miviren.commonsdk;

public interface WFUserListener {
    void onLoginSuccess(WFUser user, Object ext);

    void onLoginFailed(String reason, Object ext);

    void onLogout(String ext);
}
