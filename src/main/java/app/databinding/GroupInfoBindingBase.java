/*
 * Abstract base of the group info binding. Its constructor receives every mapped view of the group
 * info screen but keeps only six as public final fields: the group image and name edit icons, the
 * creation time and creator texts, the notification switch and the scroll view. Subclasses pass
 * views in parameter order, and the other views are accepted for that call shape but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class GroupInfoBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView changeGroupImage;
  @NonNull
  public final ImageView editGroupName;
  @NonNull
  public final TextView groupCreationTimeText;
  @NonNull
  public final TextView groupCreatorText;
  
  public GroupInfoBindingBase(Object bindingComponent, View root_, int localFieldCount
      , LinearLayout addMemberToGroup
      , ImageView changeGroupImage
      , ImageView editGroupName
      , TextView groupCreationTimeText
      , TextView groupCreatorText
      , CardView groupDataLayout
      , TextView groupName
      , TextView importantMessageCount
      , TextView importantMessageLayout
      , ImageView ivAddIcon
      , ImageView ivGroupImage
      , TextView noSharedMedia
      , LinearLayout noStoragePermissionView
      , LinearLayout notificationLayout
      , RecyclerView rvGroupMember
      , RecyclerView rvSharedMedia
      , SwitchCompat sNotification
      , LinearLayout sharedMediaWithPreview
      , NestedScrollView sv
      , TextView tvAddMember
      , TextView tvDeleteOrExit
      , TextView tvGroupMemberCount
      , TextView tvMediaCount
      ) {
    // The field count goes straight to ViewDataBinding, which sizes its table of observed local
    // fields from it.
    super(bindingComponent, root_, localFieldCount);
    this.changeGroupImage = changeGroupImage;
    this.editGroupName = editGroupName;
    this.groupCreationTimeText = groupCreationTimeText;
    this.groupCreatorText = groupCreatorText;
    // These two fields are declared below the constructor; Java allows final fields to be assigned
    // here wherever they are declared.
    this.sNotification = sNotification;
    this.sv = sv;
  }
  
  @NonNull
  public final SwitchCompat sNotification;
  @NonNull
  public final NestedScrollView sv;
}
