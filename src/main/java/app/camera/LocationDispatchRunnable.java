/*
 * Runs one of three deferred jobs picked by an integer type, with its two Object fields cast to
 * that job's arguments. The jobs are: forwarding a failed camera session configuration to the
 * wrapped state callback, redrawing a location fragment's map around a new position, or looking up
 * a contact id for a target and posting a contact action to the main thread.
 */
package app.camera;

import android.app.Activity;
import android.hardware.camera2.CameraCaptureSession;
import android.location.Location;

import com.cybtel.app.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.elvalio.itelmobiledialer.account.ContactActionRunnable;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.chat.handlers.LocationFragment;
import app.contactdb.MainHandler;
import app.database.dao.ContactDaoImpl;

import java.util.Objects;

public final class LocationDispatchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public LocationDispatchRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ((AuthHelper.StateCallbackAdapter) this.first).wrappedCallback.onConfigureFailed((CameraCaptureSession) this.second);
                return;
            case 1:
                LocationFragment.LocationUpdateHandler handler = (LocationFragment.LocationUpdateHandler) this.first;
                Location location = (Location) this.second;
                Objects.requireNonNull(handler);
                // The fragment's current location is stored before the map is cleared, so the
                // single marker added next is the only one left on the map.
                LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                LocationFragment locationFragment = handler.fragment;
                locationFragment.currentLocation = currentLatLng;
                locationFragment.googleMap.clear();
                handler.fragment.googleMap.addMarker(new MarkerOptions().position(currentLatLng).title(handler.fragment.getString(R.string.current_location)));
                // moveCamera jumps to the point at once, and animateCamera then zooms to level 14
                // around the same point.
                handler.fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLng(currentLatLng));
                handler.fragment.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 14.0f));
                return;
            default:
                String target = (String) this.first;
                Activity activity = (Activity) this.second;
                // The DAO returns the id as a string. Long.parseLong throws NumberFormatException
                // for a null or non-numeric value, and in that case nothing is posted.
                long contactId = Long.parseLong(((ContactDaoImpl) AppDatabase.getInstance().getContactDao()).getContactId(target));
                MainHandler mainHandlerInstance = MainHandler.getInstance();
                ContactActionRunnable contactAction = new ContactActionRunnable(contactId, activity);
                mainHandlerInstance.mainHandler.post(contactAction);
                return;
        }
    }
}
