// Stand-in for OpenCV Android's BaseLoaderCallback: only the members this app calls (the OpenCV
// Android native libraries cannot load on this JVM; the gray conversion is done in Java).
package org.opencv.android;

import android.content.Context;
import android.util.Log;

/**
 * A loader callback that subclasses override; the default handling of a status only logs a failure.
 */
public abstract class BaseLoaderCallback implements LoaderCallbackInterface {

    public BaseLoaderCallback(Context context) {
    }

    @Override
    public void onManagerConnected(int status) {
        if (status != SUCCESS) {
            Log.e("OpenCVLoader", "OpenCV failed to load, status " + status);
        }
    }
}
