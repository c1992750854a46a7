/*
 * Walks a practice set end to end. The path runs from a type button on the main tab, through the
 * set chooser, into ShowActivity, then answers each question, submits for a score and submits
 * again to reset. Expected answers come from ShowActivity.CreateList for the same id, so the
 * checks follow the set's own data. Further tests cover the nine bus sets and a set number past
 * the last one, which must close the activity.
 */
package com.fenrenia.toria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenrenia.toria.App.Mapping;
import com.fenrenia.toria.model.QModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Choosing a set, answering it, the result and clearing it again. */
@RunWith(RobolectricTestRunner.class)
public class PracticeSetTest {
    /**
     * Answer radio ids in order, so for a 1-based answer number the right choice is at index
     * answer - 1.
     */
    private static final int[] ANSWERS = {R.id.tv_a1, R.id.tv_a2, R.id.tv_a3, R.id.tv_a4};

    @Before
    public void setUp() {
        TestSupport.clearData();
        // Waits until Mapping holds the last bus key, so set counts and resources are ready.
        TestSupport.idleUntil(() -> Mapping.map.containsKey("wbq9"));
    }

    @Test
    public void answeringASetScoresItAndThenClearsIt() {
        TabbedActivity tabbed = TestSupport.launch();
        ListView sets = chooseType(tabbed, R.id.spBtn);
        // Thirteen private sets; clicking position 2 picks the third set, whose id becomes "wsq3".
        assertEquals(13, sets.getAdapter().getCount());
        sets.performItemClick(null, 2, 2);

        ShowActivity show = TestSupport.follow(tabbed, ShowActivity.class);
        assertEquals("wsq3", show.getIntent().getStringExtra("id"));
        assertEquals("wsq", show.getIntent().getStringExtra("type"));
        assertEquals(show.getString(R.string.Specialist), text(show.findViewById(R.id.toolbar_text1)));
        assertEquals("نموذج رقم 3", text(show.findViewById(R.id.toolbar_text2)));

        RecyclerView rv = show.findViewById(R.id.rv);
        TestSupport.layout(rv);
        List<QModel> questions = ShowActivity.CreateList(show, "wsq3");
        assertEquals(questions.size(), rv.getAdapter().getItemCount());
        for (int n = 0; n < questions.size(); n++) {
            QModel q = questions.get(n);
            ImageView img = row(rv, n).findViewById(R.id.img);
            // A pic of "false" means no picture, so the image is hidden; otherwise its drawable
            // must be the one Mapping.getImgRes gives.
            if (q.getPic().equals("false")) {
                assertEquals(View.GONE, img.getVisibility());
            } else {
                assertEquals(Mapping.getImgRes(q.getPic()), shadowOf(img.getDrawable()).getCreatedFromResId());
            }
            // The first question answered right, the others wrong.
            int right = Integer.parseInt(q.getAnswer());
            // right % 4 is never right - 1. For answer 2 it picks index 2, the third choice; for
            // answer 4 it picks index 0, the first choice. So every row after the first gets a
            // wrong answer.
            row(rv, n).findViewById(ANSWERS[n == 0 ? right - 1 : right % 4]).performClick();
        }

        show.findViewById(R.id.floatingActionButton).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        // One right out of n gives the text "1 / n". The stored score is 100 / n in integer
        // division, for example 6 for 15 questions.
        assertEquals("1 / " + questions.size(), text(result.findViewById(R.id.textView)));
        assertEquals(100 / questions.size(), show.getSharedPreferences("db", Context.MODE_PRIVATE).getInt("score:wsq3", -1));

        // After submitting, row 1 must show the right answer green and the chosen wrong one red
        // and disabled.
        TestSupport.layout(rv);
        int right = Integer.parseInt(questions.get(1).getAnswer());
        RadioButton rightButton = row(rv, 1).findViewById(ANSWERS[right - 1]);
        RadioButton chosen = row(rv, 1).findViewById(ANSWERS[right % 4]);
        assertEquals(Color.GREEN, rightButton.getCurrentTextColor());
        assertEquals(Color.RED, chosen.getCurrentTextColor());
        assertFalse(chosen.isEnabled());
        // A row recycled for another question shows that question's choice.
        RecyclerView.ViewHolder recycled = rv.findViewHolderForAdapterPosition(0);
        // Binding row 0's holder to position 1 checks that the adapter takes the choice and
        // colours from the model, not from the row's earlier state.
        rv.getAdapter().bindViewHolder(recycled, 1);
        assertTrue(((RadioButton) recycled.itemView.findViewById(ANSWERS[right % 4])).isChecked());
        assertEquals(Color.GREEN, ((RadioButton) recycled.itemView.findViewById(ANSWERS[right - 1])).getCurrentTextColor());

        // A second press resets the set: choices are enabled again, the picked one is unchecked
        // and tv_a5 is checked as the no-answer state.
        show.findViewById(R.id.floatingActionButton).performClick();
        TestSupport.layout(rv);
        chosen = row(rv, 1).findViewById(ANSWERS[right % 4]);
        assertTrue(chosen.isEnabled());
        assertFalse(chosen.isChecked());
        assertTrue(((RadioButton) row(rv, 1).findViewById(R.id.tv_a5)).isChecked());
    }

    @Test
    public void busOffersItsNineSets() {
        TabbedActivity tabbed = TestSupport.launch();
        ListView sets = chooseType(tabbed, R.id.busBtn);
        assertEquals(9, sets.getAdapter().getCount());
        // Position 8 is the ninth set, so the id is "wbq9" and no is "9".
        sets.performItemClick(null, 8, 8);

        ShowActivity show = TestSupport.follow(tabbed, ShowActivity.class);
        assertEquals("wbq9", show.getIntent().getStringExtra("id"));
        assertEquals("9", show.getIntent().getStringExtra("no"));
        assertEquals(show.getString(R.string.bus), text(show.findViewById(R.id.toolbar_text1)));
        assertFalse(show.isFinishing());
    }

    @Test
    public void aSetThatCannotBeReadClosesWithoutCrashing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowActivity.class)
                .putExtra("id", "wsq14").putExtra("type", "wsq").putExtra("no", "14");
        // There is no fourteenth private set, so the activity must finish instead of throwing.
        assertTrue(Robolectric.buildActivity(ShowActivity.class, intent).setup().get().isFinishing());
    }

    private static ListView chooseType(TabbedActivity tabbed, int button) {
        tabbed.findViewById(button).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser's title must be the type's string: Specialist for the private button, bus
        // otherwise.
        assertEquals(tabbed.getString(button == R.id.spBtn ? R.string.Specialist : R.string.bus),
                text(chooser.findViewById(R.id.alertTitle)));
        return chooser.getListView();
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
