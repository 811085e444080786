/*
 * Shows a chat event message as a bubble with a title, a description, a formatted time and, when
 * the event has a location, a map with a marker. bind parses the message JSON and extracts
 * coordinates from the location text. It stores them as the map view's tag, which updateMap reads,
 * and as the location field, which the calendar click action reads. The map arrives
 * asynchronously, so updateMap runs from both bind and onMapReady and draws a marker only once
 * both the map and the coordinates exist.
 */
package app.chat.bubble;

import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.chat.model.ChatMessage;
import com.cybtel.app.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonEventMessage;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageParser;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;

public class EventMessageViewHolder extends TextMessageViewHolder implements OnMapReadyCallback {
    public MapView mapView;
    public GoogleMap googleMap;
    public TextView descriptionView;
    public TextView timeView;
    public TextView titleView;
    public TextView locationView;
    public Location location = null;

    public EventMessageViewHolder(View itemView) {
        super(itemView);

        mapView = itemView.findViewById(R.id.mapview);
        titleView = itemView.findViewById(R.id.eventTitle);
        descriptionView = itemView.findViewById(R.id.event_description);
        timeView = itemView.findViewById(R.id.event_time);
        locationView = itemView.findViewById(R.id.location);
        if (mapView != null) {
            // The map is created with no saved state and requested asynchronously; onMapReady
            // receives it later.
            mapView.onCreate(null);
            mapView.getMapAsync(this);
        }
    }

    @Override
    public void bind(ChatMessage chatMessage) {
        super.bind(chatMessage);
        // Clearing the tag and location first keeps a recycled holder from showing the previous
        // message's coordinates when this message has none or they fail to parse.
        mapView.setTag(null);
        location = null;
        try {
            JsonEventMessage eventMessage = (JsonEventMessage) JsonMessageParser.parse(chatMessage.content);
            // A null parse result ends bind here, before any view is filled or the map is redrawn.
            if (eventMessage == null) return;
            if (TextUtils.isEmpty(eventMessage.getLocation())) {
                locationView.setVisibility(View.GONE);
                mapView.setVisibility(View.GONE);
            } else {
                locationView.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.VISIBLE);
                String savedLocation = eventMessage.getLocation();
                // coordinates are read as "lat,lng" between the parentheses of the location text
                // For example, "Hall (12.5, 77.25)" splits to "12.5" and " 77.25", which trim to
                // 12.5 and 77.25. A non-numeric part is logged and skips setting the tag and
                // location.
                try {
                    String[] latLngString = savedLocation.substring(savedLocation.indexOf('(') + 1, savedLocation.indexOf(')')).split(",");
                    // A missing ')' gives an end index of -1, so substring throws and the catch
                    // below handles it. A missing '(' starts the slice at index 0. Fewer than two
                    // comma-separated parts leaves no coordinates.
                    if (latLngString.length >= 2) {
                        double lat = Double.parseDouble(latLngString[0].trim());
                        double lng = Double.parseDouble(latLngString[1].trim());
                        LatLng loc = new LatLng(lat, lng);
                        mapView.setTag(loc);
                        location = new Location("gps");
                        location.setLatitude(lat);
                        location.setLongitude(lng);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            titleView.setText(eventMessage.getTitle());
            descriptionView.setText(eventMessage.getDescription());
            final long eventTime = eventMessage.getTime();

            // The listener keeps a reference to this holder, so the calendar action reads the
            // location field as set by the latest bind.
            timeView.setOnClickListener(new EventActionListener(this, eventMessage, 0));
            // Formats with full weekday and month names and a 24-hour clock in English, whatever
            // the device locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE MMMM dd, yyyy HH:mm", Locale.ENGLISH);
            timeView.setText(dateFormat.format(eventTime));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateMap();

    }

    public final void updateMap() {
        // This does nothing until onMapReady stores the map; the later onMapReady call then
        // redraws from the tag.
        if (googleMap == null) return;
        // Clearing first removes the marker of a previously bound message, so a message without
        // coordinates shows an empty map.
        googleMap.clear();
        LatLng loc = (LatLng) mapView.getTag();
        if (loc == null)
            return;
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 13.0f));
        googleMap.addMarker(new MarkerOptions().position(loc));
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        updateMap();
    }
}
