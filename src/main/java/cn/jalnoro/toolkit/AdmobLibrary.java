/*
 * Runs banner, interstitial and rewarded ads through the AppLovin MAX SDK for an AppActivity,
 * keeping every ad object and flag in static fields that all methods share. initData must run
 * first: it stores the activity and the banner's FrameLayout, sets the unit IDs and starts SDK
 * initialization. Until onSdkInitialized sets isAdmobInitFinish, the request methods return early.
 * Initialization then loads a rewarded and an interstitial ad, while a banner loads only through
 * requestBannerAds. Ad objects are built and shown on the UI thread, the three listeners keep the
 * flags in step and reload, and results reach native code through runOnGLThread.
 */
package cn.jalnoro.toolkit;

import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.raldanex.cpp.AppActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AdmobLibrary {

    private static AppActivity mAppActivity = null;
    private static FrameLayout m_frameTarget = null;

    /**
     * Set by the interstitial onAdLoaded and cleared on hide, failed load, failed show or a show
     * that cannot start; requestFullAds skips loading while it is true, and doShowFullAd shows
     * only when it is true.
     */
    private static boolean m_isFullAdLoaded = false;
    /**
     * Layout params of the current banner, built in impRequestBannerAd and changed in place by
     * setBannerIsTop, setHorizontalAlignment and the banner onAdLoaded; it stays null until the
     * first banner is created.
     */
    private static FrameLayout.LayoutParams m_layoutInfo = null;

    private static MaxAdView mBannerAdView = null;
    private static MaxInterstitialAd mInterstitialAds = null;
    private static MaxRewardedAd mRewardVideoAds = null;

    /**
     * Counts consecutive banner load failures; any successful load resets it to 0, and a count
     * above MAX_LOAD_BANNER_TRY_TIMES tears the banner view down.
     */
    private static int m_BannerLoadTimes = 0;
    private static final int MAX_LOAD_BANNER_TRY_TIMES = 5;
    /**
     * Compared with DeviceLibrary.getMemoryFree in isLowMemoryDevice; a value at or below it
     * selects the second unit ID of each format.
     */
    private static final int LOW_MEMORY_DEVICE_MB = 512;

    private static boolean mIsRewardVideoAdsLoaded = false;
    /**
     * Set only by onUserRewarded and read by onAdHidden to choose between onRewardedAdViewed and
     * onRewardedAdCanceled; it is cleared before each show and after each hide.
     */
    private static boolean mIsRewardVideoAdsWatched = false;
    private static boolean isRequestBannerFinish = false;
    /**
     * In-flight load flags: set when a load is issued and cleared on its load result, on a failed
     * show, or when building the ad object throws; while set, no new load of that format starts.
     */
    private static boolean isRequestFullAdsLoad = false;
    private static boolean isRequestVideoAdsLoad = false;
    /**
     * Set in onSdkInitialized and never cleared in this class, so every gate on it opens exactly
     * once.
     */
    private static boolean isAdmobInitFinish = false;

    /**
     * Horizontal part of the banner gravity; it is combined with the top or bottom edge whenever
     * the gravity is rebuilt.
     */
    private static int m_HorizontalPos = Gravity.CENTER_HORIZONTAL;
    private static boolean m_isBannerAtTop = false;
    private static boolean m_isBannerLoaded = false;
    /**
     * Requested visibility, stored even before a banner exists so that the first load of a view
     * applies it; it starts as hidden.
     */
    private static boolean m_bannerVisible = false;
    /**
     * Banner height in pixels, copied from the layout params after the first load of each banner
     * view.
     */
    private static float m_BannerHeight = 0.0f;
    /**
     * Consecutive load failures per format, which set the retry delay; a successful load resets
     * each to 0.
     */
    private static int mRewardVideoAttempt=0;
    private static int mInterstitialAdsAttempt=0;


    /**
     * Unit IDs filled in by initData. The second of each pair is used when isLowMemoryDevice is
     * true and that ID is non-empty; an empty first ID stops that format from ever loading.
     */
    private static String mFirstBannerId = "";
    private static String mSecondBannerId = "";
    private static String mFirstFullId = "";
    private static String mSecondFullId = "";
    private static String mFirstVideoId = "";
    private static String mSecondVideoId = "";
    private static String mEventName = "";
    /**
     * Start times of the latest interstitial and rewarded loads, used only to log elapsed whole
     * seconds; a load that answers 3700 ms later logs Time = 3.
     */
    private static long mLoadFullAdTime = new Date().getTime();
    private static long mLoadRewardAdTime = new Date().getTime();


    /**
     * Shared by every banner view impRequestBannerAd creates; only load success and load failure
     * have handlers.
     */
    private static final MaxAdViewAdListener mMaxBannerListener = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            m_BannerLoadTimes = 0;
            // Only the first successful load of each banner view positions it and reports
            // onBannerShow. impRequestBannerAd clears m_isBannerLoaded for every new view, so later
            // refresh loads of the same view only reset the retry count.
            if (!m_isBannerLoaded) {
                m_isBannerLoaded = true;
                // Layout and visibility change on the UI thread, and onBannerShow is posted to the
                // GL thread from there, after the layout update.
                mAppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("Hello Banner", String.format("banner recv for unit id: %s !", mBannerAdView.getAdUnitId()));
                        if (null != m_layoutInfo) {
                            // ORs the vertical edge chosen by setBannerIsTop into the gravity set
                            // at creation, which impRequestBannerAd already built from it.
                            m_layoutInfo.gravity |= ((m_isBannerAtTop) ? Gravity.TOP : Gravity.BOTTOM);

                            mBannerAdView.setLayoutParams(m_layoutInfo);
                            if (m_bannerVisible) {
                                mBannerAdView.setVisibility(View.VISIBLE);
                                mBannerAdView.startAutoRefresh();
                            } else {
                                mBannerAdView.setVisibility(View.GONE);
                                mBannerAdView.stopAutoRefresh();
                            }
                        }
                        // Reads the pixel height set in impRequestBannerAd; for example, an
                        // adaptive height of 50 dp at density 2.0 gives 100.
                        m_BannerHeight = mBannerAdView.getLayoutParams().height;

                        mAppActivity.runOnGLThread(new Runnable() {
                            public void run() {
                                onBannerShow();
                            }
                        });
                    }
                });
            }
        }

        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            Log.e("Hello Banner", "banner onAdFailedToLoad->reason:" + error.getCode());
            // Traced by count: the first failure of a run schedules nothing, counts 2 through 5
            // each rebuild the banner one second later through delayRequestBannerAd, and the sixth
            // removes and destroys the view, which this listener then does not rebuild.
            m_BannerLoadTimes ++;
            if ((m_BannerLoadTimes >= 2) && (m_BannerLoadTimes <= MAX_LOAD_BANNER_TRY_TIMES)) {
                delayRequestBannerAd();
            } else if (m_BannerLoadTimes > MAX_LOAD_BANNER_TRY_TIMES && mBannerAdView != null) {
                // With mBannerAdView null, setBannerVisible and setBannerIsTop return early, while
                // getBannerHeight keeps returning the last stored height.
                mBannerAdView.setAdReviewListener(null);
                m_frameTarget.removeView(mBannerAdView);
                mBannerAdView.destroy();
                mBannerAdView = null;
            }
        }

        @Override
        public void onAdDisplayed(final MaxAd maxAd) {
        }

        @Override
        public void onAdHidden(final MaxAd maxAd) {
        }

        @Override
        public void onAdClicked(final MaxAd maxAd) {

        }

        @Override
        public void onAdExpanded(final MaxAd maxAd) {

        }

        @Override
        public void onAdCollapsed(final MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
        }


    };


    /**
     * Attached to each MaxInterstitialAd created in impRequestFullAd.
     */
    private static final MaxAdListener mMAXInterstitialListener = new MaxAdListener() {

        @Override
        public void onAdLoaded(MaxAd ad) {
            // Marks the ad ready for doShowFullAd and lifts the in-flight guard; resetting the
            // attempt counter restarts the backoff at 2 seconds for the next failure.
            m_isFullAdLoaded = true;
            isRequestFullAdsLoad = false;
            Log.i("Hello Full", "Full onAdLoaded !!  Time = " + (int) (((new Date()).getTime() - mLoadFullAdTime) / 1000.0f));
            mInterstitialAdsAttempt = 0;
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            Log.d("Hello Full", "The FullAds Was Shown!");
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Log.d("Hello Full", "The FullAds Dismissed!");
            // A shown interstitial is used up, so the flag is cleared before requestFullAds, whose
            // m_isFullAdLoaded guard would otherwise skip the reload.
            m_isFullAdLoaded = false;
            if (null != mAppActivity) {
                mAppActivity.runOnGLThread(new Runnable() {
                    public void run() {
                        onInterstitialClosed();
                    }
                });
            }
            requestFullAds();
        }

        @Override
        public void onAdClicked(MaxAd ad) {

        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            // Both flags are cleared so that the delayed requestFullAds passes its guards.
            m_isFullAdLoaded = false;
            isRequestFullAdsLoad = false;
            int delayLoadTime = (int) ((((new Date()).getTime() - mLoadFullAdTime) / 1000.0f));
            Log.e("Hello Full", "full onAdFailedToLoad->reason:" + error.getCode() + " Time = " + delayLoadTime);
            mInterstitialAdsAttempt++;
            // Exponential backoff in seconds, capped at 2^6: attempt 1 waits 2 s (2000 ms),
            // attempt 3 waits 8 s, and attempt 6 and later wait 64 s.
            long delayMillis =  TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6, mInterstitialAdsAttempt)));
            Log.i("Hello Full", " onAdLoadFailed: delayMillis:" + delayMillis);
            // new Handler() binds to the looper of the thread running this callback. The retry
            // still goes through requestFullAds and its 1.5 s timer, so attempt 1 reaches
            // impRequestFullAd after 3.5 s.
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    requestFullAds();
                }
            }, delayMillis);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // Handled like a close: the flag is cleared, onInterstitialClosed is sent, and a
            // reload is requested, the same steps as onAdHidden.
            m_isFullAdLoaded = false;
            Log.d("Hello Full", "The FullAds Failed To Show!");
            if (null != mAppActivity) {
                mAppActivity.runOnGLThread(new Runnable() {
                    public void run() {
                        onInterstitialClosed();
                    }
                });
            }
            requestFullAds();
        }

    };

    /**
     * Attached to each MaxRewardedAd fetched in impRequestRewardedAds; onUserRewarded and
     * onAdHidden together decide which native outcome is reported.
     */
    private static final MaxRewardedAdListener mMaxRewardListener = new MaxRewardedAdListener() {

        @Override
        public void onAdLoaded(MaxAd ad) {
            // With the in-flight flag cleared and the loaded flag set, impRequestRewardedAds skips
            // further requests until the ad is used or a show fails.
            isRequestVideoAdsLoad = false;
            mIsRewardVideoAdsLoaded = true;
            Log.e("Hello Reward", "Rewarded Video Load Finish!  Time = " + (int) (((new Date()).getTime() - mLoadRewardAdTime) / 1000.0f));
            mRewardVideoAttempt = 0;
            if (null == mAppActivity) {
                return;
            }
            // Runs after every successful load, including reloads that follow a show.
            mAppActivity.runOnGLThread(new Runnable() {
                public void run() {
                    onRewardedAdLoadedFinish();
                }
            });
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Log.d("Hello Reward", "Rewarded Video was dismissed.");
            if (null == mAppActivity) {
                return;
            }
            // If onUserRewarded has set the flag by the time the ad is hidden, native code gets
            // onRewardedAdViewed; otherwise it gets onRewardedAdCanceled.
            if (mIsRewardVideoAdsWatched) {
                mAppActivity.runOnGLThread(new Runnable() {
                    public void run() {
                        onRewardedAdViewed();
                    }
                });
            } else {
                mAppActivity.runOnGLThread(new Runnable() {
                    public void run() {
                        onRewardedAdCanceled();
                    }
                });
            }
            // Reset so the next display starts unrewarded; showRewardedAd already cleared the
            // loaded flag before showing, so the reload below passes impRequestRewardedAds'
            // guards.
            mIsRewardVideoAdsWatched = false;
            requestRewardedAds();
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            // Both flags are cleared so the delayed reload is not blocked.
            mIsRewardVideoAdsLoaded = false;
            isRequestVideoAdsLoad = false;
            int delayLoadTime = (int) ((((new Date()).getTime() - mLoadRewardAdTime) / 1000.0f));
            Log.e("Hello Reward", "Rewarded Video Load ErrorCode: " + error.getCode() + " Time = " + delayLoadTime);
            mRewardVideoAttempt++;
            // Same backoff as interstitials: attempt 2 waits 4 s, capped at 64 s from attempt 6;
            // requestRewardedAds then adds its 750 ms timer, so attempt 2 reaches
            // impRequestRewardedAds after 4.75 s.
            long delayMillis =  TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6, mRewardVideoAttempt)));
            Log.i("Hello Reward", " onAdLoadFailed: delayMillis:" + delayMillis);
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    requestRewardedAds();
                }
            }, delayMillis);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Log.d("Hello Reward", "Rewarded Video failed to show.");
            // Clearing the loaded and in-flight flags lets impRequestRewardedAds pass its guards
            // when the reload runs.
            mIsRewardVideoAdsWatched = false;
            mIsRewardVideoAdsLoaded = false;
            isRequestVideoAdsLoad = false;
            if (null != mAppActivity) {
                mAppActivity.runOnGLThread(new Runnable() {
                    public void run() {
                        onRewardedAdCanceled();
                    }
                });
            }
            requestRewardedAds();
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
            Log.d("Hello Reward", "The user earned the Reward.");
            // Only records the reward; the native call is made in onAdHidden, after the ad closes.
            mIsRewardVideoAdsWatched = true;
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
            Log.d("Hello Reward", "Rewarded Video was shown.");
        }
    };


    /**
     * Must precede every other public call: it stores the host activity and the FrameLayout that
     * will hold the banner, sets the six unit IDs and starts SDK initialization. Calling it again
     * replaces the stored activity and frame and calls initializeSdk again.
     */
    public static void initData(AppActivity appActivity, FrameLayout frameTarget) {
        mAppActivity = appActivity;
        m_frameTarget = frameTarget;

        mFirstBannerId = "YOUR_FIRST_BANNER_AD_UNIT_ID";
        mSecondBannerId = "YOUR_SECOND_BANNER_AD_UNIT_ID";
        mFirstFullId = "YOUR_FIRST_INTERSTITIAL_AD_UNIT_ID";
        mSecondFullId = "YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID";
        mFirstVideoId = "YOUR_FIRST_REWARDED_AD_UNIT_ID";
        mSecondVideoId = "YOUR_SECOND_REWARDED_AD_UNIT_ID";
        
        initializeMobileAds();
    }

    /**
     * Selects the max mediation provider and initializes the SDK on the UI thread. Only the
     * completion callback opens the isAdmobInitFinish gate, and requests made before then are
     * dropped, not queued.
     */
    private static void initializeMobileAds() {
        if (mAppActivity == null) {
            return;
        }

        mAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                AppLovinSdk.getInstance(mAppActivity).setMediationProvider("max");
                AppLovinSdk.initializeSdk(mAppActivity, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                        Log.d("Hello MobileAds","MobileAds onInitializationComplete!!");
                        FirebaseAnalyticsLibrary.trackEvent("ADMOB_INITIALIZE");
                        // Set before the two requests below, which both return at once while it is
                        // false.
                        isAdmobInitFinish = true;
                        requestRewardedAds();
                        requestFullAds();
                    }
                });
            }
        });
    }

    /**
     * True when DeviceLibrary.getMemoryFree returns 512 or less, or when Build.DEVICE equals a
     * listed name ignoring case; an exception while reading the name gives false. Evaluated each
     * time a banner, interstitial or rewarded object is created, to choose the unit ID.
     */
    private static boolean isLowMemoryDevice() {
        if (DeviceLibrary.getMemoryFree() <= LOW_MEMORY_DEVICE_MB) {
            return true;
        }
        try {
            String phoneName = Build.DEVICE.toLowerCase();
            Log.e("Hello isLowMemoryDevice", phoneName);

            if (phoneName.equalsIgnoreCase("CPH1909")
                    || phoneName.equalsIgnoreCase("1820")
                    || phoneName.equalsIgnoreCase("OP4BFB")
                    || phoneName.equalsIgnoreCase("OP4F2F")
                    || phoneName.equalsIgnoreCase("HWAMN-M")
                    || phoneName.equalsIgnoreCase("HWMRD-M1")
                    || phoneName.equalsIgnoreCase("OP4EFDL1")) {
                return true;
            }
        } catch (Exception exception) {
            return false;
        }
        return false;
    }

    /**
     * Lifecycle hooks that leave all ad state untouched.
     */
    public static void onPause() {
    }

    public static void onResume() {
    }

    /**
     * Does nothing until init has finished. Each listener is detached before destroy, so later
     * events from that object no longer reach the static listeners, and the fields are nulled.
     */
    public static void onDestroy() {
        if (!isAdmobInitFinish) {
            return;
        }
        if (null != mBannerAdView) {
            mBannerAdView.setListener(null);
            mBannerAdView.destroy();
            mBannerAdView = null;
        }
        if (null != mInterstitialAds) {
            mInterstitialAds.setListener(null);
            mInterstitialAds.destroy();
            mInterstitialAds = null;
        }

        if (null != mRewardVideoAds) {
            mRewardVideoAds.setListener(null);
            mRewardVideoAds.destroy();
            mRewardVideoAds = null;
        }

    }

    //////////////////////////////////////////////////////we dont show ad
    private static boolean isExcludedDevice() {
        // True when any listed name contains the lower-cased Build.DEVICE as a substring. It is
        // consulted only on API 19 (KITKAT), and only for banner and interstitial requests;
        // rewarded loads skip this check.
        boolean isFoundName = false;

        String[] excludedModels = new String[] {
                "galaxy tab4 7.0",
                "galaxy core",
                "galaxy core 2",
                "galaxy grand2",
                "tab 2 a7-30hc",
                "galaxy note 8.0",
                "l90",
                "galaxy note2",
                "galaxy ace4",
                "galaxy tab3v 7.0",
                "chc-u23",
                "galaxy s4 mini",
                "mediapad",
                "galaxy tab3 7.0",
                "l20"
        };

        String currentModelName = Build.DEVICE.toLowerCase();
        int length = excludedModels.length;
        for (int index = 0; index < length; index++) {
            if (excludedModels[index].contains(currentModelName)) {
                isFoundName = true;
                break;
            }
        }
        return isFoundName;
    }


    private static boolean isLe2Phone() {
        // Same substring match as isExcludedDevice, against a different list; consulted only when
        // SDK_INT equals M (API 23).
        boolean isFoundName = false;

        String[] excludedModels = new String[] {
                "le_x2_na",
                "le_s2_ww",
                "le_zl1",
                "le_zl0",
                "le_x2"
        };

        String currentModelName = Build.DEVICE.toLowerCase();
        int length = excludedModels.length;
        for (int index = 0; index < length; index++) {
            if (excludedModels[index].contains(currentModelName)) {
                isFoundName = true;
                break;
            }
        }
        return isFoundName;
    }

    private static boolean isNewExcludedDevice() {
        // Unlike the two lists above, this needs an exact match ignoring case; consulted only when
        // SDK_INT equals O_MR1 (API 27).
        boolean isFoundName = false;

        try {
            String phoneName = Build.DEVICE.toLowerCase();
            Log.e("Hello Banner and Full", phoneName);

            if (phoneName.equalsIgnoreCase("1816")
                    || phoneName.equalsIgnoreCase("1820")
                    || phoneName.equalsIgnoreCase("1812")
                    || phoneName.equalsIgnoreCase("1801")
                    || phoneName.equalsIgnoreCase("1724")
                    || phoneName.equalsIgnoreCase("ZB500KL")) {
                isFoundName = true;
            }
        } catch (Exception exception) {
            return false;
        }
        return isFoundName;
    }

    /**
     * Gate for creating the banner: it needs a host activity, finished init, no earlier accepted
     * call, a device not excluded for its API level, and a non-empty first banner ID.
     */
    public static void requestBannerAds() {
        if (mAppActivity == null) {
            return;
        }
        if (!isAdmobInitFinish) {
            return;
        }
        // isRequestBannerFinish is set once and never cleared here, so only the first accepted
        // call creates a banner. Later reloads go through delayRequestBannerAd instead.
        if (isRequestBannerFinish) {
            return;
        }

        // Each exclusion list applies to one exact API level; a device that matches isLe2Phone but
        // runs API 24 is not excluded.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) && isExcludedDevice()) {
            return;
        }

        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.M) && isLe2Phone()) {
            return;
        }

        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) && isNewExcludedDevice()) {
            return;
        }
        if (!mFirstBannerId.isEmpty()) {
            // The flag is set before the post, so a second call made before impRequestBannerAd
            // runs is also rejected.
            isRequestBannerFinish = true;
            mAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                    impRequestBannerAd();
                }
            });
        }
    }

    /**
     * Runs on the UI thread, from requestBannerAds once and from delayRequestBannerAd on retries.
     * Any existing view is detached and destroyed first so the frame never holds two banners; then
     * a new full-width view is added and its load starts.
     */
    private static void impRequestBannerAd() {
        if (mAppActivity == null) {
            return;
        }
        if (mBannerAdView != null) {
            mBannerAdView.setAdReviewListener(null);
            m_frameTarget.removeView(mBannerAdView);
            mBannerAdView.destroy();
            mBannerAdView = null;
        }
        // Cleared for every new view so that its first load positions it and calls onBannerShow.
        m_isBannerLoaded = false;
        if (isLowMemoryDevice() && !mSecondBannerId.isEmpty()) {
            mBannerAdView = new MaxAdView(mSecondBannerId, mAppActivity);
        } else {
            mBannerAdView = new MaxAdView(mFirstBannerId, mAppActivity);
        }
        // The adaptive height comes in dp and is converted to pixels for the layout params; 50 dp
        // at density 3.0 gives a 150 px view.
        int height = MaxAdFormat.BANNER.getAdaptiveSize(mAppActivity).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(mAppActivity, height);
        m_layoutInfo = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                heightPx);

        m_layoutInfo.gravity = m_HorizontalPos | ((m_isBannerAtTop) ? Gravity.TOP : Gravity.BOTTOM);
        mBannerAdView.setLayoutParams(m_layoutInfo);
        // Marks the view as adaptive, matching the adaptive height taken above.
        mBannerAdView.setExtraParameter( "adaptive_banner", "true" );
        m_frameTarget.addView(mBannerAdView);

        // The listener is set after the view is attached and before loadAd, so the first load
        // result reaches mMaxBannerListener.
        mBannerAdView.setListener(mMaxBannerListener);
        mBannerAdView.loadAd();
        Log.e("Hello Banner", "start load impRequestBannerAd!");
    }

    /**
     * Applies the given params to the current banner; it does nothing before the first banner is
     * built, because m_layoutInfo is null until then.
     */
    private static void updateLayout(FrameLayout.LayoutParams layoutInfo) {
        if (null == mAppActivity)
            return;
        if (null == m_layoutInfo)
            return;

        if (null != mBannerAdView)
            mBannerAdView.setLayoutParams(layoutInfo);
    }

    /**
     * The position is stored even when the call returns early, and impRequestBannerAd builds each
     * new banner with it.
     */
    public static void setBannerIsTop(final boolean isTop) {
        m_isBannerAtTop = isTop;
        Log.d("Hello", "setBannerIsTop: " + m_isBannerAtTop);
        if (null == mAppActivity)
            return;

        if (!isAdmobInitFinish)
            return;

        if (!isRequestBannerFinish)
            return;

        if (null == mBannerAdView)
            return;

        mAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Rebuilt from m_HorizontalPos instead of ORed, so moving from top to bottom drops
                // the old edge; CENTER_HORIZONTAL with isTop false gives CENTER_HORIZONTAL |
                // BOTTOM.
                m_layoutInfo.gravity = m_HorizontalPos
                        | ((m_isBannerAtTop) ? Gravity.TOP : Gravity.BOTTOM);
                updateLayout(m_layoutInfo);
            }
        });
    }

    /**
     * Returns false until init has finished and a banner has been requested, even if
     * setBannerIsTop(true) was stored earlier.
     */
    public static boolean getBannerIsTop() {
        if (!isAdmobInitFinish)
            return false;

        if (!isRequestBannerFinish)
            return false;
        return m_isBannerAtTop;
    }

    /**
     * The request is stored first, so a banner that has not loaded yet applies it in onAdLoaded.
     * Once a view exists, the change is made on the UI thread, where auto-refresh stops while
     * hidden and restarts when shown.
     */
    public static void setBannerVisible(final boolean visible) {
        m_bannerVisible = visible;
        if (null == mAppActivity)
            return;

        if (!isAdmobInitFinish)
            return;

        if (!isRequestBannerFinish)
            return;

        if (null == mBannerAdView)
            return;

        mAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Checked again on the UI thread because the load-failure handler or onDestroy may
                // have destroyed the view between the post and this run.
                if (mBannerAdView != null) {
                    if (!m_bannerVisible) {
                        mBannerAdView.clearAnimation();
                    }
                    if (m_bannerVisible) {
                        mBannerAdView.setVisibility(View.VISIBLE);
                        mBannerAdView.startAutoRefresh();
                    } else {
                        mBannerAdView.setVisibility(View.GONE);
                        mBannerAdView.stopAutoRefresh();
                    }
                }
            }
        });
    }

    /**
     * Returns pixels: 0 before init or before a banner request, and still 0 until the first banner
     * load succeeds.
     */
    public static float getBannerHeight() {
        if (!isAdmobInitFinish)
            return 0.0f;

        if (!isRequestBannerFinish)
            return 0.0f;

        return m_BannerHeight;
    }

    /**
     * Maps 0 to left, 1 to center, 2 to right and 3 to fill; any other value keeps the current
     * horizontal part. Unlike setBannerIsTop, it stores nothing when it returns early, so calls
     * made before requestBannerAds have no effect.
     */
    public static void setHorizontalAlignment(final int horizontalAlignment) {
        if (null == mAppActivity)
            return;

        if (!isAdmobInitFinish)
            return;

        if (!isRequestBannerFinish)
            return;

        mAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                switch (horizontalAlignment) {
                    case (0)://- left
                        m_HorizontalPos = Gravity.LEFT;
                        updateLayout(m_layoutInfo);
                        break;
                    case (1)://- center
                        m_HorizontalPos = Gravity.CENTER_HORIZONTAL;
                        break;
                    case (2)://- right
                        m_HorizontalPos = Gravity.RIGHT;
                        break;
                    case (3)://- fill
                        m_HorizontalPos = Gravity.FILL_HORIZONTAL;
                        break;
                }

                // The edge is added back from m_isBannerAtTop; alignment 2 with the banner at the
                // top gives RIGHT | TOP.
                m_layoutInfo.gravity = m_HorizontalPos
                        | ((m_isBannerAtTop) ? Gravity.TOP : Gravity.BOTTOM);
                updateLayout(m_layoutInfo);
            }
        });
    }


    /**
     * Implemented in native code. Each one this class calls is posted through runOnGLThread.
     */
    public static native void onBannerShow();

    public static native void onInterstitialClickClosed();

    public static native void onInterstitialClosed();

    public static native void onRewardedAdViewed();

    public static native void onRewardedAdCanceled();

    public static native void onRewardedAdLoadedFinish();


    /**
     * The Timer fires on its own background thread, so the request is posted back to the UI
     * thread. Each call creates a new Timer, which its task cancels so that the thread ends.
     */
    private static void delayRequestBannerAd() {
        if (null == mAppActivity)
            return;

        // Sets the one-second gap between banner retries; retries are counted in the banner
        // listener, which decides whether to call this.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                mAppActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        impRequestBannerAd();
                    }

                });

            }
        }, 1000);
    }

    ////////////////////////////////////////////////////full ad
    public static void requestFullAds() {
        // Starts an interstitial load 1.5 s later on a Timer thread, unless init is unfinished, a
        // load is in flight, an ad is loaded, or the device is excluded for its API level. The
        // in-flight flag is set only when impRequestFullAd runs, so this guard sees loads already
        // issued, not ones still waiting on a timer.
        if (mAppActivity == null) {
            return;
        }
        if (!isAdmobInitFinish) {
            return;
        }
        if (isRequestFullAdsLoad) {
            return;
        }

        if (m_isFullAdLoaded) {
            return;
        }

        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) && isExcludedDevice()) {
            return;
        }

        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.M) && isLe2Phone()) {
            return;
        }

        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) && isNewExcludedDevice()) {
            return;
        }

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                impRequestFullAd();
            }
        }, 1500);
    }

    /**
     * Runs on the Timer thread and sets the in-flight flag there. Then, on the UI thread, it
     * replaces any previous interstitial with a new one for the chosen unit ID and starts its
     * load; an exception clears the flag so that a later requestFullAds can try again.
     */
    private static void impRequestFullAd() {
        if (mAppActivity == null) {
            return;
        }

        if (!mFirstFullId.isEmpty()) {
            isRequestFullAdsLoad = true;
            mAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        String adsID = mFirstFullId;
                        if (isLowMemoryDevice() && !mSecondFullId.isEmpty()) {
                            adsID = mSecondFullId;
                        }

                        if (mInterstitialAds != null) {
                            mInterstitialAds.setListener(null);
                            mInterstitialAds.destroy();
                            mInterstitialAds = null;
                            Log.e("Hello Full", " Full destroy!");
                        }
                        mInterstitialAds = new MaxInterstitialAd(adsID,mAppActivity);
                        mInterstitialAds.setListener(mMAXInterstitialListener);
                        // Stamped just before loadAd so the logged time covers only this load.
                        mLoadFullAdTime = new Date().getTime();
                        mInterstitialAds.loadAd();
                        Log.e("Hello Full", "LoadFullAds...AdsID:" + adsID);
                    } catch (Exception e) {
                        e.printStackTrace();
                        isRequestFullAdsLoad = false;
                    }
                }
            });
        }
    }

    /**
     * Reflects this class's flag, not the SDK's isReady; doShowFullAd checks both.
     */
    public static boolean isFullAdLoaded() {
        return m_isFullAdLoaded;
    }

    /**
     * Every path that does not show the ad calls onInterstitialClosed on the GL thread. After a
     * real show, onAdHidden or onAdDisplayFailed sends it instead.
     */
    public static void doShowFullAd() {
        if (!isAdmobInitFinish) {
            if (null != mAppActivity) {
                mAppActivity.runOnGLThread(new Runnable() {
                    public void run() {
                        onInterstitialClosed();
                    }
                });
            }
            return;
        }

        // With init finished but no ad loaded, the caller gets onInterstitialClosed at once, and a
        // load is requested for the next show.
        if (!m_isFullAdLoaded) {
            Log.i("Hello Full", "no full ad");
            mAppActivity.runOnGLThread(new Runnable() {
                public void run() {
                    onInterstitialClosed();
                }
            });

            requestFullAds();
            return;
        }
        mAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                // m_isFullAdLoaded is only this class's flag; the instance itself must also
                // report isReady before showAd.
                if ((mInterstitialAds != null) && (mInterstitialAds.isReady())) {
                    try {
                        Log.e("Hello Full", "showFullAds!");
                        mInterstitialAds.showAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                        m_isFullAdLoaded = false;
                        isRequestFullAdsLoad = false;
                        mAppActivity.runOnGLThread(new Runnable() {
                            public void run() {
                                onInterstitialClosed();
                            }
                        });
                    }
                } else {
                    Log.e("Hello Full", "showFullAds Fail!");
                    // Both flags are cleared so that requestFullAds passes its guards and builds a
                    // new instance.
                    m_isFullAdLoaded = false;
                    isRequestFullAdsLoad = false;
                    mAppActivity.runOnGLThread(new Runnable() {
                        public void run() {
                            onInterstitialClosed();
                        }
                    });
                    requestFullAds();
                }
            }
        });
    }

    ///////////////////////////////////////////////////video ad
    public static void requestRewardedAds() {
        // Called after init, after every close or failed show, from the backoff handler, and from
        // each showRewardedAd path that does not show.
        if (mAppActivity == null) {
            return;
        }
        if (!isAdmobInitFinish) {
            return;
        }

        // There is no in-flight guard here. After the 750 ms delay, impRequestRewardedAds starts a
        // load only when neither isRequestVideoAdsLoad nor mIsRewardVideoAdsLoaded is set.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                impRequestRewardedAds();
            }

        }, 750);
    }

    /**
     * True only between a rewarded onAdLoaded and the next show attempt or load failure.
     */
    public static boolean isRewardedAdLoaded() {
        return mIsRewardVideoAdsLoaded;
    }

    /**
     * mEventName is stored even when mAppActivity is null. Every path that does not show the ad
     * reports onRewardedAdCanceled and requests a new load. After a show, onAdHidden reports
     * viewed or canceled, and onAdDisplayFailed reports canceled.
     */
    public static void showRewardedAd(String eventName) {
        mEventName = eventName;
        if (null == mAppActivity)
            return;

        // The loaded flag is read on the caller's thread; isReady is then checked on the UI thread
        // before showAd.
        if (mIsRewardVideoAdsLoaded) {
            mAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if ((mRewardVideoAds != null) && (mRewardVideoAds.isReady())) {
                        // Cleared before showAd so that the reload from onAdHidden passes
                        // impRequestRewardedAds' guard, and so that this display starts
                        // unrewarded.
                        mIsRewardVideoAdsLoaded = false;
                        mIsRewardVideoAdsWatched = false;
                        try {
                            Log.e("Hello Reward", "showRewardedAds!");
                            mRewardVideoAds.showAd();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mIsRewardVideoAdsWatched = false;
                            mIsRewardVideoAdsLoaded = false;
                            isRequestVideoAdsLoad = false;
                            mAppActivity.runOnGLThread(new Runnable() {
                                public void run() {
                                    onRewardedAdCanceled();
                                }
                            });
                            requestRewardedAds();
                        }
                    } else {
                        mIsRewardVideoAdsWatched = false;
                        mIsRewardVideoAdsLoaded = false;
                        isRequestVideoAdsLoad = false;
                        mAppActivity.runOnGLThread(new Runnable() {
                            public void run() {
                                onRewardedAdCanceled();
                            }
                        });
                        requestRewardedAds();
                    }
                }
            });
        } else {
            // With no ad loaded, the caller gets onRewardedAdCanceled at once and a reload is
            // requested.
            mIsRewardVideoAdsWatched = false;
            isRequestVideoAdsLoad = false;
            mAppActivity.runOnGLThread(new Runnable() {
                public void run() {
                    onRewardedAdCanceled();
                }
            });
            requestRewardedAds();
        }
    }

    /**
     * Runs on a Timer thread after requestRewardedAds' delay. The in-flight flag is set before
     * posting to the UI thread, where any old instance is destroyed and a new one is fetched with
     * MaxRewardedAd.getInstance and loaded.
     */
    private static void impRequestRewardedAds() {
        if (mAppActivity == null) {
            return;
        }
        if (!isAdmobInitFinish) {
            return;
        }
        if (isRequestVideoAdsLoad) {
            return;
        }
        if (mIsRewardVideoAdsLoaded) {
            return;
        }
        if (!mFirstVideoId.isEmpty()) {
            isRequestVideoAdsLoad = true;
            mAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        String adsID = mFirstVideoId;
                        if (isLowMemoryDevice() && !mSecondVideoId.isEmpty()) {
                            adsID = mSecondVideoId;
                        }

                        if (mRewardVideoAds != null) {
                            mRewardVideoAds.setListener(null);
                            mRewardVideoAds.destroy();
                            mRewardVideoAds = null;
                            Log.e("Hello Reward", " Reward destroy!");
                        }

                        mRewardVideoAds = MaxRewardedAd.getInstance(adsID,mAppActivity);
                        mRewardVideoAds.setListener(mMaxRewardListener);
                        mLoadRewardAdTime = new Date().getTime();
                        mRewardVideoAds.loadAd();
                        Log.e("Hello Reward", "LoadRewardedAd... AdsID:" + adsID);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A thrown exception clears the in-flight flag, but no retry is scheduled
                        // from here, so the next load waits for another requestRewardedAds call.
                        isRequestVideoAdsLoad = false;
                    }
                }
            });
        }
    }

}
