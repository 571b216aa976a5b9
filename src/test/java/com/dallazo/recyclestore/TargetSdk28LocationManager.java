package com.dallazo.recyclestore;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * LocationManager as a device runs this app: the platform refuses GpsStatus listeners only to apps targeting above
 * Android 11 (this one targets 28), while Robolectric's location manager refuses them on every API above 30.
 * Registered for all tests in robolectric.properties.
 */
@Implements(LocationManager.class)
public class TargetSdk28LocationManager extends ShadowLocationManager {

    private final List<GpsStatus.Listener> gpsStatusListeners = new ArrayList<>();

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        return gpsStatusListeners.add(listener);
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        gpsStatusListeners.remove(listener);
    }

    @Override
    public List<GpsStatus.Listener> getGpsStatusListeners() {
        return gpsStatusListeners;
    }
}
