/*
 * Binds each voicemail to a list row that shows the sender's name and avatar, the received time,
 * and either play controls when the item has a local file path or a download button when it does
 * not. A long press on a row opens a one-entry dialog. Its Delete choice sends a delete request
 * through RoamingPackAPI and, on success, notifies the listener passed to the constructor.
 */
package com.elvalio.itelmobiledialer.voicemail;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.impl.utils.l_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.BindingViewHolder;
import com.elvalio.itelmobiledialer.util.DiffUtilAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.audio2.AudioPlayer;
import app.audio2.PlaybackItem;
import app.databinding.VoicePlaybackBaseBinding;
import app.dialog.DialogFactory;
import imagelist.ImageListAdapter;
import imagelist.ImageListItem;
import sdk.core.SdkHelper;
import app.account2.ContactNames;

class VoiceListAdapter extends DiffUtilAdapter<VoiceMailModel> {

    /**
     * May be null. A successful deletion is forwarded only when it is set.
     */
    public VoiceMailListEventListener listEventListener = null;

    public VoiceListAdapter(VoiceMailListEventListener listEventListener) {
        super(R.layout.voice_mail_item_row_alaap);
        this.listEventListener = listEventListener;
    }

    public interface VoiceMailListEventListener {
        void voiceMailItemDeleted();
    }

    @Override
    public boolean areItemTheSame(final Object oldItem, final Object newItem) {
        VoiceMailModel oldData = (VoiceMailModel) oldItem;
        VoiceMailModel newData = (VoiceMailModel) newItem;
        return oldData.getFileURL().equals(newData.getFileURL());
    }

    @Override
    public boolean areContentTheSame(final Object oldItem, final Object newItem) {
        VoiceMailModel oldData = (VoiceMailModel) oldItem;
        VoiceMailModel newData = (VoiceMailModel) newItem;
        return oldData.getFileURL().equals(newData.getFileURL())
                && oldData.getLocalFilePath().equals(newData.getLocalFilePath());
    }

    @Override
    public void onBindViewHolder(BindingViewHolder baseHolder, int position, Object boundItem) {
        VoiceMailModel item = (VoiceMailModel) boundItem;
        VoicePlaybackBaseBinding binding = (VoicePlaybackBaseBinding) baseHolder.binding;

        // Set sender name
        String username = ContactNames.getDisplayName(item.getSender());
        binding.senderName.setText(username);

        // Get sender avatar image
        String imagePath = SdkHelper.getFilePath(item.getSender().trim());
        if (imagePath == null) {
            imagePath = ContactNames.getLookupKey(item.getSender());
        }
        ImageUtil.loadAppImageOrInitials(imagePath, binding.avatar, username);

        // Set received time/date text
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a dd/MM/yyyy");
        // The received timestamp string is read as milliseconds since the epoch and shown in the
        // device time zone on a 12-hour clock, with the day before the month. A non-numeric value
        // throws NumberFormatException.
        long timeStamp = Long.parseLong(item.getReceivedTimeStamp());
        String dateText = dateFormat.format(new Date(timeStamp));
        binding.dateText.setText(dateText);

        // A non-empty local path shows the play controls. An empty one hides them and shows only
        // the download button.
        if (item.getLocalFilePath().length() > 0) {
            binding.playContainer.setVisibility(View.VISIBLE);
            binding.playButton.setVisibility(View.VISIBLE);
            binding.downloadButton.setVisibility(View.GONE);
            binding.durationText.setText(l_2.k(item.getLocalFilePath()));

            // A new PlaybackItem is created on every bind, tied to this row's seek bar, duration
            // text and play button, and the shared AudioPlayer toggles playback for it.
            PlaybackItem playbackItem = new PlaybackItem(item.getVoiceMailID(),
                    item.getLocalFilePath(),
                    binding.seekBar,
                    binding.durationText,
                    binding.playButton);
            binding.playButton.setOnClickListener((view) -> {
                AudioPlayer.getInstance().togglePlay(playbackItem);
            });

        } else {
            binding.playContainer.setVisibility(View.GONE);
            binding.playButton.setVisibility(View.GONE);
            binding.downloadButton.setVisibility(View.VISIBLE);
        }


        // Returning true consumes the long press, so no click follows it.
        baseHolder.itemView.setOnLongClickListener(view -> {
            deleteVoiceListItem(baseHolder.itemView.getContext(), item);
            return true;
        });
    }

    /**
     * The dialog lists a single item, so index 0 is the only Delete choice. The dialog is
     * dismissed whatever was chosen.
     */
    private void deleteVoiceListItem(Context context, VoiceMailModel voiceMailModel) {
        AlertDialog.Builder builder = DialogFactory.createDialog(context);

        ArrayList<ImageListItem> items = new ArrayList<>(1);
        items.add(new ImageListItem("Delete", R.drawable.ic_delete_callloglist));

        builder.setAdapter(new ImageListAdapter(context, items, false), (dialog1, which) -> {
            if (which == 0) {
                // These callbacks run from the task's onPostExecute on the main thread, which lets
                // them show Toasts with the row's context.
                RoamingPackAPI.getInstance().callApiForVoiceMailDelete(voiceMailModel, new IVoiceMailDeleteResponse() {
                    @Override
                    public void onFailed() {
                        Toast.makeText(context, "Failed to delete voicemail. Please try again", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess() {
                        Toast.makeText(context, "Voicemail item deleted", Toast.LENGTH_LONG).show();
                        if (listEventListener != null) listEventListener.voiceMailItemDeleted();
                    }
                });
            }
            dialog1.dismiss();
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
