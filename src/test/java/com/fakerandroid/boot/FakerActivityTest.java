/*
 * Checks that creating FakerActivity fills both static fields and that its handler reloads the
 * rewarded video when it is sent message 8892.
 */
package com.fakerandroid.boot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.common.SDK;
import com.rentato.ads.RewardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FakerActivityTest {
    @Test
    public void startRegistersActivityAndReloadHandler() {
        FakerActivity activity = Robolectric.buildActivity(FakerActivity.class).setup().get();
        assertSame(activity, FakerActivity.activity);
        assertSame(activity, SDK.currentActivity);

        // Playing uses up any video loaded before, so that only message 8892 can load one.
        RewardActivity.playVideo();
        // Idling the main looper runs the posted show callbacks, so the video is used up before
        // readiness is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RewardActivity.isReady());
        // The looper is idled again after sending, because both the handler and the video load
        // answer through the main looper.
        FakerActivity.handler.sendEmptyMessage(8892);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RewardActivity.isReady());
    }
}
