/*
 * Tests how AdmobLibrary places, moves, hides and replaces the banner in the engine's frame, where
 * the banner is the child at index 1. The library posts layout changes to the main looper, so each
 * step idles the looper before asserting. Load failures are fed straight into the library's own
 * listener, because every load of this banner fills.
 */
package com.raldanex.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.jalnoro.toolkit.AdmobLibrary;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * At xhdpi one dp is two pixels. That matches the 50 dp banner format to the 100 asserted from
 * getBannerHeight below.
 */
@Config(qualifiers = "xhdpi")
public class BannerTest extends GameTestBase {

    /**
     * The cast assumes the banner's parent is a FrameLayout. Any other parent would throw here.
     */
    private static int gravity(View banner) {
        return ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity;
    }

    @Test
    public void bannerShowsAtTheBottomAndMoves() {
        AppActivity game = startGame().get();
        AdmobLibrary.requestBannerAds();
        ShadowLooper.idleMainLooper();

        MaxAdView banner = (MaxAdView) frame(game).getChildAt(1);
        assertEquals("YOUR_FIRST_BANNER_AD_UNIT_ID", banner.getAdUnitId());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, gravity(banner));
        // The recorded list holds exactly one entry, so loading reports onBannerShow once and
        // nothing else.
        assertEquals(1, ShadowAdmobLibrary.calls.size());
        assertTrue(ShadowAdmobLibrary.calls.contains("onBannerShow"));
        assertEquals(100f, AdmobLibrary.getBannerHeight(), 0f);

        AdmobLibrary.setBannerVisible(true);
        AdmobLibrary.setBannerIsTop(true);
        // Alignment 0 combined with top placement yields LEFT|TOP, as the assertion below shows.
        AdmobLibrary.setHorizontalAlignment(0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(AdmobLibrary.getBannerIsTop());
        assertEquals(Gravity.LEFT | Gravity.TOP, gravity(banner));

        AdmobLibrary.setBannerVisible(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void failedLoadsRetryAndTheSixthRemovesTheBanner() throws Exception {
        AppActivity game = startGame().get();
        AdmobLibrary.requestBannerAds();
        ShadowLooper.idleMainLooper();
        View first = frame(game).getChildAt(1);
        AdmobLibrary.setBannerIsTop(true);
        AdmobLibrary.setHorizontalAlignment(0);
        // Reads the library's private listener by reflection so that failures can be delivered to
        // it by hand.
        MaxAdViewAdListener listener = staticField("mMaxBannerListener");
        // MaxError has a single method, so this lambda makes an error whose code is 204.
        MaxError noFill = () -> 204;

        listener.onAdLoadFailed("YOUR_FIRST_BANNER_AD_UNIT_ID", noFill);
        listener.onAdLoadFailed("YOUR_FIRST_BANNER_AD_UNIT_ID", noFill);
        // The retry runs on a Timer thread. The real 1.1 s wait lets it fire, and the library then
        // swaps in a new banner that keeps top-left gravity and stays GONE.
        waitMillis(1100);
        assertEquals(2, frame(game).getChildCount());
        assertNotSame(first, frame(game).getChildAt(1));
        assertEquals(Gravity.LEFT | Gravity.TOP, gravity(frame(game).getChildAt(1)));
        assertEquals(View.GONE, frame(game).getChildAt(1).getVisibility());

        // Six further failures leave one child in the frame, and it is not a MaxAdView, so the
        // banner has been taken out.
        for (int failure = 1; failure <= 6; failure++) {
            listener.onAdLoadFailed("YOUR_FIRST_BANNER_AD_UNIT_ID", noFill);
        }
        assertEquals(1, frame(game).getChildCount());
        assertFalse(frame(game).getChildAt(0) instanceof MaxAdView);
        // Lets Timer work already scheduled by these failures run here rather than during a later
        // test.
        waitMillis(1100);
    }
}
