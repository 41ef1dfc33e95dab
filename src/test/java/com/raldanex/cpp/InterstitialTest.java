/*
 * Tests that an interstitial always ends in onInterstitialClosed, whether it is shown, missing or
 * failing to display, and that a new one reloads afterwards. The closing callbacks are posted to
 * the main looper, so the count rises only after the looper idles.
 */
package com.raldanex.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.jalnoro.toolkit.AdmobLibrary;

import com.applovin.mediation.MaxAdListener;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class InterstitialTest extends GameTestBase {

    /**
     * Counting occurrences matters because the recorded list keeps duplicates, one per close.
     */
    private static int closedCount() {
        return Collections.frequency(ShadowAdmobLibrary.calls, "onInterstitialClosed");
    }

    @Test
    public void shownAdClosesWhenHiddenOrFailingToShowAndNoneReadyClosesAtOnce() throws Exception {
        startGame();
        waitMillis(1600);
        assertTrue(AdmobLibrary.isFullAdLoaded());

        AdmobLibrary.doShowFullAd();
        assertEquals(0, closedCount());
        ShadowLooper.idleMainLooper();
        assertEquals(1, closedCount());
        assertFalse(AdmobLibrary.isFullAdLoaded());

        // With no ad loaded, doShowFullAd still reports a close, so the game is never left
        // waiting.
        AdmobLibrary.doShowFullAd();
        ShadowLooper.idleMainLooper();
        assertEquals(2, closedCount());

        // The ad that was shown is followed by a fresh load within the 1.6 s wait.
        waitMillis(1600);
        assertTrue(AdmobLibrary.isFullAdLoaded());

        MaxAdListener listener = staticField("mMAXInterstitialListener");
        // A display failure, here code -23, closes as well and then reloads.
        listener.onAdDisplayFailed(null, () -> -23);
        ShadowLooper.idleMainLooper();
        assertEquals(3, closedCount());
        waitMillis(1600);
        assertTrue(AdmobLibrary.isFullAdLoaded());
    }

    @Test
    public void failedLoadIsTriedAgainAfterTwoSeconds() throws Exception {
        startGame();
        waitMillis(1600);
        MaxAdListener listener = staticField("mMAXInterstitialListener");

        listener.onAdLoadFailed("YOUR_FIRST_INTERSTITIAL_AD_UNIT_ID", () -> 204);
        // 1.9 s of looper time is short of the 2 s retry delay, so no new ad loads yet. The next
        // 100 ms reaches 2 s and lets the retry run.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        waitMillis(1600);
        assertFalse(AdmobLibrary.isFullAdLoaded());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        waitMillis(1600);
        assertTrue(AdmobLibrary.isFullAdLoaded());
    }
}
