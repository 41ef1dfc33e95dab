package cn.jalnoro.toolkit;

import com.raldanex.cpp.AppActivity;

public class FunctionLibrary {

    private static AppActivity mAppActivity = null;
    private static boolean mIsAdsDisabled = false;

    /**
     * adsDisabled is true on a device that gets no ads.
     */
    public static void initData(AppActivity appActivity, boolean adsDisabled) {
        mAppActivity = appActivity;
        mIsAdsDisabled = adsDisabled;
    }
}
