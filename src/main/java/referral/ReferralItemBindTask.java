/*
 * Fills one referral row on the main thread once its name label is known. It first checks that the
 * row still holds the same item. It then sets the label, a type label derived from the event and
 * channel codes, the formatted bonus amount, the day header and the event date.
 */
package referral;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybtel.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ReferralItemBindTask implements Runnable {

    public final ReferralHistoryAdapter adapter;
    public final ReferralHistoryAdapter.ReferralItemViewHolder holder;
    public final String label;
    public final ReferralItem item;
    public final Context context;

    public ReferralItemBindTask(ReferralHistoryAdapter referralHistoryAdapter, ReferralHistoryAdapter.ReferralItemViewHolder referralItemViewHolder, String label, ReferralItem referralItem, Context context) {
        this.adapter = referralHistoryAdapter;
        this.holder = referralItemViewHolder;
        this.label = label;
        this.item = referralItem;
        this.context = context;
    }

    @Override
    public final void run() {
        ReferralHistoryAdapter referralHistoryAdapter = this.adapter;
        ReferralHistoryAdapter.ReferralItemViewHolder viewHolder = this.holder;
        String label = this.label;
        ReferralItem item = this.item;
        Context context = this.context;
        // A holder recycled for another item while the lookup ran is left to that item's task.
        if (viewHolder.itemView.getTag() != item) return;
        viewHolder.binding.numberText.setText(label);
        TextView textView = viewHolder.binding.typeText;
        int channel = item.channelId;
        int event = item.eventId;
        // Maps the event and channel codes to a label.
        String typeLabel = "Invite";
        // Events 2 and 7 apply whatever the channel; event 6 names a network only for channels 3
        // to 6. Example: event 6 with channel 5 gives "LinkedIn Invite"; event 6 with channel 1
        // stays "Invite".
        if (event == 2) {
            typeLabel = "On Share";
        } else if (event == 7) {
            typeLabel = "On Recharge";
        } else if (event == 6) {
            if (channel == 3) {
                typeLabel = "Twitter Invite";
            } else if (channel == 4) {
                typeLabel = "Facebook Invite";
            } else if (channel == 5) {
                typeLabel = "LinkedIn Invite";
            } else if (channel == 6) {
                typeLabel = "SMS Invite";
            }
        }
        textView.setText(typeLabel);
        // The amount is boxed as a Double for the resource format string and formatted in the
        // default locale.
        viewHolder.binding.amountText.setText(String.format(context.getString(R.string.referral_amount), Double.valueOf(item.bonusAmount)));
        // The day header shows only on the first item of its day.
        viewHolder.binding.dayText.setVisibility(item.firstOfDay ? View.VISIBLE : View.GONE);
        // The date label is set even while the header is hidden.
        viewHolder.binding.dayText.setText(item.dateLabel);
        // eventTime is read as epoch milliseconds and shown in the device time zone; for example,
        // 0 gives 01/01/1970 in UTC.
        viewHolder.binding.dateText.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date(item.eventTime)));
    }
}
