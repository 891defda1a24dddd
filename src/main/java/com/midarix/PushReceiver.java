/*
 * Handles every broadcast it receives. A REGISTRATION result stores its registration_id in the
 * default shared preferences, which is the value BaseMainActivity.initAllService checks before
 * registering again. Any other action is treated as a message and posted as a notification.
 */
package com.midarix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Google Cloud Messaging receiver: keeps the registration id and shows each pushed message as a
 * notification that opens the home screen.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            // If the REGISTRATION broadcast carries no id, the null put removes the key, so
            // initAllService keeps registering on later starts.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("registration_id", intent.getStringExtra("registration_id")).apply();
        } else {
            // The notification's title is the app name, its text is the message extra, and a tap
            // opens MainActivity and dismisses the notification.
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(intent.getStringExtra("message"))
                    .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0))
                    .setAutoCancel(true)
                    .build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notification);
        }
    }
}
