/*
 * Robolectric tests of the three frame-effect screens, driven through the same steps a user takes:
 * wait for the list the stub server sends, download an item from its dialog, check what the screen
 * applied, save it to the gallery folder, reset and move on to the editor. Each test starts the
 * stub server and makes a 400 by 400 photo in setUp, and stops the server in tearDown; every
 * screen is started with that photo's path as CropImg. The helpers share these steps: tap lays out
 * the list and returns the dialog a row opened, download and save wait for that dialog's done
 * view, and assertPhoto samples one row of pixels. Colour checks expect the photo to show red
 * toward the left and blue toward the right, and compare pixels with near rather than exactly,
 * since images pass through decoding and blending.
 */
package com.elteren.photoeditortri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import appserver.AppServer;

/** The frame effect screens (art frame, acrylic, water colour): server list, download, apply, save, reset, next. */
@RunWith(RobolectricTestRunner.class)
public class PaintedFramesTest {
    private AppServer server;
    private File photo;

    @Before
    public void setUp() throws Exception {
        // Storage is granted before any screen starts so that saving and downloading can write
        // files.
        TestSupport.grantStorage();
        server = TestSupport.startServer();
        photo = TestSupport.makePhoto("crop.png", 400, 400);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void artFrameListDownloadApplySaveNext() {
        art_frameeffect art = start(art_frameeffect.class);
        RecyclerView list = listOf(art, R.id.light_main_rView);
        // The art frame screen is also checked for fetching its list a second time after back hid
        // it.
        refetch(art, list);

        download(list, 0);
        // The first item sets two bitmaps, the frame and an overlay, each equal to the matching
        // file the server serves.
        assertTrue(art.framebb.sameAs(item("107/108/art1/f1.jpg")));
        assertTrue(art.overlaybb.sameAs(item("107/108/art1/f2.jpg")));
        download(list, 1);
        assertTrue(art.framebb.sameAs(item("107/108/art2/f1.jpg")));
        // Tapping an item that is already downloaded must not open the download dialog: the latest
        // dialog then has no download_done view, and the item is applied straight away, as the
        // next check shows.
        assertNull("a downloaded item is not downloaded again", tap(list, 0).findViewById(R.id.download_done));
        assertTrue(art.framebb.sameAs(item("107/108/art1/f1.jpg")));

        // After saving, the picture's edges at 5% and 95% of the width still show the photo's red
        // and blue.
        assertPhoto(save(art), Color.RED, Color.BLUE);
        TestSupport.click(art, R.id.btn_next);
        assertPhoto(toEditor(TestSupport.nextScreen(art)), Color.RED, Color.BLUE);
    }

    @Test
    public void acrylicListDownloadApplySaveResetAndExitDialog() {
        Acrylic_Effect acrylic = start(Acrylic_Effect.class);
        RecyclerView list = listOf(acrylic, R.id.light_main_rView);
        refetch(acrylic, list);
        // The colour of the acrylic background at pixel (16, 16); once applied, the effect is
        // expected to show this colour at the picture's edges.
        int bg = item("109/110/acrylic1/bg.jpg").getPixel(16, 16);

        download(list, 0);
        assertTrue(bitmapOf(acrylic.backimg).sameAs(item("109/110/acrylic1/bg.jpg")));
        // Applying the effect finishes later than the dialog click, so the test polls until the
        // edge of main turns to the background colour.
        TestSupport.waitUntil("acrylic effect shown", () -> near(bg, edge(bitmapOf(acrylic.main))));
        assertPhoto(save(acrylic), bg, bg);

        reset(acrylic, R.id.btn_rotate);
        // Reset must restore main to exactly the decoded photo, not merely something close to it.
        assertTrue(bitmapOf(acrylic.main).sameAs(BitmapFactory.decodeFile(photo.getPath())));
        tap(list, 0);
        TestSupport.waitUntil("downloaded item applied", () -> near(bg, edge(bitmapOf(acrylic.main))));

        exitDialog(acrylic, R.id.edit);
        assertPhoto(toEditor(TestSupport.nextScreen(acrylic)), bg, bg);
        exitDialog(acrylic, R.id.exit);
        assertTrue(acrylic.isFinishing());
        assertNull(shadowOf(acrylic).getNextStartedActivity());
        // Exit left the finishing flag set; clearing it lets the home check below prove that home
        // finishes the screen as well.
        shadowOf(acrylic).resetIsFinishing();
        exitDialog(acrylic, R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(acrylic).getNextStartedActivity().getComponent().getClassName());
        assertTrue(acrylic.isFinishing());
    }

    @Test
    public void waterColourListDownloadApplySaveResetNext() {
        Water_Color_Effect water = start(Water_Color_Effect.class);
        RecyclerView list = listOf(water, R.id.recyclerimage);
        int bg = item("103/111/watercolor1/bg.jpg").getPixel(16, 16);

        download(list, 0);
        // The water colour frame becomes visible only when applying has finished, so visibility is
        // the signal to wait on.
        TestSupport.waitUntil("water colour applied", () -> water.framee.getVisibility() == View.VISIBLE);
        assertTrue(bitmapOf(water.mainimage).sameAs(item("103/111/watercolor1/bg.jpg")));
        assertTrue(bitmapOf(water.framee).sameAs(item("103/111/watercolor1/frame1.png")));
        assertPhoto(save(water), bg, bg);

        reset(water, R.id.reset);
        // After reset, the container snapshot shows the plain photo again, red and blue right out
        // to its edges.
        assertPhoto(Constant_class.getBitmapFromView(water.imgcontainer), Color.RED, Color.BLUE);
        tap(list, 0);
        TestSupport.waitUntil("downloaded item applied", () -> water.framee.getVisibility() == View.VISIBLE);
        assertPhoto(Constant_class.getBitmapFromView(water.imgcontainer), bg, bg);

        TestSupport.click(water, R.id.next);
        assertPhoto(toEditor(TestSupport.nextScreen(water)), bg, bg);
    }

    @Test
    public void acrylicItemLackingAMaskStillApplies() {
        Acrylic_Effect acrylic = start(Acrylic_Effect.class);
        RecyclerView list = listOf(acrylic, R.id.light_main_rView);
        int bg = item("109/110/acrylic1/bg.jpg").getPixel(16, 16);

        View done = tap(list, 0).findViewById(R.id.download_done);
        TestSupport.waitUntil("download", () -> done.getVisibility() == View.VISIBLE);
        // The mask file is deleted after the download but before the item is applied, so applying
        // must cope with it missing.
        assertTrue(new File(Constant_class.getSDCardDownloadPath() + Constant_class.Acrylic_Effect_Sub_id + "/acrylic1/m2.png").delete());
        done.performClick();
        TestSupport.waitUntil("applied without the mask", () -> near(bg, edge(bitmapOf(acrylic.main))));
        // The mask view is expected to hold a BitmapDrawable without a bitmap; if the view had no
        // drawable at all, bitmapOf would throw here.
        assertNull(bitmapOf(acrylic.mask2img));
    }

    @Test
    public void resetBeforeTheFrameListCame() {
        // With the server stopped before the screen starts, the list never arrives, and reset must
        // still work on the bare photo.
        server.stop();
        Acrylic_Effect acrylic = start(Acrylic_Effect.class);
        reset(acrylic, R.id.btn_rotate);
        assertTrue(bitmapOf(acrylic.main).sameAs(BitmapFactory.decodeFile(photo.getPath())));

        Water_Color_Effect water = start(Water_Color_Effect.class);
        reset(water, R.id.reset);
        assertPhoto(Constant_class.getBitmapFromView(water.imgcontainer), Color.RED, Color.BLUE);
    }

    /** The exit dialog's edit, when the picture can't be written to the app's storage, stays on the screen. */
    @Test
    public void editThatCannotWriteThePictureStaysOnTheScreen() throws Exception {
        // getDir names the folder app_ plus its name, so an ordinary file already standing at that
        // path keeps the folder from being created.
        assertTrue("a file where the app's picture folder goes",
                new File(RuntimeEnvironment.getApplication().getDataDir(), "app_imageDir").createNewFile());
        Acrylic_Effect acrylic = start(Acrylic_Effect.class);
        exitDialog(acrylic, R.id.edit);
        // The progress dialog closes when the save attempt ends, whether it succeeded or not.
        TestSupport.waitUntil("save ended", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The extra idle time gives any delayed activity start a chance to happen before the check
        // that nothing started.
        TestSupport.idle(1000);
        assertNull(shadowOf(acrylic).getNextStartedActivity());
    }

    private <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("CropImg", photo.getPath())).setup().get();
    }

    /** The frame list once the server answered: its two items. */
    private static RecyclerView listOf(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // The adapter is set only after the server answers; the stub server is expected to list
        // exactly two items.
        TestSupport.waitUntil("frame list", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        return list;
    }

    /** Back hides the list; its handle fetches it again, and the list still shows the server's two items. */
    private static void refetch(Activity screen, RecyclerView list) {
        RecyclerView.Adapter<?> first = list.getAdapter();
        screen.onBackPressed();
        TestSupport.click(screen, R.id.swipclick);
        // A second fetch installs a new adapter, so a change of adapter instance shows that the
        // fetch actually ran.
        TestSupport.waitUntil("second fetch", () -> list.getAdapter() != first);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static Dialog tap(RecyclerView list, int row) {
        // Rows exist only after layout; a 1000 by 200 area is enough to hold both items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        list.getChildAt(row).findViewById(R.id.previewImage).performClick();
        // This returns whichever dialog is latest, which is the download dialog only if the tap
        // opened one.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps an item not yet downloaded and goes on past the download dialog when it says done. */
    private static void download(RecyclerView list, int row) {
        View done = tap(list, row).findViewById(R.id.download_done);
        // The done view turns visible once the download has finished, and clicking it applies the
        // item.
        TestSupport.waitUntil("download", () -> done.getVisibility() == View.VISIBLE);
        done.performClick();
    }

    private static Bitmap save(Activity screen) {
        TestSupport.click(screen, R.id.down);
        View done = ShadowDialog.getLatestDialog().findViewById(R.id.download_done);
        TestSupport.waitUntil("saved", () -> done.getVisibility() == View.VISIBLE);
        // Each Robolectric test gets fresh external storage, so the gallery folder must hold
        // exactly the one picture just saved.
        File[] saved = new File(Environment.getExternalStorageDirectory() + Constant_class.getSaveImagePathGallery(screen)).listFiles();
        assertEquals(1, saved.length);
        return BitmapFactory.decodeFile(saved[0].getPath());
    }

    private static void reset(Activity screen, int id) {
        TestSupport.click(screen, id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A short idle lets the posted reset work run before the test checks the views.
        TestSupport.idle(100);
    }

    private static void exitDialog(Acrylic_Effect acrylic, int button) {
        TestSupport.click(acrylic, R.id.btn_next);
        // The exit dialog is recognised by its exit view, because an earlier dialog may still be
        // the latest one.
        TestSupport.waitUntil("exit dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.exit) != null);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** General_activity is reached with the picture it edits (a file that decodes), the photo and WHICH. */
    private Bitmap toEditor(Intent next) {
        assertEquals(General_activity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getPath(), next.getStringExtra("origanl_bitmap"));
        assertEquals("imagevisible", next.getStringExtra("WHICH"));
        // The editor must be opened with the saved picture's path as imagePath; decoding it lets
        // the caller check the picture's colours.
        return BitmapFactory.decodeFile(next.getStringExtra("imagePath"));
    }

    /** The photo's red and blue halves inside, and the given colours at the left and right edges. */
    private static void assertPhoto(Bitmap b, int left, int right) {
        // Samples the middle row: for the 400-wide photo that is x 120 for red, x 280 for blue, x
        // 20 for the left edge and x 380 for the right.
        int y = b.getHeight() / 2;
        assertTrue(near(Color.RED, b.getPixel(b.getWidth() * 3 / 10, y)));
        assertTrue(near(Color.BLUE, b.getPixel(b.getWidth() * 7 / 10, y)));
        assertTrue(near(left, edge(b)));
        assertTrue(near(right, b.getPixel(b.getWidth() * 19 / 20, y)));
    }

    private static int edge(Bitmap b) {
        return b.getPixel(b.getWidth() / 20, b.getHeight() / 2);
    }

    /**
     * Each channel may differ by up to 23 to allow for JPEG compression and blending.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 24 && Math.abs(Color.green(a) - Color.green(b)) < 24
                && Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }

    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap item(String file) {
        // Reads the files the stub server serves, from a path relative to the test run's working
        // directory.
        return BitmapFactory.decodeFile("stubs/server-content/" + file);
    }
}
