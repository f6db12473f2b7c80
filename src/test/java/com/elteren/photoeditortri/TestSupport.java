/*
 * Helpers shared by the app's Robolectric tests. startServer marks the active network as validated
 * and starts AppServer on stubs/server-content, a path relative to the working directory.
 * waitUntil polls a condition while advancing the main looper and giving background threads real
 * time, and nextScreen builds on it. makePhoto and answerGalleryPick work as a pair: the photo is
 * written to the pictures folder, and the gallery answer is a MediaStore uri that the registered
 * GalleryProvider resolves to that file's path.
 */
package com.elteren.photoeditortri;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import appserver.AppServer;

/** What the tests share: the server replacement, waiting on the app's threads, a photo, the gallery's answer. */
public class TestSupport {

    /** Starts the server replacement, on a network that Connection_Detect sees as reaching the internet. */
    public static AppServer startServer() throws IOException {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Sets the capabilities of whatever network is active now, so a check of that network sees
        // NET_CAPABILITY_VALIDATED.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        return AppServer.start(new File("stubs/server-content"));
    }

    /** Runs the main looper (its clock too) and waits for the app's background threads until the condition holds. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        // The 30 second limit is on wall-clock time, not on the looper's clock.
        long end = System.currentTimeMillis() + 30000;
        try {
            // The condition is checked before any idling, so one that already holds returns after
            // only the final idle.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is an Error rather than an Exception,
                    // so it passes the catch below with its own message.
                    fail("timed out waiting for: " + what);
                }
                // Advances the paused main looper's clock by 100 ms and runs the tasks that are
                // due by then.
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                // Gives real time to the app's worker threads, which the looper clock does not
                // drive.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        // Runs whatever the last round or the condition's own work posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start a screen of the app (other intents, such as a permission request, pass by). */
    public static Intent nextScreen(Activity activity) {
        // A one-element array, since the lambda cannot assign a local variable.
        final Intent[] next = new Intent[1];
        waitUntil("next screen", () -> {
            // Each call removes the intent it returns, so starts without a component, such as an
            // implicit intent, are used up and skipped.
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        return next[0];
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A photo of the given size: left half red, right half blue, saved as PNG in the pictures folder. */
    public static File makePhoto(String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // For a width of 4, the red rectangle spans x 0 to 2 and the blue one spans 2 to 4.
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(width / 2f, 0, width, height, paint);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists, and its result is not needed.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the activity's last ACTION_PICK as the gallery would: a MediaStore uri whose DATA row is the file. */
    public static void answerGalleryPick(Activity activity, File photo) {
        // Registers the provider under the MediaStore authority, so content resolver queries for
        // media uris reach it.
        Robolectric.buildContentProvider(GalleryProvider.class).create(MediaStore.AUTHORITY);
        // The field is static, so the instance registered above answers with this path.
        GalleryProvider.path = photo.getAbsolutePath();
        // Removes the next started activity from the queue, and that activity must be an
        // ACTION_PICK.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        if (pick == null || !Intent.ACTION_PICK.equals(pick.getAction())) {
            fail("no gallery pick started, but " + pick);
        }
        // Any row id works here, since GalleryProvider ignores the uri.
        Intent data = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
        // Delivers the result to the activity's onActivityResult as if the gallery had returned.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            fail("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
    }

    /**
     * Answers every query with one row whose DATA column holds path, ignoring the uri, projection,
     * selection and sort. Its write methods change nothing.
     */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Null until answerGalleryPick sets it, and shared by every instance.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
