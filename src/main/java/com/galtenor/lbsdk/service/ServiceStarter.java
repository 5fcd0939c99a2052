/*
 * Starts an Android service, using startForegroundService on Android O and later when the app
 * targets O and the optional policy does not block it, and otherwise a plain startService. start
 * makes one attempt; if it throws, retries follow one second apart, by sleeping on a worker thread
 * or by posting a RetryTask on the main thread's Handler. tryStart turns any exception into false,
 * which drives every retry.
 */
package com.galtenor.lbsdk.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.galtenor.lbsdk.log.Logger;

public class ServiceStarter {
    private ForegroundPolicy foregroundPolicy;

    public ServiceStarter() {
        this(null);
    }

    public ServiceStarter(ForegroundPolicy policy) {
        this.foregroundPolicy = policy;
    }

    private static final void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt is logged and the caller goes on to its next attempt.
            Logger.error("ServiceStarter", "", e);
        }
    }

    /**
     * Decided by whether this class's package description contains "assetsonly".
     */
    public static boolean isAssetsOnly() {
        Package p = ServiceStarter.class.getPackage();
        return p.toString().contains("assetsonly");
    }

    /**
     * With no policy set, foreground starts are never blocked.
     */
    private boolean isForegroundBlocked(Context context) {
        if (foregroundPolicy != null) {
            return foregroundPolicy.blocksForeground(context);
        }
        return false;
    }

    private void startWithHandler(Context context, Intent intent) {
        new RetryTask(context, intent).schedule();
    }

    private class RetryTask implements Runnable {
        Context context;

        Intent intent;

        int attempts;

        public RetryTask(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        private Handler handler;

        public void schedule() {
            if (handler == null) {
                // The Handler binds to the calling thread's looper; start only takes this path on
                // the main thread, and the Handler is then reused for every reschedule.
                handler = new Handler();
            }

            handler.postDelayed(this, 1000);
        }

        @Override
        public void run() {
            boolean started = tryStart(context, intent);
            // attempts starts at 0, so runs with attempts 0 to 4 reschedule and the sixth run
            // stops: up to six delayed tries, against five in the worker-thread loop.
            if (!started && attempts++ < 5) {
                schedule();
            }
        }
    }

    private boolean tryStart(Context context, Intent intent) {
        boolean started = false;
        try {
            started = startServiceInternal(context, intent);
        } catch (Exception e) {
            Logger.error("ServiceStarter", null, e);
        }
        return started;
    }

    private boolean startServiceInternal(Context context, Intent intent) {
        // Assets-only mode always uses a plain start and drops the foreground extra.
        if (isAssetsOnly()) {
            intent.removeExtra("startForground");
            context.startService(intent);
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int target = context.getApplicationInfo().targetSdkVersion;
            if (target >= Build.VERSION_CODES.O) {
                if (!isForegroundBlocked(context)) {
                    try {
                        Logger.debug("ServiceStarter", "startForegroundService: ");
                        intent.putExtra("startForground", true);
                        context.startForegroundService(intent);
                        return true;
                    } catch (Exception e) {
                        Logger.debug("ServiceStarter", "startForegroundService err");
                        Logger.error("ServiceStarter", null, e);
                    }
                }
            }
        }
        // Removes the extra set above so a plain start never carries the foreground flag from a
        // failed attempt.
        intent.removeExtra("startForground");
        context.startService(intent);
        return true;
    }

    public void start(Context context, Intent intent) {
        boolean started = tryStart(context, intent);
        if (started) {
            // If start successfully
            return;
        }
        // Off the main thread this call blocks for up to about five seconds while retrying.
        if (Looper.myLooper() != Looper.getMainLooper()) { // Start service in work thread
            int maxTryCount = 5;
            for (int attempt = 0; attempt < maxTryCount && !started; attempt++) {
                sleepQuietly(1000);
                started = tryStart(context, intent);
            }
            return;
        }
        // start in handler
        startWithHandler(context, intent);
    }
}
