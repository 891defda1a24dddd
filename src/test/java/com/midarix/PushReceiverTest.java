/*
 * Robolectric tests of the push flow. Starting MainActivity must request registration only until
 * PushReceiver has stored an id. A delivered message must become a single notification that opens
 * MainActivity. Broadcasts are sent through the application, so the manifest's receiver
 * declaration decides delivery.
 */
package com.midarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void broadcast(String action, String key, String value) {
        // The action argument completes a GCM intent action, and the app package is added as the
        // category.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent." + action)
                .addCategory("com.midarix").putExtra(key, value));
        // Broadcasts are dispatched on the main looper, so idling it runs onReceive before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersUntilAnIdIsKept() {
        // With no id stored yet, this first start must queue a REGISTER service start.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Taking the intent here also empties the started-service queue, so the later null check
        // sees only the second launch.
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        assertEquals("com.google.android.gms", register.getPackage());
        assertEquals(app.getString(R.string.gcm_sender_id), register.getStringExtra("sender"));

        // Simulates the registration result that PushReceiver saves in the default preferences.
        broadcast("REGISTRATION", "registration_id", "device-1");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void messagePostsNotificationOpeningHome() {
        // RECEIVE is not REGISTRATION, so PushReceiver treats it as a message.
        broadcast("RECEIVE", "message", "New stories");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New stories", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap target is read from the PendingIntent shadow's saved intent, which must name
        // MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
