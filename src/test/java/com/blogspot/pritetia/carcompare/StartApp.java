/*
 * A launcher rather than an assertion test. It drives the splash until it starts the next
 * activity, builds the compose screen from that same intent, and writes a PNG of each window.
 */
package com.blogspot.pritetia.carcompare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.blogspot.pritetia.carcompare.cmpscompare.ComposeComparisonSetActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would: the splash, its countdown, then the compose screen it opens.
 * Saves a screenshot of each under target/. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        screenshot(splash, "target/splash.png");
        Intent next = null;
        // Polls every 100 ms for up to 10 s, running queued main-looper work each time, until the
        // splash has started an activity.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Building from the started intent passes along whatever extras the splash put in it.
        Activity compose = Robolectric.buildActivity(ComposeComparisonSetActivity.class, next).setup().get();
        screenshot(compose, "target/compose.png");
    }

    private static void screenshot(Activity activity, String path) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out decor view, so the whole window is captured.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is relative to the working directory, so the absolute one is printed.
        System.out.println("Screenshot: " + new File(path).getAbsolutePath());
    }
}
