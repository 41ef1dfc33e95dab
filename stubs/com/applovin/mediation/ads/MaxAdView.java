/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves and which is not rebuilt:
 * the banner, a plain view in one solid colour. Every load fills, and its callback is
 * posted to the main thread.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private final MaxAd mAd = new MaxAd() {
    };
    private MaxAdViewAdListener mListener = null;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        mAdUnitId = adUnitId;
        setBackgroundColor(Color.rgb(0, 120, 215));
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        mListener = listener;
    }

    public void setAdReviewListener(Object listener) {
        // No ad review here.
    }

    public void setExtraParameter(String key, String value) {
        // The one banner size here is already adaptive.
    }

    public void loadAd() {
        mMainHandler.post(new Runnable() {
            public void run() {
                if (mListener != null) {
                    mListener.onAdLoaded(mAd);
                }
            }
        });
    }

    public void startAutoRefresh() {
        // There is no ad server, so a loaded banner has nothing newer to show.
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        mListener = null;
    }
}
