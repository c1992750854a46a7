/*
 * Builds MyFirebaseMessagingService under Robolectric and feeds it RemoteMessage objects whose
 * data holds a type, a text and a url. A type of "action_redirect" must post exactly one
 * notification carrying the text. That notification's content intent, when used to start
 * DialogActivity, must open the url and finish the activity. A "message" type, or no type at all,
 * posts nothing.
 */
package com.fenrenia.toria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrenia.toria.services.MyFirebaseMessagingService;
import com.fenrenia.toria.ui.DialogActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A redirect message posts a notification whose tap opens its url. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void aRedirectMessageNotifiesAndItsTapOpensTheUrl() {
        receive("action_redirect");
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        assertEquals("امتحانات جديدة", posted.get(0).extras.getString(Notification.EXTRA_TEXT));

        // getSavedIntent unwraps the PendingIntent, so the tap is replayed by starting
        // DialogActivity with the intent it holds.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, tap).setup().get();
        assertEquals("https://example.com/news", TestSupport.nextViewed());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void otherMessagesPostNothing() {
        receive("message");
        receive(null);
        assertTrue(notifications().isEmpty());
    }

    private static void receive(String type) {
        Bundle data = new Bundle();
        // A null type leaves the key out entirely, testing the missing-type case rather than an
        // empty value.
        if (type != null) data.putString("type", type);
        data.putString("text", "امتحانات جديدة");
        data.putString("url", "https://example.com/news");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }
}
