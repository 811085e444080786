package com.elvalio.itelmobiledialer.chat.groupcreation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.y1_2;
import app.account2.UserSession;
import app.callback.DialerServiceCallback;
import app.chat.GroupRepository;
import app.contacts.list.ContactListItem;
import app.groupcreate.RemoveMemberListener;
import broadcast.DialerBroadcaster;
import com.elvalio.itelmobiledialer.account.NavigationClickListener;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import picker.ImagePicker;
import picker.ImagePickerCallback;

/**
 * Creates a group chat from the members picked before (extra KEY_SELECTED_MEMBERS, processed
 * numbers): the user names it, may remove members and pick a picture, and the group is stored
 * and created over the app's signalling; its chat then opens. With extra IS_BROADCAST the same
 * screen creates a broadcast list (name marked "_:::*:::_multicast=1").
 *
 * The member rows are read in the background (y1_2 kind 4), which then builds the list
 * (w1_2 kind 3).
 */
public class GroupChatCreationActivity extends BaseActivity {

    public static final int REQUEST_CODE = 101;
    public static final String KEY_SELECTED_MEMBERS = "KEY_SELECTED_MEMBERS";

    public final List<ContactListItem> contactListItems = new ArrayList<>();
    /** The members shown; the same list the background read fills. */
    public final List<ContactListItem> members = contactListItems;
    public final List<String> memberNumbers = new ArrayList<>();
    public GroupMemberAdapter memberAdapter;
    public ListView memberList;
    public ListView memberListView;
    public TextView memberCountText;
    public EditText groupNameInput;
    public ImageView groupImage;
    public ImagePicker imagePicker;
    public String imagePath;
    public boolean isBroadcast;
    public String groupId;
    public String groupName = "";
    private boolean created;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isBroadcast = getIntent().getBooleanExtra("IS_BROADCAST", false);
        String[] picked = getIntent().getStringArrayExtra(KEY_SELECTED_MEMBERS);
        setContentView(buildViews());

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

        if (picked == null || picked.length == 0) {
            finish();
            return;
        }
        memberCountText.setText(String.valueOf(picked.length));
        n1_2.runOnCachedPool(new y1_2(this, picked, 4));
    }

    /** Toolbar, picture and name row, member count, member list and the create button. */
    private View buildViews() {
        int pad = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(com.cybtel.app.R.id.toolbar);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setPadding(pad, pad, pad, pad);
        groupImage = new ImageView(this);
        groupImage.setImageResource(android.R.drawable.ic_menu_camera);
        header.addView(groupImage, new LinearLayout.LayoutParams(dp(56), dp(56)));
        groupNameInput = new EditText(this);
        groupNameInput.setHint(isBroadcast ? "Broadcast list name" : "Group name");
        groupNameInput.setSingleLine(true);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        nameParams.leftMargin = pad;
        header.addView(groupNameInput, nameParams);
        root.addView(header);

        LinearLayout countRow = new LinearLayout(this);
        countRow.setPadding(pad, 0, pad, pad / 2);
        TextView label = new TextView(this);
        label.setText("Members: ");
        memberCountText = new TextView(this);
        countRow.addView(label);
        countRow.addView(memberCountText);
        root.addView(countRow);

        memberList = new ListView(this);
        memberListView = memberList;
        root.addView(memberList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button create = new Button(this);
        create.setText(isBroadcast ? "Create broadcast list" : "Create group");
        create.setOnClickListener(v -> createGroup());
        LinearLayout.LayoutParams createParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        createParams.setMargins(pad, pad / 2, pad, pad);
        root.addView(create, createParams);
        return root;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Stores the group at once (so its chat can open) and sends the create request with the
     * members over the signalling, to every registered service callback; a picked picture then
     * goes up for it.
     */
    public void createGroup() {
        if (created) {
            return;
        }
        memberNumbers.clear();
        if (memberAdapter == null) {
            // The members' rows are still being read into the list (it is set up once they are): those picked
            Collections.addAll(memberNumbers, getIntent().getStringArrayExtra(KEY_SELECTED_MEMBERS));
        } else {
            for (ContactListItem item : members) {
                String number = !TextUtils.isEmpty(item.processedNumber) ? item.processedNumber : item.number;
                if (!TextUtils.isEmpty(number) && !memberNumbers.contains(number)) {
                    memberNumbers.add(number);
                }
            }
        }
        if (memberNumbers.isEmpty()) {
            ToastUtil.show("Select at least one member", true);
            return;
        }
        String entered = groupNameInput.getText().toString().trim();
        groupName = entered.length() == 0 ? (isBroadcast ? "Broadcast list" : "Group Chat") : entered;
        if (isBroadcast) {
            groupName = groupName + "_:::*:::_multicast=1";
        }
        final String me = UserSession.getUserName();
        groupId = MessageHandler.generateCallId(me);
        StringBuilder all = new StringBuilder(me == null ? "" : me);
        for (String number : memberNumbers) {
            all.append(';').append(number);
        }
        final String memberList = all.toString();
        final String name = groupName;
        final String id = groupId;
        final String picture = imagePath;
        created = true;
        n1_2.runOnCachedPool(() -> {
            GroupRepository.createGroup(id, name, memberList, me, 1, "1", 0);
            for (DialerServiceCallback callback : SIPProvider.callbacks) {
                callback.sendGroupUpdate(id, name, id, memberList, "1", 0,
                        MessageStatus.IM_GROUP_CREATE, MessageType.IM_GROUP_SUBSCRIBE_SEND);
            }
            if (picture != null && !isBroadcast) {
                // The picked picture goes up as the group details' change of picture does; the
                // group's info then names it (a broadcast list's holds its marker there instead)
                MessageBag.MessageBagBuilder bag = MessageBag.builder();
                bag.senderNumber = id;
                bag.outgoing = true;
                bag.subject = picture;
                bag.category = "GROUP_PROFILE_PICTURE_INDICATOR" + System.currentTimeMillis();
                DialerBroadcaster.send(new Intent(DialerService.ACTION_GUI).putExtra("fileupload", bag.build()));
            }
        });
        ChatWindowActivity.openChat(this, "", id, isBroadcast, false, false, null);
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

    /** One row per member: name and number; a long press removes the member. */
    public class GroupMemberAdapter extends ArrayAdapter<ContactListItem> {
        public final GroupChatCreationActivity activity;

        public GroupMemberAdapter(Context context, int resource, List<ContactListItem> items) {
            super(context, resource, items);
            this.activity = GroupChatCreationActivity.this;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            ContactListItem item = getItem(position);
            TextView name = row.findViewById(android.R.id.text1);
            TextView number = row.findViewById(android.R.id.text2);
            String shown = item == null ? "" : (TextUtils.isEmpty(item.displayName) ? item.number : item.displayName);
            name.setText(shown);
            number.setText(item == null ? "" : (TextUtils.isEmpty(item.phoneNumber) ? item.number : item.phoneNumber));
            row.setOnLongClickListener(v -> {
                new RemoveMemberListener(this, position).onClick(v);
                return true;
            });
            return row;
        }
    }
}
