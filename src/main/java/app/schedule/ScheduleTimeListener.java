/*
 * One listener used in two roles. As a time picker callback it writes the chosen time into a
 * TextView target; as a contact fetch callback it posts fetched contacts into a
 * ContactSearchViewModel target. The target must match the role, since each method casts it and a
 * wrong type throws ClassCastException.
 */
package app.schedule;

import android.widget.TextView;

import app.contact2.ContactSearchViewModel;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.contact.sync.ContactFetchListener;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public final class ScheduleTimeListener implements TimePickerDialog.OnTimeSetListener, ContactFetchListener {
    public final Object target;

    public ScheduleTimeListener(Object target) {
        this.target = target;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        TextView target = ((TextView) this.target);
        try {
            int hour = hourOfDay;
            String time = hour + ":" + minute;
            // Hour 14 and minute 5 make "14:5", which parses as 24-hour time and is shown as
            // "02:05 PM"; the AM/PM text follows the default locale.
            java.util.Date parsed = new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time);
            String formatted = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(parsed);
            target.setText(formatted);
        } catch (Exception e) {
            Timber.e(e, "error");
        }
    }

    @Override
    public void onContactFetched(final Exception error, final ContactSyncResponse response) {
        final ContactSearchViewModel viewModel = (ContactSearchViewModel) target;
        final List<Contact> contacts = response.getContacts();
        // A null contact list posts nothing; postValue lets this run off the main thread.
        if (contacts != null) {
            Timber.Forest.i("searchContact got " + contacts.size() + " contacts");
            viewModel.mutableContacts.postValue(contacts);
        }
    }
}
