/*
 * Shows a list of sticker image paths and reports a tapped sticker to the AddSticker callback. The
 * isAsset flag, set once per adapter, chooses how every row is decoded. When it is true,
 * BitmapFactory reads the file directly; otherwise, Constant_class.getImage loads it with the
 * activity. Each tap increments the shared Constant_class.counter and then passes the absolute
 * path and the isAsset flag to addSticker.
 */
package com.elteren.photoeditortri;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class sticker_adp extends RecyclerView.Adapter<sticker_adp.MyViewHolder> {


    /**
     * The caller's list is kept by reference, so changes the caller makes show up after a notify
     * call on this adapter.
     */
    ArrayList<String> stickers;
    AddSticker addSticker;
    Activity activity;
    /**
     * Applies to every row. It is also passed to addSticker as its second argument.
     */
    boolean isAsset;
    public sticker_adp(Activity activity, ArrayList<String> stickers,AddSticker addSticker,boolean isAsset){
        this.activity=activity;
        this.stickers=stickers;
        this.addSticker=addSticker;
        this.isAsset=isAsset;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_file,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The two branches differ only in the decoder used and the boolean sent to addSticker.
        if(isAsset){
             // Final so the click listener can capture it. The listener sends the File's absolute
             // path, not the raw list string.
             final File f=new File(stickers.get(position));
            // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the
            // row's image empty.
            Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
            holder.imageView.setImageBitmap(bitmap);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared counter goes up once per tap, before addSticker is called, in
                    // both branches.
                    Constant_class.counter++;
                    addSticker.addSticker(f.getAbsolutePath(),true);
                }
            });
        }else
        {
             final File f=new File(stickers.get(position));
            Bitmap bitmap = Constant_class.getImage(activity,f.getAbsolutePath());
            holder.imageView.setImageBitmap(bitmap);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant_class.counter++;
                    addSticker.addSticker(f.getAbsolutePath(),false);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One row per path, so each position is a valid index into stickers.
        return stickers.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CardView cardView;
        MyViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.cardView);
            imageView = (ImageView) itemView.findViewById(R.id.imgStickerIcon);

        }
    }

    public interface AddSticker {
        void addSticker(String path, boolean b);
    }
}
