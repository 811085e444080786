/*
 * Updates one conference participant's mute indicator. It searches the participant grid first,
 * then falls back to the primary and secondary tiles, whose root tags hold a user id. A muted
 * value of 1 hides the indicator and sets the unmute image; any other value shows it with the mute
 * image. A grid match returns at once, so refreshLayout runs only on the fallback path.
 * Exceptions, such as a null tag on a fixed tile, are printed and swallowed.
 */
package app.call;

import android.view.View;
import android.widget.ImageView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;

public final class MuteIconUpdater implements Runnable {
    public final AVConferenceCallActivity activity;
    public final String userId;
    public final int muted;

    public MuteIconUpdater(AVConferenceCallActivity activity,
                    String userId,
                    int muted) {
        this.activity = activity;
        this.userId = userId;
        this.muted = muted;
    }

    @Override
    public final void run() {
        try {
            RtcCallManager client = activity.participantClients.get(userId);
            for (int i = 0; i < activity.participantGrid.getChildCount(); i++) {
                View childAt = activity.participantGrid.getChildAt(i);
                // Grid tiles are found by the client's roomId (the member's number); without a client for userId,
                // only the primary and secondary tiles are checked.
                if (client != null && client.roomId.equals((String) childAt.getTag())) {
                    // 30303 is the mute indicator of a tile
                    if (muted == 1) {
                        ((ImageView) childAt.findViewById(30303)).setImageResource(R.drawable.video_conf_unmute);
                        ((ImageView) childAt.findViewById(30303)).setVisibility(View.GONE);
                        return;
                    }
                    ((ImageView) childAt.findViewById(30303)).setImageResource(R.drawable.video_conf_mute);
                    ((ImageView) childAt.findViewById(30303)).setVisibility(View.VISIBLE);
                    return;
                }
            }
            // Primary is checked before secondary, so if both tags equal userId only the primary
            // changes; if neither matches, only the layout refresh happens.
            if (activity.primaryTile.root.getTag().equals(userId)) {
                if (muted == 1) {
                    activity.primaryTile.muteIcon.setImageResource(R.drawable.video_conf_unmute);
                    activity.primaryTile.muteIcon.setVisibility(View.GONE);
                } else {
                    activity.primaryTile.muteIcon.setImageResource(R.drawable.video_conf_mute);
                    activity.primaryTile.muteIcon.setVisibility(View.VISIBLE);
                }
            } else if (activity.secondaryTile.root.getTag().equals(userId)) {
                if (muted == 1) {
                    activity.secondaryTile.muteIcon.setImageResource(R.drawable.video_conf_unmute);
                    activity.secondaryTile.muteIcon.setVisibility(View.GONE);
                } else {
                    activity.secondaryTile.muteIcon.setImageResource(R.drawable.video_conf_mute);
                    activity.secondaryTile.muteIcon.setVisibility(View.VISIBLE);
                }
            }
            activity.refreshLayout();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
