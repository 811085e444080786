/*
 * Location callback bound to one MessageSender: a location is turned into a location:{{lat,lng}}
 * text and sent through that sender, and a null location becomes an error toast.
 */
package app.chatwindow;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.google.android.gms.maps.model.LatLng;
import com.elvalio.itelmobiledialer.ims.location.LocationResultCallback;

public class LocationListener2 extends LocationResultCallback {

    public final MessageSender target;

    public LocationListener2(MessageSender target) {
        super();
        this.target = target;
    }

    @Override
    public void onLocation(Location location) {
        // The toast goes through UiUpdateTask kind 0 posted to the main looper, so it is shown
        // from the main thread.
        if (location == null) {
            String errorText = f1_2.h(R.string.could_not_determine_current_location);
            (new Handler(Looper.getMainLooper())).post(new UiUpdateTask(errorText, 0));
        } else {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Latitude 1.5 and longitude 2.25 give location:{{1.5,2.25}}.
            String mapUrl = "location:{{" + latLng.latitude + "," + latLng.longitude + "}}";
            MessageSender messageSender = this.target;
            messageSender.sendTextMessage(mapUrl);
        }
    }

}
