/*
 * Subclasses supply only loadImage. play shows the layout and starts the load, and either callback
 * leads to the same finish step, which hides the layout and notifies the listener.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * A splash that shows one image: the layout is shown while the image loads; after a success it
 * stays up for SHOW_MILLIS, after a failure it is hidden at once, and then the listener hears
 * onFinish.
 */
public abstract class WFBaseImageSplash implements WFSplash {
    static final long SHOW_MILLIS = 2000;

    interface LoadSplashCallback {
        void onLoadSuccess();

        void onLoadFailed();
    }

    private final View layout;
    private final ImageView imageView;

    public WFBaseImageSplash(View layout, ImageView imageView) {
        this.layout = layout;
        this.imageView = imageView;
    }

    abstract void loadImage(Activity activity, ImageView imageView, LoadSplashCallback callback);

    @Override
    public void play(Activity activity, final WFSplashListener listener) {
        layout.setVisibility(View.VISIBLE);
        loadImage(activity, imageView, new LoadSplashCallback() {
            @Override
            public void onLoadSuccess() {
                // The delay is posted to the main looper, so after a success finish runs on the
                // main thread 2000 ms after the load reports, not 2000 ms after play began.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish(listener);
                    }
                }, SHOW_MILLIS);
            }

            @Override
            public void onLoadFailed() {
                // Runs at once, on whatever thread loadImage reports from.
                finish(listener);
            }
        });
    }

    /**
     * Each callback call leads to one finish, so a loader that reports twice makes the listener
     * hear onFinish twice.
     */
    private void finish(WFSplashListener listener) {
        layout.setVisibility(View.GONE);
        listener.onFinish();
    }
}
