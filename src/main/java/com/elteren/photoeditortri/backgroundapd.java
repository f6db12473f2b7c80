/*
 * Shows two lists of image paths as one continuous strip: the staticpath entries come first,
 * followed by the lightLeakPath entries. Static entries are decoded straight from the file. The
 * others are loaded through Constant_class.getImage with the activity. A tap sends the file path
 * and an "is static" flag to the setOverLay callback, then records the position in the static
 * select field and rebinds every row. As a result, only the row at select shows its border.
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

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class backgroundapd extends RecyclerView.Adapter<backgroundapd.MyViewHolder> {

    private setOverLay setMyOverlay;
     Activity activity;
    ArrayList<String> lightLeakPath,staticpath;

    /**
     * -1 means no row is selected. The field is static, so every backgroundapd instance shares it
     * and it keeps its value when a new adapter is built.
     */
    public static int select = -1;

    public backgroundapd(Activity activity, ArrayList<String> staticpath, ArrayList<String> lightLeakPath, setOverLay setMyOverlay) {
        this.activity = activity;
        this.lightLeakPath = lightLeakPath;
        this.setMyOverlay=setMyOverlay;
        this.staticpath=staticpath;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_leak, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Compares against the shared select index, so the highlight follows the position and not
        // the file.
        if (select ==position) {
            holder.border.setVisibility(View.VISIBLE);
        } else {
            holder.border.setVisibility(View.GONE);
        }
        final File f1;
        // Maps one position onto the two lists. With 3 static and 5 light-leak paths, getItemCount
        // gives 8, and position 4 reads lightLeakPath.get(4 - 3), which is index 1.
        if(position<staticpath.size()) {
             f1 = new File(staticpath.get(position));
            // BitmapFactory.decodeFile returns null for a file it cannot decode, and
            // setImageBitmap(null) then leaves the row empty.
            Bitmap bitmap = BitmapFactory.decodeFile(f1.getAbsolutePath());
            Log.d("yuyuyuyuyuuuuuuuuuuu", "" + f1.getAbsolutePath());
            holder.imgStickerIcon.setImageBitmap(bitmap);
        }else{
             f1 = new File(lightLeakPath.get(position-staticpath.size()));
            Bitmap bitmap = Constant_class.getImage(activity,f1.getAbsolutePath());
            Log.d("yuyuyuyuyuuuuuuuuuuu", "" + f1.getAbsolutePath());
            holder.imgStickerIcon.setImageBitmap(bitmap);
        }

        holder.imgStickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is true exactly when the position falls in the staticpath part, which
                // is the same test used for decoding.
                if(position<staticpath.size()){
                    setMyOverlay.setOverLay(f1.getAbsolutePath(),true);
                }else{
                    setMyOverlay.setOverLay(f1.getAbsolutePath(),false);
                }
                select = position;

                // Rebinds all rows so the previously selected row hides its border and the new one
                // shows it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return lightLeakPath.size()+staticpath.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgStickerIcon;
        RelativeLayout border;

        MyViewHolder(View itemView) {
            super(itemView);

            imgStickerIcon = (ImageView) itemView.findViewById(R.id.imgStickerIcon);
            border = (RelativeLayout) itemView.findViewById(R.id.border);
        }
    }

    public interface setOverLay {
        void  setOverLay(String path, boolean isstatic);
    }
}
