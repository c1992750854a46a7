/*
 * Drives the rating tab through the launched app and checks both the screen and the stored school
 * documents after voting and un-voting. setUp seeds three schools, and openRateTab waits until all
 * three are listed. The helpers read rows, dialogs and stored fields back out of the laid-out list
 * and the schools collection. Some tests call the repository directly, and two swap RxJava's error
 * handler or io scheduler, restoring them in finally so later tests get the defaults.
 */
package com.fenrenia.toria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenrenia.toria.repo.RepoFactory;
import com.fenrenia.toria.ui.rating.RateFragment;
import com.fenrenia.toria.utils.Colors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Listing, filtering, voting for and un-voting a driving school. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    /**
     * Root view of the rating fragment; openRateTab sets it, so any test that reads the screen
     * must call that first.
     */
    private View rate;

    @Before
    public void setUp() {
        TestSupport.clearData();
        // Ratings 3.0, 3.5 and 4.5 give the descending order s3, s2, s1 that the tests expect; s1
        // and s3 share country 1, and s2 is in country 2.
        school("s1", "الأمل", 3.0, 2, 1);
        school("s2", "النجاح", 3.5, 1, 2);
        school("s3", "القدس", 4.5, 2, 1);
    }

    @Test
    public void votingForASchoolCountsOncePerLocationAndCanBeTakenBack() {
        openRateTab();
        assertEquals(List.of("القدس", "النجاح", "الأمل"), names());

        RecyclerView chips = rate.findViewById(R.id.countries_rv);
        TestSupport.layout(chips);
        // Chip position 1 narrows the list to country 1, which drops s2.
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.idleUntil(() -> names().size() == 2);
        assertEquals(List.of("القدس", "الأمل"), names());

        // Position 1 is now s1, the lower rated of the two remaining schools.
        Dialog detail = tapSchool(1);
        ViewGroup bound = (ViewGroup) detail.findViewById(R.id.address_tv).getParent();
        assertEquals("مدرسة الأمل", ((TextView) bound.getChildAt(1)).getText().toString());
        assertEquals("شارع الإرسال", ((TextView) detail.findViewById(R.id.address_tv)).getText().toString());
        ((RatingBar) detail.findViewById(R.id.ratingBar)).setRating(4);
        // A vote of 4 on s1, which has 2 earlier votes averaging 3.0, makes the stored average
        // (3.0*2+4)/3 = 10/3 and the count 3.
        detail.findViewById(R.id.vote_btn).performClick();
        View unvote = rate.findViewById(R.id.unvote_btn);
        TestSupport.idleUntil(() -> unvote.getVisibility() == View.VISIBLE);
        assertEquals(3L, (long) stored("s1").getLong("voteCount"));
        assertEquals(10.0 / 3, stored("s1").getDouble("rating"), 1e-9);
        // The voted row is highlighted, and it turns white again once the vote is taken back.
        assertEquals(Colors.ORANGE, background(1));

        detail = tapSchool(1);
        // A school already voted for from this location offers no vote button.
        assertEquals(View.GONE, detail.findViewById(R.id.vote_btn).getVisibility());
        detail.findViewById(R.id.direction_btn).performClick();
        // The directions URI is built from the seeded lat 31.9 and lng 35.2.
        assertEquals("geo:31.9,35.2?q=31.9,35.2", TestSupport.nextViewed());

        unvote.performClick();
        TestSupport.idleUntil(() -> background(1) == Color.WHITE);
        assertEquals(View.GONE, unvote.getVisibility());
        assertEquals(2L, (long) stored("s1").getLong("voteCount"));
        // Un-voting removes the 4 again, so (10/3*3-4)/2 = 3.0 and the count is back at 2.
        assertEquals(3.0, stored("s1").getDouble("rating"), 1e-9);
    }

    @Test
    public void takingBackTheOnlyVoteLeavesNoRating() {
        // Replaces s2 with a school that has no votes, so a single vote of 5 makes the average
        // exactly 5.0.
        school("s2", "النجاح", 0, 0, 2);
        Context context = RuntimeEnvironment.getApplication();
        run(RepoFactory.getDataRepo().voteForSchool("s2", context, 2, 5));
        assertEquals(5.0, stored("s2").getDouble("rating"), 1e-9);
        // The vote is remembered per location: location 2 now maps to s2.
        assertEquals("s2", RepoFactory.getDataRepo().getVoteId(context, 2));

        run(RepoFactory.getDataRepo().unVoteForSchool("s2", context, 2));
        assertEquals(0L, (long) stored("s2").getLong("voteCount"));
        // Taking back the last vote must give 0 rather than dividing by a zero count.
        assertEquals(0.0, stored("s2").getDouble("rating"), 1e-9);
        assertFalse(RepoFactory.getDataRepo().didVote(context, 2));
    }

    @Test
    public void aFailedVoteIsNotRecorded() {
        // Leaves s2 with only a name, so the vote ends in an error.
        withoutRatingOrVoteCount("s2");
        Context context = RuntimeEnvironment.getApplication();
        final Throwable[] error = {null};
        // Both callbacks are given, so the error reaches this subscriber and not RxJava's global
        // handler.
        RepoFactory.getDataRepo().voteForSchool("s2", context, 2, 5).subscribe(ok -> { }, e -> error[0] = e);
        TestSupport.idleUntil(() -> error[0] != null);
        assertFalse(RepoFactory.getDataRepo().didVote(context, 2));
        // When the update fails, neither the local vote record nor a rating field may be written.
        assertFalse(stored("s2").contains("rating"));
    }

    @Test
    public void aFailedVoteOrUnvoteLeavesTheScreenAsItWas() {
        List<Throwable> unhandled = new ArrayList<>();
        // Collects errors that no subscriber handled; the test ends by requiring that there are
        // none.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            openRateTab();
            withoutRatingOrVoteCount("s3");
            // s3 heads the list, but its document was stripped after the list loaded, so the
            // dialog still offers a vote that then fails.
            tapSchool(0).findViewById(R.id.vote_btn).performClick();
            TestSupport.settle();
            // The progress view must not be left visible after the failed vote.
            assertEquals(View.GONE, progress().getVisibility());

            // Position 2 is s1, whose vote succeeds and shows the unvote button.
            tapSchool(2).findViewById(R.id.vote_btn).performClick();
            View unvote = rate.findViewById(R.id.unvote_btn);
            TestSupport.idleUntil(() -> unvote.getVisibility() == View.VISIBLE);
            // Stripping s1 now makes the following un-vote fail.
            withoutRatingOrVoteCount("s1");
            unvote.performClick();
            TestSupport.settle();
            assertEquals(View.VISIBLE, unvote.getVisibility());
            assertEquals(View.GONE, progress().getVisibility());
            // The vote made with no chip chosen stays recorded under location -1 after the failed
            // un-vote.
            assertEquals("s1", RepoFactory.getDataRepo().getVoteId(rate.getContext(), -1));
            assertTrue(unhandled.isEmpty());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aLateReplyForAnEarlierLocationIsDropped() {
        openRateTab();
        RecyclerView chips = rate.findViewById(R.id.countries_rv);
        TestSupport.layout(chips);
        List<Runnable> requests = new ArrayList<>();
        // Io work is queued instead of run, so the two filter requests can be finished in any
        // chosen order.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::add));
        try {
            chips.findViewHolderForAdapterPosition(1).itemView.performClick();
            chips.findViewHolderForAdapterPosition(2).itemView.performClick();
            // Running them in reverse completes the country 2 request first; the country 1 reply
            // then arrives late and must not replace that list.
            for (int i = requests.size() - 1; i >= 0; i--) requests.get(i).run();
        } finally {
            RxJavaPlugins.reset();
        }
        // Delivers both replies on the main thread before the list is read.
        TestSupport.settle();
        assertEquals(List.of("النجاح"), names());
    }

    private View progress() {
        // The fragment root's third child is the progress view that the tests check.
        return ((ViewGroup) rate).getChildAt(2);
    }

    private static void withoutRatingOrVoteCount(String id) {
        Map<String, Object> school = new HashMap<>();
        school.put("name", "بلا عدد");
        // set replaces the whole document, so rating, voteCount and country are removed rather
        // than zeroed.
        FirebaseFirestore.getInstance().collection("schools").document(id).set(school);
    }

    private void openRateTab() {
        // Starts from the splash screen as a user does; page 2 of the pager is the rating tab.
        TabbedActivity tabbed = TestSupport.launch();
        ((ViewPager) tabbed.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestSupport.settle();
        rate = TestSupport.fragment(tabbed, RateFragment.class).getView();
        TestSupport.idleUntil(() -> names().size() == 3);
    }

    private Dialog tapSchool(int position) {
        schools().findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.settle();
        return ShadowDialog.getLatestDialog();
    }

    private RecyclerView schools() {
        RecyclerView rv = rate.findViewById(R.id.schools_rv);
        // Laying the list out tall binds every row, so findViewHolderForAdapterPosition does not
        // return null for any of them.
        TestSupport.layout(rv);
        return rv;
    }

    private List<String> names() {
        RecyclerView rv = schools();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name_tv)).getText().toString());
        }
        return names;
    }

    private int background(int position) {
        View row = schools().findViewHolderForAdapterPosition(position).itemView;
        // Reads the color of the row's layout background, which must be a ColorDrawable.
        return ((ColorDrawable) row.findViewById(R.id.layout).getBackground()).getColor();
    }

    private static void run(io.reactivex.Single<Boolean> work) {
        final boolean[] done = {false};
        // Only success is observed: a failing call leaves done false, and idleUntil then times out
        // after 10 seconds.
        work.subscribe(ok -> done[0] = true);
        TestSupport.idleUntil(() -> done[0]);
    }

    private static DocumentSnapshot stored(String id) {
        // Reads the task's result directly, which relies on get() having already completed; a
        // missing document fails the test with its id.
        for (DocumentSnapshot doc : FirebaseFirestore.getInstance().collection("schools").get().getResult().getDocuments()) {
            if (doc.getId().equals(id)) return doc;
        }
        throw new AssertionError(id);
    }

    /**
     * All seeded schools share the address, info, image and coordinates; only the name, rating,
     * vote count and country differ.
     */
    private static void school(String id, String name, double rating, int votes, int country) {
        Map<String, Object> school = new HashMap<>();
        school.put("name", name);
        school.put("address", "شارع الإرسال");
        school.put("info", "تدريب خصوصي وباص");
        school.put("imageUrl", "android.resource://com.fenrenia.toria/drawable/bg");
        school.put("rating", rating);
        school.put("voteCount", votes);
        school.put("country", country);
        school.put("lat", 31.9);
        school.put("lng", 35.2);
        FirebaseFirestore.getInstance().collection("schools").document(id).set(school);
    }
}
