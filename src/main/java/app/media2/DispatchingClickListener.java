/*
 * Handles a click by running one of two actions, chosen by an int tag. It holds two untyped
 * references whose meaning depends on that tag. Tag 0 opens a link, and any other tag opens a
 * number dialog for a contact row.
 */
package app.media2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.list.ContactListItem;

import com.elvalio.itelmobiledialer.contact.list.adapter.BaseViewHolder;

public final class DispatchingClickListener implements View.OnClickListener {
    public final Object payload;
    public final Object holder;
    public final int type;

    public DispatchingClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.payload = obj;
        this.holder = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // For tag 0, payload must be the URL string and holder the link view holder. The
                // VIEW intent is started from that holder's item view context.
                String str = (String) this.payload;
                RecyclerView.ViewHolder viewHolder = (LinkFragment.LinkAdapter.LinkViewHolder) this.holder;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                viewHolder.itemView.getContext().startActivity(intent);
                return;
            default:
                // Here the roles swap: payload must be the BaseViewHolder and holder the
                // ContactListItem, or the casts throw ClassCastException.
                BaseViewHolder.showNumberDialog((BaseViewHolder) this.payload, (ContactListItem) this.holder, view);
                return;
        }
    }
}
