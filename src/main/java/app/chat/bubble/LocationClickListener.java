/*
 * Opens a map bubble's location in whichever app handles a geo: URI. The pin label is built from
 * "Location for" and the sender's entry in ContactNames.displayNames, looked up by the message's
 * callerId.
 */
package app.chat.bubble;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.chat.model.ChatMessage;
import app.account2.ContactNames;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public final class LocationClickListener implements View.OnClickListener {

    public final MapMessageViewHolder viewHolder;
    public final ChatMessage message;
    public final LatLng location;

    public LocationClickListener(MapMessageViewHolder viewHolder, ChatMessage message, LatLng location) {
        this.viewHolder = viewHolder;
        this.message = message;
        this.location = location;
    }

    @Override
    public final void onClick(View view) {
        String callerId = message.callerId;
        String label = "Location for" + ContactNames.displayNames.get(callerId);
        // Locale.ENGLISH keeps '.' as the decimal separator, and %f prints six decimals: 23.8,
        // 90.4 gives geo:23.800000,90.400000?q=23.800000,90.400000(label).
        String geoUri = String.format(Locale.ENGLISH, "geo:%f,%f?q=%f,%f(%s)", Double.valueOf(location.latitude),
                Double.valueOf(location.longitude), Double.valueOf(location.latitude), Double.valueOf(location.longitude), label);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(geoUri));
        // The activity is started from the map view's context, so it runs in the screen that shows
        // the bubble.
        viewHolder.mapView.getContext().startActivity(intent);
    }
}
