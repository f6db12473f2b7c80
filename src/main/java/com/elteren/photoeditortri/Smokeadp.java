/*
 * Adapter for a row of overlay thumbnails. The first two positions show bundled drawables from
 * staticimg, and the rest show images decoded from the file paths in arrayList. A tap reports the
 * choice to the setOverLaymate callback, stores the index in the static possition and rebinds
 * every row so the border moves to the tapped item.
 */
package com.elteren.photoeditortri;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class Smokeadp extends RecyclerView.Adapter<Smokeadp.MyViewHolder> {
    Activity activity;

    ArrayList<Integer> staticimg;
    ArrayList<String> arrayList;

    private setOverLaymate setOverLaymate;
    /**
     * Static, so the highlighted index is shared by every adapter instance and survives the
     * adapter being rebuilt. A value of -1 means nothing is highlighted.
     */
    public static    int possition=-1;
    /**
     * Exactly one argument carries the choice: a resource id with a null path for the first two
     * items, or -1 with an absolute file path for the rest.
     */
    public interface setOverLaymate {
        void setOverLaymate(int imageId, String imagePath);
    }

    public Smokeadp(Activity activity, ArrayList<Integer> staticimg, ArrayList<String> arrayList, setOverLaymate setOverLaymate) {
        this.activity = activity;
        this.staticimg=staticimg;
        this.arrayList=arrayList;
        this.setOverLaymate = setOverLaymate;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_sticker_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if(possition==position){
            holder.borderblack.setVisibility(View.VISIBLE);
        }else {
            holder.borderblack.setVisibility(View.GONE);
        }
        File file =null;
        // The first two items are bundled images, the rest come from file paths
        if(position<=1){
            Glide.with(activity).load(staticimg.get(position)).into(holder.imgStickerIcon);

        }else {
            // File items are offset by the two static ones: with two drawables, position 4 reads
            // arrayList index 2. The <=1 tests assume staticimg holds exactly two entries.
            file =new File(arrayList.get(position-2));
            Bitmap bitmap = Constant_class.getImage(activity, file.getAbsolutePath());
            Log.d("yuyuyuyuyuuuuuuuuuuu", "" + file.getAbsolutePath());
            holder.imgStickerIcon.setImageBitmap(bitmap);
        }


        // Final copy for the click listener. It stays null for the static items, which never read
        // it.
        final File finalF = file;
        holder.imgStickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position <= 1) {
                    setOverLaymate.setOverLaymate(staticimg.get(position), null);
                    Log.d("yuyuyuy", "-->" + String.valueOf(staticimg.get(position)));
                } else {
                    setOverLaymate.setOverLaymate(-1, finalF.getAbsolutePath());
                    Log.d("yuyuyuy", "-->" + finalF.getAbsolutePath());
                }
                possition=position;
                // Rebinding every row is what hides the border on the previously selected item.
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        // For example, two drawables plus three paths gives five rows.
        return arrayList.size()+staticimg.size();
    }




    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgStickerIcon;
        LinearLayout livemenu ,borderblack;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imgStickerIcon = (ImageView) itemView.findViewById(R.id.imgStickerIcon);
            this.livemenu = (LinearLayout) itemView.findViewById(R.id.live);
            this.borderblack = (LinearLayout) itemView.findViewById(R.id.borderblack);
        }
    }
}
