/*
 * Performs one of seven unrelated jobs on the single payload b, chosen by the task id a: cancel a
 * SurfaceRequest future, report a null-response failure, scroll to and highlight a chat message,
 * set up the group-creation screen, fill the contact details screen, refresh the dashboard call
 * duration, or insert blocked numbers. Each case casts b to the type it expects, so whoever builds
 * the runnable must pair a with a matching payload or run throws ClassCastException. Case 2 keeps
 * its highlight state in static ClipboardHelper fields, so consecutive runs see and replace each
 * other's timer and position.
 */
package androidx.camera.core;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Block;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.groupcreation.GroupChatCreationActivity;
import com.elvalio.itelmobiledialer.contact.details.AmberContactDetailsActivity;
import com.elvalio.itelmobiledialer.dashboard.AlaapDashboardActivity;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import network.ResponseCallback;
import ui.bridge.UiHost;
import app.call.CallManager;
import app.database.dao.BlockDao;
import app.chat2.ClipboardHelper;
import app.chat2.ListHolderState;
import chat2.HighlightTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Timer;

/**
 * Runs one of several small tasks on its payload, picked by {@link #a}.
 */
public final class w1_2 implements Runnable {
  /**
   * Task id; 0 to 5 select a named case, and any other value falls to the blocked-number insert.
   */
  public final int a;
  /**
   * Payload whose runtime type must match the case chosen by a.
   */
  public final Object b;

  public w1_2(Object payload, int taskId) {
    this.a = taskId;
    this.b = payload;
  }

  @Override
  public final void run() {
    switch (a) {
      case 0:
      {
        ((SurfaceRequest) this.b).d.cancel(true);
        break;
      }
      case 1:
      {
        ((ResponseCallback) this.b).onFailed("Got Null Response");
        break;
      }
      case 2:
      {
        // Id of the message to highlight; a null id ends the task before any shared state changes.
        final String message_id = (String) this.b;
        int position;
        final int[] scroll_position;
        if (message_id == null) {
          return;
        }
        ClipboardHelper.lastNumber = message_id;

        // With no pending timer the new highlight is scheduled at once. Otherwise the old timer
        // is cancelled first.
        Timer timer = ClipboardHelper.highlightTimer;
        if (timer == null) {
          // A one-element array, so HighlightTask receives the same array object whose value is
          // posted with the Highlight event.
          scroll_position = new int[]{
              ListHolderState.current.secondaryList.indexOf(message_id)
          };
          position = scroll_position[0];
          // indexOf gives -1 when the id is not in secondaryList; then no event is posted and no
          // timer is stored, so in the else branch the old timer also stays cancelled and cleared.
          if (position != -1) {
            // Moves the highlight from the stored position to the new one; e.g. stored 3 and new
            // match 7 gives UnHighlight 3, stored value 7, ScrollToPosition 7, then Highlight 7.
            UiHost.postEventWithValue(ChatWindowEvent.UnHighlight, ClipboardHelper.highlightedPosition);

            ClipboardHelper.highlightedPosition = position;

            UiHost.postEventWithValue(ChatWindowEvent.ScrollToPosition, position);

            try {
              // Puts half a second between the scroll event and the highlight event, blocking
              // whichever thread runs this task.
              Thread.sleep(500);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }

            UiHost.postEventWithValue(ChatWindowEvent.Highlight, scroll_position[0]);

            timer = new Timer();
            // HighlightTask runs once, 1000 ms later, with the same index array and message id.
            timer.schedule(new HighlightTask(
                scroll_position,
                message_id
            ), 1000);
            // Stored so that a later run can find and cancel this timer.
            ClipboardHelper.highlightTimer = timer;
          }
        } else {
          // Cancelling and clearing first means at most one highlight timer from this path is
          // pending after the run.
          timer.cancel();
          ClipboardHelper.highlightTimer = null;


          scroll_position = new int[]{
              ListHolderState.current.secondaryList.indexOf(message_id)
          };
          position = scroll_position[0];
          if (position != -1) {
            UiHost.postEventWithValue(ChatWindowEvent.UnHighlight, ClipboardHelper.highlightedPosition);

            ClipboardHelper.highlightedPosition = position;

            UiHost.postEventWithValue(ChatWindowEvent.ScrollToPosition, position);

            try {
              Thread.sleep(500);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }

            UiHost.postEventWithValue(ChatWindowEvent.Highlight, scroll_position[0]);

            timer = new Timer();
            timer.schedule(new HighlightTask(
                scroll_position,
                message_id
            ), 1000);
            ClipboardHelper.highlightTimer = timer;
          }
          return;
        }
        break;
      }
      case 3:
      {
        final GroupChatCreationActivity activity = (GroupChatCreationActivity) this.b;
        Objects.requireNonNull(activity);
        // The adapter is built over activity.members, kept on the activity, and only then attached
        // to memberList.
        GroupChatCreationActivity.GroupMemberAdapter groupMemberAdapter = activity.new GroupMemberAdapter(activity, 0, activity.members);
        activity.memberAdapter = groupMemberAdapter;
        activity.memberList.setAdapter(groupMemberAdapter);
        // The toolbar has to become the support action bar before getSupportActionBar can return
        // it; the null check skips title setup if no bar results.
        activity.setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
        if (activity.getSupportActionBar() != null) {
          activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
          // isBroadcast decides between the broadcast and the group title.
          if (activity.isBroadcast) {
            activity.getSupportActionBar().setTitle(activity.getString(R.string.new_broadcast));
          } else {
            activity.getSupportActionBar().setTitle(activity.getString(R.string.new_group));
          }
        }
        break;
      }
      case 4:
      {
        AmberContactDetailsActivity amberContactDetailsActivity = (AmberContactDetailsActivity) this.b;
        amberContactDetailsActivity.binding.firstItem.setText(amberContactDetailsActivity.number);
        // A new contact shows the footer, "Unknown" as name and the app name as title; a known one
        // takes name, photo, favorite flag and title from favoriteHolder.
        if (amberContactDetailsActivity.isNewContact) {
          amberContactDetailsActivity.binding.footer.setVisibility(View.VISIBLE);
          amberContactDetailsActivity.binding.secondItem.setText("Unknown");
          ToolbarHelper.setupToolbar(amberContactDetailsActivity, amberContactDetailsActivity.getString(R.string.app_name), true);
        } else {
          amberContactDetailsActivity.binding.footer.setVisibility(View.GONE);
          amberContactDetailsActivity.binding.secondItem.setText(amberContactDetailsActivity.favoriteHolder.displayName);
          ImageUtil.loadContactImage(amberContactDetailsActivity, amberContactDetailsActivity.favoriteHolder.photoUri, amberContactDetailsActivity.binding.avatar, amberContactDetailsActivity.favoriteHolder.displayName);
          amberContactDetailsActivity.isFavorite = amberContactDetailsActivity.favoriteHolder.favorite;
          ToolbarHelper.setupToolbar(amberContactDetailsActivity, amberContactDetailsActivity.favoriteHolder.displayName, true);
        }

        // isLoading shows the cover and hides the footer container; otherwise the reverse.
        if (amberContactDetailsActivity.isLoading) {
          amberContactDetailsActivity.binding.cover.setVisibility(View.VISIBLE);
          amberContactDetailsActivity.binding.footerContainer.setVisibility(View.GONE);
        } else {
          amberContactDetailsActivity.binding.footerContainer.setVisibility(View.VISIBLE);
          amberContactDetailsActivity.binding.cover.setVisibility(View.GONE);
        }

        amberContactDetailsActivity.binding.header.setVisibility(View.GONE);
        amberContactDetailsActivity.binding.coverIcon.setImageResource(R.drawable.ic_add);
        amberContactDetailsActivity.isBoxItemsMenuOpen = false;

        // The registered icon needs both isLoading and a true result from d_2.J for the number;
        // every other combination shows the unregistered icon.
        if (amberContactDetailsActivity.isLoading && d_2.J(amberContactDetailsActivity.number)) {
          amberContactDetailsActivity.binding.registrationIcon.setImageResource(R.drawable.ic_registered);
        } else {
          amberContactDetailsActivity.binding.registrationIcon.setImageResource(R.drawable.ic_unregisterred);
        }

        amberContactDetailsActivity.binding.thirdItem.setText(amberContactDetailsActivity.number);

        // isFavorite is only reassigned in the known-contact branch, so for a new contact its
        // earlier value picks the star.
        if (amberContactDetailsActivity.isFavorite) {
          amberContactDetailsActivity.binding.icon.setImageResource(R.drawable.ic_star_filled);
        } else {
          amberContactDetailsActivity.binding.icon.setImageResource(R.drawable.ic_star_outline);
        }

        // History and the box menu are reset to closed on every fill, together with their icons
        // and the hidden list.
        amberContactDetailsActivity.isHistoryShown = false;
        amberContactDetailsActivity.binding.footerIcon.setImageResource(R.drawable.ic_dehaze);
        amberContactDetailsActivity.binding.list.setVisibility(View.GONE);

        break;
      }
      // Copies the current call duration text from CallManager into the dashboard view.
      case 5:
      {
        ((AlaapDashboardActivity) this.b).callDurationView.setText(CallManager.instance.getDurationText());
        break;
      }
      default:
      {
        // Any task id other than 0 to 5 ends here; each number becomes its own Block row and is
        // inserted separately, so an empty list inserts nothing.
        ArrayList<String> allBlockedNumbersList = (ArrayList<String>) this.b;
        Block block;
        com.google.common.math.e_2.c();
        Iterator<String> it = allBlockedNumbersList.iterator();
        while (it.hasNext()) {
          block = new Block();
          block.number = it.next();
          ((BlockDao) AppDatabase.getInstance().blockDao()).insert(block);
        }
      }
    }
  }
}
