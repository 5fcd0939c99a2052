/*
 * Runs two GET requests in sequence, starting the second only after the first succeeds, and
 * reports both bodies together through WFDualRequestCallback. executeRequests stores the second
 * URL and parameters, bumps the run counter and fires the first request. Every HTTP callback is
 * re-posted to a main-looper handler tagged with its run number. The handler advances a small
 * state machine kept in currentState, result1 and the stored second-request data, and resetState
 * clears it after each outcome. Calling executeRequests again starts a new run, and replies from
 * the old run are ignored.
 */
package com.miviren.commonsdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

/**
 * 双请求管理类，用于处理两个依赖的请求
 */
public class WFDualRequestManager {
    // 内部状态常量
    private static final int STATE_INIT = 0;
    private static final int STATE_FIRST_REQUEST_SENT = 1;
    private static final int STATE_FIRST_COMPLETED = 2;
    private static final int STATE_SECOND_COMPLETED = 3;

    /**
     * STATE_SECOND_COMPLETED is set just before resetState returns this to STATE_INIT, so between
     * messages it is INIT, FIRST_REQUEST_SENT or FIRST_COMPLETED.
     */
    private int currentState = STATE_INIT;
    /**
     * Counts the runs. Each response carries its run's number, and one from an earlier run is
     * dropped.
     */
    private int runs;
    private String result1;
    private String result2;
    private String url2;
    private HashMap<String, String> params2;
    private final WFDualRequestCallback callback;

    // 回调接口
    public interface WFDualRequestCallback {
        void onSuccess(String result1, String result2);
        void onError(String errorMessage);
    }

    // 构造函数
    public WFDualRequestManager(WFDualRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * 执行双请求
     * @param url1 第一个请求的URL
     * @param url2 第二个请求的URL
     * @param params2 第二个请求的参数
     */
    public void executeRequests(String url1, String url2, HashMap<String, String> params2) {
        resetState();
        this.url2 = url2;
        this.params2 = params2;
        currentState = STATE_FIRST_REQUEST_SENT;
        // Pre-increment makes the first run number 1; for example, a second call moves runs to 2,
        // so a late reply tagged 1 fails the check in handleMessage.
        final int run = ++runs;

        // 发起第一个请求
        WFPayHttpRequest.getInstance().HttpGetRequest(url1, new WFPayHttpRequest.WFPayRequestCallBack() {
            @Override
            public void onRequestSuccess(String result) {
                // what 1 marks success and 0 failure, and a cancel is treated as a failure; arg1
                // carries the run number for the staleness check.
                handler.obtainMessage(1, run, 0, result).sendToTarget();
            }

            @Override
            public void onRequestFail(String result) {
                handler.obtainMessage(0, run, 0, result).sendToTarget();
            }

            @Override
            public void onRequestCancel(String result) {
                handler.obtainMessage(0, run, 0, result).sendToTarget();
            }
        });
    }

    /**
     * 发起第二个请求
     */
    private void sendSecondRequest() {
        // Reuses the current run number instead of incrementing, so the second reply passes the
        // same check as the first.
        final int run = runs;
        WFPayHttpRequest.getInstance().HttpGetRequest(url2, params2, new WFPayHttpRequest.WFPayRequestCallBack() {
            @Override
            public void onRequestSuccess(String result) {
                handler.obtainMessage(1, run, 0, result).sendToTarget();
            }

            @Override
            public void onRequestFail(String result) {
                handler.obtainMessage(0, run, 0, result).sendToTarget();
            }

            @Override
            public void onRequestCancel(String result) {
                handler.obtainMessage(0, run, 0, result).sendToTarget();
            }
        });
    }

    /**
     * 重置内部状态
     */
    private void resetState() {
        // Leaves runs untouched, so replies from earlier runs stay filtered out after a reset.
        currentState = STATE_INIT;
        result1 = null;
        result2 = null;
        url2 = null;
        params2 = null;
    }

    // 用于处理请求结果的Handler
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked before any state logic, so a stale reply can neither advance nor reset the
            // current run.
            if (msg.arg1 != runs) {
                return;
            }
            String result = (String) msg.obj;
            boolean success = msg.what == 1;

            switch (currentState) {
                case STATE_FIRST_REQUEST_SENT:
                    if (success) {
                        result1 = result;
                        currentState = STATE_FIRST_COMPLETED;
                        // result1 is stored before sending, because onSuccess later passes it
                        // alongside the second body.
                        sendSecondRequest();
                    } else {
                        callback.onError("第一个请求失败: " + result);
                        resetState();
                    }
                    break;

                case STATE_FIRST_COMPLETED:
                    if (success) {
                        result2 = result;
                        currentState = STATE_SECOND_COMPLETED;
                        callback.onSuccess(result1, result2);
                    } else {
                        callback.onError("第二个请求失败: " + result);
                    }
                    // Both outcomes of the second request end the run here and return the state to
                    // STATE_INIT.
                    resetState();
                    break;

                // Reached when a reply for the current run arrives while the state is STATE_INIT,
                // for example a further callback after the run has already finished and been
                // reset.
                default:
                    // 处理意外状态
                    callback.onError("请求状态异常");
                    resetState();
                    break;
            }
        }
    };
}
