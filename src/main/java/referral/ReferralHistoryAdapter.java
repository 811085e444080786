/*
 * Shows ReferralItem rows using the call-record row binding inflated from the referral history
 * layout. Binding is split in two: onBindViewHolder tags the row with its item and hands the
 * contact-name lookup to a background task. That task then posts a ReferralItemBindTask, which
 * fills the views only if the tag still matches.
 */
package referral;

import android.content.Context;
import android.view.ViewGroup;

import androidx.camera.camera2.internal.n1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

import java.util.List;

import app.binding.BindingInflater;
import app.databinding.CallRecordViewsBinding;

public class ReferralHistoryAdapter extends RecyclerView.Adapter {
    /**
     * The list is held as given; the row count and positions read it directly, so changes to it
     * need a matching notify call.
     */
    public List<ReferralItem> items;

    public class ReferralItemViewHolder extends RecyclerView.ViewHolder {
        public CallRecordViewsBinding binding;

        public ReferralItemViewHolder(CallRecordViewsBinding callRecordViewsBinding) {
            super(callRecordViewsBinding.getRoot());
            this.binding = callRecordViewsBinding;
        }
    }

    public ReferralHistoryAdapter(List<ReferralItem> list) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ReferralItemViewHolder instances.
        ReferralItemViewHolder viewHolder = (ReferralItemViewHolder) holder;
        Context context = viewHolder.itemView.getContext();
        ReferralItem itemAt = this.items.get(position);
        // The bind task fills the row only while the holder still shows this item.
        viewHolder.itemView.setTag(itemAt);
        // The contact name is resolved off the main thread before binding.
        n1_2.runOnCachedPool(new ContactNameLookupTask(this, itemAt, viewHolder, context));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with attachToParent false because RecyclerView attaches the row
        // itself.
        return new ReferralItemViewHolder((CallRecordViewsBinding) BindingInflater.inflate(parent, R.layout.refer_history_single_item, parent, false));
    }

}
