/*
 * Declares the views of a group member row: a rounded image, a remove icon, the row's root layout,
 * an admin label and a name. A subclass locates them and passes them to the constructor, which
 * stores each in a public final field; no data variables are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class GroupMemberBinding extends ViewDataBinding {
  
  public final RoundedImageView memberImage;
  
  public final ImageView removeMemberIcon;
  
  public final LinearLayout memberRoot;
  
  public final TextView adminLabel;
  
  public final TextView memberName;
  
  /**
   * adminLabel and memberName are both TextView, so swapping them in a caller would still compile.
   */
  public GroupMemberBinding(Object bindingComponent, View root, int localFieldCount, RoundedImageView memberImage, ImageView removeMemberIcon, LinearLayout memberRoot, TextView adminLabel, TextView memberName) {
    super(bindingComponent, root, localFieldCount);
    this.memberImage = memberImage;
    this.removeMemberIcon = removeMemberIcon;
    this.memberRoot = memberRoot;
    this.adminLabel = adminLabel;
    this.memberName = memberName;
  }
}
