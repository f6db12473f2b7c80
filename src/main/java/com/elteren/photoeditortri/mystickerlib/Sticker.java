package com.elteren.photoeditortri.mystickerlib;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {

    // places the sticker's own box (0, 0, width, height) on the StickerView
    final Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    // the four corners of the box on the view: x0, y0 .. x3, y3
    float[] getMappedPoints() {
        float[] p = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(p);
        return p;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }
}
