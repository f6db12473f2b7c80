/*
 * Binds font samples into a RecyclerView with one card per font: the first eight positions load
 * typefaces from bundled assets named in arrayList, and every later position loads one through
 * Constant_class.getFont for a path in downloadedPath. Each bind compares the row's name or path
 * with the shared static Constant_class.g_fontName to pick the text color. Tapping a card passes
 * that typeface and string to the MyListener given at construction.
 */
package com.elteren.photoeditortri;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class style_adp extends RecyclerView.Adapter<style_adp.MyViewHolder> {
    /**
     * Receives the tapped row's typeface with its asset file name for the first eight rows, or
     * with its downloaded path for later rows.
     */
    public interface MyListener {
        void callback(Typeface typeface, String textSelected);
    }

    private List<String> arrayList;
    private ArrayList<String> downloadedPath;
    private Activity context;
    private MyListener ml;

    public style_adp(Activity ctx, List<String> textList, ArrayList<String> downloadedPath, MyListener ml) {
        context = ctx;
        this.arrayList = textList;
        this.downloadedPath = downloadedPath;
        this.ml = ml;
    }

    @NonNull
    @Override
    public style_adp.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_style_raw, viewGroup, false);
        return new style_adp.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull style_adp.MyViewHolder myViewHolder, final int i) {

        Typeface typeface = null;
        // Set to black first because a recycled holder may still carry the highlight color from a
        // row it showed before; when g_fontName is null this stays the final color.
        myViewHolder.myTextStyle.setTextColor(ContextCompat.getColor(context, R.color.black));

        // Positions 0..7 are bundled asset fonts, the rest are downloaded fonts
        if (i <= 7) {
            typeface = Typeface.createFromAsset(context.getAssets(), String.format(Locale.US, "fonts/%s", "" + arrayList.get(i)));
            myViewHolder.myTextStyle.setTypeface(typeface);
        }else {
            // Later rows are shifted by eight, so position 9 reads downloadedPath.get(1).
            typeface = Constant_class.getFont(context,downloadedPath.get(i-8));
            myViewHolder.myTextStyle.setTypeface(typeface);

        }
        // A row is drawn in colorPrimary when g_fontName equals its asset name or downloaded path,
        // which is the same string the click callback reports for that row.
        if (Constant_class.g_fontName != null) {
            if (i <= 7) {
                if (Constant_class.g_fontName.equals(arrayList.get(i))) {
                    myViewHolder.myTextStyle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                } else {
                    myViewHolder.myTextStyle.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            }else {
                if (Constant_class.g_fontName.equals(downloadedPath.get(i-8))) {
                    myViewHolder.myTextStyle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                } else {
                    myViewHolder.myTextStyle.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            }



      
        }

        // Copied into a final local so the click listener can capture the typeface built for this
        // position; i is likewise captured as it was at bind time.
        final Typeface typeface1 = typeface;
        myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (i <=7) {
                    ml.callback(typeface1, arrayList.get(i));
                }else {
                    ml.callback(typeface1, downloadedPath.get(i-8));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        Log.e("ibikjfg","bikfgb"+arrayList.size()+downloadedPath.size());
        // Asset names plus downloaded paths, so 8 names and 3 paths give 11 rows; the split at 7
        // in onBindViewHolder lines up with this count only when arrayList holds exactly eight
        // names.
        return arrayList.size()+downloadedPath.size();
    }

    /**
     * Caches the card and its text view once per inflated row, so binding does not look them up
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView myTextStyle;

        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            myTextStyle = (TextView) itemView.findViewById(R.id.myTextStyle);

        }
    }


}
