/*
 * Binds a storage summary screen with an app bar, a toolbar and a count and size text for each of
 * five media kinds. It finds all twelve by id and passes them to ProfileBinding2. executeBindings
 * binds nothing and only clears the dirty flags that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;
import com.google.android.material.appbar.AppBarLayout;

public class StorageSummaryBinding extends ProfileBinding2 {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * -1 sets every bit, so hasPendingBindings is true from construction; invalidateAll then
   * replaces it with 0x1.
   */
  public long dirtyFlags = -1;

  static {
      VIEW_IDS.put(R.id.appBar, 1);
      VIEW_IDS.put(R.id.toolbar, 2);
      VIEW_IDS.put(R.id.imageCount, 3);
      VIEW_IDS.put(R.id.imageSize, 4);
      VIEW_IDS.put(R.id.videoCount, 5);
      VIEW_IDS.put(R.id.videoSize, 6);
      VIEW_IDS.put(R.id.audioCount, 7);
      VIEW_IDS.put(R.id.audioSize, 8);
      VIEW_IDS.put(R.id.contactsCount, 9);
      VIEW_IDS.put(R.id.contactsSize, 10);
      VIEW_IDS.put(R.id.documentsCount, 11);
      VIEW_IDS.put(R.id.documentsSize, 12);
  }

  public StorageSummaryBinding(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots: the LinearLayout root plus twelve ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
  }
  private StorageSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the alphabetical order of the ids (appBar, audio, contacts, documents,
    // image, toolbar, video), not slot order, so slot 7 follows slot 1. Ten of them are TextView,
    // so a swapped count and size slot compiles and shows the wrong figure.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (Toolbar) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under the library's dataBinding tag key, where
    // DataBindingUtil.getBinding looks it up.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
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
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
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
