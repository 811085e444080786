/*
 * Shows a contact's call history in a RecyclerView. Each row gets a formatted date, a direction
 * icon chosen by callLogType and a duration text from b_2.K. ContactListObserver swaps callLogs in
 * place and calls notifyDataSetChanged.
 */
package app.contact;

import android.view.ViewGroup;

import androidx.camera.core.impl.utils.b_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingInflater;
import app.databinding.CallLogRowBaseBinding;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.CallLog;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CallLogAdapter extends RecyclerView.Adapter {
    /**
     * Replaced directly by ContactListObserver, which then refreshes the whole list.
     */
    public List<CallLog> callLogs;

    public CallLogAdapter(List<CallLog> callLogs) {

        this.callLogs = callLogs;
    }


    @Override
    public int getItemCount() {
        return callLogs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CallLogViewHolder holder = (CallLogViewHolder) viewHolder;
        CallLog callLog = callLogs.get(position);

        if (callLog == null) {

            // Only requests a rebind; texts and the icon left by a row this holder showed before
            // are not cleared.
            holder.binding.invalidateAll();
        } else {
            // A new formatter per bind, with English day names whatever the device locale.
            SimpleDateFormat formatter = new SimpleDateFormat("EEE dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);

            holder.binding.dateText.setText(formatter.format(callLog.date));

            // Types 0 to 3 map to outgoing, incoming, missed and through; any other value keeps
            // the icon from the holder's previous row.
            switch (callLog.callLogType) {
                case 0:
                    holder.binding.logTypeIcon.setImageResource(R.drawable.ic_calls_outgoing);
                    break;
                case 1:
                    holder.binding.logTypeIcon.setImageResource(R.drawable.ic_calls_incoming);
                    break;
                case 2:
                    holder.binding.logTypeIcon.setImageResource(R.drawable.ic_calls_missed);
                    break;
                case 3:
                    holder.binding.logTypeIcon.setImageResource(R.drawable.ic_calls_through);
                    break;
            }

            holder.binding.durationText.setText(b_2.K(callLog.duration));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent, because RecyclerView attaches rows itself.
        CallLogRowBaseBinding b =
                (CallLogRowBaseBinding) BindingInflater.inflate(parent,
                        R.layout.amber_info_history_single_item,
                        parent,
                        false);
        return new CallLogViewHolder(b);
    }

    public class CallLogViewHolder extends RecyclerView.ViewHolder {
        public CallLogRowBaseBinding binding;

        public CallLogViewHolder(CallLogRowBaseBinding b) {
            super(b.getRoot());

            binding = b;
        }
    }
}
