// Stand-in for OpenCV Android's Utils: only the members this app calls (the OpenCV Android native
// libraries cannot load on this JVM; the gray conversion is done in Java).
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

public class Utils {

    /**
     * Copies the bitmap into mat as 4 channels R, G, B, A.
     */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        mat.create(h, w, 4);
        byte[] data = mat.data();
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            data[i * 4] = (byte) (p >> 16);
            data[i * 4 + 1] = (byte) (p >> 8);
            data[i * 4 + 2] = (byte) p;
            data[i * 4 + 3] = (byte) (p >>> 24);
        }
    }

    /**
     * Copies mat into a bitmap of the same size: 1 channel (gray, into R, G and B, opaque) or
     * 4 channels (R, G, B, A).
     */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = mat.cols();
        int h = mat.rows();
        if (bmp.getWidth() != w || bmp.getHeight() != h) {
            throw new IllegalArgumentException("bitmap is " + bmp.getWidth() + "x" + bmp.getHeight()
                    + ", mat is " + w + "x" + h);
        }
        byte[] data = mat.data();
        int[] pixels = new int[w * h];
        if (mat.channels() == 1) {
            for (int i = 0; i < pixels.length; i++) {
                int g = data[i] & 0xFF;
                pixels[i] = 0xFF000000 | (g << 16) | (g << 8) | g;
            }
        } else if (mat.channels() == 4) {
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = ((data[i * 4 + 3] & 0xFF) << 24) | ((data[i * 4] & 0xFF) << 16)
                        | ((data[i * 4 + 1] & 0xFF) << 8) | (data[i * 4 + 2] & 0xFF);
            }
        } else {
            throw new IllegalArgumentException("mat has " + mat.channels() + " channels");
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
