/*
 * Splash step that shows a bundled drawable: loadImage sets the resource id on the target view and
 * reports success at once, with no failure path.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

public class WFResSplash extends WFBaseImageSplash {

    private int resourceId;

    public WFResSplash(View layout, ImageView imageView, int resourceId) {
        super(layout, imageView);
        this.resourceId = resourceId;
    }

    @Override
    void loadImage(Activity activity, ImageView targetView, LoadSplashCallback callback) {
        targetView.setImageResource(resourceId);
        callback.onLoadSuccess();
    }
}
