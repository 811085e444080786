/*
 * Sends a click to one of six actions, picked by the mode set in the constructor, on a target cast
 * to the type that mode needs. Mode 0 commits a broadcast group rename and posts a rename request
 * on the event bus. Mode 1 hands the gallery and a CameraPermissionListener to
 * com.iftalab.runtimepermission. Mode 2 switches the contact list to its app tab, and mode 3 opens
 * the call screen from the dashboard. Mode 4 submits a call-forwarding number, and any other value
 * sends a back press to a popup dialog. A target of the wrong type for its mode throws a
 * ClassCastException when clicked.
 */
package app.broadcast;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.DialogOptionClickListener;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity;
import com.elvalio.itelmobiledialer.dashboard.AlaapDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingSetNumberActivity;
import com.elvalio.itelmobiledialer.dialogues.IMPopupDialog;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

import app.chat.callbacks.CameraPermissionListener;
import app.contacts.list.ContactListFragment;
import app.dialog.DialogFactory;
import app.events.EventBus;
import app.events.GroupRenamed;
import broadcast.LocalBroadcast;
import app.viewids.ViewIds;

public final class CallIndicatorClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public CallIndicatorClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BroadcastChatDetailsActivity broadcastChatDetailsActivity = (BroadcastChatDetailsActivity) this.target;
                // Takes the typed name and shows it in the label at once. It hides every edit
                // control, including the edit icon, and shows the updating indicator while the
                // request is pending.
                String obj = ((EditText) broadcastChatDetailsActivity.findViewById(ViewIds.etGroupName)).getText().toString();
                ((TextView) broadcastChatDetailsActivity.findViewById(ViewIds.group_name)).setText(obj);
                ((TextView) broadcastChatDetailsActivity.findViewById(ViewIds.group_name)).setVisibility(View.VISIBLE);
                ((EditText) broadcastChatDetailsActivity.findViewById(ViewIds.etGroupName)).setVisibility(View.GONE);
                ((ImageView) broadcastChatDetailsActivity.findViewById(ViewIds.ivEditGroupName)).setVisibility(View.GONE);
                ((ImageView) broadcastChatDetailsActivity.findViewById(ViewIds.ivConfirmGroupName)).setVisibility(View.GONE);
                ((ImageView) broadcastChatDetailsActivity.findViewById(ViewIds.ivCancelGroupNameEdit)).setVisibility(View.GONE);
                ((LinearLayout) broadcastChatDetailsActivity.findViewById(ViewIds.updatingGroupName)).setVisibility(View.VISIBLE);
                // Joins the new and original names with the _:::*:::_ separator, so renaming Old
                // to Team gives Team_:::*:::_Old; this string is sent with the group id.
                String str = obj + "_:::*:::_" + broadcastChatDetailsActivity.originalName;
                EventBus.getInstance().dispatchEvent(DialerEvent.BroadCastGroupNameChangeRequest, new GroupRenamed(broadcastChatDetailsActivity.getGroupId(), str));
                return;
            case 1:
                FullScreenImageGalleryActivity fullScreenImageGalleryActivity = (FullScreenImageGalleryActivity) this.target;
                int i2 = FullScreenImageGalleryActivity.selectedIndex;
                // The gallery activity is passed twice, once directly and once wrapped in a
                // CameraPermissionListener; nothing is read back in this branch.
                com.iftalab.runtimepermission.a.c_2.d(fullScreenImageGalleryActivity).b(fullScreenImageGalleryActivity, new CameraPermissionListener(fullScreenImageGalleryActivity));
                return;
            case 2:
                ContactListFragment contactListFragment = (ContactListFragment) this.target;
                Fragment fragment = ContactListFragment.instance;
                contactListFragment.selectAppTab();
                return;
            case 3:
                AlaapDashboardActivity alaapDashboardActivity = (AlaapDashboardActivity) this.target;
                int i3 = AlaapDashboardActivity.videoTabPosition;
                // Starts CallFrameGUIActivityAppRTC with an explicit intent that carries no
                // extras.
                alaapDashboardActivity.startActivity(new Intent(alaapDashboardActivity, CallFrameGUIActivityAppRTC.class));
                return;
            case 4:
                CallForwardingSetNumberActivity callForwardingSetNumberActivity = (CallForwardingSetNumberActivity) this.target;
                // When the field's text is null the click does nothing: no dialog is shown and no
                // broadcast is sent.
                if (callForwardingSetNumberActivity.numberField.getText() != null) {
                    String obj2 = callForwardingSetNumberActivity.numberField.getText().toString();
                    if (obj2.length() > 0) {
                        // A non-empty number shows an indeterminate wait dialog with no title,
                        // which cannot be cancelled, and stores it on the activity's
                        // progressDialog field.
                        callForwardingSetNumberActivity.progressDialog = ProgressDialog.show(callForwardingSetNumberActivity, "", callForwardingSetNumberActivity.getString(R.string.please_wait), true);
                        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                        // The number goes under the extra call_forwarding_add_or_change_request,
                        // on an intent with the dialer GUI action sent through LocalBroadcast.
                        intent.putExtra("call_forwarding_add_or_change_request", obj2);
                        LocalBroadcast.getInstance(callForwardingSetNumberActivity).sendBroadcast(intent);
                        // Clears requestPending, then posts an AuthHelper in mode 4 on the
                        // activity's handler to run 10000 ms, that is 10 seconds, later.
                        callForwardingSetNumberActivity.requestPending = false;
                        callForwardingSetNumberActivity.handler.postDelayed(new AuthHelper(callForwardingSetNumberActivity, 4), 10000L);
                        return;
                    }
                    // An empty number, such as a blank field, shows an alert asking for a number
                    // instead of sending anything.
                    AlertDialog.Builder createDialog = DialogFactory.createDialog(callForwardingSetNumberActivity);
                    createDialog.setMessage(callForwardingSetNumberActivity.getString(R.string.call_forwarding_insert_a_number));
                    createDialog.setPositiveButton(R.string.ok_button, DialogOptionClickListener.callForwardDismissListener);
                    createDialog.create().show();
                    return;
                }
                return;
            default:
                IMPopupDialog iMPopupDialog = (IMPopupDialog) this.target;
                int i4 = IMPopupDialog.popupCount;
                iMPopupDialog.onBackPressed();
                return;
        }
    }
}
