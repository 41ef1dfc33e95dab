/*
 * Reports device facts read through one stored Activity: whether the screen is tablet-sized, and
 * the device's total and free RAM in megabytes. init must run before any query, because every
 * query reads mActivity, which stays null until then. Both memory queries go through
 * getMemoryInfo, which fills a new MemoryInfo from the ActivityManager on every call, so each
 * result is current rather than cached.
 */
package cn.jalnoro.toolkit;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;

public class DeviceLibrary {

    /**
     * 1,048,576 bytes. Integer division truncates, so 1.5 MB worth of bytes reports as 1.
     */
    private static final long BYTES_PER_MB = 1024 * 1024;

    private static Activity mActivity = null;

    public static void init(Activity activity) {
        mActivity = activity;
    }

    /**
     * A large or extra large screen counts as a tablet.
     */
    public static boolean isTablet() {
        // Masking keeps only the size bits of screenLayout and drops the other layout flags packed
        // into the same int.
        int screenSize = mActivity.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The size constants rise from small through normal and large to xlarge, so this one
        // comparison covers both large and xlarge.
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * In MB.
     */
    public static long getTotalMemory() {
        return getMemoryInfo().totalMem / BYTES_PER_MB;
    }

    /**
     * In MB.
     */
    public static long getMemoryFree() {
        return getMemoryInfo().availMem / BYTES_PER_MB;
    }

    private static ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
