/*
 * Runs the frame effect screens from start to finish under Robolectric, against a local AppServer
 * that each test starts in setUp and stops in tearDown. chain does the main walk through a screen:
 * wait for the server's frame list, download and apply the first frame, save it to the gallery,
 * reset to the plain photo, apply the frame again, and press next to open General_activity.
 * Colours are checked by drawing the screen's stage view with Constant_class.getBitmapFromView and
 * comparing one pixel with a tolerance. The other tests cover a second fetch of the list, a reset
 * while the server is down, and a save that can't write its file.
 */
package com.elteren.photoeditortri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import appserver.AppServer;

/** The frame effects: server list -> download -> apply -> save -> reset -> apply again -> next (General_activity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h1600dp")
public class EffectFramesTest {
    private AppServer server;
    /**
     * Its path goes to each screen as "CropImg", and the next screen must get the same path back
     * as "origanl_bitmap".
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.grantStorage();
        photo = TestSupport.makePhoto("crop.png", 400, 400);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void blurFrame() {
        Activity a = start(Blure_effect_activity.class);
        // outside the masks the frame's background (bg.jpg) shows
        chain(a, R.id.light_main_rView, R.id.btn_rotate, R.id.btn_next, R.id.screenshot1,
                Constant_class.Bluresubcatid + "/blur1/m2.png", 40, 40, 0xff3266cc);
    }

    @Test
    public void underWater() {
        Activity a = start(Under_Water_effect.class);
        // the frame's border, and between border and masks the effect layer (white where the masks are clear)
        chain(a, R.id.recyclerimage, R.id.reset, R.id.next, R.id.nextss,
                Constant_class.Framewater_SubCat_Id + "/underwater1/frame.png", 178, 178, Color.WHITE);
        assertNear(0xff2299aa, Constant_class.getBitmapFromView(a.findViewById(R.id.nextss)).getPixel(20, 20));
    }

    @Test
    public void splatterAfterASecondFetchOfTheList() {
        // The adapter is read as a field on the typed activity, so this test keeps the concrete
        // class rather than a plain Activity.
        splattereffect_acttivity a = start(splattereffect_acttivity.class);
        RecyclerView list = a.findViewById(R.id.light_main_rView);
        TestSupport.waitUntil("frames listed", () -> list.getAdapter() != null);
        // Keeps the first adapter so the wait below can tell a new one apart by identity; an
        // adapter refilled in place would never end that wait.
        RecyclerView.Adapter<?> first = list.getAdapter();
        a.onBackPressed();
        TestSupport.click(a, R.id.swipclick);
        TestSupport.waitUntil("frames fetched again", () -> list.getAdapter() != first);
        chain(a, R.id.light_main_rView, R.id.btn_rotate, R.id.btn_next, R.id.screenshot1,
                Constant_class.Splatter_Id + "/splatter1/frame.webp", 178, 178, 0xffaa2244);
    }

    @Test
    public void resetBeforeTheFrameListCame() {
        // With the server stopped before either screen starts, the frame list never arrives, so
        // reset must still bring back the red photo on a screen with no frames.
        server.stop();
        reset(start(splattereffect_acttivity.class), R.id.btn_rotate, R.id.screenshot1, 178, 178);
        // Each screen is sampled at the same point chain uses for it: (178, 178) for splatter and
        // (40, 40) for blur.
        reset(start(Blure_effect_activity.class), R.id.btn_rotate, R.id.screenshot1, 40, 40);
    }

    /** Next, when the picture can't be written to the app's storage, stays on the screen. */
    @Test
    public void nextThatCannotWriteThePictureStaysOnTheScreen() throws Exception {
        // Putting a plain file where the folder should be keeps the app from creating that folder;
        // createNewFile returns false if something already exists there, which would fail this
        // assert.
        assertTrue("a file where the app's picture folder goes",
                new File(RuntimeEnvironment.getApplication().getDataDir(), "app_imageDir").createNewFile());
        splattereffect_acttivity a = start(splattereffect_acttivity.class);
        TestSupport.click(a, R.id.btn_next);
        // The save shows a dialog, and it must close before the test can ask whether a next screen
        // was started.
        TestSupport.waitUntil("save ended", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Idles one more second so that a next screen started late would already be recorded when
        // the null check runs.
        TestSupport.idle(1000);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * setup() takes the activity through create, start and resume, so its list fetch has begun by
     * the time this returns.
     */
    private <T extends Activity> T start(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("CropImg", photo.getPath());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * listId, resetId, nextId and stageId differ from screen to screen; (x, y) is a point where
     * the frame's own colour `effect` shows, and `file` is the frame's path below the download
     * folder.
     */
    private void chain(Activity a, int listId, int resetId, int nextId, int stageId, String file, int x, int y, int effect) {
        RecyclerView list = a.findViewById(listId);
        View stage = a.findViewById(stageId);
        TestSupport.waitUntil("the server's frames listed", () -> list.getAdapter() != null);
        // The list is given a fixed 1000x100 size so that both rows get views; the server must
        // list exactly two frames.
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());

        tap(list, 0);
        TestSupport.waitUntil("downloaded", () -> shown(ShadowDialog.getLatestDialog(), R.id.download_done));
        // The download only counts as finished once the dialog's done view is visible; clicking it
        // closes the dialog before the file check.
        ShadowDialog.getLatestDialog().findViewById(R.id.download_done).performClick();
        assertTrue(new File(Constant_class.getSDCardDownloadPath() + file).isFile());
        waitForEffect(stage, x, y, effect);

        TestSupport.click(a, R.id.down);
        TestSupport.waitUntil("saved", () -> shown(ShadowDialog.getLatestDialog(), R.id.download_done));
        // The gallery folder must hold exactly one file, so chain can save only once per test.
        File[] saved = new File(Environment.getExternalStorageDirectory() + Constant_class.getSaveImagePathGallery(a)).listFiles();
        assertEquals(1, saved.length);
        assertEffect(BitmapFactory.decodeFile(saved[0].getPath()), x, y, effect);

        reset(a, resetId, stageId, x, y);

        // The frame is on disk by now, so this tap has no download dialog to wait for, only the
        // redrawn stage.
        tap(list, 0);
        waitForEffect(stage, x, y, effect);

        TestSupport.click(a, nextId);
        Intent next = TestSupport.nextScreen(a);
        assertEquals(General_activity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getPath(), next.getStringExtra("origanl_bitmap"));
        assertEquals("imagevisible", next.getStringExtra("WHICH"));
        // The picture handed on must match the one shown: the same width, frame colour and photo
        // halves.
        assertEffect(BitmapFactory.decodeFile(next.getStringExtra("imagePath")), x, y, effect);
    }

    /** Reset, confirmed, shows the photo again. */
    private static void reset(Activity a, int resetId, int stageId, int x, int y) {
        TestSupport.click(a, resetId);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The short idle gives the stage time to redraw before it is drawn to a bitmap.
        TestSupport.idle(100);
        assertNear(Color.RED, Constant_class.getBitmapFromView(a.findViewById(stageId)).getPixel(x, y));
    }

    /**
     * Polls until the frame colour shows, then runs the full check so that the photo halves and
     * the width are tested too.
     */
    private static void waitForEffect(View stage, int x, int y, int effect) {
        TestSupport.waitUntil("frame applied", () -> near(effect, Constant_class.getBitmapFromView(stage).getPixel(x, y)));
        assertEffect(Constant_class.getBitmapFromView(stage), x, y, effect);
    }

    /** The frame's colour at (x, y); the photo (red left, blue right) in the middle. */
    private static void assertEffect(Bitmap b, int x, int y, int effect) {
        // 950 is the width the stage is expected to draw at; 475 is half of it, so (330, 475)
        // falls left of the middle and (660, 475) right of it.
        assertEquals(950, b.getWidth());
        assertNear(effect, b.getPixel(x, y));
        assertNear(Color.RED, b.getPixel(330, 475));
        assertNear(Color.BLUE, b.getPixel(660, 475));
    }

    /**
     * Without a measure and layout pass the RecyclerView has no child views, and
     * findViewHolderForAdapterPosition finds nothing.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
    }

    private static void tap(RecyclerView list, int position) {
        // Lays out again before each tap, because the adapter may have been replaced since the
        // last layout; if no holder is bound at the position, the call that follows throws.
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.previewImage).performClick();
    }

    /**
     * Returns false for a null or hidden dialog, and for an id the dialog's layout lacks, so it
     * can be polled before any dialog appears.
     */
    private static boolean shown(Dialog dialog, int id) {
        View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Each RGB channel may differ by up to 39, and the actual pixel must be fully opaque. For
     * Color.RED, an actual red of 220 passes (diff 35) and 210 fails (diff 45).
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40 && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40 && Color.alpha(actual) == 255;
    }

    /**
     * The failure message shows both colours as eight-digit ARGB hex.
     */
    private static void assertNear(int expected, int actual) {
        if (!near(expected, actual)) {
            fail(String.format("expected #%08x but was #%08x", expected, actual));
        }
    }
}
