/*
 * Robolectric tests of the home screen and the screens it opens. Each test gets its own fully
 * set-up MainActivity. They check the bundled entry list and bind single rows through a standalone
 * ContentListAdapter with a missing or a present cover asset. They also check that clicks start
 * ContentActivity or MoreAppActivity with extras, and that those activities load them into their
 * WebView.
 */
package com.midarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts with its own
     * activity and an empty started-activity queue.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Works only for positions already laid out during setup, since an off-screen position has no
     * view holder.
     */
    private View row(int position) {
        return ((RecyclerView) home.findViewById(R.id.my_recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeScreenShowsEachEntryWithItsCover() {
        String[] titles = {"The Solar System", "Volcanoes", "Coral Reefs", "The Moon"};
        // Checking the count first makes the test fail when an entry is added or dropped, not only
        // when a title changes.
        assertEquals(titles.length, ((RecyclerView) home.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) row(i).findViewById(R.id.txtName)).getText().toString());
            assertNotNull(((ImageView) row(i).findViewById(R.id.imgCover)).getDrawable());
        }
    }

    private View bind(String cover) {
        ContentListAdapter adapter = new ContentListAdapter(home, R.layout.item_list1, null);
        ArrayList<ItemContent> items = new ArrayList<>();
        items.add(new ItemContent().setTitle("Lost").setCoverImage(cover));
        adapter.setUpdateData(items);
        // The rows are created and bound by hand with a throwaway FrameLayout parent, so no
        // RecyclerView or layout pass is involved.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        adapter.onBindViewHolder((ContentListAdapter.ViewHolder) holder, 0);
        return holder.itemView;
    }

    @Test
    public void rowWithMissingCoverKeepsTitleAndNoImage() {
        // A cover name with no matching asset must leave the title bound and the image empty, and
        // must not throw.
        View row = bind("missing.png");
        assertEquals("Lost", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertNull(((ImageView) row.findViewById(R.id.imgCover)).getDrawable());
    }

    @Test
    public void bindingARowClosesItsCover() {
        // mNumRefs on the AssetManager counts open references, so equal counts before and after
        // binding a real cover show the opened asset was closed again.
        int open = ReflectionHelpers.getField(home.getAssets(), "mNumRefs");
        bind("volcanoes.png");
        assertEquals(open, (int) ReflectionHelpers.getField(home.getAssets(), "mNumRefs"));
    }

    @Test
    public void tappingARowOpensItsLink() {
        // Position 1 is the Volcanoes entry, matching the second title in the list test and the
        // extras expected below.
        row(1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://en.wikipedia.org/wiki/Volcano", open.getStringExtra("URL"));
        assertEquals("Volcanoes", open.getStringExtra("TITLE_NAME"));

        // Passing the captured intent to a new ContentActivity checks that the extras the row
        // sends are the ones the screen reads.
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, open).setup().get();
        assertEquals("Volcanoes", content.getTitle().toString());
        assertEquals("https://en.wikipedia.org/wiki/Volcano",
                shadowOf((WebView) content.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void moreAppsBoxOpensPublisherPage() {
        home.findViewById(R.id.boxAction).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreAppActivity.class.getName(), open.getComponent().getClassName());

        // Built from the captured intent so the test covers the page this click actually opens.
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class, open).setup().get();
        assertEquals(home.getString(R.string.more_apps_url),
                shadowOf((WebView) more.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
