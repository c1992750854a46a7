/*
 * Layoutless launch step: clears the vote preferences and re-arms the win dialog, then opens
 * TabbedActivity and finishes so Back skips it.
 */
package com.fenrenia.toria;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.fenrenia.toria.repo.DataRepoImpl;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSharedPreferences(DataRepoImpl.DB_VOTE,MODE_PRIVATE).edit().clear().apply();//clear last vote session
        allowWinDialogAgain();




        startActivity(new Intent(this,TabbedActivity.class));
        finish();
    }

    /**
     * Only alreadyShown is cleared; a stored won flag still suppresses the dialog permanently.
     */
    private void allowWinDialogAgain(){
        SharedPreferences.Editor editor = getSharedPreferences("db",MODE_PRIVATE).edit();
        editor.putBoolean("alreadyShown",false);
        editor.apply();
    }




}
