/*
 * Shows a panel of book buttons and an exam-result button that swaps the panel for a WebView. Each
 * book button calls the matching IFragmentListener method on the host, and onAttach throws if the
 * host lacks the interface. The WebView keeps every link inside itself with JavaScript on. On each
 * start its cache, history and cookies are cleared and the exam page is loaded again.
 */
package com.fenrenia.toria.ui.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.fenrenia.toria.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class OtherFragment extends Fragment {

    /**
     * 0 while the button panel mView is shown, 1 while the web view is shown.
     */
    private int MODE=0;
    private WebView mWebView;
    /**
     * Set in onAttach and cleared in onDetach; each click checks it for null before calling it.
     */
    private IFragmentListener mListener;

    private Button examBtn,private_book,bus_book,signs_book;
    private ViewGroup layout;
    private View mView,ex2_book,ex1_book;

    public static OtherFragment newInstance() {
        return new OtherFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than leaving every book click silently ignored.
        if (context instanceof IFragmentListener) {
            mListener = (IFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_other, container, false);
        // A fresh layout shows the buttons, whatever the previous view showed.
        MODE = 0;
        mWebView=view.findViewById(R.id.webView);
        examBtn = view.findViewById(R.id.examBtn);
        private_book = view.findViewById(R.id.private_book);
        bus_book = view.findViewById(R.id.bus_book);
        signs_book = view.findViewById(R.id.signs_book);

        layout =view.findViewById(R.id.container);
        mView = view.findViewById(R.id.layout);
        ex1_book = view.findViewById(R.id.ex1_book);
        ex2_book = view.findViewById(R.id.ex2_book);
        ex1_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ex1BookClick();
                }
            }
        });
        ex2_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ex2BookClick();
                }
            }
        });

        examBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the switch to the web view is animated; switching back is instant. The
                // button shows "..." while the page is visible, and the exam_result string is
                // restored on return.
                switch (MODE) {
                    case 0:
                        TransitionManager.beginDelayedTransition(layout);
                        mView.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                        examBtn.setText("...");
                        MODE = 1;
                        break;
                    case 1:
                        mView.setVisibility(View.VISIBLE);
                        mWebView.setVisibility(View.GONE);
                        examBtn.setText(getString(R.string.exam_result));
                        MODE = 0;
                        break;
                }

                // Logged on every click, in both directions.
                FirebaseAnalytics.getInstance(requireContext()).logEvent("examBtn", null);

            }
        });

        // Each link the user follows is loaded into this same WebView and reported as handled by
        // returning true, so navigation stays in the fragment.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        // onCreateView runs before onStart, so this setting is in place before the first page
        // load.
        webSettings.setJavaScriptEnabled(true);

        bus_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.busBookClick();
                }
            }
        });

        signs_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.signsBookClick();
                }
            }
        });

        private_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.privateBookClick();
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // mWebView is assigned in onCreateView, which the fragment lifecycle runs before onStart.
        if (mWebView!=null) {

            // Passing true also removes the disk cache. Together with the history and cookie
            // clearing, each start opens the page with no earlier session.
            mWebView.clearCache(true);
            mWebView.clearHistory();
            clearCookies(getContext());
            mWebView.loadUrl("https://www.mot.gov.ps/MOTWebServices/Exam.aspx");
        }
    }

    /**
     * On API 22 and later, all cookies are removed asynchronously with no callback and then
     * flushed to storage. Older versions wrap removeAllCookie and removeSessionCookie in a
     * CookieSyncManager sync. The context is used only on the older path.
     */
    public void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * One method per book button, each called from that button's click listener.
     */
    public interface IFragmentListener {
        void privateBookClick();
        void busBookClick();

        void signsBookClick();
        void ex1BookClick();
        void ex2BookClick();
    }

}
