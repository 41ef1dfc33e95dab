package com.raldanex.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.FrameLayout;

import cn.jalnoro.toolkit.AdmobLibrary;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts AppActivity as the system does, each test with AdmobLibrary as it is before the game
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdmobLibrary.class)
public abstract class GameTestBase {

    static final long MB = 1024 * 1024;

    @Before
    public void resetAds() throws Exception {
        ShadowAdmobLibrary.reset();
        setMemory(4096, 2048);
    }

    static void setMemory(long totalMb, long freeMb) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = totalMb * MB;
        memoryInfo.availMem = freeMb * MB;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    static ActivityController<AppActivity> startGame() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The engine's frame, where AdmobLibrary places the banner. */
    static FrameLayout frame(AppActivity game) {
        return (FrameLayout) game.getGLSurfaceView().getParent();
    }

    /** Lets the library's Timer threads run for real, then runs what they posted. */
    static void waitMillis(long millis) throws InterruptedException {
        Thread.sleep(millis);
        ShadowLooper.idleMainLooper();
    }

    /** Whether the app logged a line containing text; the analytics stand-in logs each event. */
    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static <T> T staticField(String name) {
        return (T) ReflectionHelpers.getStaticField(AdmobLibrary.class, name);
    }
}
