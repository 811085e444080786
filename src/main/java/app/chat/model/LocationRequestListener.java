/*
 * Handles a click in a location-request dialog by dismissing it and then checking whether the GPS
 * provider is enabled. If GPS is on, it starts a location request whose result goes to a
 * LocationListener2 built on the MessageSender singleton. It also hands a MixedActionRunnable
 * carrying the rewritten action and the jid to n1_2.runOnCachedPool. If GPS is off, it reuses
 * ChatWindowActivity's static dialog builder to show a prompt. Yes opens the system location
 * settings; no has a null listener.
 */
package app.chat.model;

import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;

import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.ims.LocationRequester;
import com.elvalio.itelmobiledialer.util.AppContext;

import app.camera.MixedActionRunnable;
import app.chatwindow.LocationListener2;
import app.chatwindow.MessageSender;

public final class LocationRequestListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String action;
    public final String jid;

    public LocationRequestListener(Context context, String action, String jid) {
        this.context = context;
        this.action = action;
        this.jid = jid;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context ctx = context;
        String actionText = action;
        String chatId = jid;
        dialog.dismiss();
        LocationManager manager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsEnabled) {
            LocationListener2 listener = new LocationListener2(MessageSender.getInstance());
            // The location request uses the application context, while ctx is used only to reach
            // the LocationManager.
            new LocationRequester().request(AppContext.getInstance().context, listener);
            // Every occurrence of askLocation gets the suffix; for example, askLocation becomes
            // askLocationUsed.
            String usedAction = actionText.replace("askLocation", "askLocationUsed");
            Runnable runnable = new MixedActionRunnable(chatId, usedAction);
            n1_2.runOnCachedPool(runnable);
        } else ChatWindowActivity.dialogBuilder.setMessage(R.string.gps_turned_off_turn_it_on).setPositiveButton(android.R.string.yes, LocationSettingsClickListener.openSettings)
                .setNegativeButton(android.R.string.no, null).show();
    }
}
