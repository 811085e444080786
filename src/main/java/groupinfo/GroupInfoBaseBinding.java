package groupinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Group details: image, name editing, creation date and the member list.
 */
public abstract class GroupInfoBaseBinding extends ViewDataBinding {
    public final LinearLayout addMemberToGroup;
    public final AppBarLayout appBar;
    public final TextView creationDate;
    public final EditText etGroupName;
    public final TextView groupName;
    public final ImageView ivAddIcon;
    public final ImageView ivCancelGroupNameEdit;
    public final ImageView ivConfirmGroupName;
    public final ImageView ivEditGroupName;
    public final ImageView ivGroupImage;
    public final RecyclerView rvGroupMember;
    public final NestedScrollView sv;
    public final Toolbar toolbar;
    public final TextView tvAddMember;
    public final TextView tvName;
    public final TextView tvUpdating;
    public final LinearLayout updatingGroupName;
    public final ProgressBar updatingMembersProgress;

    protected GroupInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout addMemberToGroup,
            AppBarLayout appBar,
            TextView creationDate,
            EditText etGroupName,
            TextView groupName,
            ImageView ivAddIcon,
            ImageView ivCancelGroupNameEdit,
            ImageView ivConfirmGroupName,
            ImageView ivEditGroupName,
            ImageView ivGroupImage,
            RecyclerView rvGroupMember,
            NestedScrollView sv,
            Toolbar toolbar,
            TextView tvAddMember,
            TextView tvName,
            TextView tvUpdating,
            LinearLayout updatingGroupName,
            ProgressBar updatingMembersProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addMemberToGroup = addMemberToGroup;
        this.appBar = appBar;
        this.creationDate = creationDate;
        this.etGroupName = etGroupName;
        this.groupName = groupName;
        this.ivAddIcon = ivAddIcon;
        this.ivCancelGroupNameEdit = ivCancelGroupNameEdit;
        this.ivConfirmGroupName = ivConfirmGroupName;
        this.ivEditGroupName = ivEditGroupName;
        this.ivGroupImage = ivGroupImage;
        this.rvGroupMember = rvGroupMember;
        this.sv = sv;
        this.toolbar = toolbar;
        this.tvAddMember = tvAddMember;
        this.tvName = tvName;
        this.tvUpdating = tvUpdating;
        this.updatingGroupName = updatingGroupName;
        this.updatingMembersProgress = updatingMembersProgress;
    }
}
