/*
 * Launcher activity that, on creation, stores itself in two static fields (its own field and
 * SDK.currentActivity) and creates a main-looper handler. Ad code elsewhere can then reach the
 * activity and post work to the UI thread.
 */
package com.fakerandroid.boot;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.common.SDK;
import com.rentato.ads.RewardActivity;

/**
 * The launcher activity. The game engine that fills its screen is not part of this project; the
 * activity registers itself and its main-thread handler for the ad layer.
 */
public class FakerActivity extends Activity {
    public static Activity activity;
    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        SDK.currentActivity = this;
        // The handler is bound to the main looper, so a message sent from any thread reloads the
        // video on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 8892: reload the rewarded video (RewardActivity.refreshRV)
                if (msg.what == 8892) {
                    RewardActivity.loadVideo();
                }
            }
        };
    }
}
