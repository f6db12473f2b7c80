/*
 * Backs a RecyclerView with a list of MoreApp records, one row per record, showing each entry's
 * name, download count, rating and logo. onCreateViewHolder inflates the row layout and Myview
 * caches its child views once. onBindViewHolder then fills them from the record at the bound
 * position and wires two click targets that both open the entry's store page through an
 * ACTION_VIEW intent. The list and context are kept by reference from the constructor, so the row
 * count follows the list's current size.
 */
package com.elteren.photoeditortri;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class Adp_data extends RecyclerView.Adapter<Adp_data.Myview> {

    List<webservice_data.MoreApp> data;
    Context context;
    private OnItemClickListener item_click;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        item_click = onItemClickListener;
    }

    public Adp_data(Context applicationContext, List<webservice_data.MoreApp> moreApps) {
        context = applicationContext;
        data = moreApps;
    }


    @Override
    public Myview onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout params declared on the row's root in XML are
        // not resolved against the RecyclerView.
        View root = LayoutInflater.from(context).inflate(R.layout.app_detail_layout, null);
        Myview holder = new Myview(root, item_click);
        return holder;
    }

    @Override
    public void onBindViewHolder(Myview myview, final int i) {
        myview.div.setEnabled(false);
        myview.app_name.setText(data.get(i).appName);
        myview.app_download.setText("Download " + data.get(i).download);
        // The rate string must parse as a float: "4.5" gives four and a half stars, while a
        // non-numeric or null value throws from Float.parseFloat during binding.
        myview.rating_bar.setRating(Float.parseFloat(data.get(i).rate));
        // The logo field is a relative path appended to a fixed remote base. Glide shows a
        // half-size thumbnail first and caches both source and transformed images on disk.
        String imgg = "https://moreapps.example/admin/" + data.get(i).logo;
        Glide.with(context).load(imgg).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).into(myview.app_logo);
        myview.app_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads data.get(i) when tapped, using the position captured at bind
                // time, so the store URL comes from the packageName at that index at click time.
                String url = "https://play.google.com/store/apps/details?id=" + data.get(i).packageName;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(i);
            }
        });
        // Tapping anywhere on the row opens the same store page as the install button.
        myview.main_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://play.google.com/store/apps/details?id=" + data.get(i).packageName;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's child views, looked up once when the holder is created so each rebind only
     * sets values.
     */
    class Myview extends RecyclerView.ViewHolder {
        ImageView app_logo;
        TextView app_name;
        TextView app_download;
        RatingBar rating_bar;
        LinearLayout app_install, div;
        RelativeLayout main_div;

        public Myview(View itemView, final OnItemClickListener onItemClickListener) {
            super(itemView);
            app_logo = itemView.findViewById(R.id.app_logo);
            app_name = itemView.findViewById(R.id.app_name);
            app_download = itemView.findViewById(R.id.app_download);
            rating_bar = itemView.findViewById(R.id.ratingbar);
            app_install = itemView.findViewById(R.id.app_install);
            div = itemView.findViewById(R.id.div);
            main_div = itemView.findViewById(R.id.main_div);
        }
    }

    /**
     * Position-based click callback; an instance is set through setOnItemClickListener and handed
     * to each new holder.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
