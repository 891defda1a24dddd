/*
 * Binds a list of ItemContent entries to RecyclerView rows, each showing a title and a cover
 * bitmap read from the app's assets. The caller chooses the row layout resource, and each
 * ViewHolder inflates it and forwards row clicks to the supplied OnItemClickListener with the
 * row's position. Data arrives through setUpdateData, which replaces the backing list and redraws
 * every row.
 */
package com.midarix;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ContentListAdapter extends RecyclerView.Adapter<ContentListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ItemContent> categoryListModel = new ArrayList<>();
    private final OnItemClickListener mListener;
    /**
     * Layout resource id inflated for every row; the inner ViewHolder reads it directly from this
     * field.
     */
    private int view;

    public ContentListAdapter(Context context, int view, OnItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.view = view;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ItemContent categoryModel = categoryListModel.get(position);
        holder.textViewItem.setText(categoryModel.getTitle());
        holder.textViewItem.setTag(categoryModel.getId());

        // The cover path is contentlist/images/ plus the item's file name, so cover.jpg becomes
        // contentlist/images/cover.jpg; if the asset can't be opened, the stack trace is printed
        // and the image view keeps whatever it showed before.
        try {
            String path = "contentlist/images/";
            holder.imageViewItem.setImageBitmap(getBitmapFromAsset(path + categoryModel.getCoverImage()));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the named asset and decodes it; the finally block closes the stream whether decoding
     * returns or throws.
     */
    private Bitmap getBitmapFromAsset(String strName) throws IOException {
        AssetManager assetManager = mContext.getAssets();
        InputStream istr = assetManager.open(strName);
        try {
            return BitmapFactory.decodeStream(istr);
        } finally {
            istr.close();
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which setUpdateData would accept.
        return categoryListModel == null ? 0 : categoryListModel.size();
    }

    /**
     * Keeps the caller's list reference itself, then asks the RecyclerView to rebind all rows.
     */
    public void setUpdateData(ArrayList<ItemContent> categoryListModel) {
        this.categoryListModel = categoryListModel;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewItem;
        private ImageView imageViewItem;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(view, parent, false));
            textViewItem = (TextView) itemView.findViewById(R.id.txtName);
            imageViewItem = (ImageView) itemView.findViewById(R.id.imgCover);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View itemView) {
                    if (mListener != null) {
                        // getAdapterPosition gives the row's current index in the bound list; the
                        // third argument is always false from here.
                        mListener.onItemClick(itemView, getAdapterPosition(), false);
                    }

                }
            });
        }
    }
}
