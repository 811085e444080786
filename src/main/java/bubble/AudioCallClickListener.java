package bubble;

import android.app.Activity;
import android.view.View;

import com.elvalio.itelmobiledialer.util.CallHelper;

/** A missed audio call entry of the open chat: a tap calls the number back. */
public final class AudioCallClickListener implements View.OnClickListener {
    public static final AudioCallClickListener INSTANCE = new AudioCallClickListener();

    @Override
    public void onClick(View view) {
        // The chat window keeps its number in d_2.d
        CallHelper.startCall((Activity) view.getContext(), androidx.camera.core.d_2.d);
    }
}
