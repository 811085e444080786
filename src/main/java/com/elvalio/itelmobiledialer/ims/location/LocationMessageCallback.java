package com.elvalio.itelmobiledialer.ims.location;

import android.location.Location;

/** Sends what a location request produced into a chat: a text, or the location itself. */
public interface LocationMessageCallback {
    void sendText(String text);

    void sendLocation(Location location);
}
