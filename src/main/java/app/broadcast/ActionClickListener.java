/*
 * Handles a click in one of two ways, chosen by the mode fixed at construction. Mode 0 cancels an
 * in-progress rename of a broadcast group and returns the details screen to its display state.
 * Every other mode sends the gallery's image paths on to the caption screen. The stored target is
 * cast to the activity type that mode expects, so a mismatched pairing throws a ClassCastException
 * on click.
 */
package app.broadcast;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.camera2.SeenKeyRegistry;
import app.viewids.ViewIds;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 is tested, and any other value takes the gallery path.
     */
    public final int mode;
    public final Object target;

    public ActionClickListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.target = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Resets the field to editedName, which throws away any unsaved typing. It then
                // shows the name label and edit icon and hides the editor, confirm, cancel and
                // updating views.
                BroadcastChatDetailsActivity broadcastChatDetailsActivity = (BroadcastChatDetailsActivity) this.target;
                ((EditText) broadcastChatDetailsActivity.findViewById(ViewIds.etGroupName)).setText(broadcastChatDetailsActivity.editedName);
                ((TextView) broadcastChatDetailsActivity.findViewById(ViewIds.group_name)).setVisibility(View.VISIBLE);
                ((EditText) broadcastChatDetailsActivity.findViewById(ViewIds.etGroupName)).setVisibility(View.GONE);
                ((ImageView) broadcastChatDetailsActivity.findViewById(ViewIds.ivEditGroupName)).setVisibility(View.VISIBLE);
                ((ImageView) broadcastChatDetailsActivity.findViewById(ViewIds.ivConfirmGroupName)).setVisibility(View.GONE);
                ((ImageView) broadcastChatDetailsActivity.findViewById(ViewIds.ivCancelGroupNameEdit)).setVisibility(View.GONE);
                ((LinearLayout) broadcastChatDetailsActivity.findViewById(ViewIds.updatingGroupName)).setVisibility(View.GONE);
                return;
            default:
                FullScreenImageGalleryActivity fullScreenImageGalleryActivity = (FullScreenImageGalleryActivity) this.target;
                // With no paths nothing happens and the gallery stays open; otherwise the paths
                // are recorded as seen before the caption screen opens and the gallery finishes.
                if (fullScreenImageGalleryActivity.imagePaths.size() > 0) {
                    SeenKeyRegistry.seenKeys.addAll(fullScreenImageGalleryActivity.imagePaths);
                    CaptionSetterActivity.launch(fullScreenImageGalleryActivity);
                    fullScreenImageGalleryActivity.finish();
                    return;
                }
                return;
        }
    }
}
