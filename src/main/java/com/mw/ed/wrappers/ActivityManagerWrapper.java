/*
 * Reports available and total memory in gigabytes with one decimal, reading fresh values from the
 * activity service on each call.
 */
package com.mw.ed.wrappers;

import android.app.ActivityManager;
import android.content.Context;

import com.mw.ed.IWrapper;

public class ActivityManagerWrapper implements IWrapper {
    private final ActivityManager activityManager;

    public ActivityManagerWrapper(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private String checkRAM() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // Bytes are divided by 1024³, scaled by ten, rounded and scaled back; 3,000,000,000 bytes
        // gives 2.794, then 27.94 rounds to 28, so 2.8.
        double availableMemory = Math.round(((double) memoryInfo.availMem / (1024.0 * 1024.0 * 1024.0)) * 10.0) / 10.0;
        double totalMemory = Math.round(((double) memoryInfo.totalMem / (1024.0 * 1024.0 * 1024.0)) * 10.0) / 10.0;

        return "{\n" +
                "RAM: " + availableMemory + "/" + totalMemory + "GB\n" +
                "}";
    }

    @Override
    public String getReport() {
        return checkRAM();
    }
}
