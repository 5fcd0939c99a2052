/*
 * Tests the SDK's helpers against a local Loopback server and the app's manifest. These are
 * WFPayHttpRequest GET and POST calls, WFDualRequestManager chaining two GETs, the three meta-data
 * readers, WFMoney arithmetic in fen, and the push service logging what it receives. Network
 * results arrive from other threads and are awaited by running the main looper until heard has
 * grown. The server's record of each request is used to check query strings and bodies.
 */
package com.miviren.commonsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;

import com.miviren.commonsdk.TestSupport;
import com.miviren.commonsdk.WFMoney;
import com.miviren.commonsdk.services.GtTuiIntentServices;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's helpers: HTTP requests, meta-data, money and the push service. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final List<String> heard = new ArrayList<>();

    /**
     * Records each callback as a prefix plus the body; bodies come back with a trailing newline,
     * so expected strings end in "\n".
     */
    private final WFPayHttpRequest.WFPayRequestCallBack recorder = new WFPayHttpRequest.WFPayRequestCallBack() {
        public void onRequestSuccess(String result) { heard.add("ok " + result); }
        public void onRequestFail(String result) { heard.add("fail " + result); }
        public void onRequestCancel(String result) { heard.add("cancel " + result); }
    };

    @Test
    public void getRequestsReportTheBodyOrTheFailure() throws Exception {
        try (TestSupport.Loopback server = new TestSupport.Loopback("hello")) {
            WFPayHttpRequest.getInstance().HttpGetRequest(server.url("/page"), recorder);
            // Waits for one callback before sending the next request, so heard stays in order.
            TestSupport.await(() -> heard.size() == 1);
            HashMap<String, String> params = new HashMap<>();
            params.put("k", "v");
            // The params map is appended as a query string; the /fail path answers 500, and the
            // body reaches onRequestFail.
            WFPayHttpRequest.getInstance().HttpGetRequest(server.url("/fail"), params, recorder);
            TestSupport.await(() -> heard.size() == 2);
            assertEquals("[ok hello\n, fail hello\n]", heard.toString());
            // Each recorded GET ends in a space followed by an empty body.
            assertEquals("[GET /page , GET /fail?k=v ]", server.requests.toString());

            List<String> first = new ArrayList<>();
            // This GET and the one below run at the same time with separate callbacks, so each
            // result is checked on its own list.
            WFPayHttpRequest.getInstance().HttpGetRequest(server.url("/page"), new WFPayHttpRequest.WFPayRequestCallBack() {
                public void onRequestSuccess(String result) { first.add("ok " + result); }
                public void onRequestFail(String result) { first.add("fail " + result); }
                public void onRequestCancel(String result) { first.add("cancel " + result); }
            });
            // The space is encoded as %20 and the & as %26; the expected order of q and k follows
            // the HashMap's iteration order.
            params.put("q", "a b&c");
            WFPayHttpRequest.getInstance().HttpGetRequest(server.url("/fail"), params, recorder);
            TestSupport.await(() -> first.size() == 1 && heard.size() == 3);
            assertEquals("[ok hello\n]", first.toString());
            assertEquals("fail hello\n", heard.get(2));
            assertTrue(server.requests.toString(), server.requests.contains("GET /fail?q=a%20b%26c&k=v "));
        }
    }

    @Test
    public void postSendsJsonAndFailsOnAnErrorBody() throws Exception {
        // The second server answers 200 with a body holding errorCode, and the POST is expected to
        // count that as a failure.
        try (TestSupport.Loopback server = new TestSupport.Loopback("{\"orderId\":\"o1\"}");
             TestSupport.Loopback refusing = new TestSupport.Loopback("{\"errorCode\":0}")) {
            WFPayHttpRequest.getInstance().HttpPostRequest(server.url("/order"), new JSONObject().put("amount", 600), recorder);
            TestSupport.await(() -> heard.size() == 1);
            WFPayHttpRequest.getInstance().HttpPostRequest(refusing.url("/order"), new JSONObject(), recorder);
            TestSupport.await(() -> heard.size() == 2);
            assertEquals("[ok {\"orderId\":\"o1\"}\n, fail {\"errorCode\":0}\n]", heard.toString());
            // The JSON object is sent as the request body.
            assertEquals("POST /order {\"amount\":600}", server.requests.get(0));
            // A Basic Authorization header is sent with the POST.
            assertTrue(server.authorizations.get(0).startsWith("Basic "));
        }
    }

    @Test
    public void dualRequestSendsTheSecondOnlyAfterTheFirstSucceeds() throws Exception {
        // onSuccess gets both bodies; onError gets a message with the body appended; trim removes
        // the trailing newlines.
        WFDualRequestManager.WFDualRequestCallback callback = new WFDualRequestManager.WFDualRequestCallback() {
            public void onSuccess(String result1, String result2) { heard.add("both " + result1.trim() + " " + result2.trim()); }
            public void onError(String errorMessage) { heard.add("error " + errorMessage.trim()); }
        };
        try (TestSupport.Loopback server = new TestSupport.Loopback("r")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", "7");
            WFDualRequestManager manager = new WFDualRequestManager(callback);
            // Only the second request carries the params.
            manager.executeRequests(server.url("/one"), server.url("/two"), params);
            TestSupport.await(() -> heard.size() == 1);
            // When the first request fails, the second is never sent, as the request log shows.
            manager.executeRequests(server.url("/fail1"), server.url("/two"), params);
            TestSupport.await(() -> heard.size() == 2);
            manager.executeRequests(server.url("/one"), server.url("/fail2"), params);
            TestSupport.await(() -> heard.size() == 3);
            // Each error message names which request failed, followed by the body.
            assertEquals("[both r r, error 第一个请求失败: r, error 第二个请求失败: r]", heard.toString());
            assertEquals("[GET /one , GET /two?id=7 , GET /fail1 , GET /one , GET /fail2?id=7 ]", server.requests.toString());

            // A second pair is started before the first finishes; the fourth callback is expected
            // to come from the second pair, not from the one using the stale server.
            try (TestSupport.Loopback stale = new TestSupport.Loopback("old")) {
                manager.executeRequests(stale.url("/one"), server.url("/two"), params);
                manager.executeRequests(server.url("/one"), server.url("/two"), params);
                TestSupport.await(() -> heard.size() == 4);
                assertEquals("both r r", heard.get(3));
            }
        }
    }

    @Test
    public void metaDataIsReadThreeWays() {
        Application app = RuntimeEnvironment.getApplication();
        // The same key is read three ways; the third reader returns the value without its first
        // five characters.
        assertEquals("SDKListener", WFMeteInfoUtil.getMete3rdThridByKey(app, "KZGAME_UNITY3D_OBJECT_NAME"));
        assertEquals("SDKListener", WFMeteInfoUtil.getMeteTencentByKey(app, "KZGAME_UNITY3D_OBJECT_NAME"));
        assertEquals("stener", WFMeteInfoUtil.getMeteWeiBoByKey(app, "KZGAME_UNITY3D_OBJECT_NAME"));
        // A missing key gives an empty string, not null.
        assertEquals("", WFMeteInfoUtil.getMete3rdThridByKey(app, "NO_SUCH_KEY"));
        assertEquals("", WFMeteInfoUtil.getMeteTencentByKey(app, "NO_SUCH_KEY"));
        assertEquals("", WFMeteInfoUtil.getMeteWeiBoByKey(app, "NO_SUCH_KEY"));
    }

    @Test
    public void moneyConvertsAndCalculatesInFen() {
        WFMoney sixYuan = WFMoney.createFromRMBYuan(new BigDecimal("6"));
        // compareTo ignores scale, so 600 and 600.00 count as equal.
        assertEquals(0, new BigDecimal("600").compareTo(sixYuan.valueOfRMBFen()));
        assertEquals(0, new BigDecimal("1.5").compareTo(WFMoney.createFromRMBFen(new BigDecimal(150)).valueOfRMBYuan()));
        assertEquals(0, new BigDecimal("1200").compareTo(sixYuan.multiply(new BigDecimal(2)).valueOfRMBFen()));
        assertEquals(0, new BigDecimal("150").compareTo(sixYuan.divide(new BigDecimal(4)).valueOfRMBFen()));
        // Dividing money by money gives a plain ratio, here 100/300 rounded to two places, 0.33.
        assertEquals(0, new BigDecimal("0.33").compareTo(WFMoney.createFromRMBFen(new BigDecimal(100)).divide(WFMoney.createFromRMBFen(new BigDecimal(300)))));
        assertEquals(0, new BigDecimal("500").compareTo(sixYuan.substract(new BigDecimal(100)).valueOfRMBFen()));
        // 600/7 has no terminating decimal, so a BigDecimal division without a rounding mode
        // throws ArithmeticException.
        try {
            sixYuan.divide(new BigDecimal(7));
            fail("600/7 does not terminate");
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void pushServiceHandsTheClientIdAndPayloadToItsCallbacks() {
        Intent delivery = new Intent().putExtra("clientid", "cid-1").putExtra("payload", "hello".getBytes(StandardCharsets.UTF_8));
        // The service is created and sent one start command carrying the client id and the payload
        // bytes; it logs both under the tag "zhhy".
        Robolectric.buildService(GtTuiIntentServices.class, delivery).create().startCommand(0, 1);
        List<String> log = TestSupport.logs("zhhy");
        assertTrue(log.toString(), log.contains("onReceiveClientId -> clientid = cid-1"));
        assertTrue(log.contains("receiver payload = hello"));
    }
}
