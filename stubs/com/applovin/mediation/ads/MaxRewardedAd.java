/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves and which is not rebuilt:
 * the rewarded ad, one per ad unit until destroyed (see FullscreenAd). A shown ad is
 * watched to the end and earns its reward.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAd<MaxRewardedAdListener> {

    private static final Map<String, MaxRewardedAd> sInstances = new HashMap<>();

    private final String mAdUnitId;

    private MaxRewardedAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = sInstances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            sInstances.put(adUnitId, ad);
        }
        return ad;
    }

    @Override
    void onPlayed() {
        post(new Callback<MaxRewardedAdListener>() {
            public void deliver(MaxRewardedAdListener listener) {
                listener.onRewardedVideoStarted(mAd);
                listener.onRewardedVideoCompleted(mAd);
                listener.onUserRewarded(mAd, new MaxReward() {
                });
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (MaxRewardedAd.class) {
            sInstances.remove(mAdUnitId);
        }
    }
}
