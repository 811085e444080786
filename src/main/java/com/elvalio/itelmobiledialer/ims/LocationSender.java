package com.elvalio.itelmobiledialer.ims;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.elvalio.itelmobiledialer.ims.location.LocationMessageCallback;
import com.google.android.gms.location.LocationServices;

import timber.log.Timber;

/**
 * Answers a location request: the device's last known place goes to the asking chat. The caller
 * has checked the location permission.
 */
public class LocationSender {

    @SuppressLint("MissingPermission")
    public void send(Context context, LocationMessageCallback callback) {
        LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                .addOnSuccessListener(location -> {
                    if (location != null) {
                        callback.sendLocation(location);
                    } else {
                        Timber.w("No last location to answer the location request");
                    }
                })
                .addOnFailureListener(e -> Timber.e(e, "Could not read the location"));
    }
}
