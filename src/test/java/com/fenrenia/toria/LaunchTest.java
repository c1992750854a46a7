/*
 * Robolectric tests of the start path. The first test seeds two preference files and builds
 * SplashActivity. It checks that the splash finishes and has cleared the vote file and the
 * alreadyShown flag. It then follows the splash's next started activity into TabbedActivity and
 * checks the three tab titles and the three fragment classes. The second test waits for start work
 * to fill Mapping, then counts children of the "usage" node before and after an extra SendStatus
 * call, showing the ping is sent at most once per install.
 */
package com.fenrenia.toria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.fenrenia.toria.App.AppFunctions;
import com.fenrenia.toria.App.Mapping;
import com.fenrenia.toria.ui.fragments.MainFragment;
import com.fenrenia.toria.ui.fragments.OtherFragment;
import com.fenrenia.toria.ui.rating.RateFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The README's start command: launches SplashActivity and shows where it lands. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashResetsTheLaunchAndOpensTheThreeTabs() {
        Context context = RuntimeEnvironment.getApplication();
        // The seeded values let the test show that the splash resets them: the vote file must end
        // empty and alreadyShown must read false.
        context.getSharedPreferences("db_vote", Context.MODE_PRIVATE).edit().putBoolean("didVote1", true).commit();
        context.getSharedPreferences("db", Context.MODE_PRIVATE).edit().putBoolean("alreadyShown", true).commit();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertTrue(context.getSharedPreferences("db_vote", Context.MODE_PRIVATE).getAll().isEmpty());
        // The default of true makes this check fail if the key was merely removed, so the splash
        // must store false explicitly.
        assertFalse(context.getSharedPreferences("db", Context.MODE_PRIVATE).getBoolean("alreadyShown", true));

        TabbedActivity tabbed = TestSupport.follow(splash, TabbedActivity.class);
        TabLayout tabs = tabbed.findViewById(R.id.tabs);
        ViewPager pager = tabbed.findViewById(R.id.viewPager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(3, titles.size());
        assertEquals(tabbed.getString(R.string.tab_main), titles.get(0));
        // Moving to the last page makes the pager build the RateFragment, which getItem creates
        // only when a page is needed.
        pager.setCurrentItem(2);
        TestSupport.settle();
        List<Class<?>> shown = new ArrayList<>();
        for (Object f : tabbed.getSupportFragmentManager().getFragments()) shown.add(f.getClass());
        assertTrue(shown.contains(MainFragment.class));
        assertTrue(shown.contains(OtherFragment.class));
        assertTrue(shown.contains(RateFragment.class));
        System.out.println("Launched SplashActivity; landed on " + tabbed.getClass().getSimpleName() + " with tabs " + titles);
    }

    @Test
    public void appStartFillsTheMapAndPingsUsageOncePerInstall() {
        Context context = RuntimeEnvironment.getApplication();
        // The test idles until the last bus key "wbq9" is present, taking that as the sign that
        // the map is filled.
        TestSupport.idleUntil(() -> Mapping.map.containsKey("wbq9"));
        assertEquals(R.raw.wsq3, Mapping.getQnRes("wsq3"));
        assertTrue(context.getSharedPreferences("db", Context.MODE_PRIVATE).getBoolean("sent", false));
        int pings = usageCount();
        assertTrue(pings >= 1);

        // A second call must add no child to "usage", because the "sent" flag checked above is
        // already true.
        AppFunctions.SendStatus(context);
        assertEquals(pings, usageCount());
    }

    private static int usageCount() {
        // -1 marks "no answer yet". The listener sets the count to 0 before counting, so an empty
        // node reads 0 and still ends the wait.
        final int[] count = {-1};
        FirebaseDatabase.getInstance().getReference().child("usage").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                count[0] = 0;
                for (DataSnapshot ignored : dataSnapshot.getChildren()) count[0]++;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        TestSupport.idleUntil(() -> count[0] >= 0);
        return count[0];
    }
}
