/*
 * Robolectric tests of the intro screens and the more-apps store screen. Each test builds a screen
 * with start, clicks its views and reads what the screen started, either through
 * TestSupport.nextScreen or from the shadow activity's queue. Link checks go through linkOf, which
 * pops the next started intent and asserts that it is an ACTION_VIEW. The two server-backed tests
 * differ only in the stub server: one keeps it running and expects its two apps in the list, the
 * other stops it first so the list request fails.
 */
package com.elteren.photoeditortri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class IntroScreensTest {
    /**
     * Every expected store link is this prefix followed by an application id, so each assertion
     * reads as prefix plus package.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start and resume, so click listeners set up
        // in those callbacks are live when the test clicks.
        return Robolectric.buildActivity(screen, new Intent()).setup().get();
    }

    /** Clicks the view and returns the link of the ACTION_VIEW it started. */
    private static String linkOf(Activity activity, View view) {
        view.performClick();
        // Robolectric queues started intents and getNextStartedActivity pops the oldest one, so
        // clicking and then reading straight away pairs each view with its own intent.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        return link.getDataString();
    }

    @Test
    public void firstScreenTilesOpenTheirStoreLinks() {
        First_screen first = start(First_screen.class);
        // Tiles and suffixes are paired by index: tile 0 must open the store page of
        // com.example.promoappone, tile 5 that of com.example.promoappsix.
        int[] tiles = {R.id.pelu_image, R.id.biju_image, R.id.tiju_image, R.id.chothu_image, R.id.pachmu_image,
                R.id.chatu_image};
        String[] apps = {"one", "two", "three", "four", "five", "six"};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(STORE + "com.example.promoapp" + apps[i], linkOf(first, first.findViewById(tiles[i])));
        }
    }

    @Test
    public void firstScreenSkipReachesSecondScreenAndBackReachesOurStore() {
        First_screen first = start(First_screen.class);
        TestSupport.click(first, R.id.skip);
        assertEquals(Second_screen.class.getName(), TestSupport.nextScreen(first).getComponent().getClassName());
        // System back on the first screen leads to the store screen, not out of the app.
        first.onBackPressed();
        assertEquals(Our_store_act.class.getName(), TestSupport.nextScreen(first).getComponent().getClassName());
    }

    @Test
    public void secondScreenStartReachesMainActivity() {
        Second_screen second = start(Second_screen.class);
        TestSupport.click(second, R.id.start);
        assertEquals(MainActivity.class.getName(), TestSupport.nextScreen(second).getComponent().getClassName());
        // Start must also finish the second screen, so back from the main screen cannot return to
        // it.
        assertTrue(second.isFinishing());
    }

    @Test
    public void secondScreenSharesTheAppsLinkAndOpensRateMoreAppsAndGiftLinks() {
        Second_screen second = start(Second_screen.class);
        TestSupport.click(second, R.id.share);
        Intent chooser = shadowOf(second).getNextStartedActivity();
        // The share is wrapped in a chooser, and the real ACTION_SEND sits in the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + "com.elteren.photoeditortri"));
        assertEquals(STORE + "com.elteren.photoeditortri", linkOf(second, second.findViewById(R.id.rateus)));
        // More apps only needs to reach some developer page, so the check is a substring match
        // rather than the whole address.
        assertTrue(linkOf(second, second.findViewById(R.id.more_app)).contains("/store/apps/developer?id="));
        assertEquals(STORE + "com.camultra.hdphoto", linkOf(second, second.findViewById(R.id.btn_gift)));
    }

    @Test
    public void ourStoreShowsTheServersAppsAndARowOpensItsLink() throws Exception {
        AppServer server = TestSupport.startServer();
        try {
            Our_store_act store = start(Our_store_act.class);
            RecyclerView list = store.findViewById(R.id.recycle_data);
            // The adapter is set only once the server answered, so the test waits for it before
            // looking at rows.
            TestSupport.waitUntil("more apps list", () -> list.getAdapter() != null);
            // A RecyclerView creates its row views only during layout, so without this 1080 by
            // 1920 measure and layout the child count would be zero.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals(2, list.getChildCount());
            assertEquals("Promo App One", ((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText());
            assertEquals("Promo App Two", ((TextView) list.getChildAt(1).findViewById(R.id.app_name)).getText());
            // Row 1 is checked first, through its install button; row 0 is then opened by tapping
            // the row body, so both click targets are covered.
            assertEquals(STORE + "com.example.promoapptwo",
                    linkOf(store, list.getChildAt(1).findViewById(R.id.app_install)));
            assertEquals(STORE + "com.example.promoappone",
                    linkOf(store, list.getChildAt(0).findViewById(R.id.main_div)));
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void ourStoreWhoseRequestFailsHidesTheLoaderAndShowsTheNoInternetDialog() throws Exception {
        // Starting the stub server and stopping it at once leaves nothing answering, so the
        // screen's list request fails.
        TestSupport.startServer().stop();
        Our_store_act store = start(Our_store_act.class);
        // The failure is reported asynchronously, so the test waits for a dialog to appear rather
        // than checking right after setup.
        TestSupport.waitUntil("no internet dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull("interner_error_dialog", ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay1));
        // The loader must be hidden on failure too, not only after a successful load.
        assertEquals(View.GONE, store.findViewById(R.id.loader).getVisibility());
    }

    @Test
    public void ourStoreBackReachesFirstScreenAndExitClosesTheApp() {
        Our_store_act store = start(Our_store_act.class);
        TestSupport.click(store, R.id.back);
        // The on-screen back view and system back must both lead to the first screen.
        assertEquals(First_screen.class.getName(), TestSupport.nextScreen(store).getComponent().getClassName());
        store.onBackPressed();
        assertEquals(First_screen.class.getName(), TestSupport.nextScreen(store).getComponent().getClassName());
        TestSupport.click(store, R.id.exit);
        assertTrue(store.isFinishing());
    }
}
