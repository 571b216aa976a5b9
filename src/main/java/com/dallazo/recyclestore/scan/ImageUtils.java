/*
 * Rotates and downsizes bitmaps for scanning. getRotatedBitmap turns an image clockwise. comp
 * shrinks it so the long side is at most MAX_SIDE, keeping the aspect ratio. Both return the same
 * object when there is nothing to do.
 */
package com.dallazo.recyclestore.scan;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * comp 之后长边最多这么多像素（码占半个画面时，189 模块的码每个模块仍有 3 个像素以上）
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 顺时针旋转 degrees 度，0 度时原样返回
     */
    public static Bitmap getRotatedBitmap(Bitmap bitmap, int degrees) {
        // Any multiple of 360, including -360, returns the input object itself, not a copy.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 压缩大图：长边超过 MAX_SIDE 时按比例缩小，否则原样返回
     */
    public static Bitmap comp(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int max = Math.max(w, h);
        if (max <= MAX_SIDE) {
            return bitmap;
        }
        // For 4000x3000 the scale is 0.32, which gives 1280x960. Math.max keeps a very thin image
        // from rounding a side down to 0.
        float scale = (float) MAX_SIDE / max;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                Math.max(1, Math.round(h * scale)), true);
    }
}
