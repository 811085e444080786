/*
 * RecyclerView adapter that lists the burn-time labels from R.array.burn_time_display_data, each
 * row a text label with a SmoothCheckBox. Only the row whose position equals selectedPosition is
 * shown checked. Each holder routes clicks on both its views to one ProfileActionClickListener2
 * built around that holder.
 */
package app.burn;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.f1_2;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.library.SmoothCheckBox;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.ProfileActionClickListener2;

public class BurnTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public String[] displayData;
    /**
     * Starts at 0, so the first row is checked until it changes; a change shows only once the rows
     * are bound again.
     */
    public int selectedPosition;
    public OnTimeSelectListener listener;

    public BurnTimeAdapter(Context ctx) {
        displayData = f1_2.a_4.getStringArray(R.array.burn_time_display_data);
        // ctx must be an Activity; any other Context fails this cast with ClassCastException.
        inflater = ((Activity) ctx).getLayoutInflater();
    }


    @Override
    public int getItemCount() {
        return displayData.length;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BurnTimeViewHolder) {
            final BurnTimeViewHolder holder2 = (BurnTimeViewHolder) holder;
            holder2.label.setText(displayData[position]);
            // The label carries its row position as an Integer tag, set on every bind because
            // holders are reused across positions.
            holder2.label.setTag(Integer.valueOf(position));
            holder2.checkBox.setChecked(position == selectedPosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is ignored
        // since every row uses the same layout.
        final View view = inflater.inflate(R.layout.burn_timer_data_row, parent, false);
        return new BurnTimeViewHolder(view);
    }


    public class BurnTimeViewHolder extends RecyclerView.ViewHolder{
        public final TextView label;
        public final SmoothCheckBox checkBox;
        // the row click reads and sets the selection here
        public final BurnTimeAdapter adapter = BurnTimeAdapter.this;

        public BurnTimeViewHolder(View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.burn_timer_text);
            this.checkBox = itemView.findViewById(R.id.burn_timer_checkbox);

            final ProfileActionClickListener2 scope = new ProfileActionClickListener2(this, 2);
            // One listener instance serves both label and checkbox, so a tap on either goes
            // through the same handler.
            final View.OnClickListener listener = scope;

            label.setOnClickListener(listener);
            checkBox.setOnClickListener(listener);
        }
    }

    public interface OnTimeSelectListener {

    }
}
