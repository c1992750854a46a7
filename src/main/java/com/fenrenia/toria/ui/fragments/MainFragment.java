/*
 * Builds the home screen. It forwards clicks on the two quiz buttons and the download button to
 * the host through IFragmentListener as "sp", "bus" and "signs", and shows or hides a panel under
 * the signs button. It also loads an optional ad through an RxJava subscription and, on every
 * start, animates the two stored scores and shows the current winner. onAttach requires the host
 * to implement the interface; onDetach clears the listener and disposes the ad subscription.
 */
package com.fenrenia.toria.ui.fragments;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrenia.toria.App.AppFunctions;
import com.fenrenia.toria.R;
import com.fenrenia.toria.repo.RepoFactory;
import com.fenrenia.toria.ui.WinnersActivity;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainFragment extends Fragment {
    /**
     * 0 while layout and dwnldBtn are hidden, 1 while they are shown; the signsView click flips it
     * and onStart resets it to 0.
     */
    private int MODE = 0;

    private ViewGroup signsView;
    private TextView spScoreTextView, busScoreTextView;
    private TextView textView4;
    private View spView, busView;
    private View layout, dwnldBtn;
    private ProgressBar spProgressBar, busProgressBar;

    private TextView winnerTextView;
    private View extraView1;

    private Disposable mDisposable;
    private ImageView adImageView;
    private View adLayout;
    private View winningLayout;

    /**
     * Set in onAttach and cleared in onDetach, so every click handler checks it for null before
     * forwarding.
     */
    IFragmentListener fragmentListener;

    /**
     * Written by the GetWinner callback in onStart; ShowWinningDialog chooses its message from it.
     */
    private Boolean Winner = false;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host without the interface is caught at once instead of every
        // click being dropped by the null checks.
        if (context instanceof IFragmentListener) {
            fragmentListener = (IFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;

        // Ends the ad subscription so its callback cannot reach requireContext() or the views
        // after detach; requireContext() throws once the fragment is detached.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        adImageView = view.findViewById(R.id.ad_image);
        adLayout = view.findViewById(R.id.ad_layout);
        spView = view.findViewById(R.id.spBtn);
        busView = view.findViewById(R.id.busBtn);
        signsView = view.findViewById(R.id.signsBtn);
        spScoreTextView = view.findViewById(R.id.spScoreTextView);
        busScoreTextView = view.findViewById(R.id.busScoreTextView);
        textView4 = view.findViewById(R.id.textView4);
        spProgressBar = view.findViewById(R.id.spPb);
        busProgressBar = view.findViewById(R.id.busPb);
        extraView1 = view.findViewById(R.id.extraView1);
        layout = view.findViewById(R.id.layout);
        dwnldBtn = view.findViewById(R.id.downloadBtn);
        winnerTextView = view.findViewById(R.id.winnerTextView);
        // Placeholder until the winner callback in onStart replaces it.
        winnerTextView.setText("..");
        winningLayout = view.findViewById(R.id.winningLayout);
        winningLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWinners();
                FirebaseAnalytics.getInstance(requireContext()).logEvent("winningLayoutClicked", null);
            }
        });
        Typeface font = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/boahmed.ttf");
        TextView textView = view.findViewById(R.id.textView);
        TextView textView3 = view.findViewById(R.id.textView3);
        textView.setTypeface(font);
        textView3.setTypeface(font);
        textView4.setTypeface(font);

        spView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentListener != null)
                    fragmentListener.OnClick("sp");
            }
        });

        busView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentListener != null)
                    fragmentListener.OnClick("bus");
            }
        });
        // The panel starts hidden, which matches the initial MODE of 0.
        layout.setVisibility(View.GONE);
        dwnldBtn.setVisibility(View.GONE);

        signsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only 0 and 1 are ever assigned, and each case sets the other one, so repeated
                // clicks alternate between showing and hiding.
                switch (MODE) {
                    case 0:
                        // Both branches start the transition before changing visibility, so the
                        // show and the hide are both animated inside signsView.
                        TransitionManager.beginDelayedTransition(signsView);
                        layout.setVisibility(View.VISIBLE);
                        dwnldBtn.setVisibility(View.VISIBLE);
                        MODE = 1;
                        break;
                    case 1:
                        TransitionManager.beginDelayedTransition(signsView);
                        layout.setVisibility(View.GONE);
                        dwnldBtn.setVisibility(View.GONE);
                        MODE = 0;
                        break;
                }
            }
        });

        dwnldBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentListener != null)
                    fragmentListener.OnClick("signs");
            }
        });

        // Called on each view creation; loadAd disposes any earlier subscription before it starts
        // a new one.
        loadAd();

        return view;
    }

    private void loadAd() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // The ad is fetched on the io scheduler and handled on the main thread, because the result
        // handler touches views; errors are only printed.
        mDisposable = RepoFactory
                .getDataRepo()
                .getAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // A null model hides the ad area. Otherwise the area is shown, the image at
                    // getImageUrl() is loaded with Glide, and a click opens getUrl().
                    if(model != null) {
                        adLayout.setVisibility(View.VISIBLE);
                        Glide.with(requireContext())
                                .load(model.getImageUrl())
                                .into(adImageView);

                        // The listener captures this model, so a later successful load replaces
                        // the link along with the image.
                        adLayout.setOnClickListener(view -> {
                            // Any exception from parsing the link or starting the view intent is
                            // caught, so a bad or unhandled link leaves the screen as it is.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getUrl())));
                            } catch (Exception e) { }
                        });

                    } else {
                        adLayout.setVisibility(View.GONE);
                    }

                }, Throwable::printStackTrace);
    }

    private void showWinners() {
        startActivity(new Intent(getContext(), WinnersActivity.class));
    }

    private void ShowWinningDialog() {
        // Builds a dialog with a transparent window background. Its text is winning_detail2 when
        // Winner is true and winning_detail otherwise, and the OK button dismisses it.
        final Dialog dl = new Dialog(getContext());
        dl.setContentView(R.layout.dialog_winning_detail);
        dl.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final View okButton = dl.findViewById(R.id.okBtn);
        TextView textView = dl.findViewById(R.id.textView);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/boahmed.ttf");
        textView.setTypeface(font);
        if (Winner) {
            textView.setText(getString(R.string.winning_detail2));
        } else {
            textView.setText(getString(R.string.winning_detail));
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        dl.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        SetupScore();
        // The panel is hidden again on every start, and MODE follows it.
        layout.setVisibility(View.GONE);
        dwnldBtn.setVisibility(View.GONE);
        MODE = 0;

        // Any non-empty name other than "non" counts as a winner: green 15sp text and extraView1
        // shown. Null, empty or "non" shows the be_first_winner prompt in black 12sp with
        // extraView1 hidden. Winner mirrors the branch taken.
        AppFunctions.GetWinner(winner -> {
            if (!TextUtils.isEmpty(winner) && !winner.equals("non")) {
                winnerTextView.setText(winner);
                winnerTextView.setTextColor(Color.GREEN);
                winnerTextView.setTextSize(15);
                extraView1.setVisibility(View.VISIBLE);

                Winner = true;
            } else {
                winnerTextView.setText(R.string.be_first_winner);
                winnerTextView.setTextColor(Color.BLACK);
                winnerTextView.setTextSize(12);
                extraView1.setVisibility(View.GONE);
                Winner = false;

            }
        });
    }

    /**
     * Recomputes the scores with CalculateScore first, then reads wsqScore and wbqScore from the
     * private "db" preferences, which default to 0. Both labels and both bars are then animated to
     * those values.
     */
    private void SetupScore() {
        AppFunctions.CalculateScore(getContext());
        SharedPreferences preferences = getContext().getSharedPreferences("db",
                Context.MODE_PRIVATE);

        int s = preferences.getInt("wsqScore", 0);
        int b = preferences.getInt("wbqScore", 0);

        // Blank starting state before the animators run. The text colours come from the final
        // scores through AppFunctions.getColor and do not change during the animation.
        spScoreTextView.setText("%");
        busScoreTextView.setText("%");
        spProgressBar.setProgress(0);
        busProgressBar.setProgress(0);
        spScoreTextView.setTextColor(AppFunctions.getColor(s));
        busScoreTextView.setTextColor(AppFunctions.getColor(b));

        // When both scores are under 20, all four animations run down from 100; otherwise they all
        // run up from 0. For example, s=10 and b=15 animate 100→10 and 100→15, while s=10 and b=40
        // animate 0→10 and 0→40.
        if (s < 20 && b < 20) {
            CountDown(spScoreTextView, 100, s);
            CountDown(busScoreTextView, 100, b);
            CountDown(spProgressBar, 100, s);
            CountDown(busProgressBar, 100, b);

        } else {
            CountDown(spScoreTextView, 0, s);
            CountDown(busScoreTextView, 0, b);
            CountDown(spProgressBar, 0, s);
            CountDown(busProgressBar, 0, b);

        }
    }

    /**
     * Despite its name, animates linearly in either direction from `from` to `to` over 500 ms. A
     * TextView gets "N%" and a ProgressBar gets progress N; any other view type is left unchanged.
     */
    private void CountDown(final View view, int from, final int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt animators always produce Integer values, so this cast holds.
                Integer value = (Integer) animation.getAnimatedValue();
                if (view instanceof TextView) {
                    ((TextView) view).setText(value + "%");
                } else if (view instanceof ProgressBar) {
                    ((ProgressBar) view).setProgress(value);
                }
            }
        });
        animator.start();
    }

    /**
     * The strings this fragment sends are "sp", "bus" and "signs".
     */
    public interface IFragmentListener {
        void OnClick(String QuestionType);
    }
}
