package com.elvalio.itelmobiledialer.ims;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import com.elvalio.itelmobiledialer.ims.location.LocationResultCallback;

/**
 * Gets one current location fix for a location message: a fresh fix from GPS or the network,
 * or, if none comes within the timeout, the newest last-known fix (null if there is none).
 * The callback runs once, on the main thread.
 */
public class LocationRequester {
    /** How long a fresh fix is waited for. */
    public static final long TIMEOUT_MS = 15000L;
    /** A last-known fix younger than this is used at once. */
    public static final long FRESH_MS = 60000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean done;

    @SuppressLint("MissingPermission")
    public void request(Context context, final LocationResultCallback callback) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (manager == null || (!fine && !coarse)) {
            deliver(callback, null);
            return;
        }
        final Location last = lastKnown(manager, fine);
        if (last != null && System.currentTimeMillis() - last.getTime() < FRESH_MS) {
            deliver(callback, last);
            return;
        }
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                manager.removeUpdates(this);
                deliver(callback, location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            if (fine && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper());
            }
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, listener, Looper.getMainLooper());
            }
        } catch (RuntimeException e) {
            deliver(callback, last);
            return;
        }
        handler.postDelayed(() -> {
            manager.removeUpdates(listener);
            deliver(callback, last);
        }, TIMEOUT_MS);
    }

    @SuppressLint("MissingPermission")
    private static Location lastKnown(LocationManager manager, boolean fine) {
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            if (!fine && LocationManager.GPS_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (RuntimeException ignored) {
            }
        }
        return best;
    }

    private void deliver(LocationResultCallback callback, Location location) {
        handler.post(() -> {
            if (done) {
                return;
            }
            done = true;
            callback.onLocation(location);
        });
    }
}
