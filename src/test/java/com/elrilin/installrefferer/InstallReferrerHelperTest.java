/*
 * Runs InstallReferrerHelper against Robolectric's package manager, once with no store app and
 * once with a bound fake referrer service, recording each proxy callback as a line of text.
 */
package com.elrilin.installrefferer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerHelperTest {
    /**
     * Each callback adds one line, so the order of callbacks can be checked through the list's
     * toString.
     */
    private final List<String> heard = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Plays the game's side. */
    private final InstallReferrerProxy gameProxy = new InstallReferrerProxy() {
        public void OnSetupSuccess() { heard.add("setup"); }
        public void OnSetupFailed(String responseCode) { heard.add("failed " + responseCode); }
        public void OnInstallReferrerServiceDisconnected() { heard.add("disconnected"); }
        public void OnSetInstallReferrerData(String url, long click, long install) { heard.add(url + " " + click + " " + install); }
        public void OnGetInstallReferrerDataError(String message) { heard.add("error " + message); }
    };

    @Test
    public void withoutAStoreSetupFailsWithTheCodeName() {
        new InstallReferrerHelper().Init(activity, gameProxy);
        // Idling the main looper runs any callbacks posted there before the assertion is made.
        shadowOf(Looper.getMainLooper()).idle();
        // With no store package installed, setup fails and nothing else is heard.
        assertEquals("[failed FEATURE_NOT_SUPPORTED]", heard.toString());
    }

    @Test
    public void storeReferrerReachesTheGame() {
        // Installs a store package that declares the referrer service, then binds that component
        // name to a local stub.
        ComponentName component = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = component.getPackageName();
        store.versionCode = 80837300;
        ServiceInfo service = new ServiceInfo();
        service.packageName = component.getPackageName();
        service.name = component.getClassName();
        store.services = new ServiceInfo[]{service};
        shadowOf(activity.getPackageManager()).installPackage(store);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(component, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                // The stub copies the caller's package_name into the referrer URL, so the expected
                // text shows which package the helper asked for.
                details.putString("install_referrer", "utm_source=" + request.getString("package_name"));
                details.putLong("referrer_click_timestamp_seconds", 11);
                details.putLong("install_begin_timestamp_seconds", 22);
                return details;
            }
        });
        InstallReferrerHelper helper = new InstallReferrerHelper();
        helper.Init(activity, gameProxy);
        // Idling delivers the setup success before any data is requested.
        shadowOf(Looper.getMainLooper()).idle();
        helper.GetInstallReferrerData();
        // The timestamps 11 and 22 pass through unchanged, as seconds.
        assertEquals("[setup, utm_source=com.miviren.commonsdk 11 22]", heard.toString());
    }
}
