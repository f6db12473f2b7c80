/*
 * Stickers live in a list drawn after the child views, in list order, so the last one added is on
 * top; hit tests walk the list backwards to find that top one first. dispatchTouchEvent picks the
 * touched sticker on ACTION_DOWN and sets mode. onInterceptTouchEvent then takes the gesture from
 * the children, and onTouchEvent moves or scales the sticker's matrix from a saved copy. Every
 * event also feeds a GestureDetector for taps and double taps. The listener must be set before
 * touches arrive, since it is called with no null check.
 */
package com.elteren.photoeditortri.mystickerlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

// Holds the photo (its child views) and draws the stickers over it: drag moves a sticker, a pinch zooms it.
public class StickerView extends RelativeLayout {

    /**
     * NONE lets touches reach the photo; DRAG follows one finger; ZOOM follows two after a second
     * finger lands during a drag.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Copy of the current sticker's matrix from when the drag or pinch began; every move starts
     * again from it.
     */
    private final Matrix savedMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private Sticker currentSticker;
    private boolean showBorder = true, moved;
    private int mode = NONE;
    private float downX, downY, oldDistance, midX, midY;
    private OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.GRAY);
        // A single tap off every sticker hides the border and calls removeline. Ontap follows
        // every single tap, with null when nothing was hit. A double tap reports
        // onStickerDoubleTapped only when it lands on a sticker, then always calls onDoubletap.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Sticker sticker = findSticker(e.getX(), e.getY());
                if (sticker == null) {
                    showBorder = false;
                    invalidate();
                    onStickerOperationListener.removeline();
                }
                onStickerOperationListener.Ontap(sticker);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Sticker sticker = findSticker(e.getX(), e.getY());
                if (sticker != null) {
                    onStickerOperationListener.onStickerDoubleTapped(sticker);
                }
                onStickerOperationListener.onDoubletap(sticker);
                return true;
            }
        });
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    // centred, at half the view's size
    public void addSticker(Sticker sticker) {
        if (getWidth() > 0 && getHeight() > 0) {
            // The scale is half the largest one that fits. A 400x200 sticker in a 1000x800 view is
            // moved to (300, 300), then scaled by min(2.5, 4) / 2 = 1.25 about the view's centre,
            // giving a 500x250 box. Before layout, with a size of 0, the matrix is left as it was.
            float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2;
            sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
            sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
        stickers.add(sticker);
        currentSticker = sticker;
        showBorder = true;
        invalidate();
    }

    // puts the sticker in the place of the current one, keeping its matrix (a sticker already held is redrawn)
    public void replace(Sticker sticker) {
        if (!stickers.contains(sticker) && currentSticker != null) {
            sticker.matrix.set(currentSticker.matrix);
            // set reuses the old sticker's index, so the replacement also keeps its drawing order.
            stickers.set(stickers.indexOf(currentSticker), sticker);
        }
        currentSticker = sticker;
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    // hides the selection border (for a snapshot); a touch on a sticker shows it again
    public void removeAllline() {
        showBorder = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (showBorder && currentSticker != null) {
            // The outline joins the four mapped corners, so it follows the sticker's scale and
            // translation.
            float[] p = currentSticker.getMappedPoints();
            Path path = new Path();
            path.moveTo(p[0], p[1]);
            path.lineTo(p[2], p[3]);
            path.lineTo(p[4], p[5]);
            path.lineTo(p[6], p[7]);
            path.close();
            canvas.drawPath(path, borderPaint);
        }
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each new touch starts in NONE; landing on a sticker selects it and starts DRAG.
            // onTouch always follows, with null for empty space.
            Sticker sticker = findSticker(ev.getX(), ev.getY());
            mode = NONE;
            if (sticker != null) {
                currentSticker = sticker;
                showBorder = true;
                mode = DRAG;
                invalidate();
                onStickerOperationListener.onStickerClicked(sticker);
            }
            onStickerOperationListener.onTouch(sticker);
        }
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    // a touch that starts on a sticker is the sticker's, not the photo's
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = ev.getX();
                downY = ev.getY();
                // When the touch began on a sticker, its matrix is saved here as the base for the
                // drag.
                if (mode == DRAG) {
                    savedMatrix.set(currentSticker.matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mode == DRAG && ev.getPointerCount() == 2) {
                    oldDistance = distance(ev);
                    midX = (ev.getX(0) + ev.getX(1)) / 2;
                    midY = (ev.getY(0) + ev.getY(1)) / 2;
                    savedMatrix.set(currentSticker.matrix);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    currentSticker.matrix.set(savedMatrix);
                    // The offset is the total since ACTION_DOWN, applied to the saved matrix
                    // rather than summed step by step. A touch down at (100, 100) and a move to
                    // (130, 90) give (30, -10).
                    currentSticker.matrix.postTranslate(ev.getX() - downX, ev.getY() - downY);
                    moved = true;
                    invalidate();
                    onStickerOperationListener.onDrag(currentSticker);
                } else if (mode == ZOOM && ev.getPointerCount() >= 2 && oldDistance > 0) {
                    // The scale is the current finger gap over the gap at the start, applied about
                    // the midpoint where the pinch began: 200 px growing to 300 px gives 1.5. The
                    // oldDistance check avoids dividing by zero when both fingers land on one
                    // point.
                    float scale = distance(ev) / oldDistance;
                    currentSticker.matrix.set(savedMatrix);
                    currentSticker.matrix.postScale(scale, scale, midX, midY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM) {
                    onStickerOperationListener.onStickerZoomFinished(currentSticker);
                    // Lifting any finger ends the pinch; the fingers still down do nothing until
                    // the next touch.
                    mode = NONE;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap without movement does not count as a finished drag.
                if (mode == DRAG && moved) {
                    onStickerOperationListener.onStickerDragFinished(currentSticker);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private static float distance(MotionEvent ev) {
        return (float) Math.hypot(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1));
    }

    public interface OnStickerOperationListener {
        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onTouch(Sticker sticker);

        void Ontap(Sticker sticker);

        void onDoubletap(Sticker sticker);

        void onDrag(Sticker sticker);

        void removeline();
    }
}
