/*
 * Writes a broadcast list's creation time into the creationDate text view, after the created_on
 * string and a space; BackgroundTask job 0 posts it once it has read the earliest message date.
 */
package app.broadcast;

import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;

import java.text.SimpleDateFormat;

import app.viewids.ViewIds;

public final class CreationDateUpdater implements Runnable {
  public final BroadcastChatDetailsActivity activity;
  public final long creationTime;

  @Override
  public final void run() {
    // format takes creationTime as epoch milliseconds in the device time zone; hh is the 12-hour
    // clock and aa the AM/PM marker.
    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM, yyyy hh:mm aa");

    ((TextView) activity.findViewById(ViewIds.creationDate)).setText(activity.getString(
        R.string.created_on) + " " + simpleDateFormat.format(
        creationTime));
  }

  public CreationDateUpdater(BroadcastChatDetailsActivity activity, long creationTime) {
    this.activity = activity;
    this.creationTime = creationTime;
  }
}
