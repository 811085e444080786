package bubble;

import android.app.Activity;
import android.view.View;

import com.elvalio.itelmobiledialer.util.CallHelper;

/** A missed video call entry of the open chat: a tap calls the number back by video. */
public final class VideoCallClickListener implements View.OnClickListener {
    public static final VideoCallClickListener INSTANCE = new VideoCallClickListener();

    @Override
    public void onClick(View view) {
        // The chat window keeps its number in d_2.d
        CallHelper.startVideoCall((Activity) view.getContext(), androidx.camera.core.d_2.d);
    }
}
