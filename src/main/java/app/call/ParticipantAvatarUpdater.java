/*
 * Switches one conference participant between live video and an avatar. State 1 makes the tile's
 * renderer visible. Any other value hides the renderer and passes SdkHelper.getFilePath(userId),
 * the avatar view and R.drawable.person to ImageUtil.loadImage. The grid is searched first, then
 * the primary and secondary tiles by their root tag. A grid match returns at once, so
 * refreshLayout runs only after the fixed tiles. Exceptions are printed and swallowed.
 */
package app.call;

import android.view.View;
import android.widget.ImageView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import sdk.core.SdkHelper;

public final class ParticipantAvatarUpdater implements Runnable {
    public final AVConferenceCallActivity activity;
    public final String userId;
    public final int state;

    public ParticipantAvatarUpdater(AVConferenceCallActivity activity,
                             String userId,
                             int state) {
        this.activity = activity;
        this.userId = userId;
        this.state = state;
    }

    @Override
    public final void run() {
        try {
            // Grid tiles are matched on the client's roomId (the member's number), not on userId; with no client for
            // userId the grid is skipped and only the two fixed tiles are checked.
            RtcCallManager client = activity.participantClients.get(userId);
            for (int i = 0; i < activity.participantGrid.getChildCount(); i++) {
                View childAt = activity.participantGrid.getChildAt(i);
                if (client != null && client.roomId.equals((String) childAt.getTag())) {
                    // 20202 is the video renderer of a tile, 10101 its avatar image
                    if (state == 1) {
                        // Turning video back on leaves the avatar image unchanged; only the
                        // renderer's visibility changes.
                        childAt.findViewById(20202).setVisibility(View.VISIBLE);
                        return;
                    }
                    childAt.findViewById(20202).setVisibility(View.GONE);
                    ImageUtil.loadImage(SdkHelper.getFilePath(userId),
                            (ImageView) childAt.findViewById(10101), R.drawable.person);
                    return;
                }
            }
            // Primary takes precedence over secondary when both carry userId; with no match
            // anywhere, only refreshLayout runs.
            if (activity.primaryTile.root.getTag().equals(userId)) {
                if (state == 1) {
                    activity.primaryTile.renderer.setVisibility(View.VISIBLE);
                } else {
                    // For example, state 0 hides the primary renderer and reloads the primary
                    // avatar from the participant's file path.
                    activity.primaryTile.renderer.setVisibility(View.GONE);
                    ImageUtil.loadImage(SdkHelper.getFilePath(userId), activity.primaryTile.avatar,
                            R.drawable.person);
                }
            } else if (activity.secondaryTile.root.getTag().equals(userId)) {
                if (state == 1) {
                    activity.secondaryTile.renderer.setVisibility(View.VISIBLE);
                } else {
                    activity.secondaryTile.renderer.setVisibility(View.GONE);
                    ImageUtil.loadImage(SdkHelper.getFilePath(userId), activity.secondaryTile.avatar,
                            R.drawable.person);
                }
            }
            activity.refreshLayout();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
