package picker;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.List;

import app.contacts.list.ContactListItem;

/**
 * Adds the contacts picked on the broadcast details screen to that broadcast list. The picker
 * leaves out the current recipients, so every picked number is new.
 */
public class RecipientsPickedCallback implements ContactPickerCallback {
    public final BroadcastChatDetailsActivity activity;

    public RecipientsPickedCallback(BroadcastChatDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactsPicked(List numbers, List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        ArrayList<String> picked = new ArrayList<>();
        for (Object item : items) {
            if (item != null) {
                picked.add(((ContactListItem) item).phoneNumber);
            }
        }
        // A broadcast list is a group on the server; its members are added the same way.
        IntentUtil.IntentBroadcaster.sendWithExtras(IntentUtil.IntentType.ADD_MEMBER_TO_GROUP,
                activity.getGroupId(), PhoneNumberFormatter.join(";", picked));
    }
}
