/*
 * RecyclerView adapter for CallShortcut rows. Its items list is set from outside by
 * FrequentCallsObserver. Each bind passes the shortcut and its holder to ForwardResultRunnable,
 * which is run through n1_2.runOnCachedPool.
 */
package app.shortcuts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.n1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

import app.forward.ForwardResultRunnable;

import java.util.List;

public class ShortcutAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CallShortcut> items;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<CallShortcut> list = this.items;
        // A null list means zero rows, so nothing is bound before the first result arrives.
        return list == null ? 0 : list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created and kept for later
        // use.
        this.context = parent.getContext();
        View v = LayoutInflater.from(this.context).inflate(R.layout.single_dashboard_shortcut_item, parent, false);

        return new ShortcutViewHolder(v);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortcutViewHolder clientViewHolder = (ShortcutViewHolder) holder;
        CallShortcut call = this.items.get(position);

        // onBindViewHolder sets no views itself; it passes the holder, the shortcut and code 1 to
        // ForwardResultRunnable.
        n1_2.runOnCachedPool(new ForwardResultRunnable(this, call, clientViewHolder, 1));
    }

    /**
     * Holds the name and profile image views of one inflated row.
     */
    public class ShortcutViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView profileImageView;

        public ShortcutViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tvName);
            this.profileImageView = view.findViewById(R.id.ivProfileImage);
        }
    }
}
