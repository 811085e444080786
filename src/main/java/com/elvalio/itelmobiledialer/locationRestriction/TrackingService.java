/*
 * Foreground service that gets one high-accuracy location fix, turns it into a country with the
 * Geocoder, passes the country code and name to the listeners queued in ItemStore.shared, and then
 * stops itself. onCreate posts the ongoing notification, registers providerStateReceiver and makes
 * the first request. The receiver asks for updates again when the GPS or network provider is
 * switched on. Each request first removes the earlier callback, and onDestroy unregisters the
 * receiver and removes the callback.
 */
package com.elvalio.itelmobiledialer.locationRestriction;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import androidx.annotation.Nullable;

import store.CountryListener;
import store.ItemStore;

import com.cybtel.app.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationCompat;

public class TrackingService extends Service implements LocationListener {

    /**
     * Only the priority is set, in requestLocationUpdates; every other setting keeps the
     * constructor defaults.
     */
    public LocationRequest locationRequest = new LocationRequest();

    /**
     * Holds the results of the last reverse geocode, at most 10, of which only the first is used.
     */
    public List<Address> addresses;
    public Geocoder geocoder;
    private FusedLocationProviderClient flpClient;
    /**
     * The callback that is currently registered. It is kept so a later request or onDestroy can
     * remove it.
     */
    private LocationCallback locationCallback;
    /**
     * The client is created on the first call and reused after that. The call can come from
     * onCreate or from providerStateReceiver.
     */
    @SuppressLint("MissingPermission")
    public final void requestLocationUpdates() {
        Timber.i("requestLocationUpdates ++");

        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (flpClient == null) {
            flpClient = LocationServices.getFusedLocationProviderClient(this);
        }
        getString(R.string.firebase_path);
        // Without fine-location permission no request is made and the service stops itself.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Removing the old callback before registering a new one stops repeated provider
            // switches from stacking up duplicate callbacks.
            if (locationCallback != null) {
                flpClient.removeLocationUpdates(locationCallback);
            }
            // A null looper means the fused client delivers results on the Looper of the calling
            // thread.
            flpClient.requestLocationUpdates(locationRequest,
                    locationCallback = new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            Location location = locationResult.getLastLocation();
                            // A null last location is ignored and the service keeps waiting for a
                            // later result.
                            if (location != null) {
                                Timber.i("location.getLatitude()  " + location.getLatitude());
                                Timber.i("location.getLongitude()  " + location.getLongitude());
                                Timber.i("onLocationResult location " + location.toString());

                                setResolvedAddress(location.getLatitude(), location.getLongitude());

                                // Stopping after the first usable fix leads to onDestroy, which
                                // removes this callback. A country is therefore resolved once for
                                // each start of the service.
                                TrackingService.this.stopSelf();


                            }
                        }
                    },
                    null);
        } else {
            // With no permission nothing is requested, so the service would otherwise sit idle in
            // the foreground.
            stopSelf();
        }
        Timber.i("requestLocationUpdates --");
    }



    /**
     * Requests updates again whenever the GPS or network provider is switched on. Each call
     * replaces the previous callback, so only one is active at a time.
     */
    public BroadcastReceiver providerStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers a second action as well, but only PROVIDERS_CHANGED_ACTION is
            // handled. Any other action does nothing.
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // Either provider being on is enough to try again. Turning both off only logs and
                // leaves any existing callback in place.
                if (isGpsProviderEnabled || isNetworkProviderEnabled) {
                    Timber.i( "[locationSwitchStateReceiver] Location is enabled");
                    requestLocationUpdates();
                } else {

                    Timber.i( "[locationSwitchStateReceiver] Location is disabled");
                }
            }
        }
    };

    public TrackingService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The foreground notification is posted before any location work starts.
        showTrackingNotification();
        geocoder = new Geocoder(this);

        //set intent filter for location tracking
        IntentFilter providerStateFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        providerStateFilter.addAction("android.intent.action.PROVIDER_CHANGED");
        // The receiver is registered before the first request, so a provider switched on while
        // waiting still triggers a new request.
        registerReceiver(providerStateReceiver, providerStateFilter);


        requestLocationUpdates();
    }


    @Override
    @Nullable
    public IBinder onBind(@NotNull Intent intent) {
        // The service cannot be bound. It only runs when started.
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate. The callback is removed only if the client
        // and the callback were ever created.
        unregisterReceiver(providerStateReceiver);
        if (flpClient != null && locationCallback != null) {
            flpClient.removeLocationUpdates(locationCallback);
        }
    }




    /**
     * Reverse-geocodes synchronously on the thread running the callback. If there are no addresses
     * or an IOException occurs, the queued listeners are neither notified nor cleared, so they
     * wait for a later fix.
     */
    private void setResolvedAddress(double lat, double lng) {
        try {
            addresses = geocoder.getFromLocation(lat, lng, 10);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            String cc = address.getCountryCode();
            String countryName = address.getCountryName();

            // notify every waiting listener once, then forget them
            ItemStore itemStore = ItemStore.shared;
            for (CountryListener item : itemStore.items)
                item.onCountryResolved(cc, countryName);
            // Clearing the list means each queued listener is told only once. Listeners added
            // later must wait for another run of the service.
            itemStore.items.clear();

            Timber.d( "countryCode " + cc);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showTrackingNotification() {

        Context context = this;
        NotificationCompat.Builder _notification = new NotificationCompat.Builder(context, "location_search_notification_channel");
        _notification.setSmallIcon(R.drawable.ic_location_tracking);
        _notification.setPriority(NotificationCompat.PRIORITY_HIGH);
        _notification.setCategory("progress");

        _notification.setContentTitle("Tracking...");

        _notification.setOngoing(true);
        Notification notification = _notification.build();
        // The fixed id 1001 ties the ongoing notification to this foreground service for as long
        // as the service runs.
        startForeground(1001, notification);
    }

    @Override
    public void onLocationChanged(Location location) {
        Timber.i( "onLocationChanged");
    }

}
