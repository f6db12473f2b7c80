/*
 * Each row shows a preview image, and the selected row also shows its border. Tapping a row
 * searches the preview's folder for .acv files and hands each path to the setOverLay callback,
 * together with whether the row is a bundled one. The selection lives in the static select, so
 * every instance of the adapter shares it and it outlives them; -1 means none.
 */
package com.elteren.photoeditortri;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

// Curve filters: the bundled packs (staticpath) first, then the downloaded ones; each entry is a pack's preview
// image, the .acv beside it is the filter.
public class FilterEffectAdp extends RecyclerView.Adapter<FilterEffectAdp.MyViewHolder> {

    public static int select = -1;
    Activity activity;
    ArrayList<String> staticpath, filterPath;
    private setOverLay setMyOverlay;

    public FilterEffectAdp(Activity activity, ArrayList<String> staticpath, ArrayList<String> filterPath, setOverLay setMyOverlay) {
        this.activity = activity;
        this.staticpath = staticpath;
        this.filterPath = filterPath;
        this.setMyOverlay = setMyOverlay;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_leak, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.border.setVisibility(select == position ? View.VISIBLE : View.GONE);
        final boolean isStatic = position < staticpath.size();
        // Positions below staticpath.size() are bundled; the rest index filterPath after
        // subtracting that size. With 5 bundled packs, position 7 is filterPath.get(2).
        final String preview = isStatic ? staticpath.get(position) : filterPath.get(position - staticpath.size());
        holder.imgStickerIcon.setImageBitmap(isStatic ? BitmapFactory.decodeFile(preview) : Constant_class.getImage(activity, preview));
        holder.imgStickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every file in the folder whose name ends in .acv, in any letter case, goes to
                // the callback, in the order listFiles returns.
                for (File f : new File(preview).getParentFile().listFiles()) {
                    if (f.getName().toLowerCase().endsWith(".acv")) {
                        setMyOverlay.setOverLay(f.getAbsolutePath(), isStatic);
                    }
                }
                select = position;
                // Rebinding every row moves the border to the newly chosen one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return staticpath.size() + filterPath.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgStickerIcon;
        RelativeLayout border;

        MyViewHolder(View itemView) {
            super(itemView);
            imgStickerIcon = itemView.findViewById(R.id.imgStickerIcon);
            border = itemView.findViewById(R.id.border);
        }
    }

    public interface setOverLay {
        void setOverLay(String data, boolean isFile);
    }
}
