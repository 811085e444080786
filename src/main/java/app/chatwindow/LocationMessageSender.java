/*
 * Sends chat text and locations for one chat id as broadcasts: plain text goes through
 * IntentBroadcaster as an outgoing message, and a location is formatted as location:{{lat,lng}}
 * and wrapped in a MessageBag.
 */
package app.chatwindow;

import android.content.Intent;
import android.location.Location;

import com.elvalio.itelmobiledialer.ims.location.LocationMessageCallback;
import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;
import com.elvalio.itelmobiledialer.util.IntentUtil;

public class LocationMessageSender implements LocationMessageCallback {

    public final String chatId;
    public LocationMessageSender(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public void sendText(String text) {
        IntentUtil.IntentBroadcaster.sendWithExtras(IntentUtil.IntentType.OUTGOING_MESSAGE, chatId, text);
    }

    @Override
    public void sendLocation(Location location) {
        String mapUrl = "location:{{" + location.getLatitude() + "," + location.getLongitude() + "}}";

        MessageBag.MessageBagBuilder builder = MessageBag.builder();
        // The chat id rides in senderName and the location text in recipient.
        builder.senderName = chatId;
        builder.recipient = mapUrl;
        MessageBag bag = builder.build();

        IntentUtil.IntentType type = IntentUtil.IntentType.OUTGOING_MESSAGE;
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        // The bag is stored under the extra name that IntentUtil.intentActions maps to
        // OUTGOING_MESSAGE, on the dialerguiintent action.
        intent.putExtra(IntentUtil.intentActions.get(type), bag);
        broadcast.DialerBroadcaster.send(intent);
    }
}
