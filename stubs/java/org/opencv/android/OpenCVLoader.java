// Stand-in for OpenCV Android's OpenCVLoader: only the members this app calls (the OpenCV Android
// native libraries cannot load on this JVM; the gray conversion is done in Java, so there is nothing
// to load and initialisation always succeeds).
package org.opencv.android;

import android.content.Context;

public class OpenCVLoader {
    public static final String OPENCV_VERSION_3_0_0 = "3.0.0";

    /**
     * Loads the library bundled with the app: always available here.
     */
    public static boolean initDebug() {
        return true;
    }

    /**
     * Loads the library of the given version and reports the result to callback.
     */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        callback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        return true;
    }
}
