/*
 * Tests MainActivity under Robolectric: each effect tile asks for storage, goes through a gallery
 * pick to CropNew with an "Insta" flag, and the crop result then opens that tile's effect screen
 * with the cropped path as "CropImg". pickThroughTile does the tile-to-crop part of this, and the
 * tests feed a result back with receiveResult. Other tests cover the work, privacy and store-link
 * buttons, the rating dialog on back press, and a compulsory rating set through the "ads_data"
 * preferences that blocks a tile until the user rates. No server is started in this file.
 */
package com.elteren.photoeditortri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Clicks the tile, waits for the ad chain's gallery pick, answers it and returns the crop screen's intent. */
    private static Intent pickThroughTile(MainActivity main, int tile, File photo) {
        TestSupport.click(main, tile);
        // peekNextStartedActivity leaves the intent queued; answerGalleryPick then answers it, and
        // the next started activity must be CropNew.
        TestSupport.waitUntil("gallery pick", () -> shadowOf(main).peekNextStartedActivity() != null);
        TestSupport.answerGalleryPick(main, photo);
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropNew.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), crop.getStringExtra("picturePath"));
        return crop;
    }

    @Test
    public void tileAsksStorageThenPicksCropsSquareAndOpensItsEffect() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.instasquare);
        // Without the storage grant the tile requests permissions, and the second permission
        // requested must be write access.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[1]);
        TestSupport.idle(1000);
        // After a second of idling, one started activity (if any) is dropped, and nothing more may
        // follow.
        shadowOf(main).getNextStartedActivity();
        assertNull("nothing but the permission request", shadowOf(main).getNextStartedActivity());

        TestSupport.grantStorage();
        // A 600x300 photo, so the square crop must come out 300 on each side.
        Intent cropIntent = pickThroughTile(main, R.id.instasquare, TestSupport.makePhoto("wide.png", 600, 300));
        assertEquals("Yes", cropIntent.getStringExtra("Insta"));

        CropNew crop = Robolectric.buildActivity(CropNew.class, cropIntent).setup().get();
        TestSupport.idle(100);
        TestSupport.click(crop, R.id.crop_done);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        Bitmap cropped = BitmapFactory.decodeFile(result.getStringExtra("result_path"));
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
        // The left edge of the crop must be strongly red and the right edge strongly blue, so the
        // square takes in both halves of the photo.
        assertTrue(Color.red(cropped.getPixel(20, 150)) > 200 && Color.blue(cropped.getPixel(20, 150)) < 60);
        assertTrue(Color.blue(cropped.getPixel(280, 150)) > 200 && Color.red(cropped.getPixel(280, 150)) < 60);

        // The crop's result is handed back as the answer to the crop intent, and MainActivity
        // passes its "result_path" on to the effect screen.
        shadowOf(main).receiveResult(cropIntent, Activity.RESULT_OK, result);
        Intent effect = TestSupport.nextScreen(main);
        assertEquals(Insta_square_Effect.class.getName(), effect.getComponent().getClassName());
        assertEquals(result.getStringExtra("result_path"), effect.getStringExtra("CropImg"));
    }

    @Test
    public void eachTileReachesItsOwnEffectAndOnlyPhotoFilterAndSmokeCropFreely() throws Exception {
        TestSupport.grantStorage();
        File photo = TestSupport.makePhoto("p.png", 60, 40);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One row per tile: its view id, the effect screen it must open, and the "Insta" value its
        // crop must get.
        Object[][] tiles = {
                {R.id.blureeffect, Blure_effect_activity.class, "Yes"},
                {R.id.instasquare, Insta_square_Effect.class, "Yes"},
                {R.id.photofilter, Photo_filter_activity.class, "No"},
                {R.id.underwater, Under_Water_effect.class, "Yes"},
                {R.id.splattereffect, splattereffect_acttivity.class, "Yes"},
                {R.id.threedart, art_frameeffect.class, "Yes"},
                {R.id.acryliceffect, Acrylic_Effect.class, "Yes"},
                {R.id.smokeeffect, Smoke_effect.class, "No"},
                {R.id.watercolor, Water_Color_Effect.class, "Yes"}};
        for (Object[] tile : tiles) {
            Intent cropIntent = pickThroughTile(main, (Integer) tile[0], photo);
            // The class name in the message shows which tile failed.
            assertEquals(tile[1].toString(), tile[2], cropIntent.getStringExtra("Insta"));
            shadowOf(main).receiveResult(cropIntent, Activity.RESULT_OK,
                    new Intent().putExtra("result_path", "/cropped.jpg"));
            Intent effect = TestSupport.nextScreen(main);
            assertEquals(((Class<?>) tile[1]).getName(), effect.getComponent().getClassName());
            assertEquals("/cropped.jpg", effect.getStringExtra("CropImg"));
        }
    }

    @Test
    public void myWorkPrivacyAndLinksOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.mywork);
        assertEquals(Myphoto_gallary.class.getName(), TestSupport.nextScreen(main).getComponent().getClassName());
        TestSupport.click(main, R.id.pp);
        assertEquals(privacy_policy.class.getName(), TestSupport.nextScreen(main).getComponent().getClassName());
        int[] links = {R.id.rateus, R.id.moread, R.id.admate};
        // Each link must open as ACTION_VIEW, with a data string ending in the suffix at the same
        // index.
        String[] urls = {"details?id=com.elteren.photoeditortri", "developer?id=Pics+Video+Studio",
                "details?id=com.camultra.hdphoto"};
        for (int i = 0; i < links.length; i++) {
            TestSupport.click(main, links[i]);
            Intent link = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertTrue(link.getDataString(), link.getDataString().endsWith(urls[i]));
        }
    }

    @Test
    public void backAsksForARatingUntilRatedThenGoesToSecondScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_feedback).performClick();
        Intent feedback = shadowOf(main).getNextStartedActivity();
        // The feedback button starts a chooser that wraps an ACTION_SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, ((Intent) feedback.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        main.onBackPressed();
        // Cancel goes on to Second_screen without rating.
        ShadowDialog.getLatestDialog().findViewById(R.id.btncancel).performClick();
        assertEquals(Second_screen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnsubmit).performClick();
        // Submitting with no stars shows a toast and starts nothing.
        assertEquals("Please Rate App...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(4);
        dialog.findViewById(R.id.btnsubmit).performClick();
        // A rating of 4 opens the store page for the app and then starts MainActivity again.
        assertEquals("market://details?id=com.elteren.photoeditortri",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        // After rating, back goes straight to Second_screen with no dialog.
        assertEquals(Second_screen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void underWaterAsksForTheCompulsoryRatingWhileRatingStatusIsNotZero() throws Exception {
        TestSupport.grantStorage();
        // With "rating_status" not "0", the rating dialog comes before anything else when a tile
        // is pressed.
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_data", Context.MODE_PRIVATE).edit()
                .putString("rating_status", "1").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.underwater);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.ratingbar));
        TestSupport.idle(1000);
        // While the dialog is open, no gallery pick is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(5);
        dialog.findViewById(R.id.btnsubmit).performClick();
        // The activities started by submitting are cleared, so pickThroughTile sees only the
        // gallery pick.
        shadowOf(main).clearNextStartedActivities();
        Intent crop = pickThroughTile(main, R.id.underwater, TestSupport.makePhoto("u.png", 60, 40));
        assertEquals("Yes", crop.getStringExtra("Insta"));
    }
}
