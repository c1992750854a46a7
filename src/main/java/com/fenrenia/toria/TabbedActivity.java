/*
 * Hosts three pager tabs and acts as the click listener for the two fragments that need one. It
 * turns their clicks into either a set-chooser dialog that starts ShowActivity or a redirect
 * through AppUtils.redirect. onCreate builds the pager adapter from TAB_TITLES and links the
 * TabLayout to it. It then starts an update check whose callback may show a dialog linking to the
 * app's store page. ShowSets asks Mapping how many sets a type has and numbers the dialog rows
 * from 1, so the tapped row index plus one becomes the set number passed in the intent.
 */
package com.fenrenia.toria;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.fenrenia.toria.App.AppFunctions;
import com.fenrenia.toria.App.Mapping;
import com.fenrenia.toria.ui.fragments.MainFragment;
import com.fenrenia.toria.ui.fragments.OtherFragment;
import com.fenrenia.toria.ui.rating.RateFragment;
import com.fenrenia.toria.utils.AppUtils;

/**
 * Main screen: the practice, books and rating tabs. Handles the tabs' clicks and the update check.
 */
public class TabbedActivity extends AppCompatActivity implements MainFragment.IFragmentListener, OtherFragment.IFragmentListener {

    /**
     * The order here sets both the tab order and the page count. getItem's switch assumes index 0
     * is the practice tab and index 1 is the books tab, and any other index returns a
     * RateFragment. Adding a title without a matching case therefore gives another rating tab.
     */
    private static final int[] TAB_TITLES = {R.string.tab_main, R.string.tab_other, R.string.tab_rate};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return MainFragment.newInstance();
                    case 1:
                        return OtherFragment.newInstance();
                    default:
                        return new RateFragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // When the callback runs while the activity is finishing, isFinishing keeps the dialog
        // from being built on a closing window.
        AppFunctions.CheckForUpdates(newer -> {
            if (newer && !isFinishing()) ShowUpdateDialog();
        });
    }

    private void ShowUpdateDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update, (dialog, which) ->
                        AppUtils.redirect(this, "https://play.google.com/store/apps/details?id=" + AppFunctions.APP_PNAME))
                .show();
    }

    /**
     * "sp" and "bus" offer the sets of that type; "signs" opens the signs book.
     */
    @Override
    public void OnClick(String QuestionType) {
        // Any other type falls through with no action. "sp" maps to the set prefix "wsq" and "bus"
        // maps to "wbq". These prefixes are the keys Mapping uses and the start of the id
        // ShowActivity receives.
        switch (QuestionType) {
            case "sp":
                ShowSets("wsq");
                break;
            case "bus":
                ShowSets("wbq");
                break;
            case "signs":
                AppUtils.redirect(this, AppFunctions.SignsURL);
                break;
        }
    }

    private void ShowSets(final String type) {
        // The row count comes from Mapping.getQCount; the tests expect 13 rows for "wsq" and 9 for
        // "wbq".
        String[] sets = new String[Mapping.getQCount(type)];
        for (int i = 0; i < sets.length; i++) {
            sets[i] = "نموذج رقم " + (i + 1);
        }
        new AlertDialog.Builder(this)
                .setTitle(Mapping.getTitle(type, this))
                .setItems(sets, (dialog, which) -> {
                    // which is the 0-based row. For the third row, which is 2, no becomes "3" and
                    // the id becomes "wsq3".
                    String no = String.valueOf(which + 1);
                    Intent intent = new Intent(this, ShowActivity.class);
                    intent.putExtra("id", type + no);
                    intent.putExtra("type", type);
                    intent.putExtra("no", no);
                    startActivity(intent);
                })
                .show();
    }

    @Override
    public void privateBookClick() {
        AppUtils.redirect(this, AppFunctions.privateURL);
    }

    @Override
    public void busBookClick() {
        AppUtils.redirect(this, AppFunctions.busURL);
    }

    @Override
    public void signsBookClick() {
        AppUtils.redirect(this, AppFunctions.SignsURL);
    }

    @Override
    public void ex1BookClick() {
        AppUtils.redirect(this, AppFunctions.ex1URL);
    }

    @Override
    public void ex2BookClick() {
        AppUtils.redirect(this, AppFunctions.ex2URL);
    }
}
