/*
 * Callback that receives the LatLng of a location the user picked.
 */
package app.actions;

import com.google.android.gms.maps.model.LatLng;

public interface LocationPickListener {
    void onLocationPicked(LatLng latLng);
}
