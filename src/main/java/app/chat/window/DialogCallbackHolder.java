/*
 * Holds a VoiceMessageAnimationCallback as a VoiceRecorder recording listener and declares no
 * listener methods of its own.
 */
package app.chat.window;

import app.chat.handlers.VoiceRecorder;

public class DialogCallbackHolder implements VoiceRecorder.RecordingListener {

    public final VoiceMessageAnimationCallback presenter;

    public DialogCallbackHolder(VoiceMessageAnimationCallback presenter) {
        this.presenter = presenter;
    }
}
