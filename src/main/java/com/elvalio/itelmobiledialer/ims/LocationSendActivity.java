package com.elvalio.itelmobiledialer.ims;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountActionClickListener;
import com.elvalio.itelmobiledialer.account.AccountClickListener2;
import com.elvalio.itelmobiledialer.account.AccountClickListener3;
import com.elvalio.itelmobiledialer.account.ViewActionClickListener2;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.internal.common.CallbackAdapter;

import app.chatwindow.MessageSender;
import app.dialog.DialogFactory;
import app.support.ActionRunnable;
import app.weldetra.ui.DialogOptionClickListener;
import app.weldetra.ui.UiActionTask;

/**
 * Full-screen location sharing for the chat window: send the current place, a place tapped on the
 * map, or ask the other side for theirs.
 */
public class LocationSendActivity extends BaseActivity implements OnMapReadyCallback {

    /** Request code of the location permission request. */
    public static final int REQUEST_CODE = 2;
    /** ActionRunnable's kind for requesting the map (its default branch). */
    public static final int REQUEST_MAP = 9;

    public GoogleMap googleMap;
    public LatLng currentLocation;
    public LatLng selectedLocation;
    public boolean mapRequested;
    /** The current place arrived before the map was ready; it is shown in onMapReady. */
    public boolean locationPending;
    public boolean gpsDialogShown;

    /** Receives the device's last known place. */
    public static final class LocationTask implements OnSuccessListener<Location>, OnFailureListener {
        public final LocationSendActivity activity;
        /** Send the place at once rather than only show it. */
        public final boolean send;

        public LocationTask(LocationSendActivity activity, boolean send) {
            this.activity = activity;
            this.send = send;
        }

        @Override
        public void onSuccess(Location location) {
            if (location == null) {
                new UiActionTask(this, 7).run();
                return;
            }
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            activity.currentLocation = latLng;
            if (send) {
                MessageSender.getInstance().sendLocation(latLng);
                activity.finish();
            } else if (activity.googleMap == null) {
                activity.locationPending = true;
            } else {
                activity.showLocation();
            }
        }

        @Override
        public void onFailure(Exception e) {
            new UiActionTask(this, 7).run();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_location_send);
        findViewById(R.id.sendLocation).setOnClickListener(new AccountClickListener2(this, 3));
        findViewById(R.id.getCurrentLocation).setOnClickListener(new AccountClickListener3(this, 4));
        findViewById(R.id.fabAskLocation).setOnClickListener(new AccountActionClickListener(this, 7));
        // Asks for the location permission when it is missing
        new ViewActionClickListener2(this, 5).onClick(null);
        requestLastLocation(false);
        new ActionRunnable(this, REQUEST_MAP).run();
    }

    @SuppressLint("MissingPermission")
    public void requestLastLocation(boolean send) {
        LocationTask task = new LocationTask(this, send);
        try {
            LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                    .addOnSuccessListener(task)
                    .addOnFailureListener(task);
        } catch (SecurityException e) {
            // No permission yet: the place is asked for again once it is granted.
        }
    }

    /** Sends the device's current place; GPS is known to be on. */
    public void sendCurrentLocation() {
        requestLastLocation(true);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        map.setOnMapClickListener(new CallbackAdapter(this));
        if (locationPending) {
            showLocation();
        }
    }

    /** Marks the current place on the map; it is the chosen place until the map is tapped. */
    public void showLocation() {
        if (googleMap == null || currentLocation == null) {
            locationPending = currentLocation != null;
            return;
        }
        locationPending = false;
        if (selectedLocation == null) {
            selectedLocation = currentLocation;
        }
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(selectedLocation).title(getString(R.string.selected_location)));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLocation, 14));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            requestLastLocation(false);
        } else {
            // Denied: offer the app's settings page, where the permission can be granted.
            DialogFactory.createDialog(this)
                    .setMessage(R.string.could_not_determine_current_location)
                    .setPositiveButton(android.R.string.ok, new DialogOptionClickListener(this, 1))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
