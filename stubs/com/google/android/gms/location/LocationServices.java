// Stand-in for Google Play services' location entry point (play-services-location, whose classes
// these replace on the class path): the fused provider runs in Play services, a program on the
// phone that is not here; this one hands on to the platform's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
