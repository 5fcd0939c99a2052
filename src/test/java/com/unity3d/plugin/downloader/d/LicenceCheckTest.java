/*
 * Robolectric test of f_2's timeout. A check started with a stays pending in b until the main
 * looper reaches TIMEOUT_MS with no answer; then the callback runs once and the entry is removed.
 */
package com.unity3d.plugin.downloader.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenceCheckTest {

    @Test
    public void unansweredCheckTimesOutAsNotLicensed() {
        // A one-element array lets the lambda count calls, since it can't change a local int.
        final int[] notLicensed = {0};
        f_2 checker = new f_2();
        checker.a(() -> notLicensed[0]++);
        assertEquals(1, checker.b.size());
        // One millisecond short of TIMEOUT_MS the callback must not have run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(f_2.TIMEOUT_MS - 1));
        assertEquals(0, notLicensed[0]);
        // The last millisecond must fire it exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, notLicensed[0]);
        assertTrue(checker.b.isEmpty());
    }
}
