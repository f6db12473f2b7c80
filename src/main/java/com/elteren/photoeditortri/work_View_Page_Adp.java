/*
 * Pages through a list of image sources in a ViewPager, inflating a full-screen layout for each
 * page and letting Glide load images.get(position) into its ImageView. The inflated root view is
 * returned as the page key, and isViewFromObject and destroyItem cast it to RelativeLayout, so
 * that layout's root must be a RelativeLayout. StringToBitMap separately turns a Base64 string
 * into a Bitmap.
 */
package com.elteren.photoeditortri;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class work_View_Page_Adp extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<String> images;

    public work_View_Page_Adp(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        Log.e("Size-->",String.valueOf(images.size()));
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added to the
        // container.
        return view == ((RelativeLayout) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.layout_fullscreen_image, container, false);
        ImageView imageView = itemView.findViewById(R.id.lin);


       Glide.with(context)
                .load(images.get(position)).into(imageView);

        // The page has to be attached here, because PagerAdapter leaves adding the view to the
        // container to instantiateItem.
        container.addView(itemView);

        return itemView;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Any failure during removal, such as a cast error, is caught and ignored.
        try {
            ((ViewPager) container).removeView((RelativeLayout) object);
        } catch (Exception e) {
        }
    }


    /**
     * Returns null when Base64 decoding throws on malformed input; BitmapFactory also yields null
     * when the bytes are not a decodable image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
}
