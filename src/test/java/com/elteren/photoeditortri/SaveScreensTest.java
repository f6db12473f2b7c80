/*
 * Robolectric tests of the screens reached after editing: the save screen, the before-and-after
 * screen, the my-work gallery with its full-screen view, and the privacy policy page. Pictures are
 * put in place with saved, which writes a solid-colour JPEG into the gallery folder through
 * Constant_class.saveImageToSD, the same folder the gallery screen lists and deletes from. Every
 * share is checked with assertShares, which unwraps a chooser, then reads the shared content uri
 * back through the content resolver and compares it byte for byte with the file that should be
 * shared. The FileProvider root cache is cleared before each test so that such uris resolve
 * against that test's own storage folder.
 */
package com.elteren.photoeditortri;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveScreensTest {

    /**
     * saveImageToSD writes into this folder, so its file count tells how many pictures exist.
     */
    private final File gallery = new File(Environment.getExternalStorageDirectory() + "/PhotoEditorTri/");

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider caches its roots statically; each test has its own external storage folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** A picture saved into the gallery folder as General_activity saves its snapshots. */
    private static File saved(int color) {
        // A 90 by 60 solid picture; its width lets a test tell which of two pictures a view shows.
        Bitmap bitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new File(Constant_class.saveImageToSD(RuntimeEnvironment.getApplication(), bitmap, Bitmap.CompressFormat.JPEG));
    }

    /**
     * The allowance of 40 per channel is wider than in the frame tests because these pictures go
     * through JPEG.
     */
    private static boolean near(int pixel, int color) {
        return Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
    }

    private static Bitmap shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Drawing the drawable at its intrinsic size works for any drawable type, not only for
        // bitmap drawables.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The share (or the share inside a chooser) sends a content uri of the app's FileProvider reading the file. */
    private static Intent assertShares(Intent started, File file) throws Exception {
        // Share buttons may start the ACTION_SEND directly or inside a chooser; both are checked
        // the same way.
        Intent send = Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The provider's authority is expected to be the application id itself.
        assertEquals("com.elteren.photoeditortri", uri.getAuthority());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // Comparing bytes shows the uri resolves to exactly this file and not to some other
            // picture.
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        return send;
    }

    private Intent saveExtras(File original, File screenshot, File picture) {
        // imagePath carries the screenshot and imagePath1 the picture; the test below tells them
        // apart by colour.
        return new Intent(RuntimeEnvironment.getApplication(), Save_act.class).putExtra("imagePath", screenshot.getPath())
                .putExtra("imagePath1", picture.getPath()).putExtra("origanl_bitmap", original.getPath())
                .putExtra("WHICH", "imagevisible");
    }

    @Test
    public void saveScreenShowsThePictureAndSharesTheSavedFileWithEachApp() throws Exception {
        TestSupport.grantStorage();
        File screenshot = saved(Color.YELLOW), picture = saved(Color.GREEN);
        Save_act save = Robolectric.buildActivity(Save_act.class,
                saveExtras(TestSupport.makePhoto("photo.png", 60, 40), screenshot, picture)).setup().get();
        Bitmap shown = shown(save.findViewById(R.id.profile_image));
        // The 90-wide green image shows that the preview displays imagePath1, the picture, rather
        // than the screenshot.
        assertEquals(90, shown.getWidth());
        assertTrue(near(shown.getPixel(45, 30), Color.GREEN));

        int[] buttons = {R.id.imgWhatsup, R.id.imgfacebook, R.id.imgInsta, R.id.imgMoreApp};
        // The last button is not pinned to a package and only has to share, so its entry is null.
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", null};
        for (int i = 0; i < buttons.length; i++) {
            TestSupport.click(save, buttons[i]);
            Intent started = shadowOf(save).getNextStartedActivity();
            // The button's resource name is the failure message, so a missing intent names the
            // button it came from.
            assertNotNull(save.getResources().getResourceEntryName(buttons[i]), started);
            if (apps[i] != null) {
                assertEquals(apps[i], started.getPackage());
            }
            // Every button shares the screenshot file, not the previewed picture.
            assertShares(started, screenshot);
        }
    }

    @Test
    public void saveScreenOpensMyWorkBeforeAfterAndTheRatingDialog() throws Exception {
        TestSupport.grantStorage();
        File original = TestSupport.makePhoto("photo.png", 60, 40), screenshot = saved(Color.YELLOW);
        Save_act save = Robolectric.buildActivity(Save_act.class, saveExtras(original, screenshot, saved(Color.GREEN))).setup().get();

        TestSupport.click(save, R.id.imgButtonImage);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertNotNull(rating.findViewById(R.id.ratingbar));
        // The rating dialog is dismissed so that it does not count as the latest dialog in later
        // steps.
        rating.dismiss();

        TestSupport.click(save, R.id.before_after);
        Intent beforeAfter = TestSupport.nextScreen(save);
        assertEquals(Before_after_act.class.getName(), beforeAfter.getComponent().getClassName());
        assertEquals(original.getPath(), beforeAfter.getStringExtra("origanal_bitmap"));
        // The before-and-after screen receives the original photo and the screenshot as its two
        // sides.
        assertEquals(screenshot.getPath(), beforeAfter.getStringExtra("after_bitmap"));

        TestSupport.click(save, R.id.save_mywork);
        assertEquals(Myphoto_gallary.class.getName(), TestSupport.nextScreen(save).getComponent().getClassName());
    }

    @Test
    public void beforeAfterDownloadsSaveTheCompositesAndShareNeedsADownload() throws Exception {
        TestSupport.grantStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Before_after_act.class)
                .putExtra("origanal_bitmap", TestSupport.makePhoto("photo.png", 60, 40).getPath())
                .putExtra("after_bitmap", saved(Color.GREEN).getPath());
        Before_after_act act = Robolectric.buildActivity(Before_after_act.class, intent).setup().get();

        TestSupport.click(act, R.id.btn_share);
        // Sharing before anything was saved only shows a toast and starts nothing.
        assertEquals("Please Download First!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());

        TestSupport.click(act, R.id.btnDownload);
        // Saving runs in the background and sets path when it is done, so the test waits for both
        // the field and the file.
        TestSupport.waitUntil("side by side saved", () -> act.path != null && new File(act.path).exists());
        TestSupport.click(act, R.id.btnDownload1);
        TestSupport.waitUntil("inset saved", () -> act.path1 != null && new File(act.path1).exists());
        File sideBySide = new File(act.path), inset = new File(act.path1);
        assertEquals(gallery, sideBySide.getParentFile());
        assertEquals(gallery, inset.getParentFile());
        Bitmap side = BitmapFactory.decodeFile(sideBySide.getPath()), corner = BitmapFactory.decodeFile(inset.getPath());
        int w = side.getWidth(), h = side.getHeight(); // before (red | blue) beside after (green)
        // Side by side: the 60 by 40 red and blue photo fills the left half, so w/8 is red and
        // 3w/8 is blue, and the green after picture fills the right half around 3w/4.
        assertTrue(near(side.getPixel(w / 8, h / 2), Color.RED) && near(side.getPixel(3 * w / 8, h / 2), Color.BLUE));
        assertTrue(near(side.getPixel(3 * w / 4, h / 2), Color.GREEN));
        w = corner.getWidth(); h = corner.getHeight(); // after, with before a third of its size at the bottom right
        assertTrue(near(corner.getPixel(w / 2, h / 2), Color.GREEN));
        // If the composite keeps the after picture's 90 by 60 size, the inset spans x 60 to 89, so
        // x 68 lands in its red half and x 83 in its blue half.
        assertTrue(near(corner.getPixel(w - 22, h - 5), Color.RED) && near(corner.getPixel(w - 7, h - 5), Color.BLUE));

        TestSupport.click(act, R.id.btn_share);
        assertShares(shadowOf(act).getNextStartedActivity(), sideBySide);
        TestSupport.click(act, R.id.btn_share1);
        // Each share button sends the file from its own download: the first sends the side-by-side
        // picture, the second the inset.
        assertShares(shadowOf(act).getNextStartedActivity(), inset);
    }

    @Test
    public void beforeAfterOpenedAgainWithOtherPicturesSharesOnlyWhatItSavedItself() throws Exception {
        TestSupport.grantStorage();
        File photo = TestSupport.makePhoto("photo.png", 60, 40);
        Before_after_act first = beforeAfter(photo, saved(Color.GREEN));
        TestSupport.click(first, R.id.btnDownload);
        TestSupport.waitUntil("first saved", () -> first.path != null && new File(first.path).exists());

        Before_after_act again = beforeAfter(photo, saved(Color.YELLOW));
        TestSupport.click(again, R.id.btn_share);
        assertEquals("Please Download First!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
        TestSupport.click(again, R.id.btnDownload);
        TestSupport.waitUntil("saved again", () -> again.path != null && new File(again.path).exists());
        Bitmap side = BitmapFactory.decodeFile(again.path);
        // The yellow right half shows that the new save used the new after picture.
        assertTrue(near(side.getPixel(3 * side.getWidth() / 4, side.getHeight() / 2), Color.YELLOW));
        TestSupport.click(again, R.id.btn_share);
        assertShares(shadowOf(again).getNextStartedActivity(), new File(again.path));
    }

    private static Before_after_act beforeAfter(File before, File after) {
        return Robolectric.buildActivity(Before_after_act.class, new Intent(RuntimeEnvironment.getApplication(), Before_after_act.class)
                .putExtra("origanal_bitmap", before.getPath()).putExtra("after_bitmap", after.getPath())).setup().get();
    }

    private static Intent started(Activity activity) {
        // The one-element array lets the lambda keep the intent it popped, since each poll removes
        // the intent from the queue.
        Intent[] next = new Intent[1];
        TestSupport.waitUntil("an activity started", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycle);
        // Measuring and laying out again on every call refreshes the rows, which the delete test
        // relies on after removing a picture.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        return list;
    }

    @Test
    public void myWorkListsOpensAndSharesAPictureWhichItsFullScreenShowsAndShares() throws Exception {
        TestSupport.grantStorage();
        saved(Color.GREEN);
        saved(Color.YELLOW);
        Myphoto_gallary myWork = Robolectric.buildActivity(Myphoto_gallary.class,
                new Intent().putExtra("check", "default")).setup().get();
        RecyclerView list = list(myWork);
        // Two pictures were saved, so the gallery shows two rows.
        assertEquals(2, list.getChildCount());

        list.getChildAt(0).findViewById(R.id.Img_Share).performClick();
        // Row 0 must share the file named by the gallery's list entry 0, which is stored as a uri
        // string.
        assertShares(shadowOf(myWork).getNextStartedActivity(), new File(Uri.parse(Myphoto_gallary.arListGallery.get(0)).getPath()));

        list.getChildAt(1).findViewById(R.id.Gallery_Img).performClick();
        Intent open = shadowOf(myWork).getNextStartedActivity();
        assertEquals(Work_Sub_act.class.getName(), open.getComponent().getClassName());
        // The full-screen screen is built from the exact intent the gallery started, so it gets
        // the same extras.
        Work_Sub_act full = Robolectric.buildActivity(Work_Sub_act.class, open).setup().get();
        ImageView pager = full.findViewById(R.id.pager);
        TestSupport.waitUntil("picture shown", () -> pager.getDrawable() != null);
        // The position extra holds the opened picture as a uri string, and its path is the file
        // that should be shown.
        File picture = new File(Uri.parse(open.getStringExtra("position")).getPath());
        assertTrue(near(shown(pager).getPixel(10, 10), BitmapFactory.decodeFile(picture.getPath()).getPixel(10, 10)));

        TestSupport.click(full, R.id.Img_Share);
        // The full-screen share may start its activity later, so started polls for it instead of
        // reading the queue once.
        assertShares(started(full), picture);
    }

    @Test
    public void myWorkDeletesOneThenAllAndShowsTheEmptyState() throws Exception {
        TestSupport.grantStorage();
        Myphoto_gallary empty = Robolectric.buildActivity(Myphoto_gallary.class).setup().get();
        // With no saved pictures, the empty-state view is visible.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nodata).getVisibility());

        saved(Color.GREEN);
        saved(Color.YELLOW);
        saved(Color.RED);
        Myphoto_gallary myWork = Robolectric.buildActivity(Myphoto_gallary.class).setup().get();
        RecyclerView list = list(myWork);
        assertEquals(View.GONE, myWork.findViewById(R.id.nodata).getVisibility());
        list.getChildAt(0).findViewById(R.id.Img_Delete).performClick();
        // Deleting asks for confirmation, and btnYes confirms it; of three pictures, two remain
        // both on disk and in the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals(2, gallery.list().length);
        assertEquals(2, list(myWork).getChildCount());

        TestSupport.click(myWork, R.id.removeall);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // Remove all empties the folder and brings back the empty-state view.
        assertEquals(0, gallery.list().length);
        assertEquals(View.VISIBLE, myWork.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void privacyPolicyLoadsThePolicyPage() {
        privacy_policy policy = Robolectric.buildActivity(privacy_policy.class).setup().get();
        WebView web = policy.findViewById(R.id.webView);
        // The web view must have loaded the configured policy address.
        assertEquals("https://policy.example/home", shadowOf(web).getLastLoadedUrl());
    }
}
