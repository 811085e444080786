package chatwindow;

import app.chat.handlers.VoiceRecorder;
import app.chat.window.VoiceMessageAnimationCallback;

/**
 * The chat window's voice recorder listener: ties a VoiceRecorder to the chat window whose
 * record button started it.
 */
public class RecorderCallback implements VoiceRecorder.RecordingListener {
    public final VoiceMessageAnimationCallback callback;

    public RecorderCallback(VoiceMessageAnimationCallback callback) {
        this.callback = callback;
    }
}
