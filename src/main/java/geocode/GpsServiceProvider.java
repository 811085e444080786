/*
 * Finds the device location and reports through GpsListenerRegistry whether it lies in Bangladesh.
 * checkAvailability, or a local broadcast on the gps intent action, first checks that a
 * LocationManager provider is on, then calls requestLocation, falling back to requestFusedLocation
 * when that returns false. requestLocation uses last known fixes when it has them; otherwise it
 * asks both LocationManager and the fused provider for live updates, with a 10 second
 * LastLocationTask as a backstop. Every fix ends in detectCountry, which geocodes on its own
 * thread and hands off to ReverseGeocodeTask when the country is not matched. The provider flags,
 * cached fixes, LocationManager and timer are shared fields that these paths read and overwrite.
 */
package geocode;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.elvalio.itelmobiledialer.gps.GPSEvent;

import broadcast.LocalBroadcast;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class GpsServiceProvider
{
	public static GpsServiceProvider instance = null;
	/**
	 * Holds the application context set by the constructor, so the singleton does not keep an
	 * activity alive.
	 */
	public Context context = null;

	/**
	 * Refreshed by isLocationServiceEnabled and requestLocation; when a provider check throws, the
	 * flag keeps its earlier value.
	 */
	public boolean gpsEnabled = false, networkEnabled = false;
	/**
	 * Cached across calls and overwritten only when the permission check passes and the matching
	 * provider is enabled, so a stale or null fix from an earlier call can remain.
	 */
	public Location networkLocation = null, gpsLocation = null;
	public LocationManager locationManager;
	/**
	 * Created only on the live-update path of requestLocation; the location listeners cancel it
	 * when a fix arrives.
	 */
	public Timer timeoutTimer;

	public Geocoder geocoder;

	/**
	 * Repeats the checkAvailability flow when the local broadcast registered in the constructor
	 * arrives.
	 */
	public BroadcastReceiver gpsButtonReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1)
		{
			Timber.v("gpsButtonReceiver ++");

			if(isLocationServiceEnabled())
			{
				Timber.v("gpsButtonReceiver gps service enabled");
				if (requestLocation() == false)	// Fail to call get location with LocationListener
					requestFusedLocation();
			}
			else
			{
				Timber.i("gpsButtonReceiver gps service disabled");
				GpsListenerRegistry.getInstance().notifyEvent(GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE);
			}


			Timber.v("gpsButtonReceiver --");
		}
	};


	public LocationListener gpsListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// Cancelling the timer first keeps LastLocationTask from reporting a second result
			// after this fix.
			timeoutTimer.cancel();
			detectCountry(location.getLatitude(), location.getLongitude());
			// Both listeners are removed, so the first fix from either provider ends the wait for
			// both.
			locationManager.removeUpdates(this);
			locationManager.removeUpdates(networkListener);
		}

		@Override
		public void onProviderDisabled(String provider) {
			GpsListenerRegistry.getInstance().notifyEvent(GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE);
		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};


	public LocationListener networkListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			timeoutTimer.cancel();
			detectCountry(location.getLatitude(), location.getLongitude());
			locationManager.removeUpdates(this);
			locationManager.removeUpdates(gpsListener);
		}

		@Override
		public void onProviderDisabled(String provider) {
			GpsListenerRegistry.getInstance().notifyEvent(GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE);
		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};


	/**
	 * Only failures are handled here, and each one is reported as FAILED_TO_GET_COUNTRY_INFO.
	 */
	public ReverseGeocodeTask.ResultListener geocodeListener = new ReverseGeocodeTask.ResultListener() {
		@Override
		public void onFailed() {
			Timber.i("ReverseGeoCodingListener onFailed ");

			GpsListenerRegistry.getInstance().notifyEvent(GPSEvent.FAILED_TO_GET_COUNTRY_INFO);
		}
	};


	public GpsServiceProvider(Context context)
	{
		Timber.v("GPSServiceProvider ++");

		this.context = context.getApplicationContext();

		geocoder = new Geocoder(this.context);

		// Register
		LocalBroadcast.getInstance(this.context).registerReceiver(gpsButtonReceiver,
				new IntentFilter("com.elvalio.itelmobiledialer.gpsintent"));

		Timber.v("GPSServiceProvider --");
	}


	/**
	 * Creates the instance on the first call using that call's context; contexts passed in later
	 * calls are ignored.
	 */
	public static GpsServiceProvider getInstance(Context context)
	{
		Timber.v("getGpsServiceProvider ++");

		if (instance == null)
		{
			synchronized (GpsServiceProvider.class)
			{
				if (instance == null)
				{
					instance = new GpsServiceProvider(context);
				}
			}
		}

		Timber.v("getGpsServiceProvider ++");

		return instance;
	}


	/**
	 * Reports LOCATION_SERVICE_NOT_AVAILABLE when neither provider is enabled; otherwise the fused
	 * provider is tried only if requestLocation returns false.
	 */
	public void checkAvailability()
	{
		Timber.v("checkGPSServiceAvailability ++");

		if (isLocationServiceEnabled())	// LocationManager is available
		{
			if (requestLocation() == false)	// Fail to call get location with LocationListener
				requestFusedLocation();
		}
		else
		{
			GpsListenerRegistry.getInstance().notifyEvent(GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE);
		}

		Timber.v("checkGPSServiceAvailability --");
	}


	public final void detectCountry(final double latitude, final double longitude)
	{
		Timber.i("detectCountry ++");

		// Check for valid lat lng
		Timber.i("isValidLatLng lat " + latitude + " lng " + longitude);

		// The valid ranges are inclusive: latitude -90 to 90 and longitude -180 to 180, so for
		// example latitude 91 or longitude -180.5 is rejected.
		boolean isValid = !(latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180);

		if (isValid == false)
		{
			GpsListenerRegistry.getInstance().notifyEvent(GPSEvent.INVALID_LATITUDE_LONGITUDE);

			// Fall back to the fused location provider
			requestFusedLocation();
		}
		else
		{
			// Geocoding runs on a new thread for each call, so events sent from here reach
			// listeners off the calling thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					String countryCode = null;				// Country code (BD, US etc)
					String country = null;					// Country name (Bangladesh, US etc)

					try
					{
						// Up to 10 addresses are requested but only the first is read; an empty
						// result makes get(0) throw, which lands in the catch and starts reverse
						// geocoding.
						final Address geocoded = geocoder.getFromLocation(latitude, longitude, 10).get(0);
						countryCode = geocoded.getCountryCode();					// Country Code
						country = geocoded.getCountryName();                    // Country

						Timber.d("countryCode " + countryCode);

						// The code is compared case-sensitively to "BD" and the name
						// case-insensitively to "Bangladesh"; either match reports success and
						// stops.
						if(null != countryCode && countryCode.compareTo("BD") == 0) {
							Timber.i("countryCode.compareTo(BD) == 0... ");
							GpsListenerRegistry.getInstance().notifyEvent(GPSEvent.COUNTRY_DETECT_SUCCESS);
							return;
						} else if (country != null && country.equalsIgnoreCase("Bangladesh")) {
							GpsListenerRegistry.getInstance().notifyEvent(GPSEvent.COUNTRY_DETECT_SUCCESS);
							return;
						} else	{
							// Reverse Geocode location
							new ReverseGeocodeTask(geocodeListener, latitude, longitude).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}
					catch(Exception  e)
					{

						// Any exception, including an I/O failure from the geocoder, falls back to
						// ReverseGeocodeTask.
						e.printStackTrace();

						Timber.i("detectCountry exception " + e.toString());

						// Check for Reverse Geocoding
						new ReverseGeocodeTask(geocodeListener, latitude, longitude).executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
					}

					// Reached only when no match was found, since both success branches return
					// first.
					Timber.i("detectCountry ++");
				}

			}).start();

		}

	}


	/**
	 * Returns false only when no LocationManager is available or both providers are off, in each
	 * case after sending its own event; every other path returns true.
	 */
	@SuppressLint("MissingPermission")
	public boolean requestLocation() {
		Timber.v("getLocation ++");

		Context appContext = context;

		if(locationManager == null)
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		if(locationManager == null ) {
			GpsListenerRegistry.getInstance().notifyEvent(GPSEvent.FAILED_TO_GET_COUNTRY_INFO);

			return false;
		}

		try
		{
			gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		try
		{
			networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// getting the gps and network status to know which one is enabled

		if(!gpsEnabled && !networkEnabled)
		{
			GpsListenerRegistry.getInstance().notifyEvent(GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE);

			return false;
		}
		else
		{
			// getting last known location

			if (appContext != null)
			{
				// The last-known reads below run only when this call returns true; otherwise the
				// cached fields are used as they are.
				boolean permissionAvailable = com.iftalab.runtimepermission.a.e_2.d(appContext).a();

				if (permissionAvailable)
				{
					if(gpsEnabled)
						gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

					if(networkEnabled)
						networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			}
			// With only one fix cached, that fix is used; with none, live updates are requested
			// from every enabled provider.
			if(gpsLocation == null || networkLocation == null)
			{
				if(gpsLocation != null)
				{
					detectCountry(gpsLocation.getLatitude(), gpsLocation.getLongitude());
					return true;
				}

				if(networkLocation != null)
				{
					detectCountry(networkLocation.getLatitude(), networkLocation.getLongitude());
					return true;
				}

				//request location update
				if(gpsEnabled)
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);

				if(networkEnabled)
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);

				// After 10000 ms, that is 10 seconds, LastLocationTask stops the updates and
				// retries the last known fixes.
				timeoutTimer = new Timer();
				timeoutTimer.schedule(new LastLocationTask(), 10000);
			}
			else
			{
				// With both fixes present the newer one wins; equal times go to the network fix
				// because the test is strictly greater.
				if(gpsLocation.getTime() > networkLocation.getTime())
					detectCountry(gpsLocation.getLatitude(), gpsLocation.getLongitude());
				else
					detectCountry(networkLocation.getLatitude(), networkLocation.getLongitude());

				return true;
			}

		}

		// Reached only on the live-update path, so the fused provider is asked as well, and both
		// sources may each deliver a fix to detectCountry.
		Timber.v("getLocation --");

		requestFusedLocation();

		return true;
	}


	public final void requestFusedLocation()
	{
		Timber.i("getLocationFromFusedLocationProvider ++");

		Timber.i("isGooglePlayServicesAvailable ");

		boolean isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS ? true : false;

		// Without Google Play services, only GOOGLE_LOCATION_API_NOT_AVAILABLE is sent and no
		// request is made.
		if (isGooglePlayServicesAvailable == false)
		{
			Timber.i("isGooglePlayServicesAvailable false");

			GpsListenerRegistry.getInstance().notifyEvent(GPSEvent.GOOGLE_LOCATION_API_NOT_AVAILABLE);

			return;
		}

		// Get current location from fused location provider
		LocationRequest mLocationRequest = new LocationRequest();

		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(mLocationRequest, new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {

				Location location = locationResult.getLastLocation();

				// A result with no last location is ignored, and the callback stays registered
				// until a non-null fix arrives.
				if(location != null) {
					Timber.i("getLocationFromFusedLocationProvider onLocationResult location " + location.toString());
					Timber.i("getLocationFromFusedLocationProvider location.getLatitude()  " + location.getLatitude());
					Timber.i("getLocationFromFusedLocationProvider location.getLongitude()  " + location.getLongitude());

					// Unregistering before detectCountry makes this a single-fix request.
					LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(this);

					// Detect country from location
					detectCountry(location.getLatitude(), location.getLongitude());
				}
			}
		}, null);

		Timber.i("getLocationFromFusedLocationProvider --");

	}


	/**
	 * Runs on the Timer's own thread once the 10 second wait ends without a fix.
	 */
	public class LastLocationTask extends TimerTask
	{

		@SuppressLint("MissingPermission")
		@Override
		public void run() {

			Timber.i("GetLastLocation run() method...");

			// Stops the pending updates first, so the two listeners receive no further fixes.
			locationManager.removeUpdates(gpsListener);
			locationManager.removeUpdates(networkListener);

			Context appContext = context;
			if (appContext != null)
			{
				boolean permissionAvailable = com.iftalab.runtimepermission.a.e_2.d(appContext).a();

				if (permissionAvailable)
				{
					if(gpsEnabled)
						gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

					if(networkEnabled)
						networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			}

			// When no fix is available even now, nothing is reported here; the fused request
			// started by requestLocation may still deliver one.
			if(gpsLocation == null || networkLocation == null)
			{
				if(gpsLocation != null)
				{
					detectCountry(gpsLocation.getLatitude(), gpsLocation.getLongitude());

					return;
				}

				if(networkLocation != null)
				{
					detectCountry(networkLocation.getLatitude(), networkLocation.getLongitude());

					return;
				}
			}
			else
			{
				// Same choice as in requestLocation: the newer time wins and ties go to the
				// network fix.
				if(gpsLocation.getTime() > networkLocation.getTime())
					detectCountry(gpsLocation.getLatitude(), gpsLocation.getLongitude());
				else
					detectCountry(networkLocation.getLatitude(), networkLocation.getLongitude());
			}
		}

	}

	/**
	 * Creates the LocationManager on first use and refreshes both provider flags; returns false
	 * when the manager is unavailable.
	 */
	public final boolean isLocationServiceEnabled() {
		if(locationManager == null)
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		if(locationManager == null ) {
			return false;
		}

		try
		{
			gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		try
		{
			networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		return gpsEnabled || networkEnabled;
	}
}
