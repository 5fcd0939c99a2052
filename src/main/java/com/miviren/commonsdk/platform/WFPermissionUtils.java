/*
 * Checks which runtime permissions the app lacks, asks the system for the missing ones, and
 * reports the outcome through one callback kept in static state. requestPermission filters the
 * list with checkPermission, stores the missing entries and the callback, then issues the system
 * request under REQUEST_CODE. The host activity must forward the system's answer to
 * onRequestPermissionsResult or onPermissionResult, which read that shared state. The
 * install-unknown-apps path stores the callback the same way, opens a settings screen under
 * REQUEST_CODE_APP_INSTALL, and expects onActivityResult to be called on return. Because the state
 * is static, a later request overwrites the stored list and, when it passes a callback, the stored
 * callback.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理工具类
 */
public class WFPermissionUtils {
    /**
     * Request code used by applyFiltratePermission; it equals REQUEST_CODE (100 == 100), so
     * results of those requests also pass the REQUEST_CODE check in onRequestPermissionsResult and
     * onPermissionResult.
     */
    public static int DEFAULT_MORE = 100;

    public static int PERMISSION_READ_EXTERNAL_STORAGE = 0X01;
    public static int PERMISSION_WRITE_EXTERNAL_STORAGE = 0X02;
    public static int PERMISSION_CAMERA = 0X03;
    public static int PERMISSION_GPS = 0X04;
    private static int REQUEST_CODE = 100;
    public static int REQUEST_CODE_APP_INSTALL = 400;

    @FunctionalInterface
    public interface PermissionCallback {
        void callback(boolean state);
    }

    /**
     * Single pending callback shared by the runtime-permission flow and the install-permission
     * flow; whichever flow stored last is the one notified.
     */
    private static PermissionCallback permissionCallback;
    /**
     * Missing permissions from the most recent request that had any, re-checked by
     * onPermissionResult after the user answers.
     */
    private static String[] permissions;

    /***
     * 检测权限授权
     * @param activity
     * @param permissions 权限列表  Ps:String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
     * @param permissionCallback 回调 CallBack
     */
    public static void requestPermission(Activity activity, String[] permissions, PermissionCallback permissionCallback) {
        // The result can be empty, in which case the private overload calls back with true at once
        // and issues no system request.
        String[] noPermissions = checkPermission(activity, permissions);
        requestPermission(activity, noPermissions, REQUEST_CODE, permissionCallback);
    }

    /***
     * 检测权限授权
     * @param mActivity
     * @param permissions 权限列表
     */
    public static boolean applyFiltratePermission(Activity mActivity, String... permissions) {
        // Returns true at once when everything is granted; otherwise it starts the request and
        // returns false, and the answer arrives later under request code 100.
        return applyFiltratePermission(mActivity, DEFAULT_MORE, permissions);
    }

    /***
     * 权限授权结果返回
     * @param activity
     * @param requestCode
     */
    public static void onPermissionResult(Activity activity, int requestCode) {
        // Stays null for any other request code, or when no request stored permissions, which is
        // logged as unknown.
        String[] noPermissions = null;
        if (requestCode == REQUEST_CODE && permissions != null) {
            // Re-queries the stored list after the dialog, so a grant the user gave on a settings
            // screen also counts.
            noPermissions = checkPermission(activity, permissions);
        }
        if (noPermissions != null) {
            // When any permission is still missing only a log entry is written; unlike
            // onRequestPermissionsResult, the callback is not called with false.
            if (noPermissions.length > 0) {
                showLog("未授权，无法操作");
            } else {
                if (WFPermissionUtils.permissionCallback != null) {
                    WFPermissionUtils.permissionCallback.callback(true);
                } else {
                    showLog("权限已获取，但是没有回调方法");
                }
            }
        } else {
            showLog("未知权限获取: " + requestCode);
        }
    }

    /**
     * 适配安卓8.0 安装权限
     *
     * @param context
     * @param permissionCallback
     */
    public static void requestInstallPermissionWithO(Context context, PermissionCallback permissionCallback) {
        // Before Android 8.0 there is no per-app install permission to ask for, so the callback
        // gets true directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getPackageManager().canRequestPackageInstalls()) {
                permissionCallback.callback(true);
            } else {
                // Stored so that onActivityResult can notify it when the settings screen returns
                // with REQUEST_CODE_APP_INSTALL.
                WFPermissionUtils.permissionCallback = permissionCallback;
                startInstallPermissionSettingActivity(context);
            }
        } else {
            permissionCallback.callback(true);
        }
    }

    @Deprecated
    public static void onActivityResult(int requestCode, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            // Both codes notify the same stored callback, and only an OK result calls it; any
            // other result code produces no call.
            if (requestCode == REQUEST_CODE || requestCode == REQUEST_CODE_APP_INSTALL) {
                permissionCallback.callback(true);
            }
        }
    }

    /**
     * 权限接收
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The first denied entry reports false once and stops. An empty grantResults means the
        // request was cancelled, and the callback receives false.
        if (requestCode == REQUEST_CODE) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    if (permissionCallback != null) {
                        permissionCallback.callback(false);
                    }
                    return;
                }
            }
            if (permissionCallback != null) {
                // Reached only when no entry was denied, for example {GRANTED, GRANTED} gives
                // true.
                permissionCallback.callback(grantResults.length > 0);
            }
        }
    }

    /**
     * android8.0.0 安装权限设置页
     *
     * @param context
     */
    private static void startInstallPermissionSettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        //注意这个是8.0新API
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * keyId is passed to the system as the request code and comes back in
     * onRequestPermissionsResult.
     */
    private static boolean applyFiltratePermission(Activity mActivity, int keyId, String... permission) {
        ArrayList<String> deniedPer = findDeniedPermissions(mActivity, permission);
        if (deniedPer.size() == 0)
            return true;
        String[] per = new String[deniedPer.size()];
        for (int i = 0; i < per.length; i++)
            per[i] = deniedPer.get(i);
        ActivityCompat.requestPermissions(mActivity, per, keyId);
        // The toast appears each time a request is actually issued, alongside the system dialog.
        Toast.makeText(mActivity, "请赋予相关权限,否则可能会导致软件无法使用", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Keeps input order and duplicates; unlike checkPermission it checks through ContextCompat
     * rather than the PackageManager.
     */
    private static ArrayList<String> findDeniedPermissions(Activity activity, String... permission) {
        ArrayList<String> denyPermissions = new ArrayList<>();
        for (String value : permission) {
            if (ContextCompat.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

    /***
     * 检测权限返回无权限列表
     * @param activity
     * @param permissions
     * @return
     */
    public static String[] checkPermission(Activity activity, String[] permissions) {
        PackageManager packageManager = activity.getPackageManager();
        List<String> noPermissions = new ArrayList<>();
        // Example: {CAMERA, READ_EXTERNAL_STORAGE} with only CAMERA granted returns
        // {READ_EXTERNAL_STORAGE}; an all-granted input returns an empty array.
        for (String permission : permissions) {
            boolean hasPermission = (packageManager.checkPermission(permission, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED);
            if (!hasPermission) {
                noPermissions.add(permission);
            }
        }
        return noPermissions.toArray(new String[0]);
    }

    /**
     * 申请权限
     *
     * @param activity
     * @param noPermissions
     * @param requestCode
     * @param permissionCallback
     */
    private static void requestPermission(Activity activity, String[] noPermissions, int requestCode, PermissionCallback permissionCallback) {
        if (noPermissions.length > 0) {
            // A null callback leaves the previously stored callback in place, so that one receives
            // the eventual result.
            if (permissionCallback != null) {
                WFPermissionUtils.permissionCallback = permissionCallback;
            }
            permissions = noPermissions;
            ActivityCompat.requestPermissions(activity, noPermissions, requestCode);
        } else {
            // Nothing to request: the passed callback is preferred; without one, the stored
            // callback from an earlier call is used.
            if (permissionCallback == null) {
                if (WFPermissionUtils.permissionCallback != null) {
                    WFPermissionUtils.permissionCallback.callback(true);
                } else {
                    showLog("权限已获取，但是没有回调方法");
                }
            } else {
                permissionCallback.callback(true);
            }
        }
    }

    /**
     * 打印日志
     *
     * @param message
     */
    private static void showLog(String message) {
        Log.i("Android PermissionUtils", message);
    }
}
