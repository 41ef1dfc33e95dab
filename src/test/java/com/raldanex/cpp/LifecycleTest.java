/*
 * Checks that the game handles the back key only while resumed, and that destroying it releases
 * all three ad objects the library keeps in static fields.
 */
package com.raldanex.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.jalnoro.toolkit.AdmobLibrary;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class LifecycleTest extends GameTestBase {

    @Test
    public void backKeyWorksOnlyWhileResumed() {
        ActivityController<AppActivity> controller = startGame();
        // While paused, onBackPressed leaves the game open; once resumed, the same call finishes
        // it.
        controller.pause();
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());

        controller.resume();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void destroyReleasesTheAds() throws Exception {
        ActivityController<AppActivity> controller = startGame();
        AdmobLibrary.requestBannerAds();
        waitMillis(1600);

        // A full teardown to destroy must leave the banner, interstitial and rewarded fields null,
        // which the test reads by reflection.
        controller.pause().stop().destroy();
        assertNull(staticField("mBannerAdView"));
        assertNull(staticField("mInterstitialAds"));
        assertNull(staticField("mRewardVideoAds"));
    }
}
