/*
 * Runs General_activity under Robolectric in a phone-sized configuration, opened by open() on a
 * plain 600x600 photo as an effect's next step would open it. Tests drive it by clicks and taps,
 * and download() puts store items where downloads land. Pausing and resuming the shared controller
 * makes the editor list those new items. Results are read from the view tree, the sticker and text
 * state the activity exposes, and the pictures and intents handed to the save screen. Lists and
 * saves load in background tasks, so the tests wait with waitUntil and backgroundDone.
 */
package com.elteren.photoeditortri;

import static com.elteren.photoeditortri.TestSupport.click;
import static com.elteren.photoeditortri.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The editor as an effect's "next" opens it, with Edit_text_Act, the packs and the save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class EditorTest {
    /**
     * PHOTO fills the test photo; GREEN is the colour the tests expect at position 19 of the text
     * colour list.
     */
    private static final int PHOTO = Color.rgb(200, 60, 40), GREEN = 0xFF006400;
    private File photo;
    /**
     * Kept so a test can pause and resume the editor, which makes it list newly downloaded items.
     */
    private ActivityController<General_activity> controller;

    @Test
    public void adjustmentsKeepTheirValuesAndResetRestoresThem() throws Exception {
        General_activity a = open("imagegone");
        SeekBar seek = a.findViewById(R.id.effectSeekBar);
        TextView label = a.findViewById(R.id.txtProgressValue);
        int[] ids = {R.id.LL_Brightness, R.id.LL_Contrast, R.id.LL_Saturation, R.id.LL_Vignette, R.id.LL_Sharpness};
        // Start values in the order of ids: the vignette starts at 75, the others at 50.
        int[] initial = {50, 50, 50, 75, 50}, set = {80, 30, 90, 20, 40};
        click(a, R.id.LL_Effact);
        for (int round = 0; round < 3; round++) {
            for (int i = 0; i < ids.length; i++) {
                click(a, ids[i]);
                // Round 0 sees the start values and sets new ones. Round 1 must see those values
                // kept, and round 2, after the reset, the start values again.
                int expected = round == 1 ? set[i] : initial[i];
                assertEquals("round " + round + " slider " + i, expected, seek.getProgress());
                assertEquals(expected + "%", label.getText().toString());
                if (round == 0) {
                    seek.setProgress(set[i]);
                }
                // Back closes the slider, so the next button opens its own.
                a.onBackPressed();
            }
            if (round == 1) {
                // The vignette is changed once more just before the reset, so the reset must also
                // undo a change made after the others.
                click(a, R.id.LL_Vignette);
                click(a, R.id.seekBarImage);
                assertEquals("75%", label.getText().toString());
                seek.setProgress(set[3]);
                a.onBackPressed();
                // r2 asks for confirmation; Yes, followed by 100 ms of idle time, applies the
                // reset before round 2.
                click(a, R.id.r2);
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                TestSupport.idle(100);
            }
        }
    }

    @Test
    public void curveModePresetsAndTheCurveListOfBundledAndDownloadedFilters() throws Exception {
        General_activity a = open("imagegone");
        Bitmap original = BitmapFactory.decodeFile(photo.getPath());
        click(a, R.id.LL_Curve);
        // Each of the 17 preset buttons e1..e17 must change the picture, and en must bring back
        // the original.
        for (int i = 1; i <= 17; i++) {
            click(a, id(a, "e" + i));
            assertFalse("e" + i + " changes the picture", shown(a).sameAs(original));
        }
        click(a, R.id.en);
        assertTrue(shown(a).sameAs(original));
        // e1 is applied first each time, so matching the original shows that each ee curve is
        // drawn from the photo and not over e1's result.
        for (int i = 1; i <= 28; i++) {
            click(a, R.id.e1);
            click(a, id(a, "ee" + i));
            assertTrue("ee" + i + " shows the photo through its curve", shown(a).sameAs(original));
        }
        RecyclerView list = a.findViewById(R.id.light_main_rView);
        waitUntil("the 3 bundled curves listed", () -> count(list, FilterEffectAdp.class) == 3);
        // The more button must open Store_act for the filter category.
        opensStore(a, R.id.more, Constant_class.FILTER_CAT_ID);
        // Places the filter pack into <download path>116/filter1/.
        download("116/117/filter1");
        controller.pause().resume();
        waitUntil("the downloaded curve listed too", () -> count(list, FilterEffectAdp.class) == 4);
        // Position 0 is a bundled curve and position 3 the downloaded one.
        for (int position : new int[]{0, 3}) {
            click(a, R.id.e1);
            tap(list, position, R.id.imgStickerIcon);
            assertTrue("curve " + position + " applied", shown(a).sameAs(original));
        }
    }

    @Test
    public void typographyStickerAndSmileyPacksListTheirItemsAndAddOneOntoThePhoto() throws Exception {
        General_activity a = open("imagegone");
        RecyclerView packs = a.findViewById(R.id.light_main_rView);
        int[] modes = {R.id.LL_Typography, R.id.LL_Sticker, R.id.LL_Smileys};
        // Each mode's store category and the pack stored for it, in the order of modes.
        int[] cats = {Constant_class.TYPOGRAPHY_STICKERS, Constant_class.PATTERN_CAT_ID, Constant_class.SMILEY_CAT_ID};
        String[] stored = {"123/0/typography1", "124/0/pattern1", "125/0/smiley1"};
        for (int i = 0; i < modes.length; i++) {
            click(a, R.id.LL_Sticker_group);
            click(a, modes[i]);
            waitUntil("2 bundled packs", () -> count(packs, Genral_Sticker_Adp.class) == 2);
            opensStore(a, R.id.more, cats[i]);
            download(stored[i]);
            controller.pause().resume();
            waitUntil("the downloaded pack listed too", () -> count(packs, Genral_Sticker_Adp.class) == 3);
            // Pack 0 is bundled and pack 2 is the downloaded one. More than 20000 changed pixels
            // in the photo container show the item was drawn.
            for (int pack : new int[]{0, 2}) {
                Bitmap before = snapshot(a.imageContainerLayout);
                addSticker(a, pack);
                assertTrue("pack " + pack + "'s item drawn", changed(before, snapshot(a.imageContainerLayout)) > 20000);
            }
            // Two backs undo the two clicks that opened the mode, so the next round starts where
            // the first did.
            a.onBackPressed();
            a.onBackPressed();
        }
    }

    /** A list shown stays whole while the same screen loads its next one, until that one replaces it. */
    @Test
    public void theShownPacksStylesAndFontsStayWholeWhileTheirNextListLoads() throws Exception {
        // Stores a pattern pack, a text style and a font, so each list below has a downloaded
        // item.
        download("124/0/pattern1");
        download("120/0/fontstyle1");
        download("118/119/font1");
        General_activity a = open("imagegone");
        RecyclerView packs = a.findViewById(R.id.light_main_rView);
        click(a, R.id.LL_Sticker_group);
        click(a, R.id.LL_Sticker);
        waitUntil("3 sticker packs", () -> count(packs, Genral_Sticker_Adp.class) == 3);
        click(a, R.id.LL_Smileys);
        // Lets the smiley load finish its background part while its result is still queued. The
        // adapter must still hold the 3 sticker packs until that result arrives.
        backgroundDone();
        assertEquals("the sticker packs while the smileys load", 3, count(packs, Genral_Sticker_Adp.class));
        waitUntil("2 smiley packs", () -> count(packs, Genral_Sticker_Adp.class) == 2);
        a.onBackPressed();
        a.onBackPressed();

        click(a, R.id.LL_Text);
        // 9 styles are 8 bundled and 1 downloaded; 4 fonts are 3 bundled and 1 downloaded.
        int[] buttons = {R.id.btn_textStyle, R.id.btn_textStyle1}, sizes = {9, 4};
        RecyclerView[] lists = {a.findViewById(R.id.sub_Cat_recyclerView), a.findViewById(R.id.new_font_recycle_view)};
        for (int i = 0; i < buttons.length; i++) {
            RecyclerView list = lists[i];
            int size = sizes[i];
            click(a, buttons[i]);
            waitUntil(size + " fonts", () -> list.getAdapter().getItemCount() == size);
            // Tapping the same button again starts a new load of the same list.
            click(a, buttons[i]);
            backgroundDone();
            assertEquals("the fonts while they load again", size, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void textIsAddedEditedAndTakesFontsColoursAndOpacity() throws Exception {
        download("120/0/fontstyle1");
        download("118/119/font1");
        General_activity a = open("imagegone");
        click(a, R.id.LL_Text);
        click(a, R.id.btn_edit_txt);
        // The edit button must start Edit_text_Act for a result, with the default text in its
        // "text" extra.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("Your Name!", edit.getStringExtra("text"));
        Edit_text_Act writer = Robolectric.buildActivity(Edit_text_Act.class, edit).setup().get();
        EditText field = writer.findViewById(R.id.editText);
        // Blank text must be refused with a toast, keeping the screen open. "Hello" then finishes
        // it, and receiveResult hands its result to the editor as the system would.
        field.setText("  ");
        click(writer, R.id.btn_next);
        assertEquals("Please Add Some Text", ShadowToast.getTextOfLatestToast());
        assertFalse(writer.isFinishing());
        field.setText("Hello");
        click(writer, R.id.btn_next);
        assertTrue(writer.isFinishing());
        shadowOf(a).receiveResult(edit, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        assertEquals("Hello", a.currentTextSticker.getText());

        RecyclerView styles = a.findViewById(R.id.sub_Cat_recyclerView), fonts = a.findViewById(R.id.new_font_recycle_view);
        click(a, R.id.btn_textStyle);
        waitUntil("8 bundled and 1 downloaded style", () -> count(styles, style_adp.class) == 9);
        // Position 8 is the downloaded style, read from its folder under the download path.
        tap(styles, 8, R.id.cardView);
        assertTrue(a.currentTextSticker.getFontName().endsWith("120/fontstyle1/fontstyle1.ttf"));
        opensStore(a, R.id.store11, Constant_class.FONT_STYLE_CAT_ID);
        click(a, R.id.btn_textStyle1);
        waitUntil("3 bundled and 1 downloaded font", () -> count(fonts, style_adp1.class) == 4);
        tap(fonts, 1, R.id.cardView);
        // Position 1 of the font list is a bundled font, named by its bare file name.
        assertEquals("condensed_bold.ttf", a.currentTextSticker.getFontName());
        opensStore(a, R.id.store11, Constant_class.FONT_NEW_CAT_ID);

        click(a, R.id.btn_txt_Color);
        // 23 colours are listed, and position 19 is expected to be GREEN.
        assertEquals(23, count(styles, color_adp.class));
        tap(styles, 19, R.id.cardView);
        assertEquals(GREEN, a.currentTextSticker.getColor());
        click(a, R.id.color_picker);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's fourth child is taken as a colour swatch; after confirming, the text must
        // take that swatch's background colour.
        View swatch = ((ViewGroup) shadowOf(picker).getView()).getChildAt(3);
        swatch.performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), a.currentTextSticker.getColor());

        click(a, R.id.btn_txt_opac);
        ((SeekBar) a.findViewById(R.id.opacitySeekBar)).setProgress(51);
        assertEquals(51, a.currentTextSticker.getAlpha());
        assertEquals("20%", ((TextView) a.findViewById(R.id.txtProgress)).getText().toString());
        // refreshOpacity brings the alpha back to 255, fully opaque.
        click(a, R.id.refreshOpacity);
        assertEquals(255, a.currentTextSticker.getAlpha());
    }

    /** A sticker and a text added in the editor are drawn into the saved pictures. */
    @Test
    public void saveDrawsTheStickerAndTheTextOverThePhotoIntoTheSavedPictures() throws Exception {
        download("124/0/pattern1");
        General_activity a = open("imagegone");
        assertEquals("no watermark asked for", View.GONE, a.findViewById(R.id.tagmate).getVisibility());
        click(a, R.id.LL_Sticker_group);
        click(a, R.id.LL_Sticker);
        waitUntil("sticker packs", () -> count(a.findViewById(R.id.light_main_rView), Genral_Sticker_Adp.class) == 3);
        // The added item's pixel at 16, 16 becomes the colour looked for in the saved pictures.
        int sticker = BitmapFactory.decodeFile(addSticker(a, 2)).getPixel(16, 16);
        a.onBackPressed();
        a.onBackPressed();
        click(a, R.id.LL_Text);
        click(a, R.id.btn_txt_Color);
        tap(a.findViewById(R.id.sub_Cat_recyclerView), 19, R.id.cardView);
        click(a, R.id.imgButtonImage1);

        click(a, R.id.imgButtonImage);
        Intent save = TestSupport.nextScreen(a);
        assertEquals(Save_act.class.getName(), save.getComponent().getClassName());
        // The original photo path and the WHICH mode must both pass through unchanged to Save_act.
        assertEquals(photo.getPath() + " imagegone", save.getStringExtra("origanl_bitmap") + " " + save.getStringExtra("WHICH"));
        // imagePath and imagePath1 are both checked; each must hold the photo, the sticker and the
        // green text.
        for (String saved : new String[]{save.getStringExtra("imagePath"), save.getStringExtra("imagePath1")}) {
            Bitmap b = BitmapFactory.decodeFile(saved);
            assertTrue("the photo", has(b, PHOTO));
            assertTrue("the sticker over it", has(b, sticker));
            assertTrue("the text over it", has(b, GREEN));
        }
    }

    /** Pictures that can't be written are not handed on to the save screen as saved. */
    @Test
    public void saveThatCannotWriteThePicturesStaysInTheEditor() throws Exception {
        General_activity a = open("imagegone");
        File gallery = new File(Environment.getExternalStorageDirectory() + Constant_class.getSaveImagePathGallery(a));
        // A plain file with the gallery folder's name stops the folder from being made, so writing
        // the picture fails.
        assertTrue("a file where the gallery folder goes", gallery.createNewFile());

        click(a, R.id.imgButtonImage);
        // Lets the save task run its background part, then gives its result 1 s to arrive before
        // checking that no screen was started.
        backgroundDone();
        TestSupport.idle(1000);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void watermarkStaysUntilARewardedVideoIsWatchedToItsEnd() throws Exception {
        General_activity a = open("imagevisible");
        View watermark = a.findViewById(R.id.tagmate);
        assertEquals(View.VISIBLE, watermark.getVisibility());
        // tagemate1 opens the offer dialog, and watchviadeo starts the rewarded video. Only
        // finishVideoForTest, which ends the video, may lift the watermark.
        click(a, R.id.tagemate1);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.watchviadeo).performClick();
        TestSupport.idle(1000);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.dote).getVisibility());
        assertEquals("no reward by itself", View.VISIBLE, watermark.getVisibility());
        a.rewardedVideoAd.finishVideoForTest();
        assertEquals(View.GONE, watermark.getVisibility());
        assertFalse(offer.isShowing());

        click(a, R.id.imgButtonImage);
        Save_act saved = Robolectric.buildActivity(Save_act.class, TestSupport.nextScreen(a)).setup().get();
        assertEquals("the saved screen has no watermark", View.GONE, saved.findViewById(R.id.tagmate).getVisibility());
        // A new edit opened with imagevisible must also show no watermark, so the reward outlasts
        // this screen.
        assertEquals("the next edit has none", View.GONE, open("imagevisible").findViewById(R.id.tagmate).getVisibility());
    }

    private General_activity open(String which) throws IOException {
        TestSupport.grantStorage();
        // The service is created so its onCreate has run before the editor opens.
        Robolectric.buildService(Zip_Copy_Service.class).create();
        Bitmap b = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        b.eraseColor(PHOTO);
        // The photo is saved as a PNG in the app's private imageDir, so PHOTO comes back exactly.
        photo = new File(Constant_class.saveToInternalStorage(b, RuntimeEnvironment.getApplication()));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), General_activity.class)
                .putExtra("imagePath", photo.getPath()).putExtra("origanl_bitmap", photo.getPath()).putExtra("WHICH", which);
        controller = Robolectric.buildActivity(General_activity.class, in).setup();
        General_activity a = controller.get();
        // The 8 bundled text styles and 3 bundled fonts must be loaded before a test starts.
        waitUntil("the bundled fonts", () -> a.textList.size() == 8 && a.textList1.size() == 3);
        return a;
    }

    /** Puts a store item where Download_Stickers leaves it: <download path><cat id>/<item name>/. */
    private static void download(String item) throws IOException {
        File from = new File("stubs/server-content/" + item);
        // For "124/0/pattern1" this copies the files of stubs/server-content/124/0/pattern1 into
        // <download path>124/pattern1/, dropping the middle part. Files.copy refuses an existing
        // target, so an item can be placed only once per test.
        File to = new File(Constant_class.getSDCardDownloadPath() + item.split("/")[0], from.getName());
        to.mkdirs();
        for (File f : from.listFiles()) {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath());
        }
    }

    /** Taps the listed pack (0, 1 bundled; 2 downloaded), then its second item; gives that item's file. */
    private static String addSticker(General_activity a, int pack) {
        RecyclerView items = a.findViewById(R.id.SubSticker);
        tap(a.findViewById(R.id.light_main_rView), pack, R.id.imgStickerIcon);
        // Checking isAsset against pack < 2 keeps the wait from passing on the item list of a pack
        // tapped earlier.
        waitUntil("the pack's 2 items", () -> count(items, sticker_adp.class) == 2 && ((sticker_adp) items.getAdapter()).isAsset == pack < 2);
        tap(items, 1, R.id.imgStickerIcon);
        return ((sticker_adp) items.getAdapter()).stickers.get(1);
    }

    /** Waits until the app's AsyncTasks started so far have run in the background; their results stay queued. */
    private static void backgroundDone() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // AsyncTask.execute runs tasks one at a time, in order, on this executor, so the
        // count-down runs only after every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static void opensStore(Activity a, int button, int catId) {
        click(a, button);
        Intent store = TestSupport.nextScreen(a);
        assertEquals(Store_act.class.getName(), store.getComponent().getClassName());
        assertEquals(catId, store.getIntExtra("cat_id", -1));
    }

    private static int id(Activity a, String name) {
        // getIdentifier gives 0 when no id has that name.
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    private static int count(RecyclerView list, Class<?> adapter) {
        // Returns -1 when the list holds another adapter type, so a wait can't pass on the list
        // shown before.
        return adapter.isInstance(list.getAdapter()) ? list.getAdapter().getItemCount() : -1;
    }

    private static void tap(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        // A 1080x1080 measure and layout makes the list bind the scrolled-to row; without it,
        // findViewHolderForAdapterPosition can return null.
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1080, 1080);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private static Bitmap shown(General_activity a) {
        // The cast expects the main image to hold a BitmapDrawable.
        return ((BitmapDrawable) a.mainImage.getDrawable()).getBitmap();
    }

    private static Bitmap snapshot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    /**
     * Counts pixels that differ. Both bitmaps must have the same size, here guaranteed because the
     * same view is drawn twice.
     */
    private static int changed(Bitmap before, Bitmap after) {
        int n = 0;
        int[] p = pixels(before), q = pixels(after);
        for (int i = 0; i < p.length; i++) {
            n += p[i] != q[i] ? 1 : 0;
        }
        return n;
    }

    /** Whether at least 200 pixels are near the colour (the saved pictures are JPEG). */
    private static boolean has(Bitmap b, int c) {
        int n = 0;
        for (int p : pixels(b)) {
            // Sums the absolute channel differences: a JPEG pixel (205, 58, 43) against PHOTO
            // (200, 60, 40) gives 5 + 2 + 3 = 10, which is under 40, so it counts.
            n += Math.abs(Color.red(p) - Color.red(c)) + Math.abs(Color.green(p) - Color.green(c))
                    + Math.abs(Color.blue(p) - Color.blue(c)) < 40 ? 1 : 0;
        }
        return n >= 200;
    }
}
