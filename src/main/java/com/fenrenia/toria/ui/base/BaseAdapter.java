/*
 * Subclasses supply the row layout, the empty layout and a holder factory. The adapter picks the
 * view type from whether the list is empty and hands each bind to the holder's onBind with the
 * adapter position.
 */
package com.fenrenia.toria.ui.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for adapters whose rows bind through BaseViewHolder.onBind. With no items it shows one
 * row of the empty layout.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    protected List<T> items = new ArrayList<>();

    /**
     * The list is kept by reference and not copied, so it must not be null, since getItemCount and
     * getItemViewType call isEmpty on it.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    protected abstract int getLayoutId();

    protected abstract BaseViewHolder getViewHolderObject(View view);

    protected abstract int getEmptyLayoutId();

    /**
     * The type depends only on emptiness, never on the position, so either every row is normal or
     * the single row is the placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        return items.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_NORMAL;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_EMPTY) {
            // The placeholder holder binds nothing, so whatever the empty layout shows must be
            // fixed in the layout itself.
            return new BaseViewHolder(inflater.inflate(getEmptyLayoutId(), parent, false)) {
                @Override
                public void onBind(int position) {
                }
            };
        }
        return getViewHolderObject(inflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // The count is 1 when the list is empty so that the placeholder row exists. Position 0
        // then has the empty type, whose holder never reads items.
        return items.isEmpty() ? 1 : items.size();
    }
}
