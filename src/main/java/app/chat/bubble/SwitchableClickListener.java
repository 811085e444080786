/*
 * Handles two unrelated taps, chosen by kind. Kind 0 forwards a contact message by selecting only
 * it and opening MessageForwardActivity. Any other kind expands or collapses a row of
 * RateListActivityAlaap's CountryRateAdapter. first and second are cast in onClick, so the caller
 * must pass the pair that matches the kind, or the cast throws ClassCastException on tap.
 */
package app.chat.bubble;

import android.view.View;

import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;

import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.rates.RateListActivityAlaap;

public final class SwitchableClickListener implements View.OnClickListener {
    public final int kind;

    public final Object first;
    public final Object second;

    public SwitchableClickListener(Object first, Object second, int kind) {
        this.kind = kind;

        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ContactMessageViewHolder viewHolder = (ContactMessageViewHolder) first;
                ChatMessage message = (ChatMessage) second;

                MessageSelection.clearSelection();
                MessageSelection.toggleSelection(message);
                MessageForwardActivity.start(viewHolder.itemView.getContext());
                break;
            }

            default: {
                // Every non-zero kind, such as 1 or 7, lands here, so first must be the adapter
                // and second the row's holder.
                RateListActivityAlaap.CountryRateAdapter adapter = (RateListActivityAlaap.CountryRateAdapter) first;
                RateListActivityAlaap.CountryRateAdapter.RecyclerItemHolder viewHolder = (RateListActivityAlaap.CountryRateAdapter.RecyclerItemHolder) second;

                // A row whose rates are hidden expands on this tap; the flag records the last tap.
                if (viewHolder.rateHolder.getVisibility() != View.VISIBLE) {
                    // Expanding swaps the down button for the up button around the now visible
                    // rate panel.
                    viewHolder.dropDownButton.setVisibility(View.GONE);
                    viewHolder.rateHolder.setVisibility(View.VISIBLE);
                    viewHolder.drawUpButton.setVisibility(View.VISIBLE);
                    adapter.enabled = false;
                } else {
                    // Collapsing reverses the three visibility changes, showing the down button
                    // again.
                    viewHolder.drawUpButton.setVisibility(View.GONE);
                    viewHolder.rateHolder.setVisibility(View.GONE);
                    viewHolder.dropDownButton.setVisibility(View.VISIBLE);
                    adapter.enabled = true;
                }
            }
        }
    }
}
