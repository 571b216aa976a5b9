/*
 * Resource lookups that need no Context argument; they read drawables and colors through the
 * Context saved by BaseApplication.
 */
package com.dallazo.basemodel.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.dallazo.basemodel.BaseApplication;

/**
 * content: 通过全局 Context 获取资源
 */
public class AppUtil {

    /**
     * 获取 drawable
     */
    public static Drawable getDrawable(int resId) {
        // Depends on BaseApplication.onCreate having already run, since the stored context is set
        // there.
        return ContextCompat.getDrawable(BaseApplication.getContext(), resId);
    }

    /**
     * 获取颜色值
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getContext(), resId);
    }
}
