/*
 * Refreshes GroupDetailsKTActivity each time the observed Group value changes. It stores the
 * entity and its converted model on the activity and reloads the members. If a name is present, it
 * then splits off an optional image name, resets the name views to display mode, reloads the image
 * and binds the mute switch. Next it sets the visibility of the edit, image-change and add-member
 * controls from isMember, isAdmin and groupType. Finally it fills in the member count and the
 * exit/delete label and hides the updating indicators. All of this happens inside onChanged
 * through the activity's findViewById lookups.
 */
package com.elvalio.itelmobiledialer.chat.group;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import app.account2.PrefsStore;
import app.viewids.ViewIds;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.ViewActionClickListener2;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;

import java.util.List;

public final class GroupObserver implements Observer {
    public final GroupDetailsKTActivity activity;

    @Override
    public final void onChanged(Object obj) {
        GroupDetailsKTActivity groupDetailsKTActivity = this.activity;
        Group group = (Group) obj;
        Intrinsics.checkNotNullParameter(groupDetailsKTActivity, "this$0");
        // A null emission throws here, before any activity state changes.
        Intrinsics.checkNotNullExpressionValue(group, "it");
        groupDetailsKTActivity.setGroup(group);
        com.elvalio.itelmobiledialer.model.Group convertGroupModel = group.convertGroupModel();
        Intrinsics.checkNotNullExpressionValue(convertGroupModel, "it.convertGroupModel()");
        groupDetailsKTActivity.groupInfo = convertGroupModel;
        // Members are reloaded before the views are updated. The count shown further down reads
        // memberNumbers as it stands after loadGroupMembers returns.
        groupDetailsKTActivity.loadGroupMembers();
        if (groupDetailsKTActivity.getGroup().groupName != null) {
            String str = groupDetailsKTActivity.getGroup().groupName;
            Intrinsics.checkNotNullExpressionValue(str, "group.groupName");
            groupDetailsKTActivity.groupName = str;
            // The stored name may carry the image name after the separator
            if (kotlin.text.StringsKt.contains(str, "_:::*:::_", false)) {
                // Example: "Friends_:::*:::_img01" gives the name "Friends" and the image "img01".
                // "Friends_:::*:::_" gives an empty second part, and a name with two separators
                // gives three parts, so in both cases the image name is null and only the first
                // part is kept as the name.
                List parts = kotlin.text.StringsKt.split(groupDetailsKTActivity.groupName, new String[]{"_:::*:::_"}, false, 0);
                groupDetailsKTActivity.groupName = (String) parts.get(0);
                groupDetailsKTActivity.groupImageName = parts.size() != 2 || TextUtils.isEmpty((CharSequence) parts.get(1)) ? null : (String) parts.get(1);
            } else {
                // With no separator, any image name left from an earlier emission is cleared.
                groupDetailsKTActivity.groupImageName = null;
            }
            // From here the name block goes back to display mode. The title and name views get the
            // parsed name, while the edit field, the confirm and cancel icons and the updating row
            // are hidden, which drops any edit in progress.
            ActionBar supportActionBar = groupDetailsKTActivity.getSupportActionBar();
            // getSupportActionBar returns null when the activity has no action bar, and then the
            // title is skipped.
            if (supportActionBar != null) {
                supportActionBar.setTitle(groupDetailsKTActivity.groupName);
            }
            ((TextView) groupDetailsKTActivity.findViewById(ViewIds.group_name)).setText(groupDetailsKTActivity.groupName);
            ((EditText) groupDetailsKTActivity.findViewById(ViewIds.etGroupName)).setText(groupDetailsKTActivity.groupName);
            ((EditText) groupDetailsKTActivity.findViewById(ViewIds.etGroupName)).setVisibility(View.GONE);
            // For non-members, the icon is hidden by the isMember block below.
            if (groupDetailsKTActivity.isMember) {
                ((ImageView) groupDetailsKTActivity.findViewById(ViewIds.ivEditGroupName)).setVisibility(View.VISIBLE);
            }
            ((ImageView) groupDetailsKTActivity.findViewById(ViewIds.ivConfirmGroupName)).setVisibility(View.GONE);
            ((ImageView) groupDetailsKTActivity.findViewById(ViewIds.ivCancelGroupNameEdit)).setVisibility(View.GONE);
            ((LinearLayout) groupDetailsKTActivity.findViewById(ViewIds.updatingGroupName)).setVisibility(View.GONE);
            // The image is loaded after groupImageName has been set above. The mute switch reads a
            // per-group preference keyed by groupId plus "NOTIFICATION_MUTE_STATUS" and defaults
            // to off. Its click handler is attached again on every emission.
            groupDetailsKTActivity.loadGroupImage();
            ((ProgressBar) groupDetailsKTActivity.findViewById(ViewIds.groupImageUploadingProgress)).setVisibility(View.GONE);
            ((TextView) groupDetailsKTActivity.findViewById(ViewIds.tvGroupImageUploadingStatus)).setVisibility(View.GONE);
            ((SwitchCompat) groupDetailsKTActivity.findViewById(ViewIds.sNotification)).setChecked(PrefsStore.getBoolean(Intrinsics.stringPlus(groupDetailsKTActivity.getGroupId(), "NOTIFICATION_MUTE_STATUS"), false));
            ((SwitchCompat) groupDetailsKTActivity.findViewById(ViewIds.sNotification)).setOnClickListener(new ViewActionClickListener2(groupDetailsKTActivity, 4));
        }
        // These visibility rules run even when groupName is null. The add-member row set here is
        // overwritten by the next check.
        if (groupDetailsKTActivity.isMember) {
            ((ImageView) groupDetailsKTActivity.findViewById(ViewIds.ivEditGroupName)).setVisibility(View.VISIBLE);
            ((ImageView) groupDetailsKTActivity.findViewById(ViewIds.changeGroupImage)).setVisibility(View.VISIBLE);
            ((LinearLayout) groupDetailsKTActivity.findViewById(ViewIds.addMemberToGroup)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) groupDetailsKTActivity.findViewById(ViewIds.ivEditGroupName)).setVisibility(View.GONE);
            ((ImageView) groupDetailsKTActivity.findViewById(ViewIds.changeGroupImage)).setVisibility(View.GONE);
            ((LinearLayout) groupDetailsKTActivity.findViewById(ViewIds.addMemberToGroup)).setVisibility(View.GONE);
        }
        // Add-member shows only for members who are admins or whose group has groupType 1. For
        // example, a member who is not an admin, in a group of any other type, does not see it.
        if ((groupDetailsKTActivity.isAdmin || groupDetailsKTActivity.getGroup().groupType == 1) && groupDetailsKTActivity.isMember) {
            ((LinearLayout) groupDetailsKTActivity.findViewById(ViewIds.addMemberToGroup)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) groupDetailsKTActivity.findViewById(ViewIds.addMemberToGroup)).setVisibility(View.GONE);
        }
        ((TextView) groupDetailsKTActivity.findViewById(ViewIds.tvGroupMemberCount)).setText(groupDetailsKTActivity.memberNumbers.size() + " " + groupDetailsKTActivity.getResources().getString(R.string.members1));
        // Members are offered exit, and non-members are offered delete.
        if (groupDetailsKTActivity.isMember) {
            ((TextView) groupDetailsKTActivity.findViewById(ViewIds.tvDeleteOrExit)).setText(groupDetailsKTActivity.getString(R.string.exitGroup));
        } else {
            ((TextView) groupDetailsKTActivity.findViewById(ViewIds.tvDeleteOrExit)).setText(groupDetailsKTActivity.getString(R.string.deleteGroup));
        }
        ((ProgressBar) groupDetailsKTActivity.findViewById(ViewIds.updatingMembersProgress)).setVisibility(View.GONE);
        ((TextView) groupDetailsKTActivity.findViewById(ViewIds.tvUpdating)).setVisibility(View.GONE);
    }

    public GroupObserver(GroupDetailsKTActivity groupDetailsKTActivity) {
        this.activity = groupDetailsKTActivity;
    }
}
