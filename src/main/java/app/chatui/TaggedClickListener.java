/*
 * Sends a view click to one of three actions chosen by the integer kind, casting the untyped
 * target and payload to match. Kind 0 deletes a chat through the host, kind 1 shows a time picker
 * with the given listener, and any other value passes a contact to the search adapter's click
 * listener. A wrong type for the kind throws ClassCastException when the view is clicked.
 */
package app.chatui;

import android.view.View;

import app.contact2.ContactSearchAdapter;
import app.schedule.SchedulePickers;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public final class TaggedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaggedClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0:
                final ShortcutRegistry host = (ShortcutRegistry) target;
                host.deleteChat((ChatListItem) payload);
                break;
            case 1:
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) target;
                SchedulePickers.showTimePicker(activity, (TimePickerDialog.OnTimeSetListener) payload);
                break;
            // Every kind other than 0 and 1 ends up here, so unlisted values are treated as
            // contact clicks.
            default:
                final ContactSearchAdapter adapter = (ContactSearchAdapter) target;
                final Contact contact = (Contact) payload;
                adapter.listener.onContactClick(contact);
                break;
        }
    }
}
