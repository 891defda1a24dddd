/*
 * Base home-screen activity whose initAllService asks Google Play services to register for push
 * messages, and skips the request once a registration id sits in the default shared preferences.
 */
package base;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.midarix.R;

/**
 * Base of the home screen; initAllService registers the app for push messages with Google Cloud
 * Messaging until PushReceiver has kept a registration id.
 */
public class BaseMainActivity extends Activity {

    protected void initAllService() {
        // PushReceiver writes this same key, so every call starts a new registration until a
        // REGISTRATION broadcast has stored an id.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("registration_id", null) == null) {
            Intent register = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
            register.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(), 0));
            register.putExtra("sender", getString(R.string.gcm_sender_id));
            startService(register);
        }
    }
}
