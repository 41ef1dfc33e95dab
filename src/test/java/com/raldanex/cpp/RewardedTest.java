/*
 * Tests how rewarded ads report back to the game: viewed when shown, canceled when none is loaded,
 * when hidden without a reward or when failing to display, and reloaded after a failed load. An
 * 800 ms real wait is enough for the first load. The recorded calls are cleared before each check
 * so that startup callbacks do not spoil exact list comparisons.
 */
package com.raldanex.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.jalnoro.toolkit.AdmobLibrary;

import com.applovin.mediation.MaxRewardedAdListener;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class RewardedTest extends GameTestBase {

    @Test
    public void shownAdIsViewedAndNoneLoadedCancelsAtOnce() throws Exception {
        startGame();
        waitMillis(800);
        assertTrue(AdmobLibrary.isRewardedAdLoaded());
        ShadowAdmobLibrary.calls.clear();

        // The first show plays to the end and earns the reward, so it reports onRewardedAdViewed.
        // The second finds nothing loaded and reports onRewardedAdCanceled at once. The list
        // checks that order.
        AdmobLibrary.showRewardedAd("revive");
        ShadowLooper.idleMainLooper();
        assertFalse(AdmobLibrary.isRewardedAdLoaded());
        AdmobLibrary.showRewardedAd("revive");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onRewardedAdViewed", "onRewardedAdCanceled"), ShadowAdmobLibrary.calls);
    }

    @Test
    public void adHiddenWithoutTheRewardOrFailingToShowCancels() throws Exception {
        startGame();
        waitMillis(800);
        ShadowAdmobLibrary.calls.clear();

        MaxRewardedAdListener listener = staticField("mMaxRewardListener");
        // Hiding with no reward given and a display failure (code −23) each report one cancel.
        listener.onAdHidden(null);
        listener.onAdDisplayFailed(null, () -> -23);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onRewardedAdCanceled", "onRewardedAdCanceled"), ShadowAdmobLibrary.calls);
    }

    @Test
    public void failedLoadIsTriedAgainAfterItsBackoff() throws Exception {
        startGame();
        waitMillis(800);
        MaxRewardedAdListener listener = staticField("mMaxRewardListener");

        // A failed load clears the loaded state. The retry waits on the main looper, so 2 s of
        // looper time lets it run, and the real wait lets the load finish.
        listener.onAdLoadFailed("YOUR_FIRST_REWARDED_AD_UNIT_ID", () -> 204);
        assertFalse(AdmobLibrary.isRewardedAdLoaded());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitMillis(800);
        assertTrue(AdmobLibrary.isRewardedAdLoaded());
    }
}
