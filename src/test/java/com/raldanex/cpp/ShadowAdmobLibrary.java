/*
 * Replaces AdmobLibrary's static initializer and its native callbacks under Robolectric. The
 * initializer runs the real one, then snapshots every non-final static field. reset, called before
 * each test, destroys live ads, restores that snapshot and empties the call list. Each callback
 * only appends its own name to calls, which tests read in order.
 */
package com.raldanex.cpp;

import cn.jalnoro.toolkit.AdmobLibrary;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records AdmobLibrary's native callbacks, which belong to the game's C++ code. AdmobLibrary
 * keeps its state in static fields, which outlive a test: reset() puts back the values that
 * its static initializer gave them.
 */
@Implements(AdmobLibrary.class)
public class ShadowAdmobLibrary {

    /**
     * Shared by all tests in a run. Only reset or a test's own clear() empties it.
     */
    static final List<String> calls = new ArrayList<>();
    private static final Map<Field, Object> initialState = new HashMap<>();

    @Implementation
    protected static void __staticInitializer__() throws IllegalAccessException {
        // Runs the real initializer first, so the snapshot holds the values it assigned.
        Shadow.directInitialize(AdmobLibrary.class);
        for (Field field : AdmobLibrary.class.getDeclaredFields()) {
            // Final fields are skipped because they cannot be restored. setAccessible opens the
            // private ones.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                initialState.put(field, field.get(null));
            }
        }
    }

    static void reset() throws IllegalAccessException {
        // Releases the live ads while the fields still refer to them, before the snapshot
        // overwrites the fields.
        AdmobLibrary.onDestroy();
        for (Map.Entry<Field, Object> entry : initialState.entrySet()) {
            // A null receiver is used because every stored field is static.
            entry.getKey().set(null, entry.getValue());
        }
        calls.clear();
    }

    @Implementation
    protected static void onBannerShow() {
        calls.add("onBannerShow");
    }

    @Implementation
    protected static void onInterstitialClosed() {
        calls.add("onInterstitialClosed");
    }

    @Implementation
    protected static void onRewardedAdViewed() {
        calls.add("onRewardedAdViewed");
    }

    @Implementation
    protected static void onRewardedAdCanceled() {
        calls.add("onRewardedAdCanceled");
    }

    @Implementation
    protected static void onRewardedAdLoadedFinish() {
        calls.add("onRewardedAdLoadedFinish");
    }
}
