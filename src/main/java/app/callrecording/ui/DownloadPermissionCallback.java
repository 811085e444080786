/*
 * Plays a non-Alaap row's recording once h_2 reports the permission granted. It broadcasts a flag
 * through ActivityUtils and loads the recording at position into a new MediaPlayer held by the
 * adapter. It then shows a pause icon, and playback starts when preparation finishes. On rejection
 * it shows a toast instead.
 */
package app.callrecording.ui;

import com.cybtel.app.R;

import app.callrecording.ui.CallRecordingAdapter.CallRecordingViewHolder;
import app.dispatch.ActivityUtils;
import app.permissions.PermissionCallback;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import java.io.IOException;

public class DownloadPermissionCallback implements PermissionCallback {
    public final CallRecordingAdapter adapter;
    public final CallRecordingViewHolder holder;
    public final int position;

    public DownloadPermissionCallback(CallRecordingAdapter adapter, CallRecordingViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onPermissionGranted() {
        ActivityUtils.broadcastBooleanExtra("com.elvalio.itelmobiledialer.dialerguiintent", "process_un_downlad_file_lack_of_storage_permission", true);

        // Any existing player is released so the recording at this position is loaded into a new one.
        if (adapter.mediaPlayer != null) {
            adapter.mediaPlayer.release();
            adapter.mediaPlayer = null;
        }
        if (adapter.mediaPlayer == null) {
            try {
                adapter.mediaPlayer = new MediaPlayer();
                adapter.mediaPlayer.setDataSource(adapter.getItem(position).filePath);
                adapter.mediaPlayer.prepareAsync();

            } catch (IOException e) {
                e.printStackTrace();
                adapter.mediaPlayer.release();
                adapter.mediaPlayer = null;
                return;
            }
            // playback starts once the asynchronous prepare has finished
            adapter.mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        }
        // Uses holder.binding, which exists only in the non-Alaap layout;
        // ItemDownloadClickListener, which creates this callback, is only attached in that layout.
        holder.binding.ivExtraA.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_audio_pause));

        // Set on the current player, so it is released when playback completes.
        adapter.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

    }

    @Override
    public void onPermissionRejected() {
        // Rejection leaves the player and the icon alone.
        Context context = adapter.context;
        Toast.makeText(context, context.getString(R.string.not_permit_access_record_file), Toast.LENGTH_SHORT).show();
    }
}
