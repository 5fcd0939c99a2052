/*
 * Checks the output of JsonReportFormatter and AnyMatchFilter, resetting the static CommonVars
 * after every test.
 */
package cn.uc.paysdk.log.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.uc.paysdk.common.CommonVars;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @After
    public void tearDown() {
        // These are process-wide statics; without the reset, mode 1 set in one test would carry
        // into the next.
        CommonVars.INTEGRATION_MODE = 0;
        CommonVars.GAME_ID = "";
    }

    @Test
    public void entriesBecomeReportObjects() throws Exception {
        // The test expects level 3 to become warning and two keys to be renamed: errtime to ct and
        // class to clz.
        JSONObject warning = new JSONObject().put("code", 7).put("errtime", "t0").put("msg", "slow").put("class", "Pay").put("level", 3);
        JSONObject other = new JSONObject().put("msg", "odd").put("level", 9).put("gameid", "g2");
        JSONArray report = new JsonReportFormatter().formatEntries(Arrays.asList(warning, other));
        JSONObject first = report.getJSONObject(0);
        assertEquals(7, first.getInt("code"));
        assertEquals("t0", first.getString("ct"));
        assertEquals("slow", first.getString("msg"));
        assertEquals("Pay", first.getString("clz"));
        assertEquals("warning", first.getString("level"));
        // The original errtime value moves to ct, and errtime is replaced by the current time in
        // TimeFormat's pattern.
        assertTrue(first.getString("errtime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // In mode 0 no gameid is added.
        assertFalse(first.has("gameid"));
        // An unknown level keeps its number after the word unknown, so 9 gives unknown9.
        assertEquals("unknown9", report.getJSONObject(1).getString("level"));
        assertEquals("error", JsonReportFormatter.levelName(4));
    }

    @Test
    public void integrationModeOneAddsTheGameIdWithItsFallback() throws Exception {
        CommonVars.INTEGRATION_MODE = 1;
        CommonVars.GAME_ID = "g1";
        // Mode 1 fills a missing gameid from GAME_ID but keeps any gameid an entry already has.
        JSONArray report = new JsonReportFormatter().formatEntries(Arrays.asList(new JSONObject(), new JSONObject().put("gameid", "g2")));
        assertEquals("g1", report.getJSONObject(0).getString("gameid"));
        assertEquals("g2", report.getJSONObject(1).getString("gameid"));
    }

    @Test
    public void anyMatchFilterNeedsOneMatchingFilter() {
        AnyMatchFilter filter = new AnyMatchFilter();
        // With no filters added the answer is false, so an empty list matches nothing.
        assertFalse(filter.matches("pay"));
        // sdkpay matches only the second filter, and one match is enough; sdk matches neither.
        filter.add(value -> value.startsWith("log")).add(value -> value.endsWith("pay"));
        assertTrue(filter.matches("sdkpay"));
        assertFalse(filter.matches("sdk"));
    }
}
