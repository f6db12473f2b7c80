/*
 * Tests the sticker store and the bundled pack copy against the replacement server. openStore
 * builds Store_act with a cat_id extra and waits until its RecyclerView has an adapter. tapFirst
 * lays the list out so a first row exists and clicks its preview, and the outcome is read from the
 * latest dialog, the toasts and the files under getSDCardDownloadPath. Failures come from stopping
 * the server before a download or from a zip that ends early, and each must leave the pack
 * downloadable again.
 */
package com.elteren.photoeditortri;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import appserver.AppServer;

/** The store (Store_act, Download_Stickers) and the bundled packs (Zip_Copy_Service). */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Test
    public void eachCategoryListsTheServersPacksAndATapUnpacksOneWhereTheScreensReadIt() throws Exception {
        int[] categories = {Constant_class.FILTER_CAT_ID, Constant_class.FONT_NEW_CAT_ID, Constant_class.FONT_STYLE_CAT_ID,
                Constant_class.TYPOGRAPHY_STICKERS, Constant_class.PATTERN_CAT_ID, Constant_class.SMILEY_CAT_ID,
                Constant_class.BACKGROUND_CAT_ID, Constant_class.Smoke_Catid, Constant_class.Gradiant_Cat_Id};
        AppServer server = TestSupport.startServer();
        try {
            for (int cat : categories) {
                // The expected packs are the item folders of the first sub-folder that listFiles
                // returns for the category's content.
                File[] packs = new File("stubs/server-content/" + cat).listFiles()[0].listFiles(File::isDirectory);
                Store_act store = openStore(cat);
                // The list must hold one row per pack folder.
                assertEquals("packs of " + cat, packs.length, list(store).getAdapter().getItemCount());

                tapFirst(store);
                // The download counts as done when the latest dialog's text reads the done
                // message, and waitUntil runs the looper meanwhile.
                TestSupport.waitUntil("download of " + cat, () -> "Let's enjoy data!".equals(
                        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.settext)).getText().toString()));
                String[] expected = packs[0].list();
                String[] unpacked = new File(Constant_class.getSDCardDownloadPath() + cat + "/" + packs[0].getName()).list();
                // File.list gives no fixed order, so both sides are sorted. AppServer zips each
                // file at the zip's root, so the unpacked folder should hold exactly the served
                // names.
                Arrays.sort(expected);
                Arrays.sort(unpacked);
                assertArrayEquals("files of " + cat, expected, unpacked);

                // Cleared so that the next assertion sees only the toast of the second tap.
                ShadowToast.reset();
                tapFirst(store);
                assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
                // The done button of the second dialog must finish the store.
                ShadowDialog.getLatestDialog().findViewById(R.id.download_done).performClick();
                assertTrue(store.isFinishing());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedDownloadLeavesThePackToDownloadAgain() throws Exception {
        AppServer server = TestSupport.startServer();
        Store_act store = openStore(Constant_class.TYPOGRAPHY_STICKERS);
        // Stopped after the list has loaded, so only the download request finds no server, and no
        // finally is needed.
        server.stop();
        tapFirstAndExpectAFailure(store);
    }

    @Test
    public void aPackThatFailsToUnpackIsNotReportedDoneAndCanBeDownloadedAgain() throws Exception {
        AppServer server = TestSupport.startServer();
        try {
            // its zip (stubs/server-content/121/0/leak1.zip) ends in the middle of its second file
            tapFirstAndExpectAFailure(openStore(Constant_class.LIGHT_LEAK_CAT_ID));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedListRequestHidesTheSpinnerAndShowsTheNoInternetDialog() throws Exception {
        // Started only to mark the network as validated, then stopped at once, so the store tries
        // a request that nothing answers.
        TestSupport.startServer().stop();
        Store_act store = Robolectric.buildActivity(Store_act.class,
                new Intent().putExtra("cat_id", Constant_class.SMILEY_CAT_ID)).setup().get();
        TestSupport.waitUntil("no internet dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull("interner_error_dialog", ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay1));
        assertEquals(View.GONE, store.findViewById(R.id.ProgressLay).getVisibility());
    }

    @Test
    public void offlineTheStoreShowsTheNoInternetDialog() {
        // Makes a disconnected Wi-Fi network the active one; startServer is not called in this
        // test.
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        Store_act store = Robolectric.buildActivity(Store_act.class,
                new Intent().putExtra("cat_id", Constant_class.SMILEY_CAT_ID)).setup().get();
        // No waiting here: the dialog is expected straight after setup, and a null adapter shows
        // that no list was loaded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull("interner_error_dialog", dialog.findViewById(R.id.btn_okay1));
        assertNull("no list asked for", list(store).getAdapter());
    }

    @Test
    public void theFirstHomeScreenStartUnpacksTheBundledPacksIntoTheStoreFolderOnlyOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Robolectric records a started service without running it, so the test builds the service
        // and runs one command itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Zip_Copy_Service.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(Zip_Copy_Service.class, started).create().startCommand(0, 1);
        for (String cat : new String[]{"Typography", "Stickers", "Smileys", "Filters", "Backgrounds"}) {
            File[] packs = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Store + cat).listFiles();
            assertTrue(cat, packs != null && packs.length > 0);
            for (File pack : packs) {
                assertTrue(pack + " preview", new File(pack, "preview.png").isFile());
                // More than one entry means each pack holds something besides its preview.
                assertTrue(pack + " items", pack.list().length > 1);
            }
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedService already removed the first start, so any start found here would
        // come from the second MainActivity.
        assertNull("second start", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Opens the store as the editor does, and waits for its list. */
    private static Store_act openStore(int cat) {
        Store_act store = Robolectric.buildActivity(Store_act.class, new Intent().putExtra("cat_id", cat)).setup().get();
        // waitUntil gives up after 30 seconds.
        TestSupport.waitUntil("store list of " + cat, () -> list(store).getAdapter() != null);
        return store;
    }

    private static RecyclerView list(Store_act store) {
        return store.findViewById(R.id.recyclerView);
    }

    /** Taps the first pack, whose download fails: the dialog closes, is not marked done, and a tap starts anew. */
    private static void tapFirstAndExpectAFailure(Store_act store) throws InterruptedException {
        tapFirst(store);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog closing is the first sign of the failure.
        TestSupport.waitUntil("download fails", () -> !dialog.isShowing());
        // the time for anything the download's tasks still post
        for (int i = 0; i < 10; i++) {
            // Ten rounds of 100 ms real time and 500 ms looper time make one second of real time
            // and five seconds of looper clock in all. This lets tasks that the failed download
            // posts late still run before the checks.
            Thread.sleep(100);
            TestSupport.idle(500);
        }
        assertNotEquals("Let's enjoy data!", ((TextView) dialog.findViewById(R.id.settext)).getText().toString());
        tapFirst(store);
        // No toast is reset here, but Robolectric starts each test with none, so null means no
        // toast was shown at all, the already-downloaded one included.
        assertNull("no 'Already Downloaded'", ShadowToast.getTextOfLatestToast());
        // A dialog other than the failed one means the tap started a new download.
        assertNotSame("a new download", dialog, ShadowDialog.getLatestDialog());
    }

    private static void tapFirst(Store_act store) {
        RecyclerView list = list(store);
        // The list has no size until it is measured and laid out, and RecyclerView binds no view
        // holders before that, so findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.previewImage).performClick();
    }
}
