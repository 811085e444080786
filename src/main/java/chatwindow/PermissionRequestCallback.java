package chatwindow;

import app.chat.window.VoiceMessageAnimationCallback;
import app.permissions.PermissionCallback;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;

/**
 * Answer to the microphone and storage request a voice-message press makes: once granted, the
 * next press records; refused, the user is told why nothing is recorded and the input returns.
 */
public class PermissionRequestCallback implements PermissionCallback {
    public final VoiceMessageAnimationCallback callback;

    public PermissionRequestCallback(VoiceMessageAnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionRejected() {
        ToastUtil.show(callback.activity.getString(R.string.permission_denied), true);
        callback.showTextInput();
    }
}
