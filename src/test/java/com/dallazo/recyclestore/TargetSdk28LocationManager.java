package com.dallazo.recyclestore;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * LocationManager as a device runs this app: the platform refuses GpsStatus listeners only to apps targeting above
 * Android 11 (this one targets 28), while Robolectric's location manager refuses them on every API above 30.
 * Registered for all tests in robolectric.properties.
 */
@Implements(LocationManager.class)
public class TargetSdk28LocationManager extends ShadowLocationManager {

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        return true;
    }
}
