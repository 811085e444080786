package com.elvalio.itelmobiledialer.ims.location;

import android.location.Location;

/** Gets the one location fix LocationRequester asked for; null when none could be had. */
public abstract class LocationResultCallback {
    public LocationResultCallback() {
    }

    public abstract void onLocation(Location location);
}
