/*
 * Robolectric tests that pin the text of ED's device report and of ConnectivityManagerWrapper's
 * network part. Each part is a block opened by "{\n" and closed by "\n}", and blocks are joined by
 * ",\n".
 */
package com.mw.ed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.miviren.commonsdk.platform.WFActivity;
import com.mw.ed.wrappers.ConnectivityManagerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EDTest {

    @Test
    public void reportJoinsEachPartFoundThroughTheGameActivity() {
        // setup takes the activity through create, start and resume before ED is made, so the
        // report is read while the activity is live.
        Robolectric.buildActivity(WFActivity.class).setup();
        ED ed = new ED();
        String report = ed.getReport();
        // The product block must come first.
        assertTrue(report, report.startsWith("{\nproduct: "));
        assertTrue(report, report.contains("},\n{\nRAM: "));
        // Under Robolectric the NFC block must hold only its no-NFC message and be followed
        // directly by the sensor block.
        assertTrue(report, report.contains("},\n{\nNFC doesn't exist!\n},\n{\nmissed sensors count: "));
        assertFalse(report, report.contains("Debugger"));
        // Fails if any part ends with a comma and an empty line before its closing brace.
        assertFalse(report, report.contains(",\n\n}"));
        // getTestData must give exactly the same text as getReport.
        assertEquals(report, ed.getTestData());
    }

    @Test
    public void networkPartIsEmptyWithoutLinkPropertiesAndSaysSoWithoutANetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // With Robolectric's default connectivity state the part is an empty string, not an empty
        // block.
        assertEquals("", new ConnectivityManagerWrapper(context).getReport());
        // Clearing the shadow's active network info leads to the no-network text, which is still
        // wrapped in braces.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("{\nNo active network.\n}", new ConnectivityManagerWrapper(context).getReport());
    }
}
