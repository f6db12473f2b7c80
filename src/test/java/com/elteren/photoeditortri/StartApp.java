/*
 * Launches the app from its launcher intent under Robolectric with the replacement server running
 * and grants whatever the first screen asks for. It then follows each screen that is started until
 * First_screen and draws that screen's window into target/screen.png. It asserts nothing and
 * prints each screen's class name on the way.
 */
package com.elteren.photoeditortri;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import appserver.AppServer;

/** Runs the app as Android would (README "Start the app"): mvn -q test -Dtest=StartApp. Not part of the tests. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppServer server = TestSupport.startServer();
        try {
            Activity screen = show(intent);
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            if (request != null) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every requested
                // permission reads as allowed.
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
            }
            // nextScreen fails after 30 seconds if a screen starts no further screen.
            while (!(screen instanceof First_screen)) {
                screen = show(TestSupport.nextScreen(screen));
            }
            View decor = screen.getWindow().getDecorView();
            // The size comes from the layout done in setup, and a zero width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist or the stream fails to open.
            File png = new File("target/screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote " + png);
        } finally {
            server.stop();
        }
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        System.out.println("screen: " + intent.getComponent().getClassName());
        // asSubclass throws ClassCastException when the started component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
