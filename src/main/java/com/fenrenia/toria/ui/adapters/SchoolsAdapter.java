/*
 * Lists schools with name, a rating rounded to two decimals, vote count and a star bar, and
 * highlights the row whose id matches votedSchoolId. Binding records that row's position in
 * votedPos, which unVote later uses to decrement its local vote count. vote and unVote only change
 * local state and refresh; they do not call the repository. Clicks report the school and its
 * adapter position to the listener.
 */
package com.fenrenia.toria.ui.adapters;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenrenia.toria.R;
import com.fenrenia.toria.model.School;
import com.fenrenia.toria.utils.Colors;

import java.util.List;

public class SchoolsAdapter extends RecyclerView.Adapter<SchoolsAdapter.SchoolHolder> {

    private SchoolsAdapterListener mListener;
    private List<School> items;
    /**
     * Set by calculateMax to the sum of every school's vote count, not the largest one; it starts
     * at 1 before any items arrive.
     */
    private int maxVoteCount = 1;
    private String votedSchoolId = null;
    /**
     * Position of the highlighted row as found during the last bind, or -1 if none has been bound
     * since the list was replaced.
     */
    private int votedPos = -1;

    public SchoolsAdapter(SchoolsAdapterListener listener) {
        mListener = listener;
    }

    public void setItems(List<School> items) {
        this.items = items;
        votedPos = -1;
        calculateMax();
        this.update();
    }

    public void setVotedSchoolId(String votedSchoolId) {
        this.votedSchoolId = votedSchoolId;
    }

    public void unVote() {
        // Does nothing unless the voted row has been bound since setItems; otherwise the school's
        // count drops by one locally and the highlight clears.
        if (votedPos == -1) return;
        setVotedSchoolId(null);
        items.get(votedPos).setVoteCount(items.get(votedPos).getVoteCount() - 1);
        votedPos = -1;
        update();
    }

    /**
     * Only moves the highlight; unlike unVote, it leaves vote counts unchanged.
     */
    public void vote(String id) {
        this.votedSchoolId = id;
        update();
    }

    private void calculateMax() {
        if (items == null) return;
        int max = 0;
        for (School school : items) {
            max += school.getVoteCount();
        }
        maxVoteCount = max;
    }

    public void update() {
        calculateMax();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SchoolHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_school, viewGroup, false);
        return new SchoolHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolHolder schoolHolder, int i) {
        schoolHolder.nameTv.setText(items.get(i).getName());
        // For example, a rating of 4.256 becomes round(425.6) / 100 = 4.26, shown with 12 votes as
        // "4.26/5 ( 👤 12 )".
        schoolHolder.rateTv.setText(
                (float) (Math.round(items.get(i).getRating() * 100.0) / 100.0) + "/5"
                        + " ( 👤 " + items.get(i).getVoteCount() + " )"
        );
        schoolHolder.ratePb.setNumStars(5);
        schoolHolder.ratePb.setRating((float) items.get(i).getRating());
        // Matching is by document id, so the highlight follows the school if the list order
        // changes.
        if (votedSchoolId != null && votedSchoolId.equals(items.get(i).getId())) {
            schoolHolder.layout.setBackgroundColor(Colors.ORANGE);
            votedPos = i;
        } else {
            schoolHolder.layout.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class SchoolHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameTv;
        TextView rateTv;
        RatingBar ratePb;
        View layout;

        public SchoolHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            rateTv = itemView.findViewById(R.id.rate_tv);
            ratePb = itemView.findViewById(R.id.rate_pb);
            layout = itemView.findViewById(R.id.layout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onSchoolsClicked(items.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    public interface SchoolsAdapterListener {
        void onSchoolsClicked(School school, int position);
    }
}
