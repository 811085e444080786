package com.elvalio.itelmobiledialer.chat.group;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountActionClickListener;
import com.elvalio.itelmobiledialer.account.AccountClickListener3;
import com.elvalio.itelmobiledialer.account.ConfirmDialogListener;
import com.elvalio.itelmobiledialer.account.PermissionDialogClickListener;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.camera.camera2.internal.n1_2;
import app.account2.PrefsStore;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import app.settings.AppConfig;
import app.account2.UserSession;
import app.chat.window.ChatObserver;
import app.contacts.list.ContactListItem;
import app.databinding.GroupInfoBindingBase;
import app.databinding.GroupMemberBinding;
import app.events.GroupAdminChange;
import app.filepath.UriPathResolver;
import app.ui.helpers.GroupViewModel;
import app.media.images.ImageFiles;

/**
 * Details of a group chat (extra GROUP_ID): name and picture, members with their admin marks,
 * shared media count, mute switch, and leaving the group. The group row is watched; each change
 * rebuilds the member list (j0_2 case 4) and then the views (MultiActionRunnable case 4).
 */
public class GroupDetailsActivity extends BaseActivity {
    public static final int REQUEST_TAKE_PHOTO = 50;
    public static final int REQUEST_PICK_PHOTO = 52;

    public String groupId;
    /** The shown group; group, groupInfo and groupModel are the same converted row. */
    public com.elvalio.itelmobiledialer.model.Group group;
    public com.elvalio.itelmobiledialer.model.Group groupInfo;
    public com.elvalio.itelmobiledialer.model.Group groupModel;
    public GroupInfoBindingBase binding;
    public NestedScrollView scrollView;
    public ProgressDialog progressDialog;
    public final List<ContactListItem> memberItems = new ArrayList<>();
    public final List<ContactListItem> members = memberItems;
    public String[] memberNumbers = new String[0];
    public final ArrayList<String> adminNumbers = new ArrayList<>();
    public final ArrayList<String> selectedAdminNumbers = new ArrayList<>();
    public GroupAdminChange adminUpdate;
    public GroupAdminChange groupAdminChange;
    public boolean hasLeftGroup;
    public boolean isNotMember;
    public String creatorName = "";
    public Uri cameraImageUri;

    public MemberListAdapter memberListAdapter;
    public MemberAdapter memberAdapter;
    public RecyclerView memberRecyclerView;
    public TextView memberCountText;
    public View addMemberView;
    public TextView exitGroupButton;
    public View groupOptionView;
    public ImageView groupImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("GROUP_ID");
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.group_details_layout_alaap);
        // The theme has no action bar: the app bar's toolbar is it, so setTitle shows the name there
        setSupportActionBar(findViewById(R.id.toolbar));
        scrollView = binding.sv;
        memberRecyclerView = findViewById(R.id.rvGroupMember);
        memberCountText = findViewById(R.id.tvGroupMemberCount);
        addMemberView = findViewById(R.id.addMemberToGroup);
        exitGroupButton = findViewById(R.id.tvDeleteOrExit);
        groupOptionView = findViewById(R.id.notificationLayout);
        groupImageView = findViewById(R.id.ivGroupImage);

        memberListAdapter = new MemberListAdapter(this);
        memberAdapter = memberListAdapter;
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberRecyclerView.setAdapter(memberListAdapter);

        binding.editGroupName.setOnClickListener(new AccountClickListener3(this, 2));
        binding.changeGroupImage.setOnClickListener(new AccountActionClickListener(this, 4));
        exitGroupButton.setOnClickListener(v -> confirmExit());
        addMemberView.setOnClickListener(v -> addMembers());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.group_info));
        ChatObserver groupObserver = new ChatObserver(this, 1);
        new ViewModelProvider(this).get(GroupViewModel.class).loadGroup(groupId).observe(this, obj -> {
            Group row = obj;
            // The converted group is in place before the member rebuild starts off the main thread
            if (row != null) {
                com.elvalio.itelmobiledialer.model.Group model = row.convertGroupModel();
                group = model;
                groupInfo = model;
                memberNumbers = model.numberOfGroupMembersIncludingMyNumberAndCreatorsNumber;
                hasLeftGroup = !row.isMember;
            }
            groupObserver.onChanged(row);
        });
    }

    /** Title, mute switch and picture from the current group. */
    public void initGroupViews() {
        setTitle(group.name);
        TextView title = findViewById(R.id.group_name);
        if (title != null) {
            title.setText(group.name);
        }
        updateMuteStatus();
    }

    public void loadGroupImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath) || "null".equals(imagePath) || groupImageView == null) {
            return;
        }
        File file = new File(ImageFiles.getGroupImagesDir(), imagePath);
        ImageUtil.loadImage(groupImageView, file.getAbsolutePath());
    }

    /** Whether this user is an admin of the group (the creator always is). */
    public boolean isUserAdmin() {
        if (group == null) {
            return false;
        }
        String me = UserSession.getUserNumber();
        return group.isCreator || group.groupAdminList.contains(me) || me.equals(group.creatorsNumber);
    }

    public boolean isAdmin() {
        return isUserAdmin();
    }

    public boolean isCurrentUserAdmin() {
        return isUserAdmin();
    }

    public String getGroupId() {
        return groupId;
    }

    /** Take a photo, pick one, or view the current picture (PermissionDialogClickListener). */
    public void pickGroupPicture() {
        CharSequence[] options = {getString(R.string.takeNewPhoto), getString(R.string.selectFromGallery), getString(R.string.seePhoto)};
        new AlertDialog.Builder(this).setItems(options, new PermissionDialogClickListener(this, 3)).show();
    }

    public void showChangeGroupNameDialog() {
        EditText nameInput = new EditText(this);
        nameInput.setText(groupInfo == null ? "" : groupInfo.name);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.group_info)
                .setView(nameInput)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> new GroupNameDialogClickListener(this, nameInput).onClick(dialog, AlertDialog.BUTTON_POSITIVE)));
        dialog.setOnDismissListener(new GroupDetailsDismissListener(this));
        dialog.show();
    }

    /** Sends the new group info ("name_:::*:::_picture") for this group over the signalling. */
    public void updateGroupInfo(String info) {
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("changegroupname", new String[]{groupId, info});
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /** Number of shared media (pictures, videos, audio, documents, links) in this group. */
    public int mediaCount;

    /** Shows the shared media count (counted by ActivityActionRunnable 3). */
    public void showMediaCount(int count) {
        mediaCount = count;
        android.widget.TextView view = findViewById(R.id.tvMediaCount);
        if (view != null) {
            view.setText(String.valueOf(count));
        }
    }

    /** A group is muted while a ring mute time is stored for it. */
    public void updateMuteStatus() {
        if (binding != null) {
            binding.sNotification.setChecked(PrefsStore.getLong(groupId + "RING_MUTE_STATUS", -1L) != -1L);
        }
    }

    public void onDialogDismissed() {
        updateMuteStatus();
    }

    private void confirmExit() {
        if (hasLeftGroup) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.areyouSureToLeaveGroup)
                .setPositiveButton(R.string.exitGroup, new ConfirmDialogListener(this, 1))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Picks app contacts and adds them to the group. */
    private void addMembers() {
        GroupDetailsActivity activity = this;
        ContactPickerActivity.open(this, ContactType.APP, memberNumbers, AppConfig.maxGroupMembers - members.size(), true, false,
                new ContactPickerCallback() {
                    @Override
                    public void onContactsPicked(List numbers, List names) {
                        if (numbers != null && !numbers.isEmpty()) {
                            n1_2.runOnCachedPool(new AddMemberRunnable(activity, new ArrayList<String>(numbers), new ArrayList<String>()));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_PICK_PHOTO && data != null && data.getData() != null) {
            path = UriPathResolver.getPath(this, data.getData());
        } else if (requestCode == REQUEST_TAKE_PHOTO && cameraImageUri != null) {
            path = UriPathResolver.getPath(this, cameraImageUri);
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (groupImageView != null) {
            ImageUtil.loadImage(groupImageView, path);
        }
        // The picture is uploaded for the group, whose info then names it (DialerService.onFileUploaded);
        // progress events carry the indicator back
        MessageBag.MessageBagBuilder bag = MessageBag.builder();
        bag.senderNumber = groupId;
        bag.outgoing = true;
        bag.subject = path;
        bag.category = "GROUP_PROFILE_PICTURE_INDICATOR" + System.currentTimeMillis();
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("fileupload", bag.build());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /** Base of the member list adapter; owner is the details screen. */
    public abstract static class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.Holder> {
        public final GroupDetailsActivity owner;

        public MemberAdapter(GroupDetailsActivity owner) {
            this.owner = owner;
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public final GroupMemberBinding binding;

            public Holder(GroupMemberBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /** The member rows: name, picture, admin mark; a tap opens the options of the member. */
    public static class MemberListAdapter extends MemberAdapter {
        public final GroupDetailsActivity outer;
        public final GroupDetailsActivity activity;
        public final android.content.Context context;

        public MemberListAdapter(GroupDetailsActivity outer) {
            super(outer);
            this.outer = outer;
            this.activity = outer;
            this.context = outer;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            GroupMemberBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.group_details_group_member_single_item, parent, false);
            return new Holder(binding);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ContactListItem item = outer.members.get(position);
            holder.binding.memberName.setText(UserSession.getUserNumber().equals(item.phoneNumber)
                    ? outer.getString(R.string.you) : item.displayName);
            boolean admin = outer.group != null && (outer.group.groupAdminList.contains(item.phoneNumber)
                    || item.subscribeNumber.equals(outer.group.creatorsNumber));
            holder.binding.adminLabel.setVisibility(admin ? View.VISIBLE : View.GONE);
            holder.binding.removeMemberIcon.setVisibility(View.GONE);
            ImageUtil.loadImage(holder.binding.memberImage, item.photoUri);
            holder.itemView.setOnClickListener(new MemberClickListener(this, position));
            holder.itemView.setOnLongClickListener(new MemberOptionLongClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return outer.members.size();
        }
    }
}
