/*
 * Updates one screen from each value a LiveData emits, with kind choosing the screen and the type
 * of the value. Kind 0 gives a paged call log to the call-log activity's adapter and hides its
 * progress view. Kind 1 takes a Boolean, passes it to the contact options adapter and switches the
 * block button between its two looks. Any other kind fills the static lookup tables in
 * ContactNames from a list of StringHolder rows, maps the user's own number to the "you" string
 * and posts the row count to ContactNames.filled. The owner is cast per kind, so an owner that
 * does not match its kind throws ClassCastException on the first change.
 */
package app.callrecording.ui;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.callog.callLogDetails.UserWiseFullCallLogActivity;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.account2.ContactNames;
import app.account2.UserSession;
import app.model.StringHolder;

import java.util.HashMap;
import java.util.List;

public final class ScreenUpdateObserver implements Observer {
    /**
     * Chooses the branch in onChanged: 0 and 1 pick specific activities, and every other value
     * takes the contact-name branch.
     */
    public final int kind;
    /**
     * Stored as Object and cast per kind: it must be a UserWiseFullCallLogActivity for 0 and a
     * ContactDetailsActivity for 1, while any BaseActivity will do for the default branch.
     */
    public final Object owner;

    public ScreenUpdateObserver(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object data) {
        switch (this.kind) {
            case 0:
                UserWiseFullCallLogActivity userWiseFullCallLogActivity = (UserWiseFullCallLogActivity) this.owner;
                PagedList pagedList = (PagedList) data;
                userWiseFullCallLogActivity.callLogAdapter.submitList(pagedList);
                // The progress view goes away only after the first list has
                // been handed to the adapter.
                userWiseFullCallLogActivity.findViewById(R.id.progressView).setVisibility(View.GONE);
                return;
            case 1:
                ContactDetailsActivity contactDetailsActivity = (ContactDetailsActivity) this.owner;
                Boolean bool = (Boolean) data;
                // Setting a plain field does not redraw anything, so notifyDataSetChanged rebinds
                // every option row with the new flag.
                contactDetailsActivity.optionsAdapter.hidden = bool.booleanValue();
                contactDetailsActivity.optionsAdapter.notifyDataSetChanged();
                // True shows the unblock label in brandPositive with ic_unblock, and false shows
                // the block label in the error color with ic_block. Each branch sets text, color
                // and icon, so nothing is left over from the previous value.
                if (bool.booleanValue()) {
                    contactDetailsActivity.binding.blockText.setText(f1_2.h(R.string.unblock));
                    contactDetailsActivity.binding.blockText.setTextColor(f1_2.a_4.getColor(R.color.brandPositive));
                    contactDetailsActivity.binding.blockText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unblock, 0, 0, 0);
                    return;
                }
                contactDetailsActivity.binding.blockText.setText(f1_2.h(R.string.block));
                contactDetailsActivity.binding.blockText.setTextColor(f1_2.a_4.getColor(R.color.error));
                contactDetailsActivity.binding.blockText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_block, 0, 0, 0);
                return;
            default:
                // Any screen that shows contact names (ContactNames.observe); only its strings are read.
                BaseActivity baseDashboardActivity = (BaseActivity) this.owner;
                List<StringHolder> list = (List) data;
                // Fill the number lookup tables from the loaded entries.
                for (StringHolder stringHolder : list) {
                    // The key falls back to fourth only when fifth is null. A fifth that is set
                    // but has zero length is kept and then skipped by the length check below, so
                    // that row adds no lookupKeys entry.
                    String str = stringHolder.fifth;
                    if (str == null) {
                        str = stringHolder.fourth;
                    }
                    // Every row maps its second number to its name and adds it to knownNumbers.
                    // When two rows share a number, the later row's name overwrites the earlier
                    // one.
                    ContactNames.displayNames.put(stringHolder.second, stringHolder.first);
                    ContactNames.knownNumbers.add(stringHolder.second);
                    if (str != null && str.length() > 0) {
                        // The same key is stored under second and, when present, under third, so
                        // either number finds it.
                        ContactNames.lookupKeys.put(stringHolder.second, str);
                        String callerId = stringHolder.third;
                        if (callerId != null) {
                            ContactNames.lookupKeys.put(callerId, str);
                        }
                    }
                    // When third is set it gets the same name as second, and callerIds and
                    // numbersByCallerId link the two numbers in both directions.
                    if (stringHolder.third != null) {
                        ContactNames.knownNumbers.add(stringHolder.third);
                        ContactNames.displayNames.put(stringHolder.third, stringHolder.first);
                        ContactNames.callerIds.put(stringHolder.second, stringHolder.third);
                        ContactNames.numbersByCallerId.put(stringHolder.third, stringHolder.second);
                    }
                }
                // This is written after the loop, so the user's own number shows the "you" string
                // even if a row carried that number. The ":" characters are stripped, so a string
                // such as "You:" becomes "You".
                HashMap<String, String> hashMap = ContactNames.displayNames;
                String number = UserSession.getNumber();
                String string = baseDashboardActivity.getString(R.string.you);
                hashMap.put(number, string.replace(":", ""));
                // Posts the number of rows read rather than the map size, so rows with duplicate
                // numbers are still counted.
                ContactNames.filled.setValue(list.size());
                return;
        }
    }
}
