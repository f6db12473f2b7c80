/*
 * Draws a text sticker: a background drawable stretched to width by height, with the text laid out
 * by a StaticLayout and centred on it vertically, all drawn under the inherited matrix. The
 * setters only store values. resizeText must run after the size, text, typeface or alignment
 * change and before draw, because draw uses the layout that resizeText builds.
 */
package com.elteren.photoeditortri.mystickerlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float minTextSize;
    private int width, height, alpha = 255, textColor = Color.BLACK;
    private Drawable drawable;
    private String text = "", fontName;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout staticLayout;

    public TextSticker(Context context) {
        // Smallest size resizeText may shrink to, 6 sp in pixels; for example, a scaledDensity of
        // 3 gives 18 px.
        minTextSize = 6 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTypeface(Typeface typeface, String fontName) {
        textPaint.setTypeface(typeface);
        this.fontName = fontName;
    }

    // the largest text size whose lines all fit the box
    public void resizeText() {
        // Starts at the box height, since no line can be taller than that, and steps down 1 px per
        // pass; with height 100 and a minimum of 18 it tries at most 83 sizes.
        float size = height;
        textPaint.setTextSize(size);
        staticLayout = makeLayout();
        // Stops at minTextSize even when the text still overflows.
        while (size > minTextSize && (tooWide() || staticLayout.getHeight() > height)) {
            size--;
            textPaint.setTextSize(size);
            staticLayout = makeLayout();
        }
    }

    private boolean tooWide() {
        // StaticLayout would wrap a long line instead of overflowing, so each hard line is
        // measured on its own to keep it on one row. A "\r\n" pair yields an empty piece, which
        // measures 0.
        for (String line : text.split("[\n\r]")) {
            if (textPaint.measureText(line) > width) {
                return true;
            }
        }
        return false;
    }

    private StaticLayout makeLayout() {
        return new StaticLayout(text, textPaint, width, alignment, 1f, 0f, false);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // Colour and alpha are applied here, so changing them needs no new layout. Alpha is set
        // after the colour because setColor also replaces the paint's alpha with the colour's own.
        textPaint.setColor(textColor);
        textPaint.setAlpha(alpha);
        // Shifts the layout down by half the spare height; a box 100 high with a layout 60 high
        // moves it 20.
        canvas.translate(0, (height - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public int getColor() {
        return textColor;
    }

    public String getFontName() {
        return fontName;
    }

    public int getAlpha() {
        return alpha;
    }

    public String getText() {
        return text;
    }
}
