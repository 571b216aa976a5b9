// Stand-in for OpenCV Android's Imgproc: only the members this app calls (the OpenCV Android native
// libraries cannot load on this JVM; the gray conversion is done in Java).
package org.opencv.imgproc;

import org.opencv.core.Mat;

public class Imgproc {
    public static final int COLOR_RGB2GRAY = 7;

    /**
     * COLOR_RGB2GRAY: src of 3 or 4 channels (R, G, B[, A]) to a 1-channel dst,
     * gray = 0.299 R + 0.587 G + 0.114 B, in 14-bit fixed point rounded to nearest.
     */
    public static void cvtColor(Mat src, Mat dst, int code) {
        if (code != COLOR_RGB2GRAY) {
            throw new IllegalArgumentException("unsupported color conversion " + code);
        }
        int cn = src.channels();
        if (cn != 3 && cn != 4) {
            throw new IllegalArgumentException("RGB2GRAY needs 3 or 4 channels, got " + cn);
        }
        byte[] in = src.data();
        int n = src.rows() * src.cols();
        byte[] gray = new byte[n];
        for (int i = 0; i < n; i++) {
            int r = in[i * cn] & 0xFF;
            int g = in[i * cn + 1] & 0xFF;
            int b = in[i * cn + 2] & 0xFF;
            // 4899 + 9617 + 1868 = 1 << 14
            gray[i] = (byte) ((r * 4899 + g * 9617 + b * 1868 + (1 << 13)) >> 14);
        }
        int rows = src.rows();
        int cols = src.cols();
        dst.create(rows, cols, 1);
        System.arraycopy(gray, 0, dst.data(), 0, n);
    }
}
