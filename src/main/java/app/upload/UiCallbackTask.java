/*
 * Runnable posted to deliver either an upload or download progress value to a FileApiCallback, or
 * a group's media count to its details screen. Each constructor fixes taskType, so the pair of
 * target and value always matches the branch run picks.
 */
package app.upload;

import android.content.Intent;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.chat.mediaDetails.MediaDetailsActivity;

import app.fileapi.callback.FileApiCallback;

public final class UiCallbackTask implements Runnable {

    public final int taskType;
    public final int value;
    public final Object target;

    /**
     * Type 0: forwards a progress value unchanged.
     */
    public UiCallbackTask(FileApiCallback listener, int progress) {
        this.taskType = 0;
        this.target = listener;
        this.value = progress;
    }

    /**
     * Type 1: value is the number of media in the group.
     */
    public UiCallbackTask(int value, GroupDetailsKTActivity groupDetailsKTActivity) {
        taskType = 1;
        this.value = value; this.target = groupDetailsKTActivity;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((FileApiCallback) target).onProgress(value);
                break;

            default: {
                int noOfMedia = this.value;
                final GroupDetailsKTActivity groupDetailsKTActivity = (GroupDetailsKTActivity) target;
                // Zero shows a toast; any other count, negative included, opens
                // MediaDetailsActivity with the group id under CONTACT_NUMBER, the group name and
                // is_group set to true.
                if (noOfMedia == 0) {
                    Toast.makeText(groupDetailsKTActivity, groupDetailsKTActivity.getString(R.string.no_media_shared), Toast.LENGTH_SHORT).show();
                } else {
                    Intent mediaDetailsIntent = new Intent(groupDetailsKTActivity, MediaDetailsActivity.class);
                    mediaDetailsIntent.putExtra("CONTACT_NUMBER", groupDetailsKTActivity.getGroupId());
                    mediaDetailsIntent.putExtra("CONTACT_NAME", groupDetailsKTActivity.groupName);
                    mediaDetailsIntent.putExtra("is_group", true);
                    groupDetailsKTActivity.startActivity(mediaDetailsIntent);
                }
            }
        }
    }

}
