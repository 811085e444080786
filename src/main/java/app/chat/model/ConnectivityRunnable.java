/*
 * Clears the current chat's messages through MessageRepository. The static f0_2.d flag chooses
 * between the group and the individual clear, and d_2.d is passed as the id.
 */
package app.chat.model;

import androidx.camera.core.d_2;

import com.koushikdutta.async.f0_2;

import app.chat.MessageRepository;

public final class ConnectivityRunnable implements Runnable {
    public static final ConnectivityRunnable instance = new ConnectivityRunnable();

    @Override
    public final void run() {
        if (f0_2.d) {
            MessageRepository.instance.clearGroupChat(d_2.d);
        } else {
            MessageRepository.instance.clearIndividualChat(d_2.d);
        }
    }
}
