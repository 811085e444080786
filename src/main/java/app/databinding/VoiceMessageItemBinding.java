/*
 * Binds a CallRecord to a voice-message row: setAudioMessage stores the record, raises bit 0x1 and
 * requests a rebind. executeBindings then copies the record's action icon, name, download icon and
 * one player visibility into the views. The constructor maps thirteen slots, hands twelve to the
 * base class, keeps slot 2 in its own field, clears tags and registers on the root before
 * invalidateAll queues the first pass. All four flag-handling methods use mDirtyFlags under the
 * object's lock.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.callrecording.ui.CallRecord;
import com.cybtel.app.R;

/**
 * Binds a CallRecord to one voice-message row. mDirtyFlags starts at -1, so the row reports
 * pending bindings until the first executeBindings clears them.
 */
public class VoiceMessageItemBinding extends AudioPlayerBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // Slots 9 to 12 are found by view id and are cast to TextView, ProgressBar, TextView and
        // SeekBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.duration, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.recordFileDuration, 11);
        sViewsWithIds.put(R.id.seekBar, 12);
    }
    // 0x1: audio message changed, 0x2: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Set from slot 2 in the private constructor, and shown or hidden by executeBindings with the
     * player visibility.
     */
    @NonNull
    public final ImageView ivPlayButton;

    public VoiceMessageItemBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private VoiceMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor fixes the argument order, and each cast must match the layout's
        // view at that slot or construction throws ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[3],
            (TextView) bindings[1], (ImageView) bindings[5], (TextView) bindings[9], (ImageView) bindings[7],
            (LinearLayout) bindings[8], (ImageView) bindings[4], (ProgressBar) bindings[10],
            (TextView) bindings[11], (SeekBar) bindings[12], (ImageView) bindings[6]);
        this.playerContainer.setTag(null);
        this.playButton.setTag(null);
        this.currentTimeText.setTag(null);
        this.forwardButton.setTag(null);
        this.rewindButton.setTag(null);
        // This final field has to be assigned in the constructor, and slot 2 is not among the base
        // constructor's arguments.
        this.ivPlayButton = (ImageView) bindings[2];
        this.ivPlayButton.setTag(null);
        this.waveformLayout.setTag(null);
        this.downloadButton.setTag(null);
        this.speakerIcon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAudioMessage(@Nullable CallRecord AudioMessage) {
        // The record is stored before the flag is raised, so the pass that requestRebind schedules
        // reads this record.
        this.audioMessage = AudioMessage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks on this binding before the rebind request.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under one lock, so a setAudioMessage call
            // during the pass leaves 0x1 set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        String localAudioMessageName = null;
        CallRecord localAudioMessage = audioMessage;
        int localAudioMessageActionIcon = 0;
        int audioMessageDownloadIcon = 0;
        int audioMessagePlayerVisibility = 0;

        // For example, setAudioMessage on a clean binding gives 0x1, and 0x1 & 0x3 = 1, so the row
        // is rebound; invalidateAll's 0x2 does the same.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null record leaves both icons at resource id 0, the name null and the player
                // visibility at 0, which is View.VISIBLE.
                if (localAudioMessage != null) {
                    localAudioMessageActionIcon = localAudioMessage.actionIcon;
                    localAudioMessageName = localAudioMessage.name;
                    audioMessageDownloadIcon = localAudioMessage.downloadIcon;
                    audioMessagePlayerVisibility = localAudioMessage.playerVisibility;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.playButton.setImageResource(localAudioMessageActionIcon);
            TextViewBindingAdapter.setText(this.currentTimeText, localAudioMessageName);
            // One visibility value drives six views. A record whose playerVisibility is View.GONE
            // hides the forward, rewind and ivPlayButton buttons, the waveform layout, the
            // download button and the speaker icon together, while playButton and currentTimeText
            // keep their visibility.
            this.forwardButton.setVisibility(audioMessagePlayerVisibility);
            this.rewindButton.setVisibility(audioMessagePlayerVisibility);
            this.ivPlayButton.setVisibility(audioMessagePlayerVisibility);
            this.waveformLayout.setVisibility(audioMessagePlayerVisibility);
            this.downloadButton.setImageResource(audioMessageDownloadIcon);
            this.downloadButton.setVisibility(audioMessagePlayerVisibility);
            this.speakerIcon.setVisibility(audioMessagePlayerVisibility);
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
