/*
 * onCreate decodes the picture at no more than 2048 pixels on its longer side and wraps it in a
 * CropView. The done button writes the cropped part as a JPEG into the cache directory and
 * finishes with RESULT_OK. The CropView keeps two rectangles in view coordinates: image, where the
 * bitmap is drawn, and crop, the chosen area, held inside image. getCropped maps crop back to
 * bitmap pixels.
 */
package com.elteren.photoeditortri;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Shows the picture ("picturePath") with a crop rectangle (square when "Insta" is "Yes"); done returns the
// cropped picture's file in "result_path".
public class CropNew extends AppCompatActivity {

    CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_new);
        Bitmap bitmap = decodeScaled(getIntent().getStringExtra("picturePath"), 2048);
        // An unreadable path gives a null bitmap, and the activity ends at once with no result
        // set.
        if (bitmap == null) {
            finish();
            return;
        }
        cropView = new CropView(this, bitmap, "Yes".equals(getIntent().getStringExtra("Insta")));
        ((FrameLayout) findViewById(R.id.crop_container)).addView(cropView);
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    cropView.getCropped().compress(Bitmap.CompressFormat.JPEG, 95, out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("result_path", file.getAbsolutePath()));
                finish();
            }
        });
    }

    /**
     * Decodes in two passes. The first reads only the size; inSampleSize then doubles until the
     * longer side divided by it fits maxSide. For 5000x3000 with maxSide 2048: 5000 gives 2, 2500
     * gives 4, 1250 fits, so the second pass decodes at 1250x750.
     */
    static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    // The picture fitted in the view, the area outside the crop rectangle dimmed. Dragging inside the rectangle
    // moves it, dragging near a corner resizes it (keeping it square in square mode).
    static class CropView extends View {
        Bitmap bitmap;
        boolean square;
        RectF image = new RectF(), crop = new RectF();
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG), dim = new Paint();
        /**
         * State chosen on ACTION_DOWN: dragLeft and dragTop give the grabbed corner, resizing and
         * moving give the kind of drag. lastX and lastY hold the previous event's point.
         */
        boolean moving, resizing, dragLeft, dragTop;
        float lastX, lastY, slop, minSide;

        CropView(Context context, Bitmap bitmap, boolean square) {
            super(context);
            this.bitmap = bitmap;
            this.square = square;
            float density = context.getResources().getDisplayMetrics().density;
            // slop is how near, in pixels, a touch must come to a corner on both axes to grab it.
            // minSide is the smallest crop side a resize allows, unless image leaves less room.
            slop = 32 * density;
            minSide = 48 * density;
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(2 * density);
            border.setColor(Color.WHITE);
            dim.setColor(0x99000000);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Fits the bitmap inside the view, centred, keeping its aspect ratio. For a 1080x1500
            // view and a 2000x1000 bitmap, s = min(0.54, 1.5) = 0.54, so image is (0, 480, 1080,
            // 1020) and the square crop is (270, 480, 810, 1020). Any size change resets the
            // selection.
            float s = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float bw = bitmap.getWidth() * s, bh = bitmap.getHeight() * s;
            image.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
            if (square) {
                float half = Math.min(bw, bh) / 2;
                crop.set(image.centerX() - half, image.centerY() - half, image.centerX() + half, image.centerY() + half);
            } else {
                crop.set(image);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, image, null);
            // Four bands dim the part of image outside crop: one above it, one below it, then one
            // on each side between its top and bottom.
            canvas.drawRect(image.left, image.top, image.right, crop.top, dim);
            canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, dim);
            canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, dim);
            canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, dim);
            canvas.drawRect(crop, border);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The corner nearest the touch is picked by comparing distances to opposite
                    // edges. The touch resizes only when it is within slop of that corner on both
                    // axes; otherwise it moves the crop if it lands inside it, and does neither
                    // elsewhere.
                    dragLeft = Math.abs(x - crop.left) < Math.abs(x - crop.right);
                    dragTop = Math.abs(y - crop.top) < Math.abs(y - crop.bottom);
                    resizing = Math.abs(x - (dragLeft ? crop.left : crop.right)) < slop
                            && Math.abs(y - (dragTop ? crop.top : crop.bottom)) < slop;
                    moving = !resizing && crop.contains(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (resizing) {
                        resize(x, y);
                    } else if (moving) {
                        // The step since the last event is clamped so the crop cannot leave image.
                        // With crop.left 10 pixels inside image.left, a drag of -30 moves it only
                        // -10.
                        crop.offset(Math.max(image.left - crop.left, Math.min(x - lastX, image.right - crop.right)),
                                Math.max(image.top - crop.top, Math.min(y - lastY, image.bottom - crop.bottom)));
                    }
                    invalidate();
                    break;
            }
            // Stored after every event, ACTION_DOWN included, so each MOVE step is measured from
            // the event before it.
            lastX = x;
            lastY = y;
            return true;
        }

        // the dragged corner follows the finger, the opposite corner stays
        private void resize(float x, float y) {
            // ax, ay is the corner that stays put. Each side is held between minSide and the room
            // left in image on the dragged side; when that room is below minSide, the room wins.
            // Square mode takes the larger side, capped by the smaller room. Example, with minSide
            // below 150: anchor (100, 100), finger (300, 250), image right 500 and bottom 400 give
            // maxW 400, maxH 300, w 200 and h 150, then both become 200.
            float ax = dragLeft ? crop.right : crop.left, ay = dragTop ? crop.bottom : crop.top;
            float maxW = dragLeft ? ax - image.left : image.right - ax;
            float maxH = dragTop ? ay - image.top : image.bottom - ay;
            float w = Math.min(Math.max(dragLeft ? ax - x : x - ax, minSide), maxW);
            float h = Math.min(Math.max(dragTop ? ay - y : y - ay, minSide), maxH);
            if (square) {
                w = h = Math.min(Math.max(w, h), Math.min(maxW, maxH));
            }
            crop.set(dragLeft ? ax - w : ax, dragTop ? ay - h : ay, dragLeft ? ax : ax + w, dragTop ? ay : ay + h);
        }

        Bitmap getCropped() {
            // s turns view pixels into bitmap pixels. For an image 1080 wide showing a 2000-pixel
            // bitmap, s is about 1.85, so a crop starting 270 px in begins at column 500. After
            // rounding, the origin is held at 0 or more, and the size at 1 or more and within the
            // bitmap.
            float s = bitmap.getWidth() / image.width();
            int left = Math.max(0, Math.round((crop.left - image.left) * s));
            int top = Math.max(0, Math.round((crop.top - image.top) * s));
            int width = Math.max(1, Math.min(Math.round(crop.width() * s), bitmap.getWidth() - left));
            int height = Math.max(1, Math.min(Math.round(crop.height() * s), bitmap.getHeight() - top));
            return Bitmap.createBitmap(bitmap, left, top, width, height);
        }
    }
}
