/*
 * Shows a fixed palette of 23 colors as card swatches and reports the tapped color to the
 * SetMyColor callback. onBindViewHolder sets each card's background from the hex string at its
 * position. The click listener parses that same string again into a color int and passes it on.
 */
package com.elteren.photoeditortri;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class color_adp extends RecyclerView.Adapter<color_adp.MyViewHolder> {

    /**
     * Each entry is "#RRGGBB". Color.parseColor makes it fully opaque, so "#161616" becomes
     * 0xFF161616, which logs as -15329770. The order of the entries is the order of the swatches
     * on screen.
     */
    private String[] textColorArray = {"#161616", "#404040", "#636363", "#c9c9c9", "#ff69b4", "#ee1289", "#8b0a50", "#8b3626", "#ff6347", "#ffa54f",
            "#BE0000", "#7E0000", "#3A1818", "#68228b", "#b23aee", "#DE85FF", "#2196F3", "#3F51B5", "#010E58", "#006400", "#6e8b3d", "#caff70",
            "#bdb76b"};

    private Context context;
    private SetMyColor setMyColor;

    public color_adp(Context context, SetMyColor setMyColor) {
        this.context = context;
        this.setMyColor = setMyColor;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_color_raw, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // An entry that is not valid hex would make Color.parseColor throw
        // IllegalArgumentException during binding.
        holder.cardView.setCardBackgroundColor(Color.parseColor(textColorArray[position]));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-parsed from the bound position when the card is tapped, so the callback gets
                // the same opaque ARGB int that painted the card.
                int mySelectedColor = Color.parseColor(textColorArray[position]);
                Log.d("mySelectedColor", "" + mySelectedColor);
                setMyColor.setMyColor(mySelectedColor);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The item count is the array length, so every position is a valid index into
        // textColorArray.
        return textColorArray.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }

    public interface SetMyColor {
        void setMyColor(int myColor);
    }
}
