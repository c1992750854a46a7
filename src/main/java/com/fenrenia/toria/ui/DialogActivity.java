/*
 * Screen whose behaviour is picked by the action of the Intent that starts it. For the redirect
 * action it passes the Intent's data URI to AppUtils.redirect and closes itself.
 * getIntentForActionRedirect builds that Intent, setting the action and URL that onCreate and
 * handleActionRedirect read back.
 */
package com.fenrenia.toria.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.fenrenia.toria.R;
import com.fenrenia.toria.utils.AppUtils;

public class DialogActivity extends Activity {
    // Data
    private static final String ARG_ALARM = "alarm";
    private static final String ARG_MID = "mid";
    private static final String ARG_COUNTRY = "country";
    public static final String ARG_URL = "url";

    // Actions
    private static final String ACTION_SIMPLE_MSG = "action.msg";
    private static final String ACTION_SOUND = "action.sound";
    private static final String ACTION_MSG_WITH_INPUT = "action.input";
    private static final String ACTION_REDIRECT = "action.redirect";

    public static final String ARG_MESSAGE = "message";
    Bitmap bitmap;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the activity opens with a fade transition.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        String action = getIntent().getAction();
        if (action == null) {
            finish();
            return;
        }
        // Only the redirect action is handled; any other action leaves the activity open on its
        // layout.
        switch (action) {
            case ACTION_REDIRECT: {
                handleActionRedirect();
            }
            break;
        }
    }

    private void handleActionRedirect() {
        // Without a data URI the method returns before finish, so the activity stays open.
        if (getIntent().getData() == null) return;
        AppUtils.redirect(this, getIntent().getData().toString());
        finish();
    }

    /**
     * The text argument is not added to the Intent; only the action and the parsed url travel with
     * it.
     */
    public static Intent getIntentForActionRedirect(Context context, String text, String url) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.setAction(DialogActivity.ACTION_REDIRECT);
        intent.setData(Uri.parse(url));

        return intent;
    }
}
