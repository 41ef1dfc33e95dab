/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves and which is not rebuilt:
 * what the interstitial and the rewarded ad share. Every load fills, and every
 * callback is posted to the main thread; a destroyed ad's callbacks reach no one.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd<L extends MaxAdListener> {

    interface Callback<L> {
        void deliver(L listener);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    final MaxAd mAd = new MaxAd() {
    };
    private L mListener = null;
    private boolean mReady = false;

    public void setListener(L listener) {
        mListener = listener;
    }

    public void loadAd() {
        post(new Callback<L>() {
            public void deliver(L listener) {
                mReady = true;
                listener.onAdLoaded(mAd);
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd() {
        if (!mReady) {
            return;
        }
        mReady = false;
        post(new Callback<L>() {
            public void deliver(L listener) {
                listener.onAdDisplayed(mAd);
            }
        });
        onPlayed();
        post(new Callback<L>() {
            public void deliver(L listener) {
                listener.onAdHidden(mAd);
            }
        });
    }

    /** What the format reports between being displayed and being hidden. */
    void onPlayed() {
    }

    public void destroy() {
        mListener = null;
        mReady = false;
    }

    void post(final Callback<L> callback) {
        mMainHandler.post(new Runnable() {
            public void run() {
                if (mListener != null) {
                    callback.deliver(mListener);
                }
            }
        });
    }
}
