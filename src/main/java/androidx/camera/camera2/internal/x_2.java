package androidx.camera.camera2.internal;

import android.content.Context;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;

import org.webrtc.PeerConnectionFactory;

import java.io.File;
import java.util.List;

import app.chatwindow.MessageSender;
import app.contact.ContactNumber;

/**
 * Runs one of three small tasks, picked by {@link #c}: 2 initialises WebRTC with a field-trial
 * string, 3 sends a file copied from a picked document, 4 shows a contact's numbers.
 */
public final class x_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;

    public x_2(Object first, Object second, int kind) {
        this.a = first;
        this.b = second;
        this.c = kind;
    }

    @Override
    public final void run() {
        switch (c) {
            case 2: {
                String fieldTrials = (String) a;
                Context context = (Context) b;
                PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                        .setFieldTrials(fieldTrials)
                        .createInitializationOptions());
                break;
            }
            case 3: {
                File file = (File) b;
                MessageSender.getInstance().sendFile(file.getAbsolutePath());
                break;
            }
            default: {
                // The numbers come sorted by UnavailableLastComparator; they replace the list.
                ContactDetailsActivity activity = (ContactDetailsActivity) a;
                List<ContactNumber> numbers = (List<ContactNumber>) b;
                activity.optionsAdapter.clear();
                activity.optionsAdapter.addAll(numbers);
                activity.optionsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
