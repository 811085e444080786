/*
 * Binds a contact list item to a removable media tile, showing the item's photo URI in a rounded
 * image and its display name in a text. setItem stores the item, sets dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings rereads the item whenever either bit is
 * set and passes both values to ImageUtil.loadAppImageOrInitials and the name text. A FrameLayout
 * found by id goes to the parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import app.contacts.list.ContactListItem;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class RemovableMediaBinding extends BaseFrameItemBinding {
  
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public final RoundedImageView mediaImage;
  
  public final TextView mediaName;
  
  public long dirtyFlags = -1L;
  
  static {
    // Only the FrameLayout is looked up by id, into slot 3. Slots 1 and 2 are filled from binding
    // tags, and the count of 4 leaves slot 0 for the root.
    VIEW_IDS.put(R.id.flRemove, 3);
  }
  
  public RemovableMediaBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }
  
  private RemovableMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout)bindings[3]);
    ((LinearLayout)bindings[0]).setTag(null);
    // Image and name are kept in this class, and their binding tags are cleared once they are
    // stored.
    mediaImage = (RoundedImageView)bindings[1];
    mediaImage.setTag(null);
    mediaName = (TextView)bindings[2];
    mediaName.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long l;
    synchronized (this) {
      l = dirtyFlags;
      // Flags are copied and cleared under the lock, so a setItem that runs during this pass
      // leaves its bit for the next one.
      dirtyFlags = 0L;
    } 
    ContactListItem contactListItem = item;
    String str2 = null;
    // 0x3 covers both the item bit and the full-rebind bit. Example: after setItem(x), l is 1, so
    // itemFlags is 1 and the name and photo are read from x. With a null item, both stay null and
    // are still passed on below.
    long itemFlags = l & 0x3L;
    String str1;
    if (itemFlags != 0L && contactListItem != null) {
      str1 = contactListItem.displayName;
      str2 = contactListItem.photoUri;
    } else {
      str1 = null;
    } 
    if (itemFlags != 0L) {
      // The display name goes to the image loader as well as to the text view.
      ImageUtil.loadAppImageOrInitials(str2, mediaImage, str1);
      TextViewBindingAdapter.setText(mediaName, str1);
    } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 2 is the full-rebind bit. It replaces a pending 0x1, which the 0x3 mask in executeBindings
      // covers anyway.
      dirtyFlags = 2L;
    } 
    requestRebind();
  }

  @Override
  public void setItem(ContactListItem contactListItem) {
    this.item = contactListItem;
    synchronized (this) {
      // OR keeps a pending full-rebind bit set.
      dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(6);
    requestRebind();
  }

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
