/*
 * Shows location labels as chips and marks one of them as selected. The selection is kept in
 * checkedIndex. oldHolder points at the holder last drawn as selected, so a click can restyle it
 * directly without a rebind. Clicks report the label to the listener.
 */
package com.fenrenia.toria.ui.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.fenrenia.toria.R;
import com.fenrenia.toria.model.LocationLabel;
import com.fenrenia.toria.ui.base.BaseAdapter;
import com.fenrenia.toria.ui.base.BaseViewHolder;

public class LocationsAdapter extends BaseAdapter<LocationLabel> {

    private LocationLabelsListener mListener;

    /**
     * Holds the holder last drawn as selected; while it is null, the next bound row claims the
     * selection.
     */
    private LocationHolder oldHolder;
    /** The selected item; rows are recycled, so the check follows this index, not a row. */
    private int checkedIndex;

    public LocationsAdapter(LocationLabelsListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.country_item;
    }

    @Override
    protected BaseViewHolder getViewHolderObject(View view) {
        return new LocationHolder(view);
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.country_item;
    }

    class LocationHolder extends BaseViewHolder implements View.OnClickListener, Checkable {
        TextView nameTv;

        public LocationHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.country_name_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onBind(int index) {
            nameTv.setText(items.get(index).getName());
            // Until a holder is recorded, whatever index is bound first becomes checkedIndex;
            // later binds only compare against it.
            if (oldHolder == null) {
                checkedIndex = index;
            }
            // Rebinding the selected index to a recycled holder moves oldHolder to that holder, so
            // the next click unchecks the right view.
            if (index == checkedIndex) {
                oldHolder = this;
            }
            setChecked(index == checkedIndex);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onLocationSelected(items.get(getAdapterPosition()));
            }
            // Unchecks the previous chip's view directly instead of notifying the adapter, then
            // records this row's position.
            if (oldHolder != null) {
                oldHolder.setChecked(false);
            }
            oldHolder = this;
            checkedIndex = getAdapterPosition();
            setChecked(true);
        }

        /**
         * isChecked always reports false and toggle does nothing; the adapter's checkedIndex is
         * the source of the selection.
         */
        @Override
        public boolean isChecked() {
            return false;
        }

        @Override
        public void setChecked(boolean b) {
            if (b) {
                nameTv.setBackgroundResource(R.drawable.chip_selected);
                nameTv.setTextColor(Color.WHITE);
            } else {
                nameTv.setBackgroundResource(R.drawable.chip_border);
                nameTv.setTextColor(Color.BLACK);
            }
        }

        @Override
        public void toggle() {

        }
    }

    public interface LocationLabelsListener {
        void onLocationSelected(LocationLabel label);
    }
}
