/*
 * Passes a click on a selected-target row to ForwardSelectedAdapter's listener, together with the
 * item fixed at construction.
 */
package app.forward;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final ForwardSelectedAdapter listener;
    public final ForwardItem item;

    public ItemClickListener(ForwardSelectedAdapter listener, ForwardItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        listener.listener.onItemClicked(item);
    }
}
