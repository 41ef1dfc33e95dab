/*
 * Sends named analytics events through Firebase Analytics. init must run before trackEvent, which
 * logs each event with no parameters.
 */
package cn.jalnoro.toolkit;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsLibrary {

    private static FirebaseAnalytics mFirebaseAnalytics = null;

    public static void init(Activity activity) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public static void trackEvent(String eventName) {
        mFirebaseAnalytics.logEvent(eventName, null);
    }
}
