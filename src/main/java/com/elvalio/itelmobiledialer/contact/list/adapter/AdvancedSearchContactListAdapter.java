package com.elvalio.itelmobiledialer.contact.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.list.ContactType;

import app.contacts.list.ContactListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts a directory (advanced) search found, one BaseViewHolder row each.
 */
public class AdvancedSearchContactListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final Context context;
    public final ContactType contactType;
    public List<ContactListItem> items = new ArrayList<>();

    public AdvancedSearchContactListAdapter(Context context, ContactType contactType) {
        this.context = context;
        this.contactType = contactType;
    }

    /** Shows the given list; the adapter keeps the caller's list. */
    public void swapData(List<ContactListItem> data) {
        items = data == null ? new ArrayList<ContactListItem>() : data;
        notifyDataSetChanged();
    }

    public static void refreshList(AdvancedSearchContactListAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_single_item, parent, false);
        return new BaseViewHolder(view, contactType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindView(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
