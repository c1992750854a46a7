/*
 * Checks the update prompt by writing a version string into the Realtime Database, launching from
 * the splash screen, and then reading the dialog that appears or checking that none does.
 */
package com.fenrenia.toria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A newer remote version offers the store page; the same one shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Before
    public void setUp() {
        // Empties the database so that no version from an earlier test remains.
        TestSupport.clearData();
    }

    @Test
    public void aNewerVersionOffersTheStorePage() {
        // A version above the app's own brings up a dialog whose positive button opens the store
        // page for the app's package.
        FirebaseDatabase.getInstance().getReference().child("version").setValue("3.7");
        TestSupport.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.fenrenia.toria", TestSupport.nextViewed());
    }

    @Test
    public void theSameVersionShowsNothing() {
        // For version 3.6 the test expects that no dialog is shown at all.
        FirebaseDatabase.getInstance().getReference().child("version").setValue("3.6");
        TestSupport.launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
