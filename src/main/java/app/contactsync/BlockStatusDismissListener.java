/*
 * Reports a number's latest block state when its dialog closes, by dispatching a
 * BlockStatusChangeEvent with the number and the current value of the shared AtomicBoolean.
 */
package app.contactsync;

import android.content.DialogInterface;

import app.events.EventBus;
import app.events.NameFlagEvent;

import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BlockStatusDismissListener implements DialogInterface.OnDismissListener {
    public final String phoneNumber;
    public final AtomicBoolean blocked;

    @Override
    public final void onDismiss(DialogInterface di) {
        // The flag is read at dismiss time, so any update made while the dialog was open is sent.
        NameFlagEvent event = new NameFlagEvent(this.phoneNumber, this.blocked.get());
        EventBus.getInstance().dispatchEvent(DialerEvent.BlockStatusChangeEvent, event);
    }

    public BlockStatusDismissListener(String phoneNumber, AtomicBoolean blocked) {
        this.phoneNumber = phoneNumber;
        this.blocked = blocked;
    }
}
