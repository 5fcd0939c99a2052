/*
 * Shows a splash image by decoding a bitmap from the app's assets on a background thread, then
 * setting it on the given ImageView on the UI thread. Success or failure is reported through the
 * callback passed to loadImage.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class WFAssetSpash extends WFBaseImageSplash {
    private String assetPath;

    public WFAssetSpash(View layout, ImageView imageView, String assetPath) {
        super(layout, imageView);
        this.assetPath = assetPath;
    }

    @Override
    void loadImage(final Activity context, final ImageView imageView, final LoadSplashCallback callback) {
        AsyncTask<String, Integer, Bitmap> task = new AsyncTask<String, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap bitmap = null;
                // try-with-resources closes the asset stream after decoding; if open throws, the
                // error is logged and bitmap stays null.
                try (InputStream asset = context.getAssets().open(assetPath)) {
                    bitmap = BitmapFactory.decodeStream(asset);
                } catch (IOException e) {
                    Log.e("", "load asset splash failed : " + assetPath, e);
                }
                return bitmap;
            }

            // onPostExecute runs on the UI thread, so the view update and both callbacks happen
            // there.
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap covers both a failed open and data BitmapFactory could not decode;
                // either case reports failure without touching the view.
                if (bitmap == null) {
                    callback.onLoadFailed();
                    return;
                }
                imageView.setImageBitmap(bitmap);
                callback.onLoadSuccess();
            }
        };

        // Each call builds and executes a new task, because an AsyncTask instance can be executed
        // only once.
        task.execute(assetPath);
    }
}
