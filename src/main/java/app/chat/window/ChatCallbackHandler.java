/*
 * Sends a network response back to the chat window's UI thread. On success it posts a
 * CameraCallbackRunnable that holds this handler, the message and the code 4. On failure it posts
 * a MultiActionRunnable with the code 3.
 */
package app.chat.window;

import network.ResponseCallback;
import app.camera.CameraCallbackRunnable;
import app.camera.MultiActionRunnable;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public class ChatCallbackHandler implements ResponseCallback{
    public final ChatWindowActivity activity;

    public ChatCallbackHandler(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        activity.runOnUiThread(new CameraCallbackRunnable(this, message, 4));
    }

    @Override
    public void onFailed(String message) {
        // The failure message is not passed on; the runnable gets only this handler and the code.
        activity.runOnUiThread(new MultiActionRunnable(this, 3));

    }
}
