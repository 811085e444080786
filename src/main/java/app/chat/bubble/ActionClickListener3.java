package app.chat.bubble;

import com.iftalab.runtimepermission.a.h_2;
import android.app.Activity;
import android.view.View;

import com.elvalio.itelmobiledialer.util.CallHelper;

import app.chat.model.ChatMessage;
import app.shortcuts.CallShortcut;
import app.shortcuts.ShortcutAdapter;

/**
 * One listener serves two roles, chosen by id. Id 0 requests storage permission for a contact
 * message; any other id calls the number of a frequent-calls shortcut row (as listener's
 * ActionClickListener does). first and second must match the casts for that id.
 */
public final class ActionClickListener3 implements View.OnClickListener {
  public final int id;
  public final Object first;
  public final Object second;

  public ActionClickListener3(Object first, Object second, int id) {
    this.id = id;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(View view) {
    switch (id) {
      case 0:
        {
          ContactMessageViewHolder holder = (ContactMessageViewHolder) this.first;
          ChatMessage message = (ChatMessage) this.second;
          // The clicked view's context must be an Activity, or the cast throws.
          Activity activity = (Activity) view.getContext();
          h_2.d(activity)
              .b(activity, new StoragePermissionCallback(holder, message, activity));
          return;
        }
      default:
        {
          ShortcutAdapter adapter = (ShortcutAdapter) this.first;
          CallShortcut entry = (CallShortcut) this.second;
          CallHelper.callNumber((Activity) adapter.context, entry.number);
          return;
        }
    }
  }
}
