/*
 * Walks the app from the manifest's launch intent: each started screen is built and set up, then
 * the main looper is idled until that screen starts another or five seconds pass. The last screen
 * that starts nothing is drawn into a bitmap and saved as a PNG. TestServer.start comes first, so
 * the screens load from the local server. Native graphics and the fixed qualifiers give the
 * drawing real pixels at a known screen size.
 */
package com.lorridor.mcpe.textures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not a *Test class, so the test run skips it): the manifest's launcher under
 * Robolectric against the stand-in content server, following each screen the app opens by itself,
 * then a screenshot of the last one in target/screen.png. Run: mvn -q test -Dtest=RunLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunLauncher {
    @Test
    public void run() throws Exception {
        System.out.println("content server: " + TestServer.start());
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (next != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("screen: " + cls.getSimpleName());
            // Cleared so that the loop below ends the walk when this screen starts nothing within
            // the five seconds.
            next = null;
            long end = System.currentTimeMillis() + 5_000;
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
                // The pause gives background threads time to post their results to the main
                // looper.
                Thread.sleep(20);
            }
        }
        View view = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the screen set in
        // @Config.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so Android ignores the quality of 100; the path is relative to the
            // working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }
}
