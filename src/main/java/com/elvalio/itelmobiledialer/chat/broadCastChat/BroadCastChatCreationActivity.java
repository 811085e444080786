package com.elvalio.itelmobiledialer.chat.broadCastChat;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.f2_2;
import androidx.camera.camera2.internal.n1_2;
import app.account2.UserSession;
import app.broadcast.DialerRunnable;
import app.broadcast.ListItemClickListener;
import app.callback.DialerServiceCallback;
import app.chat.ContactQueries;
import app.chat.GroupRepository;
import app.settings.AppConfig;
import app.ui.handlers.MultiCallbackHandler;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountClickListener;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;
import picker.ImagePicker;
import picker.ImagePickerCallback;

/**
 * Creates a broadcast list: the user picks the recipients (app users), may give the list a name
 * and picture, and the list is created over the app's signalling as a group whose name carries
 * the "_:::*:::_multicast=1" marker. The chat window then opens on the new list.
 *
 * Contact rows are looked up on a background thread (f2_2 with a MultiCallbackHandler, whose
 * onContactUnavailable builds the adapter on the main thread).
 */
public class BroadCastChatCreationActivity extends BaseActivity {

    /** Marker the message and group code look for in a broadcast list's name. */
    public static final String BROADCAST_MARKER = "_:::*:::_multicast=1";

    /** The screen's views, found once after setContentView. */
    public static final class Views {
        public final View root;
        public final Toolbar toolbar;
        public final ListView contactList;
        public final EditText broadcastName;
        public final ImageView broadcastImage;
        public final View addRecipients;
        public final View createButton;

        Views(BroadCastChatCreationActivity activity) {
            root = activity.findViewById(R.id.broadcastCreationRoot);
            toolbar = activity.findViewById(R.id.toolbar);
            contactList = activity.findViewById(R.id.contactList);
            broadcastName = activity.findViewById(R.id.etBroadcastName);
            broadcastImage = activity.findViewById(R.id.ivBroadcastImage);
            addRecipients = activity.findViewById(R.id.btnAddRecipients);
            createButton = activity.findViewById(R.id.fabCreateBroadcast);
        }
    }

    public Views binding;
    public List<Contact> contacts = new ArrayList<>();
    public ContactAdapter contactAdapter;
    public ImagePicker imagePicker;
    public String imagePath;
    private boolean created;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_chat_creation);
        binding = new Views(this);

        imagePicker = new ImagePicker(this, new ImagePickerCallback() {
            @Override
            public void onImagePicked(Uri uri, int requestCode) {
                if (uri != null) {
                    imagePath = uri.getPath();
                    if (binding.broadcastImage != null) {
                        binding.broadcastImage.setImageURI(uri);
                    }
                }
            }
        });
        if (binding.broadcastImage != null) {
            binding.broadcastImage.setOnClickListener(new AccountClickListener(this, 1));
        }
        if (binding.addRecipients != null) {
            binding.addRecipients.setOnClickListener(v -> pickRecipients());
        }
        if (binding.createButton != null) {
            binding.createButton.setOnClickListener(v -> createBroadcast());
        }

        String[] preselected = getIntent().getStringArrayExtra("ALREADY_PICKED_MEMBER_BEFORE_CREATION");
        if (preselected != null && preselected.length > 0) {
            loadContacts(preselected);
        } else {
            // Nothing picked yet: the list starts empty and the picker opens.
            new MultiCallbackHandler(this).onContactUnavailable();
            pickRecipients();
        }
    }

    /** Looks the numbers up in the background; the list is rebuilt once they are read. */
    public void loadContacts(String[] numbers) {
        n1_2.runOnCachedPool(new f2_2(this, numbers, new MultiCallbackHandler(this), 1));
    }

    public void pickRecipients() {
        ArrayList<String> already = new ArrayList<>();
        for (Contact contact : contacts) {
            already.add(contact.number);
        }
        ContactPickerActivity.startPicker(this, ContactType.APP, already, AppConfig.contactPickerOption,
                true, false, new ContactListCallback(this));
    }

    /** The numbers of the picked recipients, in list order, without duplicates. */
    public ArrayList<String> recipientNumbers() {
        ArrayList<String> numbers = new ArrayList<>();
        for (Contact contact : contacts) {
            String number = !TextUtils.isEmpty(contact.processedNumber) ? contact.processedNumber : contact.number;
            if (!TextUtils.isEmpty(number) && !numbers.contains(number)) {
                numbers.add(number);
            }
        }
        return numbers;
    }

    /**
     * Creates the list: it is stored locally at once (so the chat window can open on it) and the
     * create request goes to the server over the signalling, to every registered service callback.
     */
    public void createBroadcast() {
        if (created) {
            return;
        }
        ArrayList<String> numbers = recipientNumbers();
        if (numbers.size() < 1) {
            ToastUtil.show(getString(R.string.please_select_at_least_one_contact), true);
            return;
        }
        String title = binding.broadcastName == null ? "" : binding.broadcastName.getText().toString().trim();
        if (title.length() == 0) {
            title = getString(R.string.broadcast_list);
        }
        final String groupName = title + BROADCAST_MARKER;
        final String me = UserSession.getUserName();
        final String groupId = MessageHandler.generateCallId(me);
        StringBuilder members = new StringBuilder(me == null ? "" : me);
        for (String number : numbers) {
            members.append(';').append(number);
        }
        final String memberList = members.toString();
        created = true;
        n1_2.runOnCachedPool(() -> {
            GroupRepository.createGroup(groupId, groupName, memberList, me, 1, "1", 0);
            for (DialerServiceCallback callback : SIPProvider.callbacks) {
                callback.sendGroupUpdate(groupId, groupName, groupId, memberList, "1", 0,
                        MessageStatus.IM_GROUP_CREATE, MessageType.IM_GROUP_SUBSCRIBE_SEND);
            }
        });
        ChatWindowActivity.openChat(this, "", groupId, true, false, false, null);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (imagePicker != null && imagePicker.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gets the picker's result. The first pick replaces the list (looked up in the background);
     * later picks append the new recipients and refresh the list on the main thread.
     */
    public static class ContactListCallback implements ContactPickerCallback {
        public final BroadCastChatCreationActivity activity;

        public ContactListCallback(BroadCastChatCreationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onContactsPicked(List numbers, List items) {
            if (numbers == null || numbers.isEmpty()) {
                return;
            }
            final String[] picked = new String[numbers.size()];
            for (int i = 0; i < picked.length; i++) {
                picked[i] = String.valueOf(numbers.get(i));
            }
            if (activity.contactAdapter == null || activity.contacts.isEmpty()) {
                activity.loadContacts(picked);
                return;
            }
            n1_2.runOnCachedPool(() -> {
                List found = ContactQueries.findContactsByNumbers(picked);
                ArrayList<String> have = activity.recipientNumbers();
                for (String number : picked) {
                    if (have.contains(number)) {
                        continue;
                    }
                    Contact match = null;
                    for (Object o : found) {
                        Contact c = (Contact) o;
                        if (number.equals(c.number) || number.equals(c.processedNumber)) {
                            match = c;
                            break;
                        }
                    }
                    if (match == null) {
                        match = new Contact();
                        match.number = number;
                        match.processedNumber = number;
                        match.name = number;
                    }
                    activity.contacts.add(match);
                    have.add(number);
                }
                activity.runOnUiThread(new DialerRunnable(this, 0));
            });
        }
    }

    /** One row per recipient: picture, name, number and a remove button. */
    public class ContactAdapter extends ArrayAdapter<Contact> {
        public final BroadCastChatCreationActivity activity;

        public ContactAdapter(Context context, int resource, List<Contact> items) {
            super(context, resource, items);
            this.activity = BroadCastChatCreationActivity.this;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.broadcast_recipient_item, parent, false);
            }
            Contact contact = getItem(position);
            TextView name = row.findViewById(R.id.tvContactName);
            TextView number = row.findViewById(R.id.tvContactNumber);
            ImageView image = row.findViewById(R.id.ivContactImage);
            View remove = row.findViewById(R.id.ivRemoveContact);
            String shown = contact == null ? "" : (TextUtils.isEmpty(contact.name) ? contact.number : contact.name);
            if (name != null) {
                name.setText(shown);
            }
            if (number != null) {
                number.setText(contact == null ? "" : contact.number);
            }
            if (image != null && contact != null) {
                ImageUtil.loadImageWithNameFallback(getContext(),
                        !TextUtils.isEmpty(contact.profilePicture) ? contact.profilePicture : contact.photoUri, image, shown);
            }
            if (remove != null) {
                remove.setOnClickListener(new ListItemClickListener(this, position, 0));
            }
            return row;
        }
    }
}
