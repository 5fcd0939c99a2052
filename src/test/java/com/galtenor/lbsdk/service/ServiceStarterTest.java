/*
 * Checks that ServiceStarter starts the push service with the "startForground" extra only when
 * neither the policy lambda nor the app's target SDK rules it out. It also checks that a start
 * which throws is retried later on the main looper. Each case reads the next started service from
 * the application's shadow, so every case must produce exactly one start, in order.
 */
package com.galtenor.lbsdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.miviren.commonsdk.services.GtTuiIntentServices;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceStarterTest {
    /**
     * Every start lands in this application's shadow queue of started services, even one made
     * through a wrapping context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent service() {
        return new Intent(app, GtTuiIntentServices.class);
    }

    @Test
    public void startsInTheForegroundUnlessThePolicyOrTheTargetForbids() {
        // With the no-argument constructor and the runner's default target SDK, the extra is
        // expected to be set to true.
        new ServiceStarter().start(app, service());
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra("startForground", false));

        // A policy answering true suppresses the foreground start, so the extra is absent.
        new ServiceStarter(context -> true).start(app, service());
        assertFalse(shadowOf(app).getNextStartedService().hasExtra("startForground"));

        // Lowering targetSdkVersion to 25 changes the application info that later starts read;
        // with it, even a policy answering false leaves the extra out.
        app.getApplicationInfo().targetSdkVersion = 25;
        new ServiceStarter(context -> false).start(app, service());
        assertFalse(shadowOf(app).getNextStartedService().hasExtra("startForground"));
        assertFalse(ServiceStarter.isAssetsOnly());
    }

    @Test
    public void retriesOnTheMainThreadWhenTheStartThrows() {
        // A one-element array lets the anonymous wrapper count down: calls one and two throw (2 to
        // 1, then 1 to 0), and call three reaches the application.
        final int[] refusals = {2};
        ContextWrapper refusing = new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent intent) {
                if (refusals[0]-- > 0) {
                    throw new IllegalStateException("not now");
                }
                return super.startService(intent);
            }
        };
        new ServiceStarter(context -> true).start(refusing, service());
        // The first attempt threw, so nothing has been started yet.
        assertNull(shadowOf(app).getNextStartedService());
        // One second of looper time runs the second attempt, which still throws; the next second
        // runs the third, which succeeds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(GtTuiIntentServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
