/*
 * Shows call recordings from a paged list and lets each row play, email or share its file, with
 * permission checks and callbacks in sibling listener classes. For a recording under /data,
 * playing, emailing or sharing first copies the file to external storage through copyRecording and
 * CopyRecordingTask. That task records the action in pendingAction and the copied path in
 * pendingPath. onBindViewHolder then runs the action for the row whose filePath matches, and each
 * action clears the pending state first so it runs once. The other layout expands one row at a
 * time through expandedPosition and plays through the shared mediaPlayer field.
 */
package app.callrecording.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.n1_2;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.account.editProfile.ProfileNameClickListener;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.io.File;
import java.net.URLConnection;
import java.util.Objects;

import app.audio2.AudioPlayer;
import app.audio2.PlaybackItem;
import app.databinding.AudioPlayerBaseBinding;
import app.databinding.VoiceMessageBaseBinding;
import app.events.CallRecordingSaved;
import app.events.EventBus;
import androidx.core.content.FileProvider;
import app.settings.ScreenGuiConfig;
import app.binding.BindingInflater;

/**
 * Paged list of call recordings with two layouts, chosen by ScreenGuiConfig.guiType. With Alaap, each
 * holder has alaapBinding set and binding null; otherwise the reverse. So code working on a holder
 * must use the binding of the current layout.
 */
public class CallRecordingAdapter extends PagedListAdapter<CallRecord, CallRecordingAdapter.CallRecordingViewHolder> {
    /**
     * Items count as the same by uniqueId, and as unchanged only while filePath stays too, so a row
     * whose recording was copied is rebound and its pending action runs. uniqueId must be non-null.
     */
    public static final DiffUtil.ItemCallback<CallRecord> DIFF_CALLBACK = new DiffUtil.ItemCallback<CallRecord>() {
        @Override
        public boolean areItemsTheSame(@NonNull CallRecord oldItem, @NonNull CallRecord newItem) {
            return oldItem.uniqueId.equals(newItem.uniqueId);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CallRecord oldItem, @NonNull CallRecord newItem) {
            return oldItem.uniqueId.equals(newItem.uniqueId) && Objects.equals(oldItem.filePath, newItem.filePath);
        }
    };
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created; listeners cast it to Activity before passing it to h_2.
     */
    public Context context;
    /**
     * Position of the one expanded row in the non-Alaap layout, or -1 when none is expanded.
     */
    public int expandedPosition = -1;
    /**
     * Player shared with DownloadPermissionCallback and PlaybackCompletionListener; null when
     * nothing is loaded.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Set together by CopyRecordingTask after a copy and cleared by resetPendingAction:
     * pendingAction is 1 for play, 2 for email, 3 for share, and pendingPath is the copied file's
     * absolute path.
     */
    public boolean hasPendingAction = false;
    public int pendingAction = -1;
    public String pendingPath = null;

    public CallRecordingAdapter() {
        super(DIFF_CALLBACK);
        new Handler();
    }

    // public so the listeners and callbacks of this package can read items
    @Override
    public CallRecord getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public CallRecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        CallRecordingViewHolder viewHolder;
        // The layout and binding type follow the global GUI type, which onBindViewHolder checks
        // again; both checks must agree for the binding it uses to be non-null.
        if (ScreenGuiConfig.guiType == GuiType.Alaap) {

            AudioPlayerBaseBinding binding = (AudioPlayerBaseBinding) BindingInflater.inflate(parent, R.layout.call_log_detail_individual_alaap, parent, false);
            viewHolder = new CallRecordingViewHolder(binding);
        } else {
            VoiceMessageBaseBinding binding = (VoiceMessageBaseBinding) BindingInflater.inflate(parent, R.layout.call_log_detail_individual, parent, false);
            viewHolder = new CallRecordingViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final CallRecordingViewHolder holder, final int position) {
        final CallRecord callRecordItem = getItem(position);
        if (ScreenGuiConfig.guiType == GuiType.Alaap) {
            // The item may be null while its page is still loading; the binding gets it anyway,
            // but listeners are only set for a loaded item.
            holder.alaapBinding.setAudioMessage(callRecordItem);
            if (callRecordItem != null) {

                // call type 2 is a missed call
                if (callRecordItem.callType == 2) {
                    holder.alaapBinding.totalTimeText.setText(context.getApplicationContext().getResources().getString(R.string.missed_call));
                    com.koushikdutta.async.f_2.b(context, R.color.red, holder.alaapBinding.totalTimeText);
                } else {
                    holder.alaapBinding.totalTimeText.setText(callRecordItem.displayName);
                    com.koushikdutta.async.f_2.b(context, R.color.black, holder.alaapBinding.totalTimeText);
                }
                // The progress indicator is hidden and the three buttons shown again, undoing what
                // copyRecording hid on this holder.
                holder.alaapBinding.loadingProgress.setVisibility(View.GONE);
                holder.alaapBinding.downloadButton.setVisibility(View.VISIBLE);
                holder.alaapBinding.forwardButton.setVisibility(View.VISIBLE);
                holder.alaapBinding.speakerIcon.setVisibility(View.VISIBLE);
                // Wiring: speakerIcon shares, rewindButton emails through CallLogClickListener
                // kind 0, and downloadButton plays through CallLogMenuClickListener kind 0, each
                // by passing a permission callback to h_2.
                holder.alaapBinding.speakerIcon.setOnClickListener(new ItemSharePermissionClickListener(this, position, holder));
                holder.alaapBinding.forwardButton.setOnClickListener(new ProfileNameClickListener(this, callRecordItem, 1));
                holder.alaapBinding.rewindButton.setOnClickListener(new CallLogClickListener(this, position, holder, 0));
                holder.alaapBinding.downloadButton.setOnClickListener(new CallLogMenuClickListener(this, position, holder));
            }

            // A pending action runs only on the row whose current filePath equals the copied path;
            // for example, after a copy made for email, pendingAction 2 calls emailRecording here,
            // and emailRecording clears the state so later rebinds do not repeat it.
            if (hasPendingAction && (callRecordItem != null && callRecordItem.filePath != null && callRecordItem.filePath.equals(pendingPath))) {
                switch (pendingAction) {
                    case 1:
                        playRecording(position, holder);
                        break;
                    case 2:
                        emailRecording(position);
                        break;
                    case 3:
                        shareRecording(position);
                        break;
                    default:
                        break;
                }
            }
        } else {
            if (callRecordItem != null) {

                holder.binding.setItem(callRecordItem);
                // Only the row at expandedPosition shows layoutExtra; the others are hidden
                // explicitly because holders are recycled.
                if (expandedPosition == position) {
                    holder.binding.layoutExtra.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.layoutExtra.setVisibility(View.GONE);
                }
                // ivExtraB toggles expansion and ivExtraA plays the file through
                // DownloadPermissionCallback.
                holder.binding.ivExtraB.setOnClickListener(new ItemExpandClickListener(this, position, holder));
                holder.binding.ivExtraA.setOnClickListener(new ItemDownloadClickListener(this, holder, position));
            }
        }

    }

    /**
     * Only the prefix is checked: "/data/user/0/..." counts as internal and
     * "/storage/emulated/0/..." does not; a null path throws NullPointerException.
     */
    public static boolean isInternalPath(CallRecordingAdapter adapter, String path) {
        Objects.requireNonNull(adapter);
        return path.startsWith("/data");
    }

    /**
     * Needs an Alaap holder, as it uses alaapBinding. It hides the row's buttons behind a progress
     * indicator and hands a CopyRecordingTask carrying the action code value to
     * n1_2.runOnCachedPool; the buttons come back when the row is bound again.
     */
    public static void copyRecording(CallRecordingAdapter adapter, CallRecordingViewHolder holder, int position, int value) {
        Objects.requireNonNull(adapter);
        holder.alaapBinding.loadingProgress.setVisibility(View.VISIBLE);
        holder.alaapBinding.downloadButton.setVisibility(View.GONE);
        holder.alaapBinding.forwardButton.setVisibility(View.GONE);
        holder.alaapBinding.speakerIcon.setVisibility(View.GONE);
        n1_2.runOnCachedPool(new CopyRecordingTask(adapter, position, value));
    }

    /**
     * Clears the pending state before anything else, so the bind that triggered this call does not
     * trigger it again. The file path and the Alaap holder's seek bar, elapsed text and download
     * button then go to the shared AudioPlayer's togglePlay.
     */
    public final void playRecording(int position, CallRecordingViewHolder holder) {
        resetPendingAction();
        AudioPlayerBaseBinding binding = holder.alaapBinding;
        PlaybackItem playbackItem = new PlaybackItem((getItem(position)).filePath, (getItem(position)).filePath, binding.seekBar, binding.elapsedText, binding.downloadButton);

        AudioPlayer.getInstance().togglePlay(playbackItem);
    }

    public final void emailRecording(int position) {
        resetPendingAction();
        try {
            File recordingFile = new File(getItem(position).filePath);
            // The FileProvider authority is the package name plus ".provider", so "app.pkg" gives
            // "app.pkg.provider"; it must match a FileProvider the app declares.
            String or = AppContext.getInstance().context.getPackageName() + ".provider";
            Uri fileUri = FileProvider.getUriForFile(AppContext.getInstance().context, or, recordingFile);
            EventBus.getInstance().dispatchEvent(DialerEvent.EmailCallRecordingEvent, new CallRecordingSaved(getItem(position).phoneNumber, fileUri));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Builds an ACTION_SEND chooser for the file's content URI, using the same provider authority
     * as emailRecording.
     */
    public final void shareRecording(int position) {
        resetPendingAction();
        File recordingFile = new File(getItem(position).filePath);
        Uri fileUri;
        Intent share = new Intent(Intent.ACTION_SEND);
        // The MIME type is guessed from the file name's extension and is null when the extension
        // is unknown.
        String mimeType = URLConnection.guessContentTypeFromName(recordingFile.getName());
        share.setType(mimeType);
        String or = AppContext.getInstance().context.getPackageName() + ".provider";
        fileUri = FileProvider.getUriForFile(AppContext.getInstance().context, or, recordingFile);
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        this.context.startActivity(Intent.createChooser(share, "Share File"));
    }

    public void resetPendingAction() {
        hasPendingAction = false;
        pendingAction = -1;
        pendingPath = null;
    }

    public class CallRecordingViewHolder extends RecyclerView.ViewHolder {
        public VoiceMessageBaseBinding binding;
        public AudioPlayerBaseBinding alaapBinding;

        public CallRecordingViewHolder(AudioPlayerBaseBinding alaapBinding) {
            super(alaapBinding.getRoot());
            this.alaapBinding = alaapBinding;
        }

        public CallRecordingViewHolder(VoiceMessageBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
