/*
 * Reads the whole "stupid_winners" node once, builds a list of Winner objects from its children
 * and hands that list to a WinnersAdapter shown in a vertical RecyclerView. The listener is
 * single-shot, so entries written later appear only when the activity is created again.
 */
package com.fenrenia.toria.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenrenia.toria.R;
import com.fenrenia.toria.model.Winner;
import com.fenrenia.toria.ui.adapters.WinnersAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names sent from the win dialog, newest first.
 */
public class WinnersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners);

        // The adapter is attached before the read, so the list already exists when onDataChange
        // hands it the items.
        final WinnersAdapter adapter = new WinnersAdapter();
        RecyclerView recyclerView = findViewById(R.id.winners_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        FirebaseDatabase.getInstance().getReference().child("stupid_winners").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<Winner> winners = new ArrayList<>();
                // push() keys are time-ordered, so adding each at the front puts the newest first.
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    winners.add(0, child.getValue(Winner.class));
                }
                // setItems replaces the adapter's list and refreshes it; a node with no children
                // gives an empty list.
                adapter.setItems(winners);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
