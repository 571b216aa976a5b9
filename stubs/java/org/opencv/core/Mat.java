// Stand-in for OpenCV Android's Mat: only the members this app calls (the OpenCV Android native
// libraries cannot load on this JVM; the gray conversion is done in Java). It holds 8-bit pixels for
// the stand-in Utils and Imgproc.
package org.opencv.core;

/**
 * An image of rows x cols pixels with channels 8-bit values each, stored row by row.
 */
public class Mat {
    private int rows;
    private int cols;
    private int channels = 1;
    private byte[] data = new byte[0];

    public Mat() {
    }

    /**
     * Resizes to rows x cols x channels; the pixels are then zero.
     */
    public void create(int rows, int cols, int channels) {
        this.rows = rows;
        this.cols = cols;
        this.channels = channels;
        this.data = new byte[rows * cols * channels];
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int channels() {
        return channels;
    }

    /**
     * The pixel bytes: ((row * cols) + col) * channels + channel.
     */
    public byte[] data() {
        return data;
    }

    /**
     * Frees the pixels; the Mat is then empty.
     */
    public void release() {
        create(0, 0, channels);
    }
}
