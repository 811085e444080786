/*
 * A single click listener serves several screens. The constructor stores a target object and an
 * integer kind, and onClick switches on kind, casts the target to that branch's screen type and
 * runs its action. Kind 0 opens the contact picker for a balance transfer. Kind 1 adds a poll
 * option, kind 2 swaps a conference participant into the main video view, and kind 3 is the
 * dialer's add-or-pick-contact action. Kind 4 confirms a chat member selection, and any other kind
 * dismisses a Dialog. Each kind must be paired with a target of the matching type, or the cast
 * throws ClassCastException.
 */
package balancetransfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.cybtel.app.R;
import com.google.firebase.crashlytics.internal.common.i0_2;
import com.elvalio.itelmobiledialer.apprtc.ProxyVideoSink;
import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.chat.groupcreation.GroupChatCreationActivity;
import com.elvalio.itelmobiledialer.chat.pollMessage.PollCreationActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.ims.ChatMemberSelectionActivity;
import com.elvalio.itelmobiledialer.model.Contact;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.elvalio.itelmobiledialer.util.ContactIntents;

import dialer.input.DialerFragment;
import sdk.core.SdkHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSink;

public final class ActionClickListener
implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 have their own actions, and any other value means
     * dismiss a Dialog target.
     */
    public final int kind;
    /**
     * The object the action works on; its runtime type must match what the branch for kind casts
     * it to.
     */
    public final Object target;

    public ActionClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Loop counter for copying members in kind 4; each path through that branch runs at most
        // one copy loop, so it always starts from zero.
        int index = 0;
        switch (kind) {
            // Reached for any kind outside 0 to 4, so for example kind 5 or -1 dismisses the
            // target as a Dialog.
            default: {
                Dialog dialog = (Dialog)this.target;
                dialog.dismiss();
                return;
            }
            case 4: {
                ChatMemberSelectionActivity activity = (ChatMemberSelectionActivity)this.target;
                // Group creation mode: fewer than two selected contacts just closes the screen;
                // otherwise the processed numbers go to the group creation screen, and this screen
                // is not finished.
                if (activity.groupCreation) {
                    if (activity.selectedContacts.size() <= 1) {
                        activity.finish();
                    } else {
                        Intent intent = new Intent(activity, GroupChatCreationActivity.class);
                        int size = activity.selectedContacts.size();
                        String[] members = new String[size];
                        while (index < size) {
                            members[index] = activity.selectedContacts.get(index).processedNumber;
                            ++index;
                        }
                        intent.putExtra("KEY_SELECTED_MEMBERS", members);
                        activity.startActivity(intent);
                    }
                    return;
                }
                // Result mode returns each contact's phoneNumber, not processedNumber, in an
                // ArrayList extra with RESULT_OK; an empty selection shows a toast and finishes
                // without setting a result.
                if (activity.pickForResult) {
                    if (activity.selectedContacts.size() != 0) {
                        Intent intent = new Intent();
                        ArrayList<String> numbers = new ArrayList<>(activity.selectedContacts.size());
                        for (Contact contact : activity.selectedContacts) {
                            numbers.add(contact.phoneNumber);
                        }
                        intent.putExtra("SELECTED_NUMBERS", numbers);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        ToastUtil.show(activity.getString(R.string.noNewMemberSelected));
                        activity.finish();
                    }
                    return;
                }
                // Plain chat mode: with zero contacts the screen stays open with a toast, one
                // contact opens a one-to-one chat by phoneNumber, and two or more go to group
                // creation as above.
                if (activity.selectedContacts.size() == 0) {
                    Toast.makeText(activity, activity.getString(R.string.pleaseSelectOneContact), Toast.LENGTH_LONG).show();
                    return;
                }
                if (activity.selectedContacts.size() == 1) {
                    activity.openChat(activity.selectedContacts.get(0).phoneNumber);
                    return;
                }
                Intent intent = new Intent(activity, GroupChatCreationActivity.class);
                int size = activity.selectedContacts.size();
                String[] members = new String[size];
                while (index < size) {
                    members[index] = activity.selectedContacts.get(index).processedNumber;
                    ++index;
                }
                intent.putExtra("KEY_SELECTED_MEMBERS", members);
                activity.startActivity(intent);
                return;
            }
            case 3: {
                DialerFragment fragment = (DialerFragment)this.target;
                String number = fragment.numberField.getText().toString();
                FragmentActivity activity = fragment.getActivity();
                // A typed number is offered for saving as a new contact; an empty field opens
                // contact picking instead.
                if (!TextUtils.isEmpty(number)) {
                    ContactIntents.addContact(activity, number);
                } else {
                    ContactIntents.pickContact(activity);
                }
                return;
            }
            case 2: {
                AVConferenceCallActivity activity = (AVConferenceCallActivity)this.target;
                String[] permissions = AVConferenceCallActivity.permissions;
                activity.setControlsVisible(false);
                // The tapped tile's tag holds its participant id; for an untagged view, hiding the
                // controls is the only effect.
                String tag = (String)view.getTag();
                if (tag == null) return;
                // Swap the tapped participant with the one shown in the main view
                ProxyVideoSink selectedSink = activity.participants.get(tag).videoSink;
                ProxyVideoSink mainSink = activity.mainVideoSink;
                // The tile takes over the previous main participant: its tag and avatar switch to
                // mainParticipantId, and the old main sink is detached with setSink(null) and then
                // pointed at the tile's renderer child (id 20202).
                view.setTag(activity.mainParticipantId);
                ImageUtil.loadCachedImage(SdkHelper.getFilePath(activity.mainParticipantId), (ImageView)view.findViewById(10101), R.drawable.person);
                if (mainSink != null) {
                    mainSink.setSink(null);
                    mainSink.setSink((VideoSink)view.findViewById(20202));
                }
                // Each tile child's drawable or visibility is exchanged with its main view
                // counterpart, using a local as the temporary; for example, a hidden tile renderer
                // and a visible main renderer end up visible on the tile and hidden in the main
                // view.
                Drawable drawable = ((ImageView)view.findViewById(30303)).getDrawable();
                Drawable mainDrawable = activity.mainView.statusImage.getDrawable();
                activity.mainView.statusImage.setImageDrawable(drawable);
                ((ImageView)view.findViewById(30303)).setImageDrawable(mainDrawable);
                int visibility = view.findViewById(30303).getVisibility();
                view.findViewById(30303).setVisibility(activity.mainView.statusImage.getVisibility());
                activity.mainView.statusImage.setVisibility(visibility);
                visibility = view.findViewById(40404).getVisibility();
                view.findViewById(40404).setVisibility(activity.mainView.statusView.getVisibility());
                activity.mainView.statusView.setVisibility(visibility);
                visibility = view.findViewById(20202).getVisibility();
                view.findViewById(20202).setVisibility(activity.mainView.videoRenderer.getVisibility());
                activity.mainView.videoRenderer.setVisibility(visibility);
                // Both renderers are cleared so neither keeps the last frame of the participant
                // who moved away.
                activity.mainView.videoRenderer.clearImage();
                ((SurfaceViewRenderer)view.findViewById(20202)).clearImage();
                visibility = view.findViewById(10101).getVisibility();
                view.findViewById(10101).setVisibility(activity.mainView.avatarImage.getVisibility());
                activity.mainView.avatarImage.setVisibility(visibility);
                // From here the main view's container tag, sink, participant id and avatar all
                // refer to the tapped participant.
                activity.mainView.container.setTag(tag);
                activity.mainVideoSink = selectedSink;
                activity.mainParticipantId = tag;
                ImageUtil.loadCachedImage(SdkHelper.getFilePath(tag), activity.mainView.avatarImage, R.drawable.person);
                ProxyVideoSink newMainSink = activity.mainVideoSink;
                // If the tapped participant has no sink, the main renderer is left with nothing
                // attached.
                if (newMainSink == null) return;
                newMainSink.setSink(null);
                activity.mainVideoSink.setSink(activity.mainView.videoRenderer);
                return;
            }
            case 1: {
                PollCreationActivity activity = (PollCreationActivity)this.target;
                // The empty string becomes one blank option, and updateOptionViews redraws the
                // option list from optionTexts.
                activity.optionTexts.add("");
                activity.updateOptionViews();
                return;
            }
            case 0: 
        }
        // Kind 0 continues here from its empty case.
        BalanceTransferActivity activity = (BalanceTransferActivity)this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Opens the contact picker for ContactType.APP with the arguments shown; the last argument
        // is built from the activity.
        ContactPickerActivity.pickContacts(activity, ContactType.APP, null, 1, false, false, new i0_2(activity, 2));
    }
}
