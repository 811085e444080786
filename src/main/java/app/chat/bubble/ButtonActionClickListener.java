/*
 * Routes a view click to one of three actions chosen by the action integer, using the two stored
 * objects as that action's inputs. The caller must pass objects whose runtime types match the
 * casts for that action, or onClick throws ClassCastException. Action 0 makes a request through
 * h_2 with a DataUsageDownloadPermissionCallback, action 1 opens the mute dialog for a contact,
 * and any other value invites a contact list item.
 */
package app.chat.bubble;

import com.iftalab.runtimepermission.a.h_2;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.contact.list.adapter.BaseViewHolder;

import app.chat.model.ChatMessage;
import app.contact.MuteManager;
import app.contacts.list.ContactListItem;
import app.databinding.ContactDetailsBinding;

public final class ButtonActionClickListener implements View.OnClickListener {

    public final Object first;
    public final Object second;
    public final int action;

    public final void onClick(View view) {
        switch (action) {
            case 0: {
                DownloadAnywayViewHolder holder = (DownloadAnywayViewHolder) first;
                ChatMessage message = (ChatMessage) second;
                Context context = view.getContext();
                // The clicked view's context is cast to Activity, so the button must sit inside an
                // Activity-backed view.
                h_2.d(context).b((Activity) context, new DataUsageDownloadPermissionCallback(holder, message));
                break;
            }
            case 1: {
                final ContactDetailsActivity activity = (ContactDetailsActivity) first;
                final ContactDetailsBinding binding = (ContactDetailsBinding) second;

                MuteManager muteManager = MuteManager.getInstance();
                SwitchCompat muteSwitch = binding.notificationSwitch;
                muteManager.showMuteDialog(activity, activity.contactKey);

                break;
            }
            // Every action value other than 0 and 1 lands here, for example 2.
            default: {
                BaseViewHolder viewHolder = (BaseViewHolder) first;
                ContactListItem item = (ContactListItem) second;
                BaseViewHolder.inviteFriend(viewHolder, item, view);
                break;
            }
        }
    }

    public ButtonActionClickListener(final Object first, final Object second, final int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }
}
