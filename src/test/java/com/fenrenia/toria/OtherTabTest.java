/*
 * Tests the books tab. Each of the five book buttons must start a viewing intent for its matching
 * AppFunctions url. The exam button swaps between the book layout and a WebView that loads its
 * page when the tab is created, and it changes its own label on each tap.
 */
package com.fenrenia.toria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.fenrenia.toria.App.AppFunctions;
import com.fenrenia.toria.ui.fragments.OtherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The book links and the exam-result page. */
@RunWith(RobolectricTestRunner.class)
public class OtherTabTest {

    @Test
    public void eachBookButtonOpensItsBook() {
        View other = TestSupport.fragment(TestSupport.launch(), OtherFragment.class).getView();
        // buttons and urls are parallel arrays: index i of one pairs with index i of the other.
        int[] buttons = {R.id.private_book, R.id.bus_book, R.id.signs_book, R.id.ex1_book, R.id.ex2_book};
        String[] urls = {AppFunctions.privateURL, AppFunctions.busURL, AppFunctions.SignsURL, AppFunctions.ex1URL, AppFunctions.ex2URL};
        for (int i = 0; i < buttons.length; i++) {
            other.findViewById(buttons[i]).performClick();
            assertEquals(urls[i], TestSupport.nextViewed());
        }
    }

    @Test
    public void examButtonSwitchesBetweenTheBooksAndTheResultPage() {
        View other = TestSupport.fragment(TestSupport.launch(), OtherFragment.class).getView();
        Button exam = other.findViewById(R.id.examBtn);
        WebView web = other.findViewById(R.id.webView);
        // The result page is loaded when the tab is created, before any tap.
        assertEquals("https://www.mot.gov.ps/MOTWebServices/Exam.aspx", shadowOf(web).getLastLoadedUrl());

        exam.performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.layout).getVisibility());
        // While the page is showing, the button reads "...". The second tap restores the
        // exam_result text.
        assertEquals("...", exam.getText().toString());

        exam.performClick();
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.layout).getVisibility());
        assertEquals(exam.getContext().getString(R.string.exam_result), exam.getText().toString());
    }
}
