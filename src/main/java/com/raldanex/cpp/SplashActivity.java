/*
 * Holds a launch screen for 500 ms, then starts AppActivity with the null_anim transition both
 * ways and finishes itself. A Timer thread fires the delay and only posts message 0 to
 * mDelayInitHandler, which performs the start on the thread that created the activity. onDestroy
 * cancels the timer and drops any queued message 0, so a splash closed before the delay ends does
 * not open AppActivity.
 */
package com.raldanex.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import beatmaker.edm.musicgames.gunsounds.beatfire2.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    private String Tag = "sp";
private static boolean mIsAppStarted = false;
    private final Timer mDelayTimer = new Timer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsAppStarted = false;
        if (false) {
            startActivity(new Intent(this, AppActivity.class));
            overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
            finish();
            return;
        }else{
            mIsAppStarted = true;
            // A TimerTask runs on the Timer's own thread, so it hands off to the handler rather
            // than touching the activity directly.
            mDelayTimer.schedule(new TimerTask() {
                public void run() {
                    mDelayInitHandler.sendEmptyMessage(0);
                }
            }, 500);
        }
    }

    Handler mDelayInitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent(SplashActivity.this, AppActivity.class);
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
            SplashActivity.this.finish();
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mDelayTimer.cancel();
        mDelayInitHandler.removeMessages(0);
        super.onDestroy();
    }

}
