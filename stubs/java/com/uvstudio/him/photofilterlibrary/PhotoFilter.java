// A replacement written for this project: stands for the PhotoFilter library. Each effect returns a new bitmap
// drawn from the input through its own colour matrix (grayscale, sepia, invert, warm, cool, contrast, ...).
package com.uvstudio.him.photofilterlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class PhotoFilter {

    private static Bitmap apply(Bitmap src, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    private static Bitmap apply(Bitmap src, float[] m) {
        return apply(src, new ColorMatrix(m));
    }

    // scales r, g, b and adds t to each
    private static Bitmap scale(Bitmap src, float r, float g, float b, float t) {
        return apply(src, new float[]{r, 0, 0, 0, t, 0, g, 0, 0, t, 0, 0, b, 0, t, 0, 0, 0, 1, 0});
    }

    private static Bitmap saturation(Bitmap src, float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        return apply(src, m);
    }

    public Bitmap one(Context context, Bitmap bitmap) {
        return saturation(bitmap, 0f);
    }

    public Bitmap two(Context context, Bitmap bitmap) {
        return apply(bitmap, new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
    }

    public Bitmap three(Context context, Bitmap bitmap) {
        return scale(bitmap, -1, -1, -1, 255);
    }

    public Bitmap four(Context context, Bitmap bitmap) {
        return scale(bitmap, 1.2f, 1.05f, 0.8f, 0);
    }

    public Bitmap five(Context context, Bitmap bitmap) {
        return scale(bitmap, 0.8f, 1f, 1.25f, 0);
    }

    public Bitmap six(Context context, Bitmap bitmap) {
        return scale(bitmap, 1.5f, 1.5f, 1.5f, -64);
    }

    public Bitmap seven(Context context, Bitmap bitmap) {
        return scale(bitmap, 1f, 1f, 1f, 50);
    }

    public Bitmap eight(Context context, Bitmap bitmap) {
        return scale(bitmap, 0.7f, 0.7f, 0.7f, 0);
    }

    public Bitmap nine(Context context, Bitmap bitmap) {
        return saturation(bitmap, 2f);
    }

    public Bitmap ten(Context context, Bitmap bitmap) {
        return apply(bitmap, new float[]{0.6f, 0.2f, 0.2f, 0, 40, 0.2f, 0.6f, 0.2f, 0, 40,
                0.2f, 0.2f, 0.6f, 0, 40, 0, 0, 0, 1, 0});
    }

    public Bitmap eleven(Context context, Bitmap bitmap) {
        return apply(bitmap, new float[]{0.9f, 0.5f, 0.1f, 0, 0, 0.3f, 0.8f, 0.1f, 0, 0,
                0.2f, 0.3f, 0.5f, 0, 0, 0, 0, 0, 1, 0});
    }

    public Bitmap twelve(Context context, Bitmap bitmap) {
        return scale(bitmap, 0.85f, 1.2f, 0.85f, 0);
    }

    public Bitmap thirteen(Context context, Bitmap bitmap) {
        return scale(bitmap, 1.15f, 0.8f, 1.2f, 0);
    }

    public Bitmap fourteen(Context context, Bitmap bitmap) {
        return apply(bitmap, new float[]{1.438f, -0.062f, -0.062f, 0, 0, -0.122f, 1.378f, -0.122f, 0, 0,
                -0.016f, -0.016f, 1.483f, 0, 0, 0, 0, 0, 1, 0});
    }

    public Bitmap fifteen(Context context, Bitmap bitmap) {
        return apply(bitmap, new float[]{0.6f, 1.2f, 0.2f, 0, -128, 0.6f, 1.2f, 0.2f, 0, -128,
                0.6f, 1.2f, 0.2f, 0, -128, 0, 0, 0, 1, 0});
    }

    public Bitmap sixteen(Context context, Bitmap bitmap) {
        return apply(bitmap, new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0});
    }
}
