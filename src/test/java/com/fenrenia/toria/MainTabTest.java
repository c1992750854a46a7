/*
 * Robolectric tests of the main tab, each starting from cleared data. They write keys of the form
 * "score:<set id>" into the "db" preferences, launch TabbedActivity through TestSupport and read
 * MainFragment's views. The tests cover average percentages and progress bars, the colour bands of
 * AppFunctions.getColor and the win dialog shown when every set of a type scores 100. They also
 * cover the winners list read from the Realtime Database, the ad read from Firestore and the signs
 * panel toggle.
 */
package com.fenrenia.toria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrenia.toria.App.AppFunctions;
import com.fenrenia.toria.ui.WinnersActivity;
import com.fenrenia.toria.ui.fragments.MainFragment;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Scores, the win dialog, winners, the ad and the signs panel of the main tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {
    private SharedPreferences db;

    @Before
    public void setUp() {
        // Clearing first keeps score keys and the won flag from carrying over between tests.
        TestSupport.clearData();
        db = RuntimeEnvironment.getApplication().getSharedPreferences("db", Context.MODE_PRIVATE);
    }

    @Test
    public void averagesShowPerTypeWithTheirColours() {
        // private: (100 + 80) / 1300 sets' worth = 13%; bus: 50 in every set = 50%
        db.edit().putInt("score:wsq1", 100).putInt("score:wsq2", 80).commit();
        // Nine sets at 50 cover every bus set, so the bus average is exactly 50 with no missing
        // set pulling it down.
        for (int i = 1; i <= 9; i++) db.edit().putInt("score:wbq" + i, 50).commit();

        View main = TestSupport.fragment(TestSupport.launch(), MainFragment.class).getView();
        TextView sp = main.findViewById(R.id.spScoreTextView);
        TextView bus = main.findViewById(R.id.busScoreTextView);
        assertEquals("13%", sp.getText().toString());
        assertEquals("50%", bus.getText().toString());
        assertEquals(13, ((ProgressBar) main.findViewById(R.id.spPb)).getProgress());
        assertEquals(50, ((ProgressBar) main.findViewById(R.id.busPb)).getProgress());
        // 13 is under 50, so it is red. 50 is the lower edge of the middle band, so the bus colour
        // is checked through getColor itself.
        assertEquals(Color.RED, sp.getCurrentTextColor());
        assertEquals(AppFunctions.getColor(50), bus.getCurrentTextColor());
        // No type is perfect here, so no win dialog may have been shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void scoreColoursChangeAtNinetyAndFifty() {
        // The bands are 90 and up green, 50 to 89 the blue shade and under 50 red; each boundary
        // is pinned from both sides.
        assertEquals(Color.GREEN, AppFunctions.getColor(90));
        assertEquals(Color.parseColor("#65c2d7"), AppFunctions.getColor(89));
        assertEquals(Color.parseColor("#65c2d7"), AppFunctions.getColor(50));
        assertEquals(Color.RED, AppFunctions.getColor(49));
    }

    @Test
    public void aPerfectTypeAsksOnceForTheWinnersNameWhichTheTabThenShows() {
        View main = TestSupport.fragment(TestSupport.launch(), MainFragment.class).getView();
        TextView winner = main.findViewById(R.id.winnerTextView);
        // Before anyone has won, the winner line shows the be_first_winner text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.be_first_winner), winner.getText().toString());

        // All nine bus sets at 100 make that type perfect, so the next launch opens the win
        // dialog.
        for (int i = 1; i <= 9; i++) db.edit().putInt("score:wbq" + i, 100).commit();
        TabbedActivity tabbed = TestSupport.launch();
        Dialog win = ShadowDialog.getLatestDialog();
        ((EditText) win.findViewById(R.id.editText)).setText("سامي");
        win.findViewById(R.id.sendBtn).performClick();
        // Sending a name stores the won flag and thanks the user with a toast.
        assertTrue(db.getBoolean("won", false));
        assertEquals(tabbed.getString(R.string.thank), ShadowToast.getTextOfLatestToast());

        // The dialog count before relaunching; an equal count afterwards shows that an install
        // which has won is not asked again.
        int shown = ShadowDialog.getShownDialogs().size();
        main = TestSupport.fragment(TestSupport.launch(), MainFragment.class).getView();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        winner = main.findViewById(R.id.winnerTextView);
        assertEquals("سامي", winner.getText().toString());
        assertEquals(Color.GREEN, winner.getCurrentTextColor());
        // The tab now shows the sent name in green, with extraView1 visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.extraView1).getVisibility());
    }

    @Test
    public void theWinDialogShowsOncePerLaunchUntilANameIsSent() {
        // All thirteen private sets at 100 make the private type perfect.
        for (int i = 1; i <= 13; i++) db.edit().putInt("score:wsq" + i, 100).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Built from the intent the splash started, so the per-launch state the splash resets is
        // in force.
        ActivityController<TabbedActivity> tabbed = Robolectric.buildActivity(TabbedActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        TestSupport.settle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Leaving the app and coming back in the same launch asks no more; a new launch asks again.
        tabbed.pause().stop().restart().start().resume();
        TestSupport.settle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        TestSupport.launch();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void winnersListShowsNewestFirstAndNamesTheNameless() {
        DatabaseReference winners = FirebaseDatabase.getInstance().getReference().child("stupid_winners");
        // The entries are pushed in order, so the second one has the later key and must come first
        // in the list.
        winners.push().setValue(winner("أحمد", "Mon, 1 Jun 2026, 10:00"));
        winners.push().setValue(winner("", "Tue, 2 Jun 2026, 11:00"));

        TabbedActivity tabbed = TestSupport.launch();
        // Tapping winningLayout starts WinnersActivity, which TestSupport.follow builds from the
        // started intent.
        TestSupport.fragment(tabbed, MainFragment.class).getView().findViewById(R.id.winningLayout).performClick();
        WinnersActivity list = TestSupport.follow(tabbed, WinnersActivity.class);
        RecyclerView rv = list.findViewById(R.id.winners_rv);
        TestSupport.layout(rv);
        // Two entries give two rows rather than the empty placeholder.
        assertEquals(2, rv.getAdapter().getItemCount());
        // An empty name is shown as the known_winner string.
        assertEquals(list.getString(R.string.known_winner), text(rv, 0, R.id.name_tv));
        assertEquals("Tue, 2 Jun 2026, 11:00", text(rv, 0, R.id.date_tv));
        assertEquals("أحمد", text(rv, 1, R.id.name_tv));
    }

    @Test
    public void theAdShowsOnlyWhenOneIsStoredAndOpensItsUrl() {
        View main = TestSupport.fragment(TestSupport.launch(), MainFragment.class).getView();
        // With no document in "ads", the ad layout stays gone.
        assertEquals(View.GONE, main.findViewById(R.id.ad_layout).getVisibility());

        Map<String, Object> ad = new HashMap<>();
        // The android.resource address refers to a drawable packaged with the app.
        ad.put("imageUrl", "android.resource://com.fenrenia.toria/drawable/bg");
        ad.put("url", "https://example.com/offer");
        FirebaseFirestore.getInstance().collection("ads").document("ad1").set(ad);
        View adLayout = TestSupport.fragment(TestSupport.launch(), MainFragment.class).getView().findViewById(R.id.ad_layout);
        // The Firestore read finishes after the launch, so the test idles until the layout turns
        // visible.
        TestSupport.idleUntil(() -> adLayout.getVisibility() == View.VISIBLE);
        adLayout.performClick();
        // nextViewed gives the address of the next viewing intent started, which here is the ad's
        // url.
        assertEquals("https://example.com/offer", TestSupport.nextViewed());
    }

    @Test
    public void theSignsPanelTogglesAndItsButtonOpensTheSignsBook() {
        View main = TestSupport.fragment(TestSupport.launch(), MainFragment.class).getView();
        View signs = main.findViewById(R.id.signsBtn);
        View download = main.findViewById(R.id.downloadBtn);
        // The first tap opens the panel and shows the download button; the second tap further down
        // hides it again.
        signs.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout).getVisibility());
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        assertEquals(AppFunctions.SignsURL, TestSupport.nextViewed());
        signs.performClick();
        assertEquals(View.GONE, download.getVisibility());
    }

    private static Map<String, Object> winner(String name, String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("date", date);
        map.put("epoch", System.currentTimeMillis());
        return map;
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Reads a TextView in the row bound at this position; the RecyclerView must have been laid
        // out first, or the holder is null.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
