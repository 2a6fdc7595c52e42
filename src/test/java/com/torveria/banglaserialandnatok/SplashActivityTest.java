/*
 * Tests the splash screen's delayed hand-off on Robolectric's main looper, where posted work runs
 * only when the test advances the clock. Started from the package's launch intent, the splash must
 * start nothing at 4999 ms. At 5000 ms it must start HomeActivity and be finishing, and that home
 * screen's start button must be visible. A splash destroyed after one second must never start the
 * home screen, even once the clock passes five seconds.
 */
package com.torveria.banglaserialandnatok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherReachesTheHomeScreenAfterFiveSecondsAndFinishes() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torveria.banglaserialandnatok");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).create();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());

        // One more millisecond, to 5000 in total, must release the delayed start, so the test pins
        // the delay to exactly five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        assertTrue(Robolectric.buildActivity(HomeActivity.class, home).setup().get().findViewById(R.id.homeStartButtonId).isShown());
    }

    @Test
    public void leavingTheSplashBeforeFiveSecondsOpensNoHomeScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
