/*
 * Prepares a photo file for editing. getCompressedBitmap first reads only the image bounds and
 * fits the size into 1080x1920, keeping the aspect ratio. It then uses calculateInSampleSize to
 * decode a subsampled copy, draws that copy stretched onto a bitmap of the target size and applies
 * the EXIF rotation. The result is recompressed as JPEG at quality 85 and decoded again, and
 * scalingBitmap makes both sides even. One lazily created instance is shared through getInstant.
 */
package com.elteren.photoeditortri;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Utils_image {

    private static Utils_image mInstant;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static Utils_image getInstant() {
        if (mInstant == null) {
            mInstant = new Utils_image();
        }
        return mInstant;
    }

    // null when the image cannot be decoded or memory runs out
    public Bitmap getCompressedBitmap(String imagePath) {
        // Example: a 4000x3000 photo has imgRatio 1.333, above maxRatio 0.5625, so the branch
        // below sets height to 1080 / 4000 * 3000 = 810 and width to 1080, giving a 1080x810
        // target.
        float maxHeight = 1920.0f;
        float maxWidth = 1080.0f;
        Bitmap scaledBitmap;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns
        // null, so bmp stays null until the real decode succeeds.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = (float) actualWidth / (float) actualHeight;
        float maxRatio = maxWidth / maxHeight;
        // Fit the image into 1080x1920 while keeping its aspect ratio
        if (((float) actualHeight) > maxHeight || ((float) actualWidth) > maxWidth) {
            if (imgRatio < maxRatio) {
                actualWidth = (int) (maxHeight / ((float) actualHeight) * ((float) actualWidth));
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                actualHeight = (int) (maxWidth / ((float) actualWidth) * ((float) actualHeight));
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[16384];
        try {
            // An OutOfMemoryError leaves bmp null from the bounds pass, which the check below
            // turns into a null result.
            bmp = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        if (bmp == null) {
            return null;
        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception2) {
            exception2.printStackTrace();
            return null;
        }
        float middleY = ((float) actualHeight) / 2.0f;
        Matrix scaleMatrix = new Matrix();
        // After the real decode, options.outWidth and outHeight hold the subsampled size; for the
        // 4000x3000 example decoded at sample 4 (1000x750), both scale factors are 1.08,
        // stretching it to 1080x810 around the center.
        scaleMatrix.setScale(((float) actualWidth) / ((float) options.outWidth), ((float) actualHeight) / ((float) options.outHeight), ((float) actualWidth) / 2.0f, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is drawn centered on the target, so the center-pivot scale above makes it
        // fill the whole canvas.
        canvas.drawBitmap(bmp, ((float) actualWidth) / 2.0f - (((float) bmp.getWidth()) / 2.0f), middleY - (((float) bmp.getHeight()) / 2.0f), new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // Orientation is read from the original file; a 90 or 270 rotation swaps the output's
            // width and height, and any other value leaves the matrix as identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270.0f);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG round trip at quality 85 means the returned bitmap carries lossy JPEG pixels.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        byte[] byteArray = out.toByteArray();
        return scalingBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
    }

    // Trims odd dimensions down to the nearest even size
    public Bitmap scalingBitmap(Bitmap image) {
        // Example: 1081x810 becomes 1080x810; the image is rescaled by one pixel rather than
        // cropped.
        int finalWidth = image.getWidth() % 2 != 0 ? image.getWidth() - 1 : image.getWidth();
        int finalHeight = image.getHeight() % 2 != 0 ? image.getHeight() - 1 : image.getHeight();
        return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, false);
    }

    /**
     * Takes the smaller of the rounded height and width ratios, then raises the sample size until
     * the subsampled pixel count is at most twice the requested count. For 4000x3000 against
     * 1080x810, both ratios round to 4, and 12,000,000 / 16 = 750,000 is already below 2 *
     * 874,800, so 4 is returned.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            if (heightRatio >= widthRatio) {
                heightRatio = widthRatio;
            }
            inSampleSize = heightRatio;
        }
        float totalPixels = (float) (width * height);
        float f = (float) 2;
        // The loop has no body; its update step alone raises inSampleSize.
        for (float totalReqPixelsCap = (float) (reqWidth * reqHeight); totalPixels / ((float) (inSampleSize * inSampleSize)) > totalReqPixelsCap * f; inSampleSize++) {
        }
        return inSampleSize;
    }
}
