/*
 * Tests what AdmobLibrary does at startup. It checks whether ads start, by looking for the
 * analytics event "ADMOB_INITIALIZE" in the log. It checks which ad unit ids are chosen, by
 * looking for logged "AdsID:" lines and the banner's id. The ids depend on free memory, device
 * name and tablet status. GameTestBase's default is 4096 MB total and 2048 MB free.
 */
package com.raldanex.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.jalnoro.toolkit.AdmobLibrary;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

public class GameStartTest extends GameTestBase {

    @Test
    public void adsStartAndPreloadWithTheFirstIds() throws Exception {
        startGame();
        assertTrue(logged("event: ADMOB_INITIALIZE"));

        // The real 1.6 s wait lets the library's Timer start the loads, and the idle afterwards
        // delivers their posted callbacks.
        waitMillis(1600);
        assertTrue(AdmobLibrary.isRewardedAdLoaded());
        assertTrue(AdmobLibrary.isFullAdLoaded());
        assertTrue(ShadowAdmobLibrary.calls.contains("onRewardedAdLoadedFinish"));
        assertTrue(logged("AdsID:YOUR_FIRST_INTERSTITIAL_AD_UNIT_ID"));
        assertTrue(logged("AdsID:YOUR_FIRST_REWARDED_AD_UNIT_ID"));
    }

    @Test
    public void lowFreeMemoryUsesTheSecondIds() throws Exception {
        // With 512 of 4096 MB free, the SECOND ids are used. The 2048 MB default above gets the
        // FIRST ids.
        setMemory(4096, 512);
        AppActivity game = startGame().get();
        AdmobLibrary.requestBannerAds();
        waitMillis(1600);

        MaxAdView banner = (MaxAdView) frame(game).getChildAt(1);
        assertEquals("YOUR_SECOND_BANNER_AD_UNIT_ID", banner.getAdUnitId());
        assertTrue(logged("AdsID:YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID"));
        assertTrue(logged("AdsID:YOUR_SECOND_REWARDED_AD_UNIT_ID"));
    }

    @Test
    public void listedDeviceGetsNoAds() {
        // This device name alone stops ads. No initialize event is logged, and the frame keeps its
        // single child even after a banner request.
        ShadowBuild.setDevice("j2lte");
        AppActivity game = startGame().get();
        AdmobLibrary.requestBannerAds();

        assertFalse(logged("event: ADMOB_INITIALIZE"));
        assertEquals(1, frame(game).getChildCount());
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletGetsAdsOnlyWithMoreThan1024Mb() {
        // Tablet status comes from the "large" qualifier. 1024 MB total gives no ads and 1025 MB
        // does, so the limit is strictly more than 1024.
        setMemory(1024, 800);
        startGame();
        assertFalse(logged("event: ADMOB_INITIALIZE"));

        // Clearing the log makes the next check see only lines from the second start.
        ShadowLog.clear();
        setMemory(1025, 800);
        startGame();
        assertTrue(logged("event: ADMOB_INITIALIZE"));
    }
}
