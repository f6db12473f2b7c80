/*
 * Drives three effect screens under Robolectric (Insta square, photo filter and smoke), each
 * opened with a 200x100 cropped photo, through picking, store downloads, saving to the gallery and
 * handing on to General_activity. A local AppServer is started before each test and stopped after
 * it, and the store downloads come from it. appTasks is installed with
 * ShadowPausedAsyncTask.overrideExecutor so that the app's AsyncTasks wait in a queue until
 * runAll, which lets a test look at the screen while a reload is still pending; passing null
 * restores the default executor. The helpers lay out RecyclerView rows, draw views into bitmaps,
 * find views by resource name, and assert colours by the summed channel difference.
 */
package com.elteren.photoeditortri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import appserver.AppServer;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

@RunWith(RobolectricTestRunner.class)
public class EffectScreensTest {
    private static final int RED = Color.RED;
    private AppServer server;
    private File photo;
    /**
     * A fresh queue for each test instance; tasks handed to it wait until runAll is called.
     */
    private final PausedExecutorService appTasks = new PausedExecutorService(); // the app's tasks, run when a test says

    @Before
    public void setUp() throws Exception {
        TestSupport.grantStorage();
        server = TestSupport.startServer();
        photo = TestSupport.makePhoto("crop.png", 200, 100);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void instaSquareBlurBorderBackgroundsAndMarginShowInTheSavedSquareAndNextOpensTheEditor() {
        Robolectric.buildService(Zip_Copy_Service.class).create(); // the bundled Backgrounds pack into Store/
        ActivityController<Insta_square_Effect> controller = Robolectric.buildActivity(Insta_square_Effect.class, crop()).setup();
        Insta_square_Effect insta = controller.get();
        // A non-null gridAdapter is the sign that the background list has been read.
        TestSupport.waitUntil("background list", () -> insta.gridAdapter != null);
        View square = insta.findViewById(R.id.imageContainerLayout);
        Bitmap start = shot(square);
        // The square's width; the sample points below are chosen inside this 320-pixel square.
        assertEquals(320, start.getWidth());
        near(RED, start.getPixel(40, 160)); // the photo, fitted inside the margin
        near(RED, start.getPixel(40, 40)); // the blurred photo behind it

        TestSupport.click(insta, R.id.LL_BLUR);
        // slide also calls onStopTrackingTouch, because setProgress on its own only reports a
        // progress change, not the end of a drag.
        slide(insta, R.id.bseekbar, 99);
        // At 99 the blur spreads the blue right half of the photo into the left edge, so blue at
        // (40, 40) goes above 40.
        assertTrue("stronger blur mixes in the blue half", Color.blue(shot(square).getPixel(40, 40)) > 40);

        TestSupport.click(insta, R.id.LL_BORDER);
        near(Color.WHITE, shot(square).getPixel(15, 160));

        TestSupport.click(insta, R.id.LL_BACKGROUND);
        RecyclerView backgrounds = insta.findViewById(R.id.backGroundRecyclerView);
        // Four picks here (rows 0, 1, 2 and then 0 again); the pick at the click on row 3 further
        // down is therefore the fifth.
        for (int pick : new int[]{0, 1, 2, 0}) {
            clickRow(backgrounds, pick, R.id.imgStickerIcon);
        }
        // The first background listed must be a file the zip service unpacked under
        // Store/Backgrounds.
        String bundled = (String) insta.backGrounds.get(0);
        assertTrue(bundled.contains("/Store/Backgrounds/"));
        near(centre(bundled), shot(square).getPixel(40, 40));

        download(insta, R.id.store, Constant_class.BACKGROUND_CAT_ID + "/background1/background1.jpg");
        // A pause and resume makes the screen read its backgrounds again, so the downloaded one is
        // added as a fourth row, at position 3.
        controller.pause().resume();
        TestSupport.waitUntil("downloaded background listed", () -> backgrounds.getAdapter().getItemCount() == 4);
        // With tasks queued, the second resume's reload can't finish, and the list must still show
        // all four rows instead of being emptied first.
        ShadowPausedAsyncTask.overrideExecutor(appTasks);
        controller.pause().resume(); // back once more: the list shown stays whole while it is read again
        assertEquals(4, backgrounds.getAdapter().getItemCount());
        ShadowPausedAsyncTask.overrideExecutor(null);
        // The default executor is restored, and the queued reload is then allowed to finish before
        // a row is clicked.
        appTasks.runAll();
        clickRow(backgrounds, 3, R.id.imgStickerIcon); // the fifth pick: an interstitial first (no fill), then applied
        int bg = centre(Constant_class.getSDCardDownloadPath() + Constant_class.BACKGROUND_CAT_ID + "/background1/background1.jpg");
        near(bg, shot(square).getPixel(40, 40));

        TestSupport.click(insta, R.id.LL_MARGIN);
        ((SeekBar) insta.findViewById(R.id.mseekbar)).setProgress(60);
        TestSupport.idle(100);
        Bitmap shown = shot(square);
        // With the wider margin the photo no longer covers x = 40, so the downloaded background
        // shows there.
        near(bg, shown.getPixel(40, 160));

        TestSupport.click(insta, R.id.down);
        Bitmap saved = savedInGallery();
        // In the saved square, going left to right: background at x 40, white border at x 64, red
        // photo at x 100.
        near(bg, saved.getPixel(40, 160));
        near(Color.WHITE, saved.getPixel(64, 160));
        near(RED, saved.getPixel(100, 160));

        // The editor must receive the square as shown on screen, checked inside the photo at (100,
        // 160).
        assertEditorOpened(insta, shown, 100, 160);
    }

    @Test
    public void instaSquareBackgroundsOpenWhileTheyAreListedAndThePickStaysWhenTheBlurFirstOpens() {
        Robolectric.buildService(Zip_Copy_Service.class).create();
        // The executor is overridden before the screen is built, so its background listing waits
        // in the queue and the button below is pressed before the list exists.
        ShadowPausedAsyncTask.overrideExecutor(appTasks);
        Insta_square_Effect insta = Robolectric.buildActivity(Insta_square_Effect.class, crop()).setup().get();
        TestSupport.click(insta, R.id.LL_BACKGROUND); // before the downloaded backgrounds are listed
        assertEquals(View.VISIBLE, insta.findViewById(R.id.backLay).getVisibility());
        appTasks.runAll();
        TestSupport.waitUntil("background list", () -> insta.gridAdapter != null);
        clickRow(insta.findViewById(R.id.backGroundRecyclerView), 1, R.id.imgStickerIcon);
        TestSupport.click(insta, R.id.LL_BLUR);
        // Opening the blur panel for the first time must keep the pick: the square still shows the
        // centre colour of the background in row 1.
        near(centre((String) insta.backGrounds.get(1)), shot(insta.findViewById(R.id.imageContainerLayout)).getPixel(40, 40));
    }

    @Test
    public void photoFilterPresetsChangeThePictureCurvesMoveTheMarkAndTheFilteredPictureIsSavedAndPassedOn() throws Exception {
        Bitmap brown = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The colour is written over the photo file before the screen is built, so the screen
        // loads it.
        brown.eraseColor(0xffc86432); // not saturated, so that each preset has something to change
        try (FileOutputStream out = new FileOutputStream(photo)) {
            brown.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photo_filter_activity filter = Robolectric.buildActivity(Photo_filter_activity.class, crop()).setup().get();
        ImageView over = filter.findViewById(R.id.overimage);
        // For i = 5, ee5 is clicked, then lee5 must be visible and lee4 gone; for i = 1 the check
        // is on lee28, which must be gone from the start.
        for (int i = 1; i <= 28; i++) {
            click(filter, "ee" + i);
            assertEquals(View.VISIBLE, view(filter, "lee" + i).getVisibility());
            assertEquals(View.GONE, view(filter, "lee" + (i == 1 ? 28 : i - 1)).getVisibility());
            // The check reads the filter the GPUImage holds, which must not be left as a tone
            // curve filter after each click.
            assertFalse("ee" + i + " curve left on the curved picture", heldFilter(filter.gpu) instanceof GPUImageToneCurveFilter);
        }
        Set<String> looks = new HashSet<>();
        // Seeded with the unfiltered look; HashSet.add returns false for a repeat, so each of the
        // 17 presets must give a pixel not seen before, 18 distinct values in all.
        looks.add(look(over));
        for (int i = 1; i <= 17; i++) {
            click(filter, "e" + i);
            assertEquals(View.VISIBLE, view(filter, "le" + i).getVisibility());
            assertTrue("e" + i + " changes the picture", looks.add(look(over)));
        }
        // Kept for comparison with the saved file after the last preset.
        Bitmap shown = ((BitmapDrawable) over.getDrawable()).getBitmap();

        TestSupport.click(filter, R.id.down);
        Bitmap saved = savedInGallery();
        near(shown.getPixel(50, 50), saved.getPixel(saved.getWidth() / 2 - 30, saved.getHeight() / 2));

        assertEditorOpened(filter, shot(over), over.getWidth() / 2 - 30, over.getHeight() / 2);
    }

    @Test
    public void smokeAndGradientsFromTheAppAndTheStoreArePickedAndThePictureIsSavedAndPassedOn() {
        ActivityController<Smoke_effect> controller = Robolectric.buildActivity(Smoke_effect.class, crop()).setup();
        Smoke_effect smoke = controller.get();
        TestSupport.click(smoke, R.id.ll_smoke);
        // Each store button is clicked after its own panel is opened, and each download waits
        // until the file has been unpacked.
        download(smoke, R.id.store, Constant_class.Smoke_Catid + "/smoke1/smoke1.png");
        TestSupport.click(smoke, R.id.ll_gradient);
        download(smoke, R.id.store1, Constant_class.Gradiant_Cat_Id + "/gradient1/gradient1.png");
        controller.pause().resume();
        RecyclerView smokes = smoke.findViewById(R.id.light_main_rView), gradients = smoke.findViewById(R.id.light_main_rView1);
        // After the reload, three smoke rows and eight gradient rows must be listed, including the
        // downloaded one in each list.
        TestSupport.waitUntil("downloaded smoke and gradient listed", () -> smokes.getAdapter() != null
                && smokes.getAdapter().getItemCount() == 3 && gradients.getAdapter().getItemCount() == 8);
        ShadowPausedAsyncTask.overrideExecutor(appTasks);
        // As in the Insta test, queued tasks keep the reload pending, and the lists on screen must
        // keep their counts meanwhile.
        controller.pause().resume(); // back once more: the lists shown stay whole while they are read again
        assertEquals(3, smokes.getAdapter().getItemCount());
        assertEquals(8, gradients.getAdapter().getItemCount());
        ShadowPausedAsyncTask.overrideExecutor(null);
        appTasks.runAll();

        for (int pick : new int[]{0, 1, 2}) {
            clickRow(smokes, pick, R.id.imgStickerIcon);
        }
        clickRow(gradients, 0, R.id.imgStickerIcon);
        // Three smoke picks and one gradient pick come before this, so this is the fifth pick; the
        // last row, 7, is the downloaded gradient.
        clickRow(gradients, 7, R.id.imgStickerIcon); // the fifth pick: an interstitial first (no fill), then applied
        // The border marks the last row picked in each list.
        assertEquals(View.VISIBLE, row(smokes, 2).findViewById(R.id.borderblack).getVisibility());
        assertEquals(View.VISIBLE, row(gradients, 7).findViewById(R.id.borderblack).getVisibility());
        Bitmap smoke1 = BitmapFactory.decodeFile(Constant_class.getSDCardDownloadPath() + Constant_class.Smoke_Catid + "/smoke1/smoke1.png");
        Bitmap gradient1 = BitmapFactory.decodeFile(Constant_class.getSDCardDownloadPath() + Constant_class.Gradiant_Cat_Id + "/gradient1/gradient1.png");
        // At (0, 0) and (16, 16) the result's alpha must equal the smoke's alpha, and at (16, 16)
        // its colour must match the gradient's.
        for (int xy : new int[]{0, 16}) { // the gradient cut to the smoke's shape
            assertEquals(Color.alpha(smoke1.getPixel(xy, xy)), Color.alpha(smoke.results.getPixel(xy, xy)));
        }
        near(gradient1.getPixel(16, 16), smoke.results.getPixel(16, 16));

        ImageView sample = smoke.findViewById(R.id.sampleImage);
        Bitmap shown = shot(sample);
        TestSupport.click(smoke, R.id.down);
        Bitmap saved = savedInGallery();
        // The saved file and the shown view may differ in size, so each is sampled at the same
        // fraction: a quarter of the width and half of the height.
        near(shown.getPixel(sample.getWidth() / 4, sample.getHeight() / 2), saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2));

        assertEditorOpened(smoke, shown, sample.getWidth() / 4, sample.getHeight() / 2);
    }

    /**
     * The intent carries only the photo path; buildActivity supplies the component.
     */
    private Intent crop() {
        return new Intent().putExtra("CropImg", photo.getAbsolutePath());
    }

    // "next": the editor gets the picture as shown (saved in the app's folder), the original photo, and "imagegone"
    private void assertEditorOpened(Activity effect, Bitmap shown, int x, int y) {
        TestSupport.click(effect, R.id.btn_next);
        Intent next = TestSupport.nextScreen(effect);
        assertEquals(General_activity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), next.getStringExtra("origanl_bitmap"));
        assertEquals("imagegone", next.getStringExtra("WHICH"));
        Bitmap passed = BitmapFactory.decodeFile(next.getStringExtra("imagePath"));
        assertEquals(shown.getWidth(), passed.getWidth());
        near(shown.getPixel(x, y), passed.getPixel(x, y));
    }

    // the store of the effect: open it as the app does, download its first item, wait until unpacked
    private static void download(Activity effect, int storeButton, String file) {
        TestSupport.click(effect, storeButton);
        Store_act store = Robolectric.buildActivity(Store_act.class, TestSupport.nextScreen(effect)).setup().get();
        RecyclerView list = store.findViewById(R.id.recyclerView);
        TestSupport.waitUntil("store list", () -> list.getAdapter() != null);
        clickRow(list, 0, R.id.previewImage);
        String dir = Constant_class.getSDCardDownloadPath();
        TestSupport.waitUntil("download of " + file,
                () -> new File(dir + file).exists() && !new File(dir + "LightLeakstemp/LightLeaks.zip").exists());
    }

    /**
     * Waits for the done view in the latest dialog, then requires exactly one file in the gallery
     * folder, so each test may save only once.
     */
    private static Bitmap savedInGallery() {
        View done = ShadowDialog.getLatestDialog().findViewById(R.id.download_done);
        TestSupport.waitUntil("saved", () -> done.getVisibility() == View.VISIBLE);
        File dir = new File(Environment.getExternalStorageDirectory(), "PhotoEditorTri");
        assertEquals(1, dir.list().length);
        return BitmapFactory.decodeFile(dir.listFiles()[0].getPath());
    }

    private static View row(RecyclerView list, int position) {
        // A 3000x300 layout is large enough for every row used here, up to position 7 in the
        // gradient list, to get a view.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        // The short idle lets work the click posts run before the next step.
        TestSupport.idle(10);
    }

    private static void slide(Activity activity, int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static Bitmap shot(View view) {
        // Draws at the view's laid-out size; a view with zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static String look(ImageView view) {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The hex of one pixel of the displayed bitmap serves as its identity for the
        // distinct-look check.
        return Integer.toHexString(b.getPixel(50, 50));
    }

    // the GPUImage stand-in renders nothing, so what it would draw is the filter it holds over its picture
    private static Object heldFilter(GPUImageView view) throws Exception {
        // Reads GPUImage's private field by reflection; if the field isn't named "filter", this
        // throws NoSuchFieldException.
        Field filter = GPUImage.class.getDeclaredField("filter");
        filter.setAccessible(true);
        return filter.get(view.getGPUImage());
    }

    private static int centre(String path) {
        Bitmap b = BitmapFactory.decodeFile(path);
        // The centre pixel of the image file, used as the colour the square shows from that
        // background.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static View view(Activity activity, String name) {
        // getIdentifier returns 0 for a name with no matching id, so a misspelt name yields no
        // view.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private static void click(Activity activity, String name) {
        view(activity, name).performClick();
    }

    private static void near(int expected, int actual) {
        // Sums the absolute RGB differences and ignores alpha: expected red against (240, 10, 5)
        // gives 15 + 10 + 5 = 30 and passes.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected #%08x, got #%08x", expected, actual), d < 40);
    }
}
