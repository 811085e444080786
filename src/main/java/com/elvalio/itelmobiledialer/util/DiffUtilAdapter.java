package com.elvalio.itelmobiledialer.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/**
 * A list adapter whose rows are one data-binding layout; subclasses say when two items are the
 * same row and when its content is unchanged, and bind a row.
 */
public abstract class DiffUtilAdapter<T> extends ListAdapter<T, BindingViewHolder> {
    public final int layoutId;

    public DiffUtilAdapter(int layoutId) {
        this(layoutId, new ItemCallback<T>());
    }

    private DiffUtilAdapter(int layoutId, ItemCallback<T> callback) {
        super(callback);
        callback.adapter = this;
        this.layoutId = layoutId;
    }

    public abstract boolean areItemTheSame(Object oldItem, Object newItem);

    public abstract boolean areContentTheSame(Object oldItem, Object newItem);

    public abstract void onBindViewHolder(BindingViewHolder holder, int position, Object item);

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    static final class ItemCallback<T> extends DiffUtil.ItemCallback<T> {
        DiffUtilAdapter<T> adapter;

        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return adapter.areItemTheSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return adapter.areContentTheSame(oldItem, newItem);
        }
    }
}
