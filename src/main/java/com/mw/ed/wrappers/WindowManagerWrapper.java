/*
 * Reports the default display's pixel size, x and y dpi and refresh rate as one block, reading
 * fresh values on each call.
 */
package com.mw.ed.wrappers;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.mw.ed.IWrapper;

public class WindowManagerWrapper implements IWrapper {
    private final WindowManager windowManager;

    public WindowManagerWrapper(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private String checkDisplay() {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);

        // Labels join the numbers with no spaces, giving text such as
        // "res1080x2400dpi420.0x420.0fr60.0"; the refresh rate is rounded to a whole number and
        // then cast to float, so 59.94 appears as "60.0".
        return "{\n" +
                "res" + metrics.widthPixels + "x" + metrics.heightPixels +
                "dpi" + metrics.xdpi + "x" + metrics.ydpi +
                "fr" + (float) Math.round(display.getRefreshRate()) + "\n}";
    }

    @Override
    public String getReport() {
        return checkDisplay();
    }
}
