/*
 * Sends a view click to one of four actions. The action is picked by the integer kind, which is
 * fixed at construction. Inside onClick, target and payload are cast to the types that kind needs.
 * Kind 0 opens a chat on the host, 1 shows a date picker, and 2 passes a contact to the search
 * adapter's listener. Any other value passes a rate item to the rate adapter's listener. If target
 * or payload has the wrong type for its kind, the ClassCastException is thrown only when the view
 * is clicked, not when the listener is built.
 */
package app.chatui;

import android.view.View;

import app.contact2.ContactSearchAdapter;
import app.schedule.SchedulePickers;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.rates.RateItem;
import com.elvalio.itelmobiledialer.rates.RateRecyclerAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0:
                final ShortcutRegistry host = (ShortcutRegistry) target;
                host.openChat((ChatListItem) payload);
                break;
            case 1:
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) target;
                SchedulePickers.showDatePicker(activity, (DatePickerDialog.OnDateSetListener) payload);
                break;
            case 2:
                final ContactSearchAdapter adapter = (ContactSearchAdapter) target;
                final Contact contact = (Contact) payload;
                adapter.listener.onContactAction(contact);
                break;
            // This branch catches every kind other than 0, 1 and 2, so any unlisted value is
            // treated as a rate-item click.
            default:
                final RateRecyclerAdapter rateRecyclerAdapter = (RateRecyclerAdapter) target;
                final RateItem rateItem = (RateItem) payload;
                rateRecyclerAdapter.itemClickListener.onDataLoaded(rateItem);
                break;
        }
    }
}
