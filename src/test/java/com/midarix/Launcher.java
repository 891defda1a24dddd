/*
 * Robolectric entry point that runs the app from the launcher activity its manifest declares. It
 * builds that activity through its full lifecycle, then walks every adapter position of the home
 * list. Each row is clicked, and the activity that click starts is taken from the shadow's queue,
 * so each printed line pairs a title, whether a cover loaded, the target class and the URL extra.
 * It asserts nothing and fails only by exception.
 */
package com.midarix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric from its launcher activity, as the README's start command, and
 * prints each row of the home screen with what a tap on it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.midarix");
        // Resolving the class from the launch component runs whichever activity the manifest marks
        // as launcher, with no class written here.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.my_recycler_view);
        System.out.println("== " + activity.getTitle());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Relies on setup having laid out every row, because findViewHolderForAdapterPosition
            // returns null for a position with no bound view.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            row.performClick();
            // getNextStartedActivity removes the intent from the queue, so each pass sees only the
            // activity its own click started.
            Intent open = shadowOf(activity).getNextStartedActivity();
            System.out.println(((TextView) row.findViewById(R.id.txtName)).getText()
                    + (((ImageView) row.findViewById(R.id.imgCover)).getDrawable() == null ? "" : " [cover]")
                    + " -> " + open.getComponent().getShortClassName() + " " + open.getStringExtra("URL"));
        }
    }
}
