/*
 * Stand-in for Google Play services' LocationServices: the fused location client needs the Play
 * services app on the phone, so here it hands out a client backed by the platform's GPS provider.
 */
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
