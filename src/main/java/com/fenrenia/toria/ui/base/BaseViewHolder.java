package com.fenrenia.toria.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base class for all ViewHolders
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Subclasses pass the inflated row view; RecyclerView.ViewHolder rejects a null itemView.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds the item at the given position to the view.
     *
     * @param position The current position of the RecyclerView
     */
    public abstract void onBind(int position);

}
