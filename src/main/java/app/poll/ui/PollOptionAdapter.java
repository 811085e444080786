/*
 * Shows a list of poll options in a RecyclerView, with one inflated binding per row. Each bind
 * sets the label, a progress bar and an icon picked from the option's select flags. It also wires
 * the icon to a vote handler or a remove handler. The adapter keeps the list it is given, so
 * changes to that list appear once the adapter is notified.
 */
package app.poll.ui;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.koushikdutta.async.f0_2;

import app.binding.BindingInflater;

import java.util.List;

import app.databinding.VoteOptionBaseBinding;

import app.chat.bubble.EventActionListener;
import app.chat.bubble.PollVoteOrPreviewClickListener;

public class PollOptionAdapter  extends RecyclerView.Adapter {

    public List<PollOption> options;

    public PollOptionAdapter(List<PollOption> optionList) {
        this.options = optionList;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder optionHolder = (OptionViewHolder) holder;
        // A null entry leaves the row's views untouched and only marks the binding for a full
        // rebind.
        PollOption current = options.get(position);
        if (current == null) {
            optionHolder.binding.invalidateAll();
        } else {
            optionHolder.binding.label.setText(current.label);
            // The size is in sp and moves by 3 for each unit of f0_2.h, so with h at 0 it is 10sp.
            optionHolder.binding.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12
                    +  f0_2.h * 3 - 2);

            // A selectable option that is not yet picked shows an empty circle. A picked option
            // shows a check even when it is not selectable. Anything else shows a disabled circle,
            // and the icon is visible in every case.
            if (current.canSelect && !current.selected) {
                optionHolder.binding.icon.setVisibility(View.VISIBLE);
                optionHolder.binding.icon.setImageResource(R.drawable.ic_blank_circle);
            } else if (current.selected) {
                optionHolder.binding.icon.setVisibility(View.VISIBLE);
                optionHolder.binding.icon.setImageResource(R.drawable.ic_check_selected);
            }else {
                optionHolder.binding.icon.setVisibility(View.VISIBLE);
                optionHolder.binding.icon.setImageResource(R.drawable.ic_blank_circle_disable);
            }

            optionHolder.binding.progress.setProgress(current.progress);
            // Cleared first because rows are recycled, and a previous option's listener would
            // otherwise stay attached.
            optionHolder.binding.icon.setOnClickListener(null);

            if (current.canSelect) {
                optionHolder.binding.icon.setOnClickListener(new PollVoteOrPreviewClickListener( this,current, 1));
            }
            // Set after the vote listener, so an option that is both selectable and removable ends
            // up with only the remove action.
            if (current.canRemove) {
                optionHolder.binding.icon.setOnClickListener(new EventActionListener( this,current, 1));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VoteOptionBaseBinding binding = (VoteOptionBaseBinding) BindingInflater.inflate(parent, R.layout.poll_vote_option_single_item_view, parent, false);
        return new OptionViewHolder(binding);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public VoteOptionBaseBinding binding;

        public OptionViewHolder(VoteOptionBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
