/*
 * Logs debug messages under one fixed tag; String.valueOf turns a null message into "null".
 */
package com.dallazo.basemodel.utils;

import android.util.Log;

/**
 * content: 日志
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
