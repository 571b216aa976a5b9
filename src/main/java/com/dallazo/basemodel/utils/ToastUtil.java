/*
 * Shows a message as a short-duration Toast with the given context.
 */
package com.dallazo.basemodel.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * content: Toast 提示
 */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
