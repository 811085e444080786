/*
 * Shows a location message as a small embedded map with a marker. The constructor starts the
 * MapView and requests the GoogleMap asynchronously. bind stores the parsed LatLng as the map
 * view's tag, calls updateMap and sets LocationClickListener on the overlay. updateMap draws only
 * once onMapReady has supplied the map, and since bind and onMapReady may come in either order,
 * both call it; the marker appears for the latest bound location.
 */
package app.chat.bubble;

import android.view.View;

import app.chat.model.ChatMessage;
import app.media.MessageContentParser;

import com.cybtel.app.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapMessageViewHolder extends TextMessageViewHolder implements OnMapReadyCallback {

    public MapView mapView;
    public View mapClickOverlay;
    public GoogleMap googleMap;

    public MapMessageViewHolder(View itemView) {
        super(itemView);

        mapView = itemView.findViewById(R.id.mapView);
        mapClickOverlay = itemView.findViewById(R.id.mapViewClickListener);

        if(mapView != null){
            // onCreate must run before getMapAsync; a null bundle means no saved map state is
            // restored.
            mapView.onCreate(null);
            mapView.getMapAsync(this);
        }
    }

    @Override
    public void bind(ChatMessage msg) {
        super.bind(msg);

        LatLng location = MessageContentParser.parseLocation(msg.content);
        // The tag carries the location to a later updateMap call from onMapReady, which has no
        // access to the message.
        mapView.setTag(location);
        updateMap();

        // Attach click listener for opening the location in a maps app
        mapClickOverlay.setOnClickListener(new LocationClickListener(this, msg, location));
    }

    public final void updateMap(){
        if(googleMap == null){
            return;
        }

        // Clearing first removes the marker left by a previous bind of this holder.
        googleMap.clear();
        LatLng location = (LatLng) mapView.getTag();
        if(location == null){
            return;
        }

        // The camera jumps without animation to zoom level 13, centred on the location.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 13));

        // The marker title is the current time in milliseconds as text, for example
        // "1700000000000".
        String title = System.currentTimeMillis()+"";
        googleMap.addMarker(new MarkerOptions().position(location).title(title));
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        updateMap();
    }
}
