/*
 * Long-press handler that opens the adapter's options dialog for this row's item and returns true,
 * consuming the press.
 */
package calllog;

import android.view.View;

public final class EntryLongClickOne implements View.OnLongClickListener {
    public final CallLogAdapter holder;
    public final CallLogItem entry;

    @Override
    public final boolean onLongClick(View view) {
        holder.showOptions(entry);
        return true;
    }

    public EntryLongClickOne(CallLogAdapter callLogAdapter, CallLogItem callLogItem) {
        this.holder = callLogAdapter;
        this.entry = callLogItem;
    }
}
