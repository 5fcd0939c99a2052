/*
 * Drives a full app start inside Robolectric and prints each step: the launcher activity from the
 * manifest, the privacy text and buttons, the intent sent after consent, and the game's state
 * after init.
 */
package com.miviren.commonsdk.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.miviren.commonsdk.TestSupport;
import com.miviren.commonsdk.WFConfig;
import com.miviren.commonsdk.WFVar;
import com.miviren.commonsdk.platform.WFActivity;
import com.miviren.commonsdk.utils.WFPlatformFactory;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import privacy.PrivacyAgreementService;

/**
 * Starts the app on Robolectric's Android, doing what Android and Unity would: starts the
 * privacy-agreement stand-in that config.xml points at, launches the manifest's launcher activity,
 * waits for the agreement that it asks for, presses "yes" on the privacy screen, follows the
 * intent it sends to the game activity and makes the game's first call, init().
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Runs this class as a JUnit test from a plain main, printing each failure's stack trace and
     * exiting with 0 on success and 1 otherwise.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // try-with-resources closes the service whether the start finishes or fails.
        try (PrivacyAgreementService service = new PrivacyAgreementService()) {
            startApp(RuntimeEnvironment.getApplication());
        }
    }

    @SuppressWarnings("unchecked")
    private void startApp(Application app) throws Exception {
        // Uses the launcher intent declared in the manifest, so changing the manifest's launcher
        // changes which activity starts first.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume until it is visible.
        Activity privacy = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Launched " + launcher.getName());
        // The privacy screen is read only after the WFConfig.TAG log mentions onRequest.
        TestSupport.await(() -> TestSupport.logs(WFConfig.TAG).toString().contains("onRequest"));
        System.out.println("It shows: " + text(privacy, "kz_webview_content") + " [" + text(privacy, "dialog_no") + "] [" + text(privacy, "dialog_yes") + "]");

        privacy.findViewById(id(privacy, "dialog_yes")).performClick();
        System.out.println("Pressed \"" + text(privacy, "dialog_yes") + "\"; the privacy screen finished: " + privacy.isFinishing());
        // Robolectric records started activities instead of launching them; this returns the one
        // the privacy screen started, or null if it started none.
        Intent sent = shadowOf(privacy).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(sent, 0);
        System.out.println("It sent " + sent.getAction() + ", which the manifest gives to " + target.activityInfo.name);

        // Builds the game activity from the exact intent the privacy screen sent, so its action
        // and extras are kept.
        WFActivity game = Robolectric.buildActivity(WFActivity.class, sent).setup().get();
        System.out.println("Started " + game.getClass().getName());
        // After init, the printout shows the WFVar hook flags, the platform class chosen by
        // WFPlatformFactory, the channel code and the token.
        game.init();
        System.out.println("init(): onCreate hook " + WFVar.onCreateCalled + ", applicationInit hook " + WFVar.applicationInitCalled
                + ", platform " + WFPlatformFactory.getInstance(game).getKZPlatform().getClass().getName()
                + ", channel " + game.getChannelCode() + ", token " + game.getToken());
    }

    private static int id(Activity activity, String name) {
        // getIdentifier returns 0 for an unknown name.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static String text(Activity activity, String name) {
        // Throws a NullPointerException when no view has that name and a ClassCastException when
        // the view is not a TextView.
        return ((TextView) activity.findViewById(id(activity, name))).getText().toString();
    }
}
