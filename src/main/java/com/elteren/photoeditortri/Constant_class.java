/*
 * Holds the app's shared constants and static helpers. Integer category ids, server URLs and the
 * app key sit in public static fields that the rest of the app reads. Packs are unzipped into the
 * download folder on external storage and read back through getImage, getFont and getFilterFile.
 * Bitmaps go through one private save routine, either into the public gallery folder, which is
 * then media-scanned, or into the app's private imageDir. The rest are standalone tools: a scaled
 * box blur, asset JSON reading, yes/no dialogs that call back an OnResetListner, and intents for
 * feedback and rating.
 */
package com.elteren.photoeditortri;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Constant_class {

    /**
     * Category ids of the store's item kinds. The store screen receives one as its "cat_id" extra,
     * and a downloaded item sits in a folder named after its id inside the download path, e.g.
     * .../.PhotoEditorTri/124/pattern1/.
     */
    public static int Blure_frameid = 101, Bluresubcatid = 102, Frame_Cat_Id = 103, Framewater_SubCat_Id = 104,
            SplaterCat = 105, Splatter_Id = 106, ArtPhotocat = 107, ArtPhotoFrame_subcat = 108, Acrylic_Effectid = 109,
            Acrylic_Effect_Sub_id = 110, Water_color_sub = 111, Smoke_Catid = 112, Smoke_SubCat_Id = 113,
            Gradiant_Cat_Id = 114, BACKGROUND_CAT_ID = 115, FILTER_CAT_ID = 116, FILTER_SUBCAT_ID = 117,
            FONT_NEW_CAT_ID = 118, FONT_NEW__SUB_CAT_ID = 119, FONT_STYLE_CAT_ID = 120, LIGHT_LEAK_CAT_ID = 121,
            LIGHT_LEAK_CAT_ID1 = 122, TYPOGRAPHY_STICKERS = 123, PATTERN_CAT_ID = 124, SMILEY_CAT_ID = 125;

    public static String Frames_api = "https://frames.example/admin/api_frame_data.php";
    public static String SINGLE_ITEM_DATA_URL = "https://media-store.example/admin/api_sticker_single_data.php";
    public static String Dobule_id_api = "https://media-store.example/admin/api_sticker_double_data.php";
    public static String MAIN_DATA_URL = "https://media-store.example/admin/api_sticker_data.php";
    public static String APP_KEY = "photoeditortri";

    public static String Store = "Store/";
    public static String g_fontName;
    public static int counter = 0;

    public interface OnResetListner {
        void onReset();
    }

    /**
     * A dot-prefixed folder, appended to the external storage root by getSDCardDownloadPath.
     */
    public static String getSDCardDownloadShortPath() {
        return "/.PhotoEditorTri/";
    }

    public static String getSDCardDownloadPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + getSDCardDownloadShortPath();
    }

    // relative to the external storage root, as Myphoto_gallary and Work_Sub_act use it
    public static String getSaveImagePathGallery(Context context) {
        // The context is not used, so every caller gets the same folder.
        return "/PhotoEditorTri/";
    }

    public static Bitmap getBitmapFromPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    // a file of a downloaded pack
    public static Bitmap getImage(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Typeface getFont(Context context, String path) {
        return Typeface.createFromFile(path);
    }

    // a curve (.acv) file of a downloaded pack
    public static InputStream getFilterFile(Context context, String path) throws FileNotFoundException {
        return new FileInputStream(path);
    }

    /**
     * The view must already be laid out, because a width or height of 0 makes Bitmap.createBitmap
     * throw. The white fill makes transparent parts of the view come out white instead of clear.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes into the public gallery folder. Only when a path comes back does it ask the media
     * scanner to index the file so gallery apps list it; on failure it returns null without
     * scanning.
     */
    public static String saveImageToSD(Context context, Bitmap bitmap, Bitmap.CompressFormat format) {
        String path = save(new File(Environment.getExternalStorageDirectory() + getSaveImagePathGallery(context)), bitmap, format);
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
        return path;
    }

    public static String saveToInternalStorage(Bitmap bitmap, Context context) {
        // getDir creates the private imageDir folder if needed, and the picture is always PNG.
        return save(context.getDir("imageDir", Context.MODE_PRIVATE), bitmap, Bitmap.CompressFormat.PNG);
    }

    // the written file's path, or null when it could not be written
    private static String save(File dir, Bitmap bitmap, Bitmap.CompressFormat format) {
        // The result of mkdirs is not checked. If the folder cannot exist, e.g. because a plain
        // file has its name, opening the stream below fails and the method returns null.
        dir.mkdirs();
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        long time = System.currentTimeMillis();
        File file;
        // Finds a free name by bumping the millisecond stamp: if IMG_5000.png exists, IMG_5001.png
        // is tried next, and so on, so an earlier picture is never overwritten.
        while ((file = new File(dir, "IMG_" + time + ext)).exists()) {
            time++;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 95 only matters for JPEG; PNG is lossless and ignores it.
            bitmap.compress(format, 95, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    // extracts the zip's entries under destDir, keeping their folders; an entry whose name leads outside destDir
    // stops it with an IOException
    public static void unzip(Context context, File zipFile, String destDir) throws IOException {
        // Every entry must keep the canonical destination plus a trailing separator as its prefix.
        // The separator keeps a sibling such as /data/packs2 from passing for /data/packs, and
        // canonical paths resolve "..", so an entry named ../x is refused.
        String destPath = new File(destDir).getCanonicalPath() + File.separator;
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            // getNextEntry moves to the next entry, and read below returns -1 at the end of that
            // entry only, so each file gets just its own bytes.
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(destDir, entry.getName());
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("Zip entry outside " + destDir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made too, since a zip may list a file without listing its
                // folder first.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int count;
                    while ((count = zis.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    // Closing in finally frees the file even when a read or write throws; the
                    // outer finally does the same for the zip stream.
                    out.close();
                }
            }
        } finally {
            zis.close();
        }
    }

    // the bundled asset zips: extracted, then the copied zip is removed
    public static void unzipSplash(Context context, File zipFile, String destDir) throws IOException {
        // If extraction throws, the delete below is skipped and the copied zip stays.
        unzip(context, zipFile, destDir);
        zipFile.delete();
    }

    // box blur (two passes per direction) of the bitmap scaled by scale
    public static Bitmap fastblur(Bitmap sentBitmap, float scale, int radius) {
        int w = Math.max(1, Math.round(sentBitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(sentBitmap.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, w, h, false).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Each blurRows call blurs along rows and transposes, so the second call blurs the
        // original columns and transposes back into pix. Running two passes gives a softer falloff
        // than one box blur.
        for (int pass = 0; pass < 2; pass++) {
            blurRows(pix, tmp, w, h, radius);
            blurRows(tmp, pix, h, w, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // blurs each row of src (w x h) and writes the result transposed into dst (h x w)
    private static void blurRows(int[] src, int[] dst, int w, int h, int r) {
        // A running sum over a window of 2r+1 pixels is kept per channel, so each output pixel
        // costs constant work. With r = 2 the window holds 5 pixels and each channel sum is
        // divided by 5.
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w, a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                // Indices outside the row are clamped to its ends, so edge pixels repeat: at x = 0
                // with r = 2 the window counts the first pixel three times.
                int p = src[row + Math.min(w - 1, Math.max(i, 0))];
                // ">>> 24" takes alpha unsigned; the other channels use ">>" with a mask.
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Writing at x * h + y stores the output transposed, which is why dst has width h.
                dst[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window one step: the pixel entering at x + r + 1 is added and the one
                // leaving at x - r is removed, both clamped to the row.
                int in = src[row + Math.min(x + r + 1, w - 1)];
                int out = src[row + Math.max(x - r, 0)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    // a Lottie animation in the assets: name.json
    public static String readJSONFromAsset(Context context, String name) {
        try {
            InputStream is = context.getAssets().open(name + ".json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = is.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            is.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void ResetDialog(Activity activity, OnResetListner listner) {
        showDialog(activity, "Are you sure you want to reset all changes?", listner);
    }

    public static void showResetDialog1(Activity activity, OnResetListner listner) {
        showDialog(activity, "Are you sure you want to discard your changes and go back?", listner);
    }

    /**
     * The listener runs only after Yes; No has no handler and just dismisses the dialog.
     */
    private static void showDialog(Activity activity, String message, final OnResetListner listner) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listner.onReset();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    public static void sendFeedback(Activity activity) {
        // The mailto: data limits the chooser to apps that handle email. Only the subject is set,
        // and it carries the app's package name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Send feedback"));
    }

    public static void rateApp(Activity activity) {
        // Tries the store app's market: link first. When no activity handles it, the
        // ActivityNotFoundException leads to the same page on the web.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static String generateKey(Context context) {
        // Reads the ANDROID_ID from secure settings; the system assigns it, and nothing is
        // generated here.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
