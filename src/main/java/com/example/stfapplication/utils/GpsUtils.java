package com.example.stfapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.example.stfapplication.Activity.InspectionEntryActivity;

/**
 * Checks that the GPS provider is on. When it is off, the user is taken to the location settings;
 * the result comes back to the activity with the request code InspectionEntryActivity.GPS_REQUESTS.
 */
public class GpsUtils {

    private final Activity activity;
    private final LocationManager locationManager;

    public GpsUtils(Activity activity) {
        this.activity = activity;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Reports true at once when the GPS provider is enabled. Otherwise asks the user to switch
     * location on and reports false.
     */
    public void turnGPSOn(onGpsListener onGpsListener) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (onGpsListener != null)
                onGpsListener.gpsStatus(true);
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    InspectionEntryActivity.GPS_REQUESTS);
            if (onGpsListener != null)
                onGpsListener.gpsStatus(false);
        }
    }

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }
}
