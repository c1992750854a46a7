/*
 * Receives Firebase Cloud Messaging messages and logs each one to Logcat and Firebase Analytics.
 * Data messages whose type is action_redirect become a notification built from their text and url
 * values.
 */
package com.fenrenia.toria.services;

import android.util.Log;

import com.fenrenia.toria.utils.NotificationsUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String PARAM_TYPE = "type";

    private static final String TYPE_CARD = "card";
    private static final String TYPE_MESSAGE = "message";
    private static final String TYPE_MESSAGE_WITH_SOUND = "message_sound";
    private static final String TYPE_MESSAGE_WITH_INPUT = "message_input";
    private static final String TYPE_MESSAGE_WITH_SOUND_WITH_INPUT = "message_sound_input";
    private static final String TYPE_ACTION_REDIRECT = "action_redirect";
    private static final String TYPE_ACTION_POLL = "action_poll";
    private static final String TYPE_ACTION_RATE = "action_rate";

    // Data
    private static final String ARG_DEFAULT_TYPE = "type";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("tag", "onMessageReceived " + remoteMessage.getMessageId());
        handleMessage(remoteMessage);

        // Logs
        FirebaseAnalytics.getInstance(this).logEvent("message_received", null);
    }
    // Data messages are handled here.
    private void handleMessage(RemoteMessage remoteMessage) {
        // Messages with an empty data map or no type entry are ignored. Of the type constants
        // above, only action_redirect is dispatched; other values fall through the switch.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            // Notifications
            String type = remoteMessage.getData().get(ARG_DEFAULT_TYPE);
            if (type == null) {
                return;
            }
            switch (type) {
                case TYPE_ACTION_REDIRECT:
                    handleActionRedirect(remoteMessage);
                    break;
            }
        }
    }

    private void handleActionRedirect(RemoteMessage remoteMessage) {
        // A missing text or url entry reaches NotificationsUtils as null.
        NotificationsUtils.notifyActionRedirect(this, remoteMessage.getData().get("text"),
                remoteMessage.getData().get("url"));
    }

    /**
     * Token refreshes are received here but not stored or sent anywhere.
     */
    @Override
    public void onNewToken(String token) {
    }
}
