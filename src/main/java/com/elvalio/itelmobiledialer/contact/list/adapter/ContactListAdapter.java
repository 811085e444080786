package com.elvalio.itelmobiledialer.contact.list.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.list.ContactType;

import app.contacts.list.ContactListItem;

/**
 * A contacts page's list: one BaseViewHolder row per contact, paged from the database.
 */
public class ContactListAdapter extends PagedListAdapter<ContactListItem, BaseViewHolder> {

    public static final DiffUtil.ItemCallback<ContactListItem> DIFF = new DiffUtil.ItemCallback<ContactListItem>() {
        @Override
        public boolean areItemsTheSame(ContactListItem oldItem, ContactListItem newItem) {
            return TextUtils.equals(oldItem.processedNumber, newItem.processedNumber);
        }

        @Override
        public boolean areContentsTheSame(ContactListItem oldItem, ContactListItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final ContactType contactType;

    public ContactListAdapter(ContactType contactType) {
        super(DIFF);
        this.contactType = contactType;
    }

    /** Redraws every row, for a change the list's items do not show (presence, blocking). */
    public static void refresh(ContactListAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_single_item, parent, false);
        return new BaseViewHolder(view, contactType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A row not loaded yet is bound as null (a placeholder).
        holder.bindView(getItem(position));
    }
}
