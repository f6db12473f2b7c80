/*
 * Backs a RecyclerView whose first seven rows show drawable ids from staticimg through Glide and
 * whose remaining rows show image files from arrayList. A tap sends the choice to setOverLay: a
 * resource id with a null path for a drawable row, or -1 with the file path for a file row. It
 * then records the row in the static possition field and rebinds everything, so only that row
 * shows its black border.
 */
package com.elteren.photoeditortri;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class Gradiantadp extends RecyclerView.Adapter<Gradiantadp.MyViewHolder> {

    Activity activity;
    ArrayList<Integer> staticimg;
    ArrayList<String> arrayList;
    int i;
    ProgressDialog dialog;
    int counter = 0;
    /**
     * -1 means no selection; because it is static, all instances share it and a new adapter
     * inherits the last pick.
     */
    public static int possition = -1;
    private setOverLay setOverLay;

    public Gradiantadp(Activity activity, ArrayList<Integer> staticimg, ArrayList<String> arrayList, setOverLay setOverLay1) {
        this.activity = activity;
        this.staticimg = staticimg;
        this.arrayList = arrayList;
        this.setOverLay = setOverLay1;
    }

    @NonNull
    @Override
    public Gradiantadp.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.raw_sticker_card, viewGroup, false);

        return new Gradiantadp.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {

        if (possition == position) {
            myViewHolder.borderblack.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.borderblack.setVisibility(View.GONE);
        }

        // the first seven entries are bundled drawables, the rest are files
        File file;
        // The split is fixed at seven rather than staticimg.size(), so staticimg must hold exactly
        // seven ids for getItemCount to match. Example: position 9 reads arrayList index 2.
        if (position <= 6) {
            Glide.with(activity).load(staticimg.get(position)).into(myViewHolder.imgStickerIcon);
            file = null;
        } else {
            file = new File(arrayList.get(position - 7));
            Bitmap d = Constant_class.getImage(activity, file.getAbsolutePath());
            Log.d("yuyuyuyuyuuuuuuuuuuu", "" + file.getAbsolutePath());
            myViewHolder.imgStickerIcon.setImageBitmap(d);

        }
        // An effectively final copy lets the click listener capture the file; it stays null for
        // drawable rows, which never read it.
        File finalF = file;

        myViewHolder.imgStickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position <= 6) {
                    setOverLay.setOverLay(staticimg.get(position), null);
                } else {
                    // -1 as the id tells the receiver to use the path instead of a resource.
                    setOverLay.setOverLay(-1, finalF.getAbsolutePath());
                }
                possition = position;
                // Rebinding all rows moves the black border from the old selection to this one.
                notifyDataSetChanged();

            }
        });


    }

    @Override
    public int getItemCount() {
        // Row count is the sum of both lists, with drawables before files.
        return arrayList.size() + staticimg.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgStickerIcon;
        LinearLayout livemenu, borderblack;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imgStickerIcon = (ImageView) itemView.findViewById(R.id.imgStickerIcon);
            livemenu = (LinearLayout) itemView.findViewById(R.id.live);
            borderblack = itemView.findViewById(R.id.borderblack);

        }
    }

    public interface setOverLay {

        /**
         * Exactly one of the two arguments is meaningful: a drawable id with a null path, or -1
         * with a file path.
         */
        public void setOverLay(int img_id, String path);
    }
}
