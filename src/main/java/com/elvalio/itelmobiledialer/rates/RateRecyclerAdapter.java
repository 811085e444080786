/*
 * RecyclerView adapter for the data-bound rate list. onCreateViewHolder inflates
 * rate_list_single_country_kt through data binding and wraps the binding in a BindingViewHolder.
 * onBindViewHolder sets the RateItem at that position into the binding and sends taps on the row's
 * country area to the RateDataListener. The items list starts empty and is a public field, so
 * callers fill or replace it and must notify the adapter themselves, because nothing here calls
 * notify.
 */
package com.elvalio.itelmobiledialer.rates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RateItemBinding;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BindingViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RateRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * May be null; taps are then ignored.
     */
    public final RateDataListener itemClickListener;
    @LayoutRes
    public final int layoutResId;

    /**
     * Backing list whose size getItemCount reports; positions in onBindViewHolder index into it.
     */
    public ArrayList<RateItem> items;

    public RateRecyclerAdapter(@Nullable final RateDataListener itemClickListener) {
        this.layoutResId = R.layout.rate_list_single_country_kt;
        this.items = new ArrayList<>();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter((Object) holder, "holder");
        RateItem rateItem = this.items.get(position);
        Intrinsics.checkNotNullParameter(rateItem, "item");
        // The cast requires the layout's generated binding class to be RateItemBinding.
        RateItemBinding binding = (RateItemBinding) holder.binding;
        binding.setRateItem(rateItem);
        // The listener is set again on each bind, so a recycled row reports the item now bound to
        // it.
        // A tap hands the bound item to the listener; without a listener the tap does nothing.
        binding.countryInfoHolder.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onDataLoaded(rateItem);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ViewDataBinding viewBinding = DataBindingUtil.inflate((LayoutInflater.from(parent.getContext())), this.layoutResId, parent, false);
        Intrinsics.checkNotNull(viewBinding, "viewBinding");
        return new BindingViewHolder(viewBinding);
    }
}
