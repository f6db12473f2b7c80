/*
 * Drives CropNew with Robolectric on a 600x300 photo. An optional drag moves or resizes the crop
 * rectangle, crop_done returns the cropped file's path, and the decoded result's size and colours
 * are checked. The colour checks expect the photo's left half to be red and its right half blue.
 */
package com.elteren.photoeditortri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropNewTest {

    /** Crops the 600x300 photo after dragging the crop rectangle (from its centre or its top-left corner) by dx, dy. */
    private static Bitmap crop(String insta, boolean corner, float dx, float dy) throws Exception {
        Intent intent = new Intent().putExtra("picturePath", TestSupport.makePhoto("c.png", 600, 300).getAbsolutePath())
                .putExtra("Insta", insta);
        CropNew crop = Robolectric.buildActivity(CropNew.class, intent).setup().get();
        TestSupport.idle(100);
        View view = crop.cropView;
        // Without a drag, the rectangle stays where the screen placed it.
        if (dx != 0 || dy != 0) {
            RectF rect = crop.cropView.crop;
            // Touching the centre drags the whole rectangle; touching the top-left corner resizes
            // it.
            float x = corner ? rect.left : rect.centerX(), y = corner ? rect.top : rect.centerY();
            // All three events share the down time t, so they form one gesture, with later event
            // times for the move and the lift.
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        }
        TestSupport.click(crop, R.id.crop_done);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        return BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("result_path"));
    }

    private static boolean isBlue(int c) {
        return Color.blue(c) > 200 && Color.red(c) < 60;
    }

    private static boolean isRed(int c) {
        return Color.red(c) > 200 && Color.blue(c) < 60;
    }

    @Test
    public void squareCropMovedRightIsTheBlueHalfAndFreeCropIsTheWholePictureOrTheDraggedPart() throws Exception {
        // In square mode, a rightward drag of 1000, far past the edge, is expected to stop at the
        // photo's right side and leave the 300x300 blue half.
        Bitmap square = crop("Yes", false, 1000, 0);
        assertEquals(300, square.getWidth());
        assertEquals(300, square.getHeight());
        assertTrue(isBlue(square.getPixel(5, 150)) && isBlue(square.getPixel(295, 150)));

        Bitmap whole = crop("No", false, 0, 0);
        assertEquals(600, whole.getWidth());
        assertEquals(300, whole.getHeight());
        assertTrue(isRed(whole.getPixel(20, 150)) && isBlue(whole.getPixel(580, 150)));

        // Dragging the corner by 160, 80 is expected to leave a 300x150 crop lying wholly in the
        // blue half.
        Bitmap part = crop("No", true, 160, 80);
        assertEquals(300, part.getWidth());
        assertEquals(150, part.getHeight());
        assertTrue(isBlue(part.getPixel(5, 5)) && isBlue(part.getPixel(295, 145)));
    }
}
