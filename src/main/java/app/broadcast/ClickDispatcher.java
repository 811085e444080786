package app.broadcast;

import android.app.Activity;
import android.view.View;

import app.chat.model.CallLauncher;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.contact.list.adapter.BaseViewHolder;
import com.elvalio.itelmobiledialer.util.CallHelper;

import app.chat.bubble.DocumentViewHolder;
import app.chat.model.ChatMessage;
import app.contacts.list.ContactListItem;
import dashboard.ShortcutAdapter;

/**
 * A click listener that performs one of several actions, chosen by {@code actionType},
 * on the given target and data.
 */
public final class ClickDispatcher implements View.OnClickListener {
  /**
   * The types depend on actionType. 0 takes an activity and a number; 1 a DocumentViewHolder and its
   * ChatMessage; 2 a BaseViewHolder and a ContactListItem. Any other value takes a ShortcutAdapter
   * and a Contact.
   */
  public final int actionType;
  public final Object target;
  public final Object data;

  public ClickDispatcher(Object target, Object data, int actionType) {
    this.actionType = actionType;
    this.target = target;
    this.data = data;
  }

  @Override
  public final void onClick(View v) {
    switch (actionType) {
      case 0:

        final BroadcastChatDetailsActivity activity = (BroadcastChatDetailsActivity) target;

        final String targetNumber = (String) data;

        CallLauncher.startCall(
            activity,
            targetNumber,
            false,
            false,
            false,
            false
        );

        break;

      case 1:
        ((DocumentViewHolder) target).openDocument((ChatMessage) data);

        break;

      case 2:
        BaseViewHolder.invokeUtilWithName((BaseViewHolder) target, (ContactListItem) data, v);

        break;

      default:

        ShortcutAdapter adapter = (ShortcutAdapter) target;
        Contact contact = (Contact) data;

        // Throws ClassCastException if the adapter's context is not an Activity.
        CallHelper.callNumber((Activity) adapter.context, contact.number);

        break;
    }
  }
}
