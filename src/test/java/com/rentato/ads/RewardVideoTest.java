/*
 * Drives the rewarded video through AdsUtil and RewardActivity on a started FakerActivity in three
 * cases: a loaded video played to the end, a video whose show fails, and a play with nothing
 * loaded. Each case checks the adEnd value left behind. It also checks that a new video is loaded
 * once the main looper is advanced by a set time.
 */
package com.rentato.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.common.SDK;
import com.fakerandroid.boot.FakerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    @Before
    public void start() {
        Robolectric.buildActivity(FakerActivity.class).setup();
    }

    @Test
    public void loadedVideoRewardsAndReloads() {
        AdsUtil.loadReward();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RewardActivity.isReady());

        RewardActivity.playVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-50, AdsUtil.adEnd);
        assertFalse(RewardActivity.isReady());

        // Advancing the clock by one second is expected to be enough for the delayed reload after
        // a finished video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(RewardActivity.isReady());
    }

    @Test
    public void videoFailingInShowIsDroppedAndReloaded() {
        AdsUtil.loadReward();
        shadowOf(Looper.getMainLooper()).idle();
        // With no current activity the show callback reports a failure, which gives adEnd -49
        // instead of -50.
        SDK.currentActivity = null;
        RewardActivity.playVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-49, AdsUtil.adEnd);
        assertFalse(RewardActivity.isReady());

        SDK.currentActivity = FakerActivity.activity;
        // The activity is restored before advancing the clock, since the reload after a failed
        // show waits longer, up to fifteen seconds here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(RewardActivity.isReady());
    }

    @Test
    public void playWithoutVideoToastsAndReloads() {
        // The first play uses up any video left loaded.
        RewardActivity.playVideo();
        shadowOf(Looper.getMainLooper()).idle();
        RewardActivity.playVideo();
        // No idle is needed here: with nothing loaded, adEnd and the toast are set during the call
        // itself.
        assertEquals(-49, AdsUtil.adEnd);
        assertEquals("广告未准备好,请稍后再试~", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(RewardActivity.isReady());
    }
}
