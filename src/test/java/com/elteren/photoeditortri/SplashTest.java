/*
 * Runs the splash activity under Robolectric and checks that it leads on to First_screen with an
 * interstitial ad id stored under AM_INTERSTITIAL_ID in the "ads_data" preferences. When the
 * replacement server answers with a key list, the stored id is the served one. When its answer is
 * an HTML page or no server runs, it is "ADMOB_INTERSTITIAL_ID". Tests that start a server stop it
 * in finally, since each start binds the same address and port.
 */
package com.elteren.photoeditortri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void asksForStorageThenStoresTheServersAdIdsAndReachesFirstScreen() throws Exception {
        AppServer server = TestSupport.startServer();
        try {
            splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            assertNotNull("the splash asks for storage", request);
            // The request must hold at least two permissions, with write storage as the second
            // one.
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[1]);

            // Grants in the shadow application first, since the result array alone does not change
            // what later permission checks report.
            TestSupport.grantStorage();
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

            reachesFirstScreenHolding(splash, "server-admob-interstitial");
        } finally {
            server.stop();
        }
    }

    /** An answer of the key server that is no ad key list leads on as no answer does. */
    @Test
    public void aBrokenAnswerOfTheServerStoresTheFallbackIdsAndReachesFirstScreen() throws Exception {
        // A content folder holding only an adkeys folder. AppServer sends that key file unchanged
        // with status 200, so the app gets a successful reply that is not JSON.
        File content = folder.newFolder();
        new File(content, "adkeys").mkdirs();
        Files.write(new File(content, "adkeys/394.json").toPath(), "<html>Service Unavailable</html>".getBytes());
        AppServer server = AppServer.start(content);
        try {
            // Granted before the activity is built, so unlike the first test this one sends no
            // permission result.
            TestSupport.grantStorage();
            splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();

            reachesFirstScreenHolding(splash, "ADMOB_INTERSTITIAL_ID");
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutTheServerTheFallbackIdsAreStoredAndFirstScreenIsReached() {
        // Without startServer no server listens and no validated network capabilities are set.
        TestSupport.grantStorage();
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();

        reachesFirstScreenHolding(splash, "ADMOB_INTERSTITIAL_ID");
    }

    /** The splash leads on to First_screen with the given interstitial id stored. */
    private static void reachesFirstScreenHolding(splash_screen splash, String interstitialId) {
        Intent next = TestSupport.nextScreen(splash);
        assertEquals(First_screen.class.getName(), next.getComponent().getClassName());
        // The default of null makes a missing key fail the comparison.
        assertEquals(interstitialId, RuntimeEnvironment.getApplication()
                .getSharedPreferences("ads_data", Context.MODE_PRIVATE).getString("AM_INTERSTITIAL_ID", null));
    }

}
