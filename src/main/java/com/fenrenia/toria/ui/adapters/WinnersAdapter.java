/*
 * Shows winners as rows of name and date; setItems replaces the list and redraws everything, and a
 * null list shows no rows.
 */
package com.fenrenia.toria.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.toria.R;
import com.fenrenia.toria.model.Winner;

import java.util.List;

public class WinnersAdapter extends RecyclerView.Adapter<WinnersAdapter.WinnerHolder> {

    private List<Winner> items;

    /**
     * Keeps the given list itself, so later changes to it show only after another setItems or
     * notify call.
     */
    public void setItems(List<Winner> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WinnerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.winner_item, viewGroup, false);
        return new WinnerHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WinnerHolder winnerHolder, int i) {
        String name = items.get(i).getName();
        // Names that are null or empty are replaced by the known_winner string resource.
        if (TextUtils.isEmpty(name)) {
            name = winnerHolder.itemView.getContext().getString(R.string.known_winner);
        }
        winnerHolder.nameTv.setText(name);
        // getDate is passed straight to setText with no formatting.
        winnerHolder.dateTv.setText(items.get(i).getDate());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the two text views looked up once per inflated row, so binding does no view lookups.
     */
    class WinnerHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView dateTv;

        public WinnerHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            dateTv = itemView.findViewById(R.id.date_tv);
        }
    }
}
