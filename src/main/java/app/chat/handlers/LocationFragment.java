package app.chat.handlers;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountOptionsClickListener;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.eventMessage.AddEventActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.actions.LocationPickListener;
import app.camera.LocationDispatchRunnable;
import app.chatwindow.MessageSender;

/**
 * Picks a place on a map: the user's current place, or any point tapped on the map. The send
 * button hands the chosen point to locationHandler: in a chat window it goes out as a location
 * message, in AddEventActivity it becomes the event's place. Shown as a bottom sheet in the chat,
 * embedded in the event screen.
 */
public class LocationFragment extends BottomSheetDialogFragment implements OnMapReadyCallback {
    /** Request code of the location permission request. */
    public final int REQUEST_CODE = 2;

    public final boolean asBottomSheet;
    public final LocationPickListener locationHandler;
    public GoogleMap googleMap;
    public MapView mapView;
    public LatLng currentLocation;
    public LatLng selectedLocation;
    public boolean gpsPromptShown;
    public LocationUpdateHandler updateHandler;
    public FusedLocationProviderClient locationClient;

    /**
     * The system recreates the picker through this one (a rotation, a restored process); it keeps
     * showing as it was shown, and the chosen place goes to the screen it is on then: the event
     * screen's place, else the chat.
     */
    public LocationFragment() {
        this.asBottomSheet = true;
        this.locationHandler = latLng -> {
            if (getActivity() instanceof AddEventActivity) {
                // The event screen made anew holds no picker yet: this is the one it hides
                ((AddEventActivity) getActivity()).mapFragment = this;
                ((AddEventActivity) getActivity()).onLocationPicked(latLng);
            } else {
                MessageSender.getInstance().sendLocation(latLng);
            }
        };
    }

    /** In a chat window: the chosen place is sent to the chat. */
    public LocationFragment(ChatWindowActivity activity) {
        this.asBottomSheet = true;
        this.locationHandler = latLng -> MessageSender.getInstance().sendLocation(latLng);
    }

    /** Embedded in the event screen: the chosen place becomes the event's place. */
    public LocationFragment(boolean asBottomSheet, AddEventActivity activity) {
        this.asBottomSheet = asBottomSheet;
        this.locationHandler = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_share, container, false);
        mapView = view.findViewById(R.id.locationMapView);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        view.findViewById(R.id.btnSendLocation).setOnClickListener(new ViewClickListener(this, 0));
        view.findViewById(R.id.ivMyLocation).setOnClickListener(new AccountOptionsClickListener(this, 3));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks for the location permission when it is missing
        new MultiActionClickListener(this, 3).onClick(view);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // A tapped point becomes the chosen place
        map.setOnMapClickListener(latLng -> {
            selectedLocation = latLng;
            map.clear();
            map.addMarker(new MarkerOptions().position(latLng));
        });
        fetchLocation();
    }

    /** Asks the fused provider for the current place; it becomes the chosen place until the map is tapped. */
    @SuppressLint("MissingPermission")
    public void fetchLocation() {
        if (getActivity() == null) {
            return;
        }
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        }
        if (updateHandler != null) {
            locationClient.removeLocationUpdates(updateHandler);
        }
        updateHandler = new LocationUpdateHandler(this);
        LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setNumUpdates(1);
        try {
            locationClient.requestLocationUpdates(request, updateHandler, Looper.getMainLooper());
        } catch (SecurityException e) {
            // No permission yet: the permission request runs when the view is created
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (locationClient != null && updateHandler != null) {
            locationClient.removeLocationUpdates(updateHandler);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE && grantResults.length > 0) {
            fetchLocation();
        }
    }

    /** Receives the current place and shows it on the map (LocationDispatchRunnable, kind 1). */
    public static final class LocationUpdateHandler extends LocationCallback {
        public final LocationFragment fragment;

        public LocationUpdateHandler(LocationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLocationResult(LocationResult result) {
            Location location = result.getLastLocation();
            if (location == null || fragment.googleMap == null) {
                return;
            }
            fragment.selectedLocation = new LatLng(location.getLatitude(), location.getLongitude());
            new Handler(Looper.getMainLooper()).post(new LocationDispatchRunnable(this, location, 1));
        }
    }
}
