/*
 * Sends a click to one of four actions picked by the constructor's action code, casting target to
 * the type that action needs. Code 0 leaves the emoji keyboard for text input, 1 opens profile
 * editing from settings, and 2 closes the dashboard drawer. Any other value hands the conference's
 * peer connection and a CameraSwitchListener2 to background execution.
 */
package emoji.picker;

import android.view.View;

import androidx.camera.camera2.internal.y_2;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.call.CameraSwitchListener2;
import app.ui.handlers.EmojiconPopupController;

import kotlin.jvm.internal.Intrinsics;

import com.elvalio.itelmobiledialer.account.BaseSettingsFragment;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivity;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionManager;
import com.elvalio.itelmobiledialer.dashboard.AddaDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;

import sdk.core.SdkHelper;

public final class MenuActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MenuActionListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            EmojiKeyboardView emojiKeyboardView = (EmojiKeyboardView) this.target;
            // switchingInput is true only while onDismiss runs, and it is cleared before the input
            // bar is shown and the edit text is refocused. Reordering these steps changes the flag
            // value that onDismiss sees.
            emojiKeyboardView.keyboardController.switchingInput = true;
            emojiKeyboardView.onDismiss();
            EmojiconPopupController controller = emojiKeyboardView.keyboardController;
            controller.switchingInput = false;
            controller.inputBar.setVisibility(View.VISIBLE);
            controller.editText.requestFocus();
        } else if (i == 1) {
            BaseSettingsFragment baseSettingsFragment = (BaseSettingsFragment) this.target;
            BaseSettingsFragment.Companion companion = BaseSettingsFragment.Companion;
            Intrinsics.checkNotNullParameter(baseSettingsFragment, "this$0");
            baseSettingsFragment.launchActivity(EditProfileActivity.class);
        } else if (i == 2) {
            AddaDashboardActivity addaDashboardActivity = (AddaDashboardActivity) this.target;
            Intrinsics.checkNotNullParameter(addaDashboardActivity, "this$0");
            DrawerLayout drawerLayout = addaDashboardActivity.drawerLayout;
            // A drawer that was never assigned fails with Kotlin's uninitialized-property error
            // for "drawer", not a NullPointerException. The throw null below is never reached,
            // because throwUninitializedProperty always throws.
            if (drawerLayout == null) {
                Intrinsics.throwUninitializedProperty("drawer");
                throw null;
            }
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            AVConferenceCallActivity aVConferenceCallActivity = (AVConferenceCallActivity) this.target;
            PeerConnectionManager peerConnectionManager = aVConferenceCallActivity.peerConnectionManager;
            // Without a peer connection, the click does nothing.
            if (peerConnectionManager != null) {
                CameraSwitchListener2 eventListener = new CameraSwitchListener2(aVConferenceCallActivity);
                // The manager and listener go into a y_2 created with argument 1, and that runs
                // through SdkHelper.executeOnBackground instead of inside this callback.
                SdkHelper.executeOnBackground(new y_2(peerConnectionManager, eventListener, 1));
            }
        }
    }
}
