/*
 * Checks the splash screen. Its logo is an SVG picture drawable, its seconds counter stops while
 * paused, and once resumed it opens the compose screen and finishes.
 */
package com.blogspot.pritetia.carcompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blogspot.pritetia.carcompare.cmpscompare.ComposeComparisonSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Sleeps in 20 ms steps for the given real time, running whatever the main looper has queued
     * after each step.
     */
    private static void idleFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void splashShowsTheLogoAndAPauseKeepsTheElapsedSeconds() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity splash = controller.get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        PictureDrawable logo = (PictureDrawable) ((ImageView) content.getChildAt(0)).getDrawable();
        // The picture width is the width the logo's svg recorded.
        assertEquals(400, logo.getPicture().getWidth());

        // Waits up to 5 s for the first tick, which must land on exactly 1 with nothing started
        // yet.
        for (long end = System.currentTimeMillis() + 5000; splash.secondsPassed == 0 && System.currentTimeMillis() < end; ) {
            idleFor(20);
        }
        assertEquals(1, splash.secondsPassed);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Pausing for 1.5 s must neither advance the count nor open the next screen.
        controller.pause();
        idleFor(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(1, splash.secondsPassed);

        controller.resume();
        Intent next = null;
        // After resuming, polls up to 5 s for the next started activity.
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
            idleFor(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(ComposeComparisonSetActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
