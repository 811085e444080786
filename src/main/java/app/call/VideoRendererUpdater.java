/*
 * Sets one conference participant's video-off overlay. The grid is searched first by the client's
 * roomId, then the primary and secondary tiles by their root tag. With videoOff true the overlay
 * is set GONE; with false it is set VISIBLE and the tile's renderer is cleared. A grid match
 * returns at once, so refreshLayout runs only on the fallback path. Exceptions are printed and
 * swallowed.
 */
package app.call;

import android.view.View;

import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;

import org.webrtc.SurfaceViewRenderer;

public final class VideoRendererUpdater implements Runnable {
    public final AVConferenceCallActivity activity;
    public final String userId;
    public final boolean videoOff;

    public VideoRendererUpdater(AVConferenceCallActivity activity,
                         String userId,
                         boolean videoOff) {
        this.activity = activity;
        this.userId = userId;
        this.videoOff = videoOff;
    }

    @Override
    public final void run() {
        try {
            RtcCallManager client = activity.participantClients.get(userId);
            for (int i = 0; i < activity.participantGrid.getChildCount(); i++) {
                View childAt = activity.participantGrid.getChildAt(i);
                // Grid tiles are matched on the client's roomId (the member's number); with no client for userId,
                // only the fixed tiles are checked.
                if (client != null && client.roomId.equals((String) childAt.getTag())) {
                    // 40404 is the video-off overlay of a tile, 20202 its video renderer
                    if (videoOff) {
                        childAt.findViewById(40404).setVisibility(View.GONE);
                        return;
                    }
                    // clearImage on the renderer wipes the last drawn frame to a blank surface.
                    childAt.findViewById(40404).setVisibility(View.VISIBLE);
                    ((SurfaceViewRenderer) childAt.findViewById(20202)).clearImage();
                    return;
                }
            }
            // Primary is tested before secondary; when neither tag equals userId, nothing changes
            // except the layout refresh.
            if (activity.primaryTile.root.getTag().equals(userId)) {
                if (videoOff) {
                    activity.primaryTile.videoOffOverlay.setVisibility(View.GONE);
                } else {
                    // For example, videoOff false on the primary tile shows its overlay and clears
                    // its renderer.
                    activity.primaryTile.videoOffOverlay.setVisibility(View.VISIBLE);
                    activity.primaryTile.renderer.clearImage();
                }
            } else if (activity.secondaryTile.root.getTag().equals(userId)) {
                if (videoOff) {
                    activity.secondaryTile.videoOffOverlay.setVisibility(View.GONE);
                } else {
                    activity.secondaryTile.videoOffOverlay.setVisibility(View.VISIBLE);
                    activity.secondaryTile.renderer.clearImage();
                }
            }
            activity.refreshLayout();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
