/*
 * Runs the game's main engine activity. It configures the Cocos2d-x base around its onCreate,
 * initializes device and analytics helpers, chooses between starting the ad library or running
 * with ads off, and finally asks WakeupAlarmManager for a reminder. DeviceLibrary.init runs before
 * the tablet check that queries DeviceLibrary. The resume, pause and destroy callbacks forward to
 * AdmobLibrary after the base call. Resume and pause also maintain isAppResumed, which decides
 * whether the back key is acted on.
 */
package com.raldanex.cpp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jalnoro.toolkit.AdmobLibrary;
import cn.jalnoro.toolkit.DeviceLibrary;
import cn.jalnoro.toolkit.FirebaseAnalyticsLibrary;
import cn.jalnoro.toolkit.FunctionLibrary;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEngineDataManager;
import org.cocos2dx.cpp.WakeupAlarmManager;

public class AppActivity extends Cocos2dxActivity{

    /**
     * True between onResume and onPause; onBackPressed reads it to ignore back presses while the
     * activity is not in the foreground.
     */
    boolean isAppResumed = false;
    boolean miPad = false;
    // initData app
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("Hello","AppActivity onCreate");

        super.setEnableVirtualButton(false);
        Cocos2dxEngineDataManager.disable();
        super.onCreate(savedInstanceState);

        // The GL view may not exist, so multi-touch is switched off only when it does.
        if (this.getGLSurfaceView() != null)
        {
            this.getGLSurfaceView().setMultipleTouchEnabled(false);
        }

        DeviceLibrary.init(this);
        FirebaseAnalyticsLibrary.init(this);


        // A device is left without ads when either check is true: AdmobLibrary.initData is skipped
        // and FunctionLibrary gets true. Otherwise the ad library is set up on mFrameLayout and
        // FunctionLibrary gets false. The lifecycle methods below call AdmobLibrary on both paths.
        if(isExcludeDeviceForTablet() || isExcludedDevice() ){
            Log.e("Hello Device"," Don't init admob!");
            FunctionLibrary.initData(this, true);
        } else {
            AdmobLibrary.initData(this, mFrameLayout);
            FunctionLibrary.initData(this, false);
        }
        // 61260 is the same value AlarmReceiver passes for a broadcast outside 12:00 to 18:59.
        WakeupAlarmManager.sendRemind(this, 61260);

    }
    /**
     * True only when DeviceLibrary reports a tablet and a total memory of at most 1024. A tablet
     * reporting 1024 is excluded, one reporting 1025 is not, and a non-tablet reporting 512 is
     * not.
     */
    private boolean isExcludeDeviceForTablet(){
        if(DeviceLibrary.isTablet() && DeviceLibrary.getTotalMemory() <= 1024){
            return true;
        }

        return false;
    }

    /**
     * Matches Build.DEVICE against a fixed list of names, ignoring case, so a device reported as
     * Infinix-X653 or INFINIX-X653 matches either way; the lowercase copy is also logged. Any
     * exception while reading or comparing is swallowed and leaves the result false, so the device
     * then counts as not excluded.
     */
    private static boolean isExcludedDevice(){
        boolean rt = false;
        try {
            String device = Build.DEVICE.toLowerCase();
            Log.e("Hello Admob", device);

            rt = device.equalsIgnoreCase("HWDRA-MG") ||
                    device.equalsIgnoreCase("1906") ||
                    device.equalsIgnoreCase("1904") ||
                    device.equalsIgnoreCase("2026") ||
                    device.equalsIgnoreCase("1901") ||
                    device.equalsIgnoreCase("RMX2189") ||
                    device.equalsIgnoreCase("RMX3231") ||
                    device.equalsIgnoreCase("WSP_sprout") ||
                    device.equalsIgnoreCase("IRM_sprout") ||
                    device.equalsIgnoreCase("WVR_sprout") ||
                    device.equalsIgnoreCase("TECNO-LC6") ||
                    device.equalsIgnoreCase("TECNO-LC6a") ||
                    device.equalsIgnoreCase("nicklaus_f") ||
                    device.equalsIgnoreCase("Discovery") ||
                    device.equalsIgnoreCase("Kraft-A6000") ||
                    device.equalsIgnoreCase("EVERCOSS_U70A") ||
                    device.equalsIgnoreCase("A7_WF") ||
                    device.equalsIgnoreCase("fortuna3g") ||
                    device.equalsIgnoreCase("Infinix-X653") ||
                    device.equalsIgnoreCase("TECNO-CD7") ||
                    device.equalsIgnoreCase("FAME_DS") ||
                    device.equalsIgnoreCase("TECNO-BB4") ||
                    device.equalsIgnoreCase("Infinix-X650B") ||
                    device.equalsIgnoreCase("FRT") ||
                    device.equalsIgnoreCase("ANT") ||
                    device.equalsIgnoreCase("NE1") ||
                    device.equalsIgnoreCase("CPH1803") ||
                    device.equalsIgnoreCase("Y31L") ||
                    device.equalsIgnoreCase("100044018P") ||
                    device.equalsIgnoreCase("3G_Tablet_PC") ||
                    device.equalsIgnoreCase("TB3-710I") ||
                    device.equalsIgnoreCase("RMX3261") ||
                    device.equalsIgnoreCase("Infinix-X692") ||
                    device.equalsIgnoreCase("TK801")||
                    device.equalsIgnoreCase("X306F")||
                    device.equalsIgnoreCase("ML-JI07-M7S-LITE")||
                    device.equalsIgnoreCase("titan_udstv")||
                    device.equalsIgnoreCase("A7A")||
                    device.equalsIgnoreCase("8505FS")||
                    device.equalsIgnoreCase("j2lte")||
                    device.equalsIgnoreCase("j2corelte")||
                    device.equalsIgnoreCase("EASY_K55")||
                    device.equalsIgnoreCase("Aquaman_10_WIFI")||
                    device.equalsIgnoreCase("GLAM")||
                    device.equalsIgnoreCase("G6")||
                    device.equalsIgnoreCase("A1601")||
                    device.equalsIgnoreCase("j1mini3gxw")||
                    device.equalsIgnoreCase("m13g")||
                    device.equalsIgnoreCase("X104F")||
                    device.equalsIgnoreCase("P731F30")||
                    device.equalsIgnoreCase("P731A20")||
                    device.equalsIgnoreCase("hwbg2")||
                    device.equalsIgnoreCase("X530")||
                    device.equalsIgnoreCase("PIXI3-5")||
                    device.equalsIgnoreCase("TECNO-B1g")||
                    device.equalsIgnoreCase("KIDS_FIVE")||
                    device.equalsIgnoreCase("P51")||
                    device.equalsIgnoreCase("grandprimevelteltn")||
                    device.equalsIgnoreCase("falcon_umts")||
                    device.equalsIgnoreCase("ML_JI0D_M7_WIFI")||
                    device.equalsIgnoreCase("Multilaser_E_Lite")||
                    device.equalsIgnoreCase("E2M")||
                    device.equalsIgnoreCase("hlte")||
                    device.equalsIgnoreCase("a5lte")||
                    device.equalsIgnoreCase("jasmine_sprout")||
                    device.equalsIgnoreCase("meizu_M6")||
                    device.equalsIgnoreCase("K604")||
                    device.equalsIgnoreCase("j2y18lte")||
                    device.equalsIgnoreCase("Ilium_L620")||
                    device.equalsIgnoreCase("itel-W6501")||
                    device.equalsIgnoreCase("BQru_4072")||
                    device.equalsIgnoreCase("tiare")||
                    device.equalsIgnoreCase("ASUS_X00R_3")||
                    device.equalsIgnoreCase("GTKIDS7")||
                    device.equalsIgnoreCase("C20")||
                    device.equalsIgnoreCase("noblelte")||
                    device.equalsIgnoreCase("HONG_KONG")||
                    device.equalsIgnoreCase("P731F20")||
                    device.equalsIgnoreCase("HWCAG-L6737M")||
                    device.equalsIgnoreCase("gta2slteskt")||
                    device.equalsIgnoreCase("pettyl");

        } catch (Exception ex) {
        }
        return rt;
    }

    // resume app
    @Override
    public void onResume() {
        super.onResume();
        AdmobLibrary.onResume();
        isAppResumed=true;
    }

    // pause app
    @Override
    public void onPause() {
        super.onPause();
        AdmobLibrary.onPause();
        // Cleared on pause so a back press arriving while paused is dropped.
        isAppResumed=false;
    }

    // end app
    @Override
    public void onDestroy() {
        super.onDestroy();
        // An exception from the ad library on teardown is printed and swallowed, so destroy still
        // completes after the base call has already run.
        try {
            AdmobLibrary.onDestroy();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // back key pressed
    @Override
    public void onBackPressed() {
        // Back is passed to the base handler only while resumed; otherwise the press does nothing.
        if(isAppResumed)
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
