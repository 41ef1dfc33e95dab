/*
 * Checks the hand-off from splash to game in real time. The test polls every 10 ms for up to 2 s
 * until the splash starts an activity. It then asserts that at least 0.5 s passed, that the target
 * is AppActivity, that both transitions use null_anim, and that the splash is finishing. Finally
 * it opens the game with that same intent and checks its GL view.
 */
package com.raldanex.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import beatmaker.edm.musicgames.gunsounds.beatfire2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LaunchTest extends GameTestBase {

    @Test
    public void splashOpensTheGameHalfASecondLater() throws Exception {
        // The first activity of a run loads the framework's resources; that time is not the splash's.
        Robolectric.buildActivity(Activity.class).setup();
        // Times are in nanoseconds: 2_000_000_000 is the 2 s cap and 500_000_000 is 0.5 s.
        long started = System.nanoTime();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadowSplash = shadowOf(splash);
        Intent next;
        // If nothing starts within 2 s, next stays null and the component check below throws.
        while ((next = shadowSplash.getNextStartedActivity()) == null && System.nanoTime() - started < 2_000_000_000L) {
            waitMillis(10);
        }
        assertTrue(System.nanoTime() - started >= 500_000_000L);
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.anim.null_anim, shadowSplash.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.null_anim, shadowSplash.getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());

        // Builds the game from the intent the splash sent, so it starts as it would after a real
        // launch.
        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        // The GL view's root is the window's decor view, so it is attached to the window.
        assertSame(game.getWindow().getDecorView(), game.getGLSurfaceView().getRootView());
        assertFalse(game.getGLSurfaceView().isMultipleTouchEnabled());
    }
}
