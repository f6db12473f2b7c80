/*
 * Each constant names a font file in the app's assets and can apply it across a view tree.
 */
package com.elteren.photoeditortri;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public enum Font {
    FONT_BALOO("baloo.ttf");

    private final String asset;
    private Typeface typeface;

    Font(String asset) {
        this.asset = asset;
    }

    // sets the typeface on every TextView (Buttons, EditTexts too) of the tree
    public void applyAllView(Context context, ViewGroup viewGroup) {
        // The font is loaded from assets on first use and kept on the constant, so later calls
        // reuse one Typeface.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), asset);
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                applyAllView(context, (ViewGroup) view);
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            }
        }
    }
}
