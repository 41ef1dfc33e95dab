/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves and which is not rebuilt:
 * the rewarded ad (see FullscreenAd). A shown ad is watched to the end and earns its reward.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends FullscreenAd<MaxRewardedAdListener> {

    private MaxRewardedAd() {
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd();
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
}
