package logging;

import android.content.Intent;

import com.elvalio.itelmobiledialer.util.AppContext;

import broadcast.LocalBroadcast;
import timber.log.Timber;

/**
 * Hands a request such as "changestatus" to DialerService (the dialerguiintent broadcast, with
 * the request as the extra's key), and logs it.
 */
public final class ContactLogger {

    private ContactLogger() {
    }

    public static void log(String request) {
        Timber.tag("ContactLogger").i(request);
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra(request, "");
        LocalBroadcast.getInstance(AppContext.getInstance().context).sendBroadcast(intent);
    }

    public static void logEvent(String request) {
        log(request);
    }
}
