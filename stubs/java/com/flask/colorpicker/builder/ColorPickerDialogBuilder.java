// A replacement written for this project: stands for the colour picker library's dialog builder. build() gives an
// AlertDialog offering `density` colours: the initial one and hues spread around the colour wheel from it.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private Context context;
    private AlertDialog.Builder builder;
    private int selectedColor;
    private int density = 8;
    private Integer[] colors;
    private OnColorSelectedListener listener;

    public static ColorPickerDialogBuilder with(Context context) {
        ColorPickerDialogBuilder b = new ColorPickerDialogBuilder();
        b.context = context;
        b.builder = new AlertDialog.Builder(context);
        return b;
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    /**
     * This stub ignores the wheel type, unlike the library, where it selects how the colour wheel
     * is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClick) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClick.onClick(dialog, selectedColor, colors);
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClick) {
        builder.setNegativeButton(text, onClick);
        return this;
    }

    /**
     * This stub shows a single row of `density` fixed swatches, unlike the library, which shows a
     * colour wheel to pick from.
     */
    public AlertDialog build() {
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        colors = new Integer[density];
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < density; i++) {
            final int c = i == 0 ? selectedColor : Color.HSVToColor(new float[]{(hsv[0] + i * 360f / density) % 360,
                    Math.max(hsv[1], 0.6f), Math.max(hsv[2], 0.6f)});
            colors[i] = c;
            View swatch = new View(context);
            swatch.setBackgroundColor(c);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = c;
                    listener.onColorSelected(c);
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(0, 120, 1));
        }
        builder.setView(row);
        return builder.create();
    }
}
