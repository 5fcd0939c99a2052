/*
 * Static helpers that format build properties into text blocks, report an attached debugger, and
 * reach a host activity through reflection. getUnityPlayerContext wraps the reflective lookup and
 * turns any failure into null, which the no-argument ED constructor depends on.
 */
package com.mw.ed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import java.lang.reflect.Field;

public class Utilities {
    private static final String unityPlayer = "com.unity3d.player.UnityPlayer";

    public static String getDeviceInfo() {
        // Each property gets its own "{...}" block, and the blocks are joined with ",\n", the same
        // separator ED puts between parts.
        return "{\n" +
                "product: " + Build.PRODUCT + "\n},\n" +
                "{\n" +
                "id: " + Build.ID + "\n},\n" +
                "{\n" +
                "manufacturer: " + Build.MANUFACTURER + "\n},\n" +
                "{\n" +
                "brand: " + Build.BRAND + "\n},\n" +
                "{\n" +
                "device: " + Build.DEVICE + "\n},\n" +
                "{\n" +
                "model: " + Build.MODEL + "\n},\n" +
                "{\n" +
                "hardware: " + Build.HARDWARE + "\n},\n" +
                "{\n" +
                "display: " + Build.DISPLAY + "\n},\n" +
                "{\n" +
                "board: " + Build.BOARD + "\n},\n" +
                "{\n" +
                "fingerprint: " + Build.FINGERPRINT + "\n}";
    }

    public static Activity getUnityPlayerActivity() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        Class<?> unityPlayerClass = Class.forName(unityPlayer);

        Field currentActivityField = unityPlayerClass.getDeclaredField("currentActivity");

        // The field is read with a null target because it is static; a missing class or field
        // throws rather than returning null.
        return (Activity) currentActivityField.get(null);
    }

    public static Context getUnityPlayerContext() {
        try {
            Activity activity = getUnityPlayerActivity();
            if (activity != null) {
                return activity.getBaseContext();
            }
        } catch (Exception ignored) {
        }

        // Reached both when the activity is null and when any exception was caught above.
        return null;
    }

    public static String isDebuggerConnected() {
        if (Debug.isDebuggerConnected()) {
            return "{\n" + "Debugger connected to device!\n}";
        }

        // Null when no debugger is attached, so ED leaves this part out.
        return null;
    }
}
