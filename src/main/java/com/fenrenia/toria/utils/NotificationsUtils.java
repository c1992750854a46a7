/*
 * Posts a high-priority notification that shows a message and, when tapped, opens DialogActivity
 * with that message and a URL. On Android O and newer the channel is created first. On older
 * versions priority is set on the builder instead. One fixed id serves as both the notification id
 * and the PendingIntent request code, so each new call replaces the previous notification and its
 * intent extras.
 */
package com.fenrenia.toria.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.fenrenia.toria.R;
import com.fenrenia.toria.ui.DialogActivity;

public final class NotificationsUtils {
	private static final int SIMPLE_MSG_REMINDER_PENDING_INTENT_ID = 1;
	private static final int NEW_CARD_REMINDER_PENDING_INTENT_ID = 2;
	private static final int ACTION_REDIRECT_PENDING_INTENT_ID = 3;
	private static final int SOUND_MSG_REMINDER_PENDING_INTENT_ID = 4;
	private static final int INPUT_MSG_REMINDER_PENDING_INTENT_ID = 5;
	private static final String MEDIA_SERVICE_NOTIFICATION_CHANNEL_ID = "MEDIA_SERVICE_NOTIFICATION_CHANNEL_ID";
	private static final String DAILY_REMINDER_NOTIFICATION_CHANNEL_ID = "DAILY_REMINDER_NOTIFICATION_CHANNEL_ID";

	public static void notifyActionRedirect(
	  Context context, String message, String url) {
		NotificationManager notificationManager =
		  ((NotificationManager) context.getSystemService(
			Context.NOTIFICATION_SERVICE));

		// getSystemService can return null; the method then returns without posting anything.
		if (notificationManager == null) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel whose id already exists does not change its importance, so
			// calling this on every notification is harmless.
			NotificationChannel notificationChannel =
			  new NotificationChannel(
				DAILY_REMINDER_NOTIFICATION_CHANNEL_ID,
				context.getString(
				  R.string.main_notification_channel_name),
				NotificationManager.IMPORTANCE_HIGH);

			notificationManager.createNotificationChannel(
			  notificationChannel);
		}

		NotificationCompat.Builder mBuilder =
		  new NotificationCompat.Builder(
			context, DAILY_REMINDER_NOTIFICATION_CHANNEL_ID)
			.setColor(ContextCompat.getColor(
			  context, R.color.colorPrimary))
			.setSmallIcon(R.mipmap.ic_launcher)
			.setLargeIcon(BitmapFactory.decodeResource(
			  context.getResources(), R.mipmap.ic_launcher))
			.setContentTitle(context.getString(R.string.app_name))
			.setContentText(message)
			.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
			.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
			.setContentIntent(actionRedirectIntent(context, message, url))
			.setAutoCancel(true);

		// Before O, the builder's priority controls heads-up display. From O on, the channel
		// importance set above does.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
		}

		// A fixed id means a newer redirect notification replaces an older one rather than
		// stacking.
		notificationManager.notify(ACTION_REDIRECT_PENDING_INTENT_ID,
		  mBuilder.build());
	}

	private static PendingIntent actionRedirectIntent(
	  Context context, String message, String url) {
		Intent intent = DialogActivity.getIntentForActionRedirect(
		  context, message, url);

		// FLAG_UPDATE_CURRENT keeps the existing PendingIntent for this request code but replaces
		// its extras, so a tap always carries the latest message and URL.
		return PendingIntent.getActivity(
		  context, ACTION_REDIRECT_PENDING_INTENT_ID, intent,
		  PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
