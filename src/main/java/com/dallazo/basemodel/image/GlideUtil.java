/*
 * Static helpers for showing images. URL loads go through Glide after OkGo.redirect rewrites the
 * address, a Drawable is set on the view directly, and a local file path is decoded into a Bitmap.
 */
package com.dallazo.basemodel.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;

/**
 * content: 图片加载（Glide），网络地址经 OkGo.redirect 处理
 */
public class GlideUtil {

    /**
     * 加载网络图片
     */
    public static void loadUrlPhoto(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(OkGo.redirect(url)).into(imageView);
    }

    /**
     * 加载网络图片，带占位图和错误图
     */
    public static void loadUrlImage(Context context, String url, int placeholderResId, int errorResId, ImageView imageView) {
        // The placeholder shows while the image loads, and errorResId replaces it if the load
        // fails.
        Glide.with(context)
                .load(OkGo.redirect(url))
                .placeholder(placeholderResId)
                .error(errorResId)
                .into(imageView);
    }

    /**
     * 显示 Drawable
     */
    public static void loadDrawableImage(Context context, Drawable drawable, ImageView imageView) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * 读取本地图片文件，读取失败返回 null
     */
    public static Bitmap getLocalBitmap(String filePath) {
        // decodeFile reads the whole image at full size with default options.
        return BitmapFactory.decodeFile(filePath);
    }
}
