/*
 * Drives the SDK's activities, dialog, splash sequence and config reader in Robolectric against
 * the app's own resources. Views are found by resource name through getIdentifier, so a renamed id
 * in a layout breaks these tests at run time rather than at compile time. Callbacks append to the
 * heard list, and its toString fixes the expected order. setUp resets the SDK's static state
 * first, because that state outlives each test.
 */
package com.miviren.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galtenor.lbsdk.LebianSdk;
import com.miviren.commonsdk.platform.WFActivity;
import com.miviren.commonsdk.platform.WFApplication;
import com.miviren.commonsdk.platform.WFPrivacyActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import privacy.PrivacyAgreementService;

/** The SDK's screens, on the app's own manifest, resources and assets. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Callbacks append here in the order they run; tests compare its toString, for example
     * "[confirm, cancel]".
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clears the singletons and flags that an earlier test in the same run left set.
        TestSupport.resetSdk();
    }

    private static View view(Activity activity, String name) {
        // The id is looked up by name in the app's package at run time, so a name missing from the
        // layouts shows up as a failing test.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private static String text(Activity activity, String name) {
        // Only for TextView ids; any other view type makes the cast throw.
        return ((TextView) view(activity, name)).getText().toString();
    }

    @Test
    public void privacyScreenShowsTheAgreementAndYesStartsTheGame() throws Exception {
        // The agreement service is open for the whole test and is closed by try-with-resources;
        // the screen's text arrives asynchronously, hence the await.
        try (PrivacyAgreementService service = new PrivacyAgreementService()) {
            WFPrivacyActivity privacy = Robolectric.buildActivity(WFPrivacyActivity.class).setup().get();
            // Runs the looper until the text begins with the heading the service holds for the
            // default game code.
            TestSupport.await(() -> text(privacy, "kz_webview_content").startsWith("WF Game privacy agreement\n"));
            assertEquals(View.VISIBLE, view(privacy, "privacy_two_all").getVisibility());

            // Yes must start the game, finish the privacy screen and store the privacy-checked
            // flag in the SDK's preferences.
            view(privacy, "dialog_yes").performClick();
            Intent game = shadowOf(privacy).getNextStartedActivity();
            // The started intent is resolved through the package manager, so it passes however it
            // is addressed, as long as it lands on WFActivity.
            assertEquals(WFActivity.class.getName(), privacy.getPackageManager().resolveActivity(game, 0).activityInfo.name);
            assertTrue(privacy.isFinishing());
            assertTrue(privacy.getSharedPreferences(LebianSdk.PREFS, Context.MODE_PRIVATE).getBoolean(LebianSdk.KEY_PRIVACY_CHECKED, false));

            // After consent, a second launch is expected to forward at once and hide the agreement
            // panel.
            WFPrivacyActivity again = Robolectric.buildActivity(WFPrivacyActivity.class).setup().get();
            assertNotNull(shadowOf(again).getNextStartedActivity());
            assertEquals(View.GONE, view(again, "privacy_two_all").getVisibility());
        }
    }

    @Test
    public void privacyScreenKeepsItsTextForAGameCodeTheServiceDoesNotHold() throws Exception {
        // The service holds no agreement for this game code, so the screen should log the code and
        // keep its placeholder text.
        WFApplication.configInfo.put("gameCode", "othergame");
        try (PrivacyAgreementService service = new PrivacyAgreementService()) {
            WFPrivacyActivity privacy = Robolectric.buildActivity(WFPrivacyActivity.class).setup().get();
            // The test waits on the log line, not on the text, because the text is expected not to
            // change.
            TestSupport.await(() -> TestSupport.logs(WFConfig.TAG).toString().contains("game code othergame"));
            assertEquals("Privacy policy", text(privacy, "kz_webview_content"));
        }
    }

    @Test
    public void noticeShowsItsTextAndConfirmLogsOut() {
        // init sets up the platform, so login can register the listener whose onLogout the notice
        // must reach.
        Robolectric.buildActivity(WFActivity.class).setup().get().init();
        WFJavaPlatform.getInstance().login(new WFUserListener() {
            public void onLoginSuccess(WFUser user, Object ext) { }
            public void onLoginFailed(String reason, Object ext) { }
            public void onLogout(String ext) { heard.add("logout"); }
        });
        // showCancel false is expected to hide the cancel button.
        Intent intent = new Intent().putExtra("text", "Signed in elsewhere").putExtra("showCancel", false);
        WFNoticeActivity notice = Robolectric.buildActivity(WFNoticeActivity.class, intent).setup().get();
        assertEquals("Signed in elsewhere", text(notice, "zhhy_tips_dialog_layout_tips"));
        assertEquals(View.GONE, view(notice, "zhhy_tips_dialog_layout_cancelButton").getVisibility());
        // Back is consumed (it returns true) but does not close the notice, so only confirm can
        // leave it.
        assertTrue(notice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(notice.isFinishing());

        view(notice, "zhhy_tips_dialog_layout_confirmButton").performClick();
        // Confirm logs out through the platform, which reaches the registered listener exactly
        // once.
        assertEquals("[logout]", heard.toString());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void loginScreenKeepsItsIdsAndAnswersEachWay() {
        WFLoginActivity screen = Robolectric.buildActivity(WFLoginActivity.class).setup().get();
        // The login screen builds its views in code with fixed ids 90 to 140: rows 110 and 120
        // hold an EditText second, and row 130 holds two buttons.
        assertTrue(screen.findViewById(90) instanceof LinearLayout);
        assertTrue(screen.findViewById(100) instanceof TextView);
        assertTrue(((LinearLayout) screen.findViewById(110)).getChildAt(1) instanceof EditText);
        assertTrue(((LinearLayout) screen.findViewById(120)).getChildAt(1) instanceof EditText);
        assertTrue(((LinearLayout) screen.findViewById(130)).getChildAt(0) instanceof Button);
        assertTrue(screen.findViewById(140) instanceof ScrollView);
        ((LinearLayout) screen.findViewById(130)).getChildAt(0).performClick();
        // The first button of row 130 is login: it answers with result code 99999 and result true.
        assertEquals(99999, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("result", false));

        WFLoginActivity cancelled = Robolectric.buildActivity(WFLoginActivity.class).setup().get();
        ((LinearLayout) cancelled.findViewById(130)).getChildAt(1).performClick();
        // The second button cancels, answering with result false.
        assertFalse(shadowOf(cancelled).getResultIntent().getBooleanExtra("result", true));

        WFLoginActivity backed = Robolectric.buildActivity(WFLoginActivity.class).setup().get();
        // Back also answers 99999 with result false, and it finishes the screen.
        backed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(99999, shadowOf(backed).getResultCode());
        assertFalse(shadowOf(backed).getResultIntent().getBooleanExtra("result", true));
        assertTrue(backed.isFinishing());
    }

    @Test
    public void dialogShowsItsMessageAndEachButtonCallsBackAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each button runs its own callback and then dismisses the dialog.
        WFDialog dialog = new WFDialog(activity, "Leave the game?", () -> heard.add("confirm"), () -> heard.add("cancel"));
        dialog.show();
        assertEquals("Leave the game?", ((TextView) dialog.findViewById(WFDialog.getId(activity, "zhhy_tips_dialog_layout_tips"))).getText().toString());
        dialog.findViewById(WFDialog.getId(activity, "zhhy_tips_dialog_layout_confirmButton")).performClick();
        assertFalse(dialog.isShowing());

        // A null confirm callback is accepted here; only the cancel button is pressed.
        WFDialog second = new WFDialog(activity, "Again?", null, () -> heard.add("cancel"));
        second.show();
        second.findViewById(WFDialog.getId(activity, "zhhy_tips_dialog_layout_cancelButton")).performClick();
        assertFalse(second.isShowing());
        assertEquals("[confirm, cancel]", heard.toString());

        // setShowCancelButton returns the dialog so it can be chained; false hides the cancel
        // button.
        WFDialog noCancel = new WFDialog(activity, "OK only", null).setShowCancelButton(false);
        noCancel.show();
        assertEquals(View.GONE, noCancel.findViewById(WFDialog.getId(activity, "zhhy_tips_dialog_layout_cancelButton")).getVisibility());
    }

    @Test
    public void splashesPlayInOrderSkippingAMissingAsset() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each splash gets its own layout and image, so the effect of each one can be checked
        // separately.
        View[] layouts = {new View(activity), new View(activity), new View(activity)};
        ImageView[] images = {new ImageView(activity), new ImageView(activity), new ImageView(activity)};
        int drawable = WFDialog.getDrawableId(activity, "zhhy_splash");
        // The middle splash names an asset that does not exist; the sequence is expected to move
        // past it rather than stop.
        WFSplash[] splashes = {new WFAssetSpash(layouts[0], images[0], "zhhy_splash.png"),
                new WFAssetSpash(layouts[1], images[1], "missing.png"), new WFResSplash(layouts[2], images[2], drawable)};
        WFSplashSequence sequence = new WFSplashSequence();
        for (int i = 0; i < splashes.length; i++) {
            final int index = i;
            // Each step records its index before delegating, so heard shows the order of play.
            sequence.addSplash((a, listener) -> {
                heard.add("play " + index);
                splashes[index].play(a, listener);
            });
        }
        // Finish should run once, after all three splashes, and the looper is run until it does.
        sequence.play(activity, () -> heard.add("finish"));
        TestSupport.await(() -> heard.contains("finish"));
        assertEquals("[play 0, play 1, play 2, finish]", heard.toString());
        assertNotNull(images[0].getDrawable());
        // The missing asset leaves its image without a drawable, while the other two get one, and
        // every layout ends hidden.
        assertNull(images[1].getDrawable());
        assertNotNull(images[2].getDrawable());
        for (View layout : layouts) {
            assertEquals(View.GONE, layout.getVisibility());
        }
    }

    @Test
    public void configReadsTheJsonAsset() {
        // The activity is built but not set up; reading the config needs only a context that can
        // reach the assets.
        assertEquals("1.0", WFConfig.instance(Robolectric.buildActivity(Activity.class).get()).get("sdkVersion"));
    }
}
