/*
 * Routes one click handler to four behaviours, chosen by the integer action fixed at construction,
 * and casts the target to the type that branch expects. Action 0 unblocks a contact's formatted
 * number. Action 1 starts a runtime permission request for a media-picking fragment. Action 2
 * hides the cancel text and discards a voice recording. Any other value switches the call camera
 * on a background thread.
 */
package app.contactsync;

import app.contacts.list.ContactListFragment;
import app.call.CameraSwitchListener;

import android.view.View;

import androidx.camera.camera2.internal.y_2;
import androidx.fragment.app.Fragment;

import app.camera2.ConfideMessageFactory;
import app.camera2.FragmentPermissionListener;

import blocklist.BlockListManager;

import com.elvalio.itelmobiledialer.apprtc.PeerConnectionManager;
import com.elvalio.itelmobiledialer.chat.chatWindow.voiceRecordAnim.VoiceMessageTouchAndAnimationManager;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import sdk.core.SdkHelper;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values other than 0, 1 and 2 all fall to the camera branch, so the target must then be a
     * CallFrameGUIActivityAppRTC.
     */
    public final int action;
    /**
     * Its runtime type must match the branch the action selects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The action selects how the target object is interpreted
        switch (this.action) {
            case 0:
                final ContactListFragment.NumberHolder info = (ContactListFragment.NumberHolder) this.target;
                // The number is formatted before unblocking, so the block list is addressed by its
                // formatted form.
                BlockListManager.getInstance().unblockContact(PhoneNumberFormatter.formatNumber(info.number));
                break;
            case 1:

                ConfideMessageFactory.MediaSelectionAdapter.MediaSelectionViewHolder holder = (ConfideMessageFactory.MediaSelectionAdapter.MediaSelectionViewHolder) this.target;
                ConfideMessageFactory factory = holder.adapter.fragment;
                Fragment current = ConfideMessageFactory.currentFragment;
                // The request goes through the factory's activity, and FragmentPermissionListener
                // is given the factory to act on the outcome.
                com.iftalab.runtimepermission.a.c_2.d(factory.getActivity())
                  .b(factory.getActivity(), new FragmentPermissionListener(factory));
                break;
            case 2:
                VoiceMessageTouchAndAnimationManager manager = (VoiceMessageTouchAndAnimationManager) this.target;
                manager.cancelText.setVisibility(View.GONE);
                manager.discardRecording();
                break;
            default:
                final CallFrameGUIActivityAppRTC activity = (CallFrameGUIActivityAppRTC) this.target;
                final PeerConnectionManager peerConnectionManager = activity.rtcClient.peerConnectionManager;
                // With no peer connection yet, the click does nothing.
                if (peerConnectionManager != null) {
                    CameraSwitchListener listener = new CameraSwitchListener(activity);
                    SdkHelper.executeOnBackground(new y_2(peerConnectionManager, listener, 1));
                }
        }
    }
}
