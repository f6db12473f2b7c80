/*
 * Feeds a RecyclerView with sticker-category icons taken from two path lists, staticlist first and
 * then arrayList, and reports taps to a StickerCategoryListener. While a position is below
 * staticlist.size() it indexes staticlist; above that, it indexes arrayList after subtracting that
 * size. The selected row is kept in the static pos field, so every instance of this adapter shares
 * it. A tap sets pos and rebinds every row, so only the tapped row shows its border.
 */
package com.elteren.photoeditortri;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class Genral_Sticker_Adp extends RecyclerView.Adapter<Genral_Sticker_Adp.MyViewHolder> {

    /**
     * -1 means nothing is selected; the constructor does not reset it, so a selection made through
     * one adapter carries over to the next.
     */
    public static int pos = -1;
    Activity activity;
    ArrayList<String> arrayList;
    ArrayList<String> staticlist;
    StickerCategoryListener listener;

    public Genral_Sticker_Adp(Activity activity, ArrayList<String> staticlist, ArrayList<String> arrayList, StickerCategoryListener listener) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.listener = listener;
        this.staticlist = staticlist;
    }

    @NonNull
    @Override
    public Genral_Sticker_Adp.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cuve_raw_file, viewGroup, false);

        return new Genral_Sticker_Adp.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull Genral_Sticker_Adp.MyViewHolder myViewHolder, final int position) {


        // Border visibility is set on every bind because recycled holders keep the state from
        // their last row.
        if (pos == position) {
            myViewHolder.border.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.border.setVisibility(View.GONE);
        }

        // static entries come first, then the downloaded ones
        if (position < staticlist.size()) {
            // Static entries are decoded at full size by BitmapFactory, which returns null for a
            // missing or unreadable file and leaves the icon blank.
            File f = new File(staticlist.get(position));
            Bitmap d = BitmapFactory.decodeFile(f.getAbsolutePath());
            Log.d("yuyuyuyuyuuuuuuuuuuu", "" + f.getAbsolutePath());
            myViewHolder.imgStickerIcon.setImageBitmap(d);
        } else {
            // Example: with 3 static entries, position 5 reads arrayList index 2.
            File f = new File(arrayList.get(position - staticlist.size()));
            Bitmap d = Constant_class.getImage(activity, f.getAbsolutePath());
            Log.d("yuyuyuyuyuuuuuuuuuuu", "" + f.getAbsolutePath());
            myViewHolder.imgStickerIcon.setImageBitmap(d);
        }

        myViewHolder.imgStickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener gets the chosen path, its parent folder (null when the path has no
                // folder part) and whether the entry came from staticlist.
                if (position < staticlist.size()) {
                    File f = new File(staticlist.get(position));
                    listener.getStickerCategory(staticlist.get(position), f.getParent(), true);
                    pos = position;
                    // Every row is rebound so the previously selected border is hidden as well.
                    notifyDataSetChanged();
                } else {
                    File f = new File(arrayList.get(position - staticlist.size()));
                    listener.getStickerCategory(arrayList.get(position - staticlist.size()), f.getParent(), false);
                    pos = position;
                    notifyDataSetChanged();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // The two lists together give the row count; the position mapping in onBindViewHolder
        // relies on this order.
        return arrayList.size() + staticlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgStickerIcon;
        RelativeLayout livemenu, border;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imgStickerIcon = (ImageView) itemView.findViewById(R.id.imgStickerIcon);
            livemenu = (RelativeLayout) itemView.findViewById(R.id.live);
            border = (RelativeLayout) itemView.findViewById(R.id.border);

        }
    }

    /**
     * The isStatic flag tells the receiver which of the two lists the path came from.
     */
    public interface StickerCategoryListener {
        void getStickerCategory(String path, String parent, boolean isStatic);
    }
}
