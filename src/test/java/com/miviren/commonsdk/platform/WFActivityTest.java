/*
 * Exercises WFActivity and the platform singletons behind it in the way the game's scripts call
 * them: init, login, logout, role info, payment, exit, lifecycle, permissions and the channel
 * proxy. Each test starts from a reset SDK and a set-up, initialised activity. Login is driven by
 * taking the for-result intent the platform started, building the login screen from it, pressing a
 * button and feeding the screen's result back to the game. Outcomes are read from heard, from
 * WFConstants and from the logs under the platform's tags.
 */
package com.miviren.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import com.miviren.commonsdk.TestSupport;
import com.miviren.commonsdk.WFChannelProxy;
import com.miviren.commonsdk.WFJavaPlatform;
import com.miviren.commonsdk.WFLoginActivity;
import com.miviren.commonsdk.WFPayCallBack;
import com.miviren.commonsdk.WFStatSDK;
import com.miviren.commonsdk.WFUser;
import com.miviren.commonsdk.WFUserListener;
import com.miviren.commonsdk.WFVar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import billing.ChannelBilling;

/** The game's calls through WFActivity, as Unity's scripts make them. */
@RunWith(RobolectricTestRunner.class)
public class WFActivityTest {
    /**
     * A complete role record; one test derives an incomplete record from it by renaming the userid
     * key.
     */
    private static final String ROLE = "{\"_id\":\"a1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"3\",\"serverId\":\"s1\","
            + "\"serverName\":\"Zone One\",\"balance\":\"0\",\"vip\":\"1\",\"partyName\":\"P\",\"roleCTime\":\"100\",\"userid\":\"u1\"}";

    private ActivityController<WFActivity> controller;
    private WFActivity game;
    private final List<String> heard = new ArrayList<>();

    /**
     * Records the platform's login callbacks as text, keeping the failure reason exactly as given.
     */
    private final WFUserListener gameListener = new WFUserListener() {
        public void onLoginSuccess(WFUser user, Object ext) { heard.add("success " + ext); }
        public void onLoginFailed(String reason, Object ext) { heard.add("failed " + reason); }
        public void onLogout(String ext) { heard.add("logout"); }
    };

    /**
     * Pay results carry an order JSON, and tests check fields inside it.
     */
    private final WFPayCallBack payCallBack = new WFPayCallBack() {
        public void onSuccess(String msg) { heard.add("paid " + msg); }
        public void onFail(String msg) { heard.add("unpaid " + msg); }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSdk();
        // setup runs create, start and resume, so the lifecycle flags are set before init is
        // called.
        controller = Robolectric.buildActivity(WFActivity.class).setup();
        game = controller.get();
        game.init();
    }

    /** Answers the login screen that the platform opened, with its login (true) or cancel button. */
    private void answerLoginScreen(boolean login) {
        // Takes the request the platform made, so its result can be routed back with the same
        // request code.
        Intent request = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(WFLoginActivity.class.getName(), request.getComponent().getClassName());
        WFLoginActivity screen = Robolectric.buildActivity(WFLoginActivity.class, request).setup().get();
        ((LinearLayout) screen.findViewById(WFLoginActivity.llbuttonId)).getChildAt(login ? 0 : 1).performClick();
        // Hands the screen's result code and intent to the game activity, as Android would deliver
        // them.
        shadowOf(game).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void initReadsConfigAndCreatesThePlatform() {
        assertTrue(WFVar.onCreateCalled);
        assertTrue(WFVar.applicationInitCalled);
        // gameCode comes from the app's config asset.
        assertEquals("wfgame", WFConstants.configInfo.get("gameCode"));
        assertNotNull(WFStatSDK.getInstance().WFPlatform);
    }

    @Test
    public void loginThroughTheLoginScreenGivesASessionToken() {
        assertNull(game.getToken());
        game.login();
        answerLoginScreen(true);
        assertTrue(WFJavaPlatform.getInstance().isLogin());
        assertNotNull(game.getToken());
    }

    @Test
    public void cancelledLoginReachesTheGameAsFailure() {
        WFJavaPlatform.getInstance().login(gameListener);
        answerLoginScreen(false);
        // A cancel reaches the game's listener as a failure with the reason "--loginFailed0", and
        // no session or token is left.
        assertEquals("[failed --loginFailed0]", heard.toString());
        assertFalse(WFJavaPlatform.getInstance().isLogin());
        assertNull(game.getToken());
    }

    @Test
    public void channelCodeComesFromTheManifest() {
        // The channel code is read from the manifest's meta-data.
        assertEquals("kz_test", game.getChannelCode());
    }

    @Test
    public void logoutEndsTheSession() {
        WFJavaPlatform.getInstance().login(gameListener);
        answerLoginScreen(true);
        game.logout();
        assertEquals("logout", heard.get(heard.size() - 1));
        assertFalse(WFJavaPlatform.getInstance().isLogin());
        assertNull(game.getToken());
    }

    @Test
    public void roleJsonReachesThePlatformAndIncompleteJsonIsRefused() {
        // A record without userid is refused, and so is text that is not JSON; neither changes the
        // server name that resetSdk set to "".
        game.setInfo(ROLE.replace("\"userid\":\"u1\"", "\"other\":\"u1\""));
        game.setInfo("not json");
        assertEquals("", WFConstants.SERVERNAME);
        game.setInfo(ROLE);
        assertEquals("Zone One", WFConstants.SERVERNAME);
    }

    @Test
    public void roleGivenAsTenValuesReachesThePlatform() {
        // The ten-value form takes no userid and still sets the server name.
        WFJavaPlatform.getInstance().setInfo("a1", "r1", "Hero", "3", "s2", "Zone Two", "0", "1", "P", "100");
        assertEquals("Zone Two", WFConstants.SERVERNAME);
    }

    @Test
    public void unpaidOrderComesBackAsFailure() {
        // With billing answering unpaid, this call only logs the failure under the activity's tag;
        // the platform call below hands the order JSON, with its amount, to onFail.
        game.payPurchase("p1", "Gems", "60 gems", "1", "600", "r1", "http://cb", "data", "o1");
        assertTrue(TestSupport.logs("WFJavaPlatformWFActivity").contains("支付失败"));
        WFJavaPlatform.getInstance().payPurchase("p1", "Gems", "60 gems", "1", "600", "r1", "http://cb", "data", "o1", payCallBack);
        assertTrue(heard.get(0), heard.get(0).startsWith("unpaid ") && heard.get(0).contains("\"amount\":\"600\""));
    }

    @Test
    public void orderMarkedPaidComesBackAsSuccess() {
        // Switches billing to paid for this test only; resetSdk sets it back.
        ChannelBilling.answerPaid(true);
        WFJavaPlatform.getInstance().payPurchase("p1", "Gems", "60 gems", "1", "600", "r1", "http://cb", "data", "o1", payCallBack);
        assertTrue(heard.get(0), heard.get(0).startsWith("paid ") && heard.get(0).contains("\"cpOrderId\":\"o1\""));
    }

    @Test
    public void exitLeavesTheExitScreenToTheGame() {
        // exit is only expected to log, leaving the exit screen to the game.
        game.exit();
        assertTrue(TestSupport.logs("WFJavaPlatformWFActivity").contains("游戏退出"));
    }

    @Test
    public void lifecycleReachesThePlatform() {
        // Walks the controller through every lifecycle step; each one must show up in the platform
        // log checked below.
        controller.pause().stop().restart().start().resume().newIntent(new Intent("next"));
        RuntimeEnvironment.setQualifiers("+land");
        // assertSame shows the activity handles the orientation change itself instead of being
        // recreated.
        assertSame(game, controller.configurationChange().get());
        assertTrue(TestSupport.logs("WFJavaPlatformWFActivity").contains("onConfigurationChanged"));
        controller.pause().stop().destroy();
        List<String> platformLog = TestSupport.logs("WFPlatform");
        for (String event : new String[]{"onPause", "onStop", "onRestart", "onStart", "onResume", "onDestroy"}) {
            assertTrue(event, platformLog.contains(event));
        }
        // The platform logs the intent's toString, so only its start, with the action, is matched.
        assertTrue(platformLog.toString().contains("onNewIntent Intent { act=next"));
        assertTrue(WFVar.onResumeCalled);
    }

    @Test
    public void permissionsGrantedAreAnsweredAtOnceAndMissingOnesAskAndroid() {
        String[] granted = {Manifest.permission.INTERNET};
        // INTERNET is granted at install, so the callback runs at once with true, without asking
        // Android.
        WFPermissionUtils.requestPermission(game, granted, state -> heard.add("granted " + state));
        assertEquals("[granted true]", heard.toString());
        // A result for request code 100 with no request pending adds nothing.
        WFPermissionUtils.onPermissionResult(game, 100);
        assertEquals("[granted true]", heard.toString());

        String[] camera = {Manifest.permission.CAMERA};
        // CAMERA is not granted, so the request goes to Android, and the callback waits for the
        // answer.
        WFPermissionUtils.requestPermission(game, camera, state -> heard.add("camera " + state));
        assertEquals(Manifest.permission.CAMERA, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        // A denial and then a grant for the same request both reach the callback, giving false and
        // then true.
        game.onRequestPermissionsResult(100, camera, new int[]{PackageManager.PERMISSION_DENIED});
        game.onRequestPermissionsResult(100, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("[granted true, camera false, camera true]", heard.toString());

        // The install permission is asked by starting an activity for result; feeding RESULT_OK
        // back reports true.
        WFPermissionUtils.requestInstallPermissionWithO(game, state -> heard.add("install " + state));
        assertEquals(WFPermissionUtils.REQUEST_CODE_APP_INSTALL, shadowOf(game).getNextStartedActivityForResult().requestCode);
        WFPermissionUtils.onActivityResult(WFPermissionUtils.REQUEST_CODE_APP_INSTALL, Activity.RESULT_OK);
        assertEquals("install true", heard.get(3));
    }

    @Test
    public void roleDataListenerAndChargeGoThroughTheProxy() {
        WFChannelProxy proxy = WFChannelProxy.getInstance();
        // This role data is sent before any listener is set, and it is expected to be lost; only
        // the second call reaches the listener.
        proxy.setKZRoleData(game, "r0", "Nobody", "1", "s0", "Zone Zero");
        proxy.setKZRoleDataListener((context, roleId, roleName, roleLevel, zoneId, zoneName) -> heard.add("role " + roleId + " " + zoneName));
        proxy.setKZRoleData(game, "r1", "Hero", "3", "s1", "Zone One");
        // With billing unpaid, charge reports through onFail with the order JSON.
        proxy.charge(game, "600", "Gems", "1", "data", "http://cb", "p1", "60 gems", "u1", "kz_test", "o1", payCallBack);
        assertEquals("role r1 Zone One", heard.get(0));
        assertTrue(heard.get(1), heard.get(1).startsWith("unpaid ") && heard.get(1).contains("\"amount\":\"600\""));
    }
}
