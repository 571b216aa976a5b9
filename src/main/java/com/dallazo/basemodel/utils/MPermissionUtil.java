/*
 * Tracks one pending runtime permission request in static fields. requestPermissionsResult answers
 * at once when every permission is already granted; otherwise it stores the request code and
 * listener and asks the system. onRequestPermissionsResult matches the code, clears the pending
 * state and reports granted or denied. Only one request can be pending, and a second request
 * replaces the first one's listener.
 */
package com.dallazo.basemodel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * content: 运行时权限申请
 * 权限都已授予时直接回调 onPermissionGranted，否则向系统申请，
 * Activity 的 onRequestPermissionsResult 中调用本类的 onRequestPermissionsResult 把结果交给监听。
 */
public class MPermissionUtil {

    /**
     * -1 marks that no request is pending.
     */
    private static int mRequestCode = -1;
    /**
     * Static, so it keeps a reference to the listener until a matching result arrives.
     */
    private static OnPermissionListener mOnPermissionListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * 申请权限
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        // When the permissions are already granted, the listener is called synchronously and
        // nothing is stored. An empty permissions array also counts as granted.
        if (checkPermissions(activity, permissions)) {
            listener.onPermissionGranted();
        } else {
            mRequestCode = requestCode;
            mOnPermissionListener = listener;
            // The system answers later through the host's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * 权限申请结果
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another code, or results arriving when nothing is pending, are ignored.
        if (requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        OnPermissionListener listener = mOnPermissionListener;
        // State is cleared before the listener runs, so the listener can start a new request
        // without it being wiped afterwards.
        mOnPermissionListener = null;
        mRequestCode = -1;
        // Granted only if every result is granted. An empty result array, which the system can
        // deliver when the request is interrupted, counts as denied.
        if (verifyPermissions(grantResults)) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * 提示用户去应用设置页面打开权限
     */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where the user can
                        // grant permissions by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()));
                        // Only a non-Activity context needs NEW_TASK to start an activity.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    private static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
