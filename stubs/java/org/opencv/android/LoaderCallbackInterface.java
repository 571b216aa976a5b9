// Stand-in for OpenCV Android's LoaderCallbackInterface: only the members this app calls (the OpenCV
// Android native libraries cannot load on this JVM; the gray conversion is done in Java).
package org.opencv.android;

/**
 * Receives the result of loading OpenCV.
 */
public interface LoaderCallbackInterface {
    /** OpenCV is ready to use. */
    int SUCCESS = 0;

    void onManagerConnected(int status);
}
