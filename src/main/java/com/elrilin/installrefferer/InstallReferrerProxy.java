/*
 * Callbacks a game receives: whether setup worked (a failure carries the response code's name, as
 * FEATURE_NOT_SUPPORTED in the tests), then the referrer data or an error, plus a notice when the
 * service disconnects.
 */
package com.elrilin.installrefferer;

/**
 * What the game's scripts implement to hear InstallReferrerHelper's results.
 */
public interface InstallReferrerProxy {
    void OnSetupSuccess();

    void OnSetupFailed(String responseCode);

    void OnInstallReferrerServiceDisconnected();

    void OnSetInstallReferrerData(String referrerUrl, long referrerClickTimestampSeconds, long installBeginTimestampSeconds);

    void OnGetInstallReferrerDataError(String message);
}
