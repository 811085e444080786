/*
 * Binds a voice message row made of a profile image, file name, receive time, play button,
 * progress bar, play area, duration text and seek bar. It finds them all by id and passes them to
 * VoicePlaybackBaseBinding. No values are bound: executeBindings only clears the dirty flag, so
 * nothing here sets playback state on the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;


public class VoicePlaybackBinding extends VoicePlaybackBaseBinding {

    /**
     * Nine ids map to slots 1 to 9; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public VoicePlaybackBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots in all: the root plus the nine ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                null, sViewsWithIds));
    }

    private VoicePlaybackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, not the slot order. The three TextViews
        // come from slots 8, 4 and 3 (duration, receive time, file name), and the two
        // LinearLayouts from slots 1 and 7, so a swap within either group would compile and put
        // content in the wrong view.
        super(bindingComponent, root, 0
                ,
                (LinearLayout) bindings[1],
                (RoundedImageView) bindings[2],
                (LinearLayout) bindings[7],
                (AppCompatImageView) bindings[5],
                (ProgressBar) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (SeekBar) bindings[9],
                (TextView) bindings[3]
                );
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves one pending pass, which only resets the flag.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.ivProfileImage, 2);
        sViewsWithIds.put(R.id.tvFileName, 3);
        sViewsWithIds.put(R.id.recvTime, 4);
        sViewsWithIds.put(R.id.playVoiceMail, 5);
        // This id comes from com.facebook.R rather than the app's R, so slot 6 is filled only if
        // the layout's progress bar uses that id.
        sViewsWithIds.put(com.facebook.R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.playAudioLayout, 7);
        sViewsWithIds.put(R.id.recordFileDuration, 8);
        sViewsWithIds.put(R.id.seekBar, 9);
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
