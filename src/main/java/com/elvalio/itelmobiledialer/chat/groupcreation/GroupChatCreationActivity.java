package com.elvalio.itelmobiledialer.chat.groupcreation;

import android.content.Intent;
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

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.y1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.NavigationClickListener;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.account2.UserSession;
import app.callback.DialerServiceCallback;
import app.contacts.list.ContactListItem;
import app.events.GroupRemoved;
import app.forward.AsyncActionRunnable;
import app.groupcreate.RemoveMemberListener;
import picker.ImagePicker;
import picker.ImagePickerCallback;

/**
 * New group chat from the members picked before (KEY_SELECTED_MEMBERS): name, picture, members
 * that can still be removed, then "create". The group goes to the server over the signalling and
 * is stored by AsyncActionRunnable case 1, which opens its chat.
 */
public class GroupChatCreationActivity extends BaseActivity {

    public static final int REQUEST_CODE = 101;

    public ArrayList<ContactListItem> members = new ArrayList<>();
    public List<String> memberNumbers = new ArrayList<>();
    public GroupMemberAdapter memberAdapter;
    public ListView memberList;
    public ListView memberListView;
    public TextView memberCountText;
    public EditText groupNameField;
    public ImageView groupImage;
    public ImagePicker imagePicker;
    public boolean isBroadcast;
    public String groupName = "";
    public String groupId;
    public String imagePath;
    private boolean created;

    /** One row per member, with a button that removes the member. */
    public class GroupMemberAdapter extends ArrayAdapter<ContactListItem> {
        public final GroupChatCreationActivity activity;

        public GroupMemberAdapter(GroupChatCreationActivity activity, int resource, List<ContactListItem> items) {
            super(activity, resource, items);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.group_creation_member_item, parent, false);
            ContactListItem item = getItem(position);
            String name = TextUtils.isEmpty(item.displayName) ? item.processedNumber : item.displayName;
            ((TextView) view.findViewById(R.id.tvMemberName)).setText(name);
            ((TextView) view.findViewById(R.id.tvMemberNumber)).setText(item.processedNumber);
            view.findViewById(R.id.ivRemoveMember).setOnClickListener(new RemoveMemberListener(this, position));
            return view;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_chat_creation);
        isBroadcast = getIntent().getBooleanExtra("KEY_IS_BROADCAST", false);
        // The list view is reached under two names; both are the same view.
        memberList = memberListView = findViewById(R.id.lvGroupMembers);
        memberCountText = findViewById(R.id.tvMemberCount);
        groupNameField = findViewById(R.id.etGroupName);
        groupImage = findViewById(R.id.ivGroupImage);
        imagePicker = new ImagePicker(this, new ImagePickerCallback() {
            @Override
            public void onImagePicked(Uri uri, int requestCode) {
                if (uri != null) {
                    imagePath = uri.getPath();
                    groupImage.setImageURI(uri);
                }
            }
        });
        groupImage.setOnClickListener(new NavigationClickListener(this, 1));
        findViewById(R.id.fabCreateGroup).setOnClickListener(v -> createGroup());

        String[] numbers = getIntent().getStringArrayExtra("KEY_SELECTED_MEMBERS");
        if (numbers == null) {
            numbers = new String[0];
        }
        memberCountText.setText(String.valueOf(numbers.length));
        // y1_2 case 4 reads the members' contacts, then w1_2 case 3 sets up the list and toolbar.
        n1_2.runOnCachedPool(new y1_2(this, numbers, 4));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (imagePicker != null && imagePicker.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Sends the create request and stores the group; the chat then opens on it. */
    public void createGroup() {
        if (created) {
            return;
        }
        if (members.size() < 1) {
            ToastUtil.show(getString(R.string.please_select_at_least_one_contact), true);
            return;
        }
        final String me = UserSession.getUserName();
        groupName = groupNameField.getText().toString().trim();
        groupId = MessageHandler.generateCallId(me);
        memberNumbers.clear();
        if (me != null) {
            memberNumbers.add(me);
        }
        for (ContactListItem item : members) {
            memberNumbers.add(item.processedNumber);
        }
        final String memberList = PhoneNumberFormatter.join(";", memberNumbers);
        final String name = groupName.length() == 0 ? "Group Chat" : groupName;
        final String id = groupId;
        created = true;
        n1_2.runOnCachedPool(() -> {
            for (DialerServiceCallback callback : SIPProvider.callbacks) {
                callback.sendGroupUpdate(id, name, id, memberList, "1", 0,
                        MessageStatus.IM_GROUP_CREATE, MessageType.IM_GROUP_SUBSCRIBE_SEND);
            }
        });
        n1_2.runOnCachedPool(new AsyncActionRunnable(this, new GroupRemoved(id), 1));
    }
}
