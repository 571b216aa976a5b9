/*
 * Adapts Banner's image loading to two kinds of path: an Integer is set directly as a drawable
 * resource, and anything else is turned into a string and loaded through GlideUtil.
 */
package com.dallazo.basemodel;

import android.content.Context;
import android.widget.ImageView;

import com.dallazo.basemodel.image.GlideUtil;
import com.youth.banner.loader.ImageLoader;

/**
 * content: Banner 图片加载器，支持本地 drawable id（Integer）和网络图片地址（String）
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Only an Integer takes the resource branch; a null path reaches GlideUtil as the text
        // "null" through String.valueOf.
        if (path instanceof Integer) {
            // 本地资源图片直接设置
            imageView.setImageResource((Integer) path);
        } else {
            // 网络图片交给 Glide
            GlideUtil.loadUrlPhoto(context, String.valueOf(path), imageView);
        }
    }
}
