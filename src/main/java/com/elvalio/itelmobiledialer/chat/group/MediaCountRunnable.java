/*
 * Acts on a media count that has already been computed for the group. Zero shows a short "no
 * media" toast. Any other value opens MediaDetailsActivity with the group's id, its name and a
 * group flag as extras.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.content.Intent;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.mediaDetails.MediaDetailsActivity;

import java.util.Objects;

public final class MediaCountRunnable implements Runnable {
    public final GroupDetailsActivity activity;
    public final int mediaCount;

    @Override
    public final void run() {
        GroupDetailsActivity groupDetailsActivity = this.activity;
        int i = this.mediaCount;

        Objects.requireNonNull(groupDetailsActivity);
        Integer valueOf = Integer.valueOf(i);
        // Only exactly zero counts as no media, so a negative count would also open the screen.
        if (valueOf.intValue() == 0) {
            Toast.makeText(groupDetailsActivity, groupDetailsActivity.getString(R.string.no_media_shared), Toast.LENGTH_SHORT).show();
        } else {
            Intent mediaDetailsIntent = new Intent(groupDetailsActivity, MediaDetailsActivity.class);
            // CONTACT_NUMBER carries the group id here, not a phone number, sent together with
            // is_group set to true.
            mediaDetailsIntent.putExtra("CONTACT_NUMBER", groupDetailsActivity.group.id);
            mediaDetailsIntent.putExtra("CONTACT_NAME", groupDetailsActivity.group.name);
            mediaDetailsIntent.putExtra("is_group", true);
            groupDetailsActivity.startActivity(mediaDetailsIntent);
        }
    }

    public MediaCountRunnable(GroupDetailsActivity groupDetailsActivity, int i) {
        this.activity = groupDetailsActivity;
        this.mediaCount = i;
    }
}
