/*
 * Binds one call recording row by copying the icon, action and delete image resources, the
 * duration text and the name from a CallRecord into the row's views. The constructor resolves the
 * views through mapBindings and marks everything dirty. setItem stores the record and sets bit
 * 0x1. executeBindings, queued by requestRebind, takes and clears the flag word under the lock and
 * writes the views when bit 0x1 or 0x2 is set. The flag word is the only state the setter and the
 * binding pass share.
 */
package app.databinding;

import app.callrecording.ui.CallRecord;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AudioRecordingBindingImpl extends VoiceMessageBaseBinding  {

    /**
     * Maps each view that has no binding expression to its slot. Slots 1 to 5 belong to the views
     * the layout tags, so these indexes (6 to 12) must not overlap them.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playAudioLayout, 6);
        sViewsWithIds.put(R.id.recordPlayButton, 7);
        sViewsWithIds.put(R.id.seekBar, 8);
        sViewsWithIds.put(R.id.sizeText, 9);
        sViewsWithIds.put(R.id.audioDuration, 10);
        sViewsWithIds.put(R.id.delete, 11);
        sViewsWithIds.put(R.id.save, 12);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;

    public AudioRecordingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots cover the root at index 0 and indexes 1 to 12; an index of 13 or more
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private AudioRecordingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. Reordering
        // either side puts views in the wrong fields or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the placeholder tags that mapBindings read to find the bound views.
        this.layoutRow.setTag(null);
        this.ivIcon.setTag(null);
        this.tvDuration.setTag(null);
        this.tvTitle.setTag(null);
        this.ivAction.setTag(null);
        this.ivExtraB.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, which is how the
        // library looks up a view's existing binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Queues the first pass so the views are reset even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is assigned rather than ORed, so a pending 0x1 is absorbed into a full
                // rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 from setItem or 0x2 from invalidateAll, means a change has not yet
            // been written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(app.callrecording.ui.CallRecord Item) {
        // Written outside the lock; executeBindings reads mItem after taking the flags, so the
        // pass this call queues sees the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies BaseObservable listeners before the rebind is queued.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setItem that lands
            // afterwards sets a fresh bit and queues its own pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvTitleJavaLangStringCallRecordingName = null;
        app.callrecording.ui.CallRecord item = mItem;
        java.lang.String tvDurationJavaLangStringTimeString = null;
        int ivIconImageResourceIconRes = 0;
        int ivExtraBImageResourceDeleteIcon = 0;
        int ivActionImageResource = 0;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so this branch
        // runs; with no item every value stays null or 0, which blanks the texts and gives each
        // image resource id 0.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (item != null) {
                        tvDurationJavaLangStringTimeString = item.timeString;
                        tvTitleJavaLangStringCallRecordingName = item.callRecordingName;
                        ivIconImageResourceIconRes = item.iconRes;
                        ivActionImageResource = item.actionIcon;
                        ivExtraBImageResourceDeleteIcon = item.deleteIcon;
                    }
        }
        // Uses the same mask as above, so all five views are written together;
        // TextViewBindingAdapter.setText skips a view whose text already matches.
        if ((0x3L & dirtyFlags) != 0) {
            this.ivIcon.setImageResource(ivIconImageResourceIconRes);
            this.ivAction.setImageResource(ivActionImageResource);
            this.ivExtraB.setImageResource(ivExtraBImageResourceDeleteIcon);
            TextViewBindingAdapter.setText(this.tvDuration, tvDurationJavaLangStringTimeString);
            TextViewBindingAdapter.setText(this.tvTitle, tvTitleJavaLangStringCallRecordingName);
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
