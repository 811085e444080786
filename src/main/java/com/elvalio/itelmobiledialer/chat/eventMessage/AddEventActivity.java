/*
 * Lets the user set a date and pick a map location for an event. onCreate binds the layout, shows
 * the current time as the title, hides the map views and asks the MapView for its GoogleMap.
 * onDateSelected and onLocationPicked then update the shared selectedDate and selectedLocation
 * fields. updateMap draws only once both the map and a location exist, so both onMapReady and
 * onLocationPicked call it, and whichever arrives second does the drawing. The lifecycle overrides
 * pass each Activity callback on to the MapView, which needs them to load and release the map.
 */
package com.elvalio.itelmobiledialer.chat.eventMessage;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cybtel.app.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.elvalio.itelmobiledialer.account.AccountClickListener;
import com.elvalio.itelmobiledialer.account.SettingsClickListener;
import com.elvalio.itelmobiledialer.account.ViewClickListener;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.actions.ActionClickListener;
import app.actions.LocationPickListener;
import app.callbacks.DateListener;
import app.databinding.LocationFormBinding;
import app.chat.handlers.LocationFragment;
import emoji.picker.ChatClickListener;
import emoji.picker.ToolbarClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AddEventActivity extends BaseActivity
        implements DateListener, LocationPickListener, OnMapReadyCallback {

    public static final int DEFAULT_VALUE = 0;

    public LocationFormBinding binding;

    public Date selectedDate;

    public SimpleDateFormat dateFormat;

    public LocationFragment mapFragment;

    public GoogleMap googleMap;

    public LatLng selectedLocation;

    @Override
    public void onDateSelected(Date date, boolean isDate) {
        // Keeps the raw Date for later use; the title shows it through dateFormat, which onCreate
        // must set first.
        selectedDate = date;
        binding.titleText.setText(dateFormat.format(date));
    }

    /**
     * Centers the camera on selectedLocation at zoom 13, clears the map and adds one marker there,
     * so at most one pin shows at a time.
     */
    public void updateMap() {
        // Returns quietly while either piece is missing; the other callback calls again once its
        // piece arrives.
        if (googleMap == null) {
            return;
        }
        if (selectedLocation == null) {
            return;
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLocation, 13f));
        googleMap.clear();
        googleMap.addMarker(
                new MarkerOptions().position(selectedLocation)
        );
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void onLocationPicked(LatLng latLng) {
        selectedLocation = latLng;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        // Hides the picker fragment before the map is drawn and shown.
        fragmentTransaction.hide(mapFragment);
        fragmentTransaction.commit();

        updateMap();

        // Switches the form to map mode: the map, current-location icon and back icon show, and
        // the submit button goes; onCreate sets the reverse.
        binding.currentLocationIcon.setVisibility(View.VISIBLE);
        binding.mapView.setVisibility(View.VISIBLE);
        binding.submitButton.setVisibility(View.GONE);
        binding.backIcon.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_event);
        selectedDate = new Date();
        // MapView must get onCreate before getMapAsync, and onMapReady arrives later on the main
        // thread.
        binding.mapView.onCreate(null);
        binding.mapView.getMapAsync(this);
        binding.landmarkInput.setText("");
        binding.addressInput.setText("");
        selectedDate = new Date();
        binding.pinIcon.setOnClickListener(new ViewClickListener(this, 1));

        // Gives the full weekday and month names, a two-digit day, a four-digit year and 24-hour
        // time; Locale.ENGLISH keeps those names in English whatever the device language is.
        dateFormat = new SimpleDateFormat("EEEE MMMM dd, yyyy HH:mm", Locale.ENGLISH);
        binding.titleText.setText(dateFormat.format(selectedDate));
        binding.titleText.setOnClickListener(new SettingsClickListener(this, 1));

        // The map views start hidden until onLocationPicked reveals them.
        binding.currentLocationIcon.setVisibility(View.GONE);
        binding.backIcon.setVisibility(View.GONE);
        binding.mapView.setVisibility(View.GONE);


        binding.currentLocationIcon.setOnClickListener(new AccountClickListener(this, 3));
        binding.locateButton.setOnClickListener(new ActionClickListener(this, 0));
        binding.submitButton.setOnClickListener(new ChatClickListener(this, 2));
        binding.backIcon.setOnClickListener(new ToolbarClickListener(this, 1));

        View view = binding.getRoot();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Stores the map so later onLocationPicked calls can draw on it, then draws now in case a
        // location was picked first.
        googleMap = map;
        updateMap();
    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy reach the MapView before super, the mirror of onStart and
        // onResume, which call super first.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        binding.mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        binding.mapView.onDestroy();
        super.onDestroy();
    }

}
