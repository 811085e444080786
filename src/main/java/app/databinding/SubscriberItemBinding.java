/*
 * Shows a ContactListItem, held in the profile field of ProfileBinding, in a subscriber row.
 * setProfile stores the item, sets bit 0x1 and schedules a rebind, while invalidateAll sets bit
 * 0x2. executeBindings takes and clears those bits under the lock. When either bit is set, it
 * copies the item's display name, visibility, email and number into the name, email and phone
 * texts.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

import app.contacts.list.ContactListItem;

public class SubscriberItemBinding extends ProfileBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 4 to 6, holding the profile image, the unblock text and the indicator, are found by
    // id; slots 0 to 3 are found by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivProfileImage, 4);
    sViewsWithIds.put(R.id.tvUnblock, 5);
    sViewsWithIds.put(R.id.vSubscriberIndicator, 6);
  }

  public SubscriberItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private SubscriberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.elvalio.itelmobiledialer.customview.RoundedImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (com.elvalio.itelmobiledialer.customview.RoundedImageView) bindings[6]
        );
    // These four views are the tagged slots 0 to 3, cleared after mapping; the three texts are the
    // only views executeBindings writes to.
    this.container.setTag(null);
    this.nameText.setTag(null);
    this.emailText.setTag(null);
    this.phoneText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // With a null profile the defaults stay: every text is set to null, and nameText gets
    // visibility 0, which is View.VISIBLE.
    ContactListItem profile = this.profile;
    java.lang.String profileNumber = null;
    java.lang.String profileEmail = null;
    int profileVisibility = 0;
    java.lang.String profilePrimaryText = null;

    // Example: after setProfile on a fresh binding the flags read 0x3, and 0x3 & 0x3 is non-zero,
    // so the item is read and the views are updated. A pass that finds the flags at 0 changes
    // nothing.
    if ((dirtyFlags & 0x3L) != 0) {
        if (profile != null) {
            profilePrimaryText = profile.displayName;
            profileVisibility = profile.visibility;
            profileEmail = profile.email;
            profileNumber = profile.number;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.nameText, profilePrimaryText);
        this.nameText.setVisibility(profileVisibility);
        TextViewBindingAdapter.setText(this.emailText, profileEmail);
        TextViewBindingAdapter.setText(this.phoneText, profileNumber);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites rather than ORs; that is harmless, because either bit alone triggers the
        // same full rebind.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setProfile(@Nullable ContactListItem profile) {
    this.profile = profile;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids are generated for this layout; its typed setters do the binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change is ours to handle.
        return false;
    }
}
