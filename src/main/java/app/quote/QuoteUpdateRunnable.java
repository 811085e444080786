package app.quote;

import android.os.Handler;
import android.os.Looper;

import androidx.camera.camera2.internal.a3_2;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

/**
 * Hands the built quote preview to the quote bar on the main thread (a3_2 case 5 binds it).
 */
public final class QuoteUpdateRunnable implements Runnable {
    public final QuoteModeFragment fragment;
    public final QuoteItem item;
    public final Message quotedMessage;

    public QuoteUpdateRunnable(QuoteModeFragment fragment, QuoteItem item, Message quotedMessage) {
        this.fragment = fragment;
        this.item = item;
        this.quotedMessage = quotedMessage;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new a3_2(fragment, item, 5));
    }
}
