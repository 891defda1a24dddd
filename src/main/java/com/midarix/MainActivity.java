/*
 * Sets up the main screen by reading theme and view settings from resources, parsing content
 * entries from a JSON asset, and showing them in a RecyclerView through ContentListAdapter.
 * Tapping a row opens ContentActivity with that entry's link and title. The resource index picks
 * both the row layout and whether the list is linear or a grid. A separate button opens
 * MoreAppActivity, and initAllService from the base activity runs last. ViewContent is a
 * BaseAdapter over the same parsed list.
 */
package com.midarix;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseMainActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMainActivity {

    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    /**
     * Per-theme values from R.array.theme; a value of 1 selects a linear list.
     */
    int mThemeArray[];
    /**
     * Per-theme row layout codes from R.array.view, where 1 to 4 map to item_list1 to item_list4.
     */
    int mViewArray[];
    /**
     * Replaced by the parsed JSON list in onCreate; the click handler reads this field at click
     * time.
     */
    private ArrayList<ItemContent> listContent = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mThemeArray = getResources().getIntArray(R.array.theme);
        mViewArray = getResources().getIntArray(R.array.view);
        // 1-based theme number that is turned into a 0-based index below, so a value of 3 reads
        // mThemeArray[2] and mViewArray[2], while 0 stays at index 0.
        int position = getResources().getInteger(R.integer.themeTypeNumber);
        if (mThemeArray.length >= position) {
            if (position > 0) {
                position--;
            }

            // Any code other than 2, 3 or 4 falls back to item_list1.
            int view = mViewArray[position];
            if (view == 1) {
                view = R.layout.item_list1;
            } else if (view == 2) {
                view = R.layout.item_list2;
            } else if (view == 3) {
                view = R.layout.item_list3;
            } else if (view == 4) {
                view = R.layout.item_list4;
            } else {
                view = R.layout.item_list1;
            }
            ContentListAdapter adapter = new ContentListAdapter(MainActivity.this, view, new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position, boolean yes) {
                    // listContent is read when the row is tapped, after it has been reassigned to
                    // the parsed list below, so the position indexes the same list the adapter
                    // shows.
                    startActivity(new Intent(MainActivity.this, ContentActivity.class)
                            .putExtra("URL", listContent.get(position).getLink())
                            .putExtra("TITLE_NAME", listContent.get(position).getTitle()));
                }
            });

            listContent = new Gson().fromJson(convertDataToObject(), new TypeToken<List<ItemContent>>() {
            }.getType());

            // Indices 6 to 9 (theme numbers 7 to 10) give three columns unless their theme value
            // is 1; every other non-linear theme gets two columns.
            if (mThemeArray[position] == 1) {
                mLayoutManager = new LinearLayoutManager(MainActivity.this);
            } else if (position == 6 || position == 7 || position == 8 || position == 9) {
                mLayoutManager = new GridLayoutManager(MainActivity.this, 3);
            } else {
                mLayoutManager = new GridLayoutManager(MainActivity.this, 2);
            }
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(mLayoutManager);
            // Data is pushed after the adapter and layout manager are attached, and this triggers
            // a full rebind.
            adapter.setUpdateData(listContent);
        }

        findViewById(R.id.boxAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MoreAppActivity.class));
            }
        });

        initAllService();
    }

    /**
     * Returns only the first line of contentlist/content.json, decoded as UTF-8, so the JSON must
     * sit on one line; if the asset can't be opened or read, the empty string is returned.
     */
    public String convertDataToObject() {
        BufferedReader in = null;
        String jsonData = "";
        try {
            String path = "contentlist/content.json";
            in = new BufferedReader(new InputStreamReader(getAssets().open(path), "UTF-8"));
            jsonData = in.readLine();
        } catch (IOException e) {
            return jsonData;
        } finally {
            if (in != null) {
                // Failures while closing are ignored so they can't replace the result that was
                // already read.
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }

        return jsonData;
    }

    /**
     * BaseAdapter over listContent that always inflates item_list1 and reuses rows through a
     * holder stored in the row's tag.
     */
    class ViewContent extends BaseAdapter {

        @Override
        public int getCount() {
            return listContent.size();
        }

        @Override
        public Object getItem(int position) {
            return listContent.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the item's own id is kept on the title view's tag instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            ViewHolderItem viewHolder;
            // General ListView optimization code.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list1, parent, false);

                viewHolder = new ViewHolderItem();
                viewHolder.textViewItem = (TextView) convertView.findViewById(R.id.txtName);
                viewHolder.imageViewItem = (ImageView) convertView.findViewById(R.id.imgCover);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderItem) convertView.getTag();
            }
            ItemContent objectItem = (ItemContent) getItem(position);
            if (objectItem != null) {
                viewHolder.textViewItem.setText(objectItem.getTitle());
                viewHolder.textViewItem.setTag(objectItem.getId());

                try {
                    String path = "contentlist/images/";
                    viewHolder.imageViewItem.setImageBitmap(getBitmapFromAsset(path + objectItem.getCoverImage()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return convertView;
        }

        private Bitmap getBitmapFromAsset(String strName) throws IOException {
            AssetManager assetManager = getAssets();
            InputStream istr = assetManager.open(strName);
            try {
                return BitmapFactory.decodeStream(istr);
            } finally {
                istr.close();
            }
        }

        public class ViewHolderItem {
            private TextView textViewItem;
            private ImageView imageViewItem;
        }

    }
}
