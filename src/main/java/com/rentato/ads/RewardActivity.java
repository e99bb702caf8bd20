/*
 * Loads and shows one rewarded video at a time through the Mimo RewardVideoAd SDK, reports each
 * stage to SDK.onEvent under "RewardVideo" and writes the outcome of every show attempt into
 * AdsUtil.adEnd. A lazily created singleton owns the current ad together with its ready flag, and
 * the static loadVideo, playVideo and isReady route through it. An ad becomes showable only after
 * its own load-success callback. Failures, dismissals and attempts to show an unready ad each post
 * a delayed message to FakerActivity.handler.
 */
package com.rentato.ads;

import android.widget.Toast;

import com.android.common.Logger;
import com.android.common.SDK;
import com.fakerandroid.boot.FakerActivity;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.HashMap;

public class RewardActivity {
    /**
     * Static and shared with the listener callbacks; replaced on every new load and set to null
     * once a shown ad ends or fails.
     */
    private static RewardVideoAd mRewardVideoAd;

    private static RewardActivity sInstance = null;

    private RewardActivity() {
    }

    /**
     * Created on first use by whichever static entry point runs first.
     */
    private static RewardActivity getInstance() {
        if (sInstance == null) {
            sInstance = new RewardActivity();
        }
        return sInstance;
    }


    /**
     * True only between the current request's onAdLoadSuccess and the next load failure, show end
     * or show failure.
     */
    private boolean mRVReady = false;


    /**
     * One listener instance serves every show, so the reward flag it holds carries over between
     * shows unless it is reset.
     */
    private RewardVideoAd.RewardVideoInteractionListener mRewardVideoInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
        // Set by onReward during a show, then read and cleared in onAdDismissed so the next show
        // starts at false.
        private boolean mReward = false;

        @Override
        public void onAdPresent() {
            HashMap<String, Object> parameter = new HashMap<>();
            parameter.put("event", "onAdPresent");
            SDK.onEvent(SDK.currentActivity, "RewardVideo", parameter);
        }

        @Override
        public void onAdClick() {
            HashMap<String, Object> parameter = new HashMap<>();
            parameter.put("event", "onAdClick");
            SDK.onEvent(SDK.currentActivity, "RewardVideo", parameter);
        }

        @Override
        public void onAdDismissed() {
            dropShownAd();
            AdsUtil.adEnd = mReward ? -50 : -49;
            mReward = false;
            refreshRV(1000);
        }

        // Recycles and drops the ad that was shown.
        private void dropShownAd() {
            if (mRewardVideoAd != null) {
                try {
                    mRVReady = false;
                    // The ready flag is cleared before recycle, so the ad is not reported
                    // available even if recycle throws; the exception is swallowed and the field
                    // is nulled anyway.
                    mRewardVideoAd.recycle();
                } catch (Exception ignored) {
                }
                mRewardVideoAd = null;
            }
        }

        @Override
        public void onAdFailed(String msg) {
            Logger.error("RV_onAdFailed_" + msg);
            HashMap<String, Object> parameter = new HashMap<>();
            parameter.put("event", "onAdFailed");
            parameter.put("errMsg", msg);
            SDK.onEvent(SDK.currentActivity, "RewardVideo", parameter);
            // Failing during a show counts as no reward, and the failed ad is dropped like a
            // dismissed one. The retry waits 15 s, compared with 1 s after a normal dismissal.
            dropShownAd();
            AdsUtil.adEnd = -49;
            refreshRV(15000);
        }

        @Override
        public void onVideoStart() {
            Logger.log("RV:onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Logger.log("RV:onVideoPause");
        }

        @Override
        public void onVideoComplete() {
            Logger.log("RV:onVideoComplete");
        }

        @Override
        public void onVideoSkip() {
            Logger.log("RV:onVideoSkip");
        }

        @Override
        public void onPicAdEnd() {
            Logger.log("RV:onPicAdEnd");
        }

        @Override
        public void onReward() {
            Logger.error("RV:onReward");
            mReward = true;
        }
    };

    /**
     * Both checks are needed: a non-null ad whose load is still running has mRVReady false.
     */
    public boolean isRewardedVideoAvailable() {
        return mRewardVideoAd != null && mRVReady;
    }

    public void loadRewardedVideo() {
        Logger.log("loadRewardedVideo");
        if (isRewardedVideoAvailable()) {
            Logger.log("RV:loadRewardedVideo, already loaded");
            return;
        }

        // An ad that is still loading or failed is recycled before it is replaced.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.recycle();
        }
        // Captures this request so its callbacks can tell whether a later load has replaced it; if
        // request A is replaced by B, A's late callbacks return at the identity checks below.
        final RewardVideoAd ad = mRewardVideoAd = new RewardVideoAd();
        mRewardVideoAd.loadAd(SDK.getRewardSlotId(), new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                Logger.log("RV:onAdRequestSuccess");
            }

            @Override
            public void onAdLoadSuccess() {
                // Only this callback makes the ad showable, and only for the latest request.
                if (ad != mRewardVideoAd) {
                    return;
                }
                mRVReady = true;
                HashMap<String, Object> parameter = new HashMap<>();
                parameter.put("event", "onAdSuccess");
                SDK.onEvent(SDK.currentActivity, "RewardVideo", parameter);
            }

            @Override
            public void onAdLoadFailed(final int code, final String msg) {
                // Stale failures are ignored as well, so they neither clear B's ready flag nor
                // schedule extra reloads.
                if (ad != mRewardVideoAd) {
                    return;
                }
                mRVReady = false;
                Logger.log("RV:onAdLoadFailed:" + msg + "," + code);
                HashMap<String, Object> parameter = new HashMap<>();
                parameter.put("event", "onAdLoadFailed");
                parameter.put("errMsg", msg);
                SDK.onEvent(SDK.currentActivity, "RewardVideo", parameter);
                refreshRV(15000);
            }

        });
        // Reported right after the request is issued, before any load callback can arrive.
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("event", "loadAd");
        SDK.onEvent(SDK.currentActivity, "RewardVideo", parameter);
    }


    public void showRewardedVideo() {
        try {
            Logger.log("showRewardedVideo:" + isRewardedVideoAvailable());
            if (isRewardedVideoAvailable()) {
                // The ad stays marked ready until the listener's dismissal or failure callback
                // drops it.
                mRewardVideoAd.showAd(SDK.currentActivity, mRewardVideoInteractionListener);
            } else {
                // An unready ad resolves at once as no reward; Toast errors are swallowed so the
                // retry below still gets scheduled.
                AdsUtil.adEnd = -49;
                try {
                    Toast.makeText(SDK.currentActivity, "广告未准备好,请稍后再试~", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                refreshRV(1000);
            }
        } catch (Exception e) {
            Logger.error("showRewardedVideo err:" + e.getMessage());
            // An exception from the availability check or from showAd also resolves as no reward,
            // with the same 1 s retry.
            AdsUtil.adEnd = -49;
            refreshRV(1000);
        }
    }

    // Schedules a reload of the rewarded video through the main handler (delay in milliseconds)
    private void refreshRV(int delay) {
        // Removing any pending 8892 first keeps a single scheduled message, and the latest delay
        // wins: a pending 15000 ms retry followed by a 1000 ms call fires after 1000 ms.
        FakerActivity.handler.removeMessages(8892);
        FakerActivity.handler.sendEmptyMessageDelayed(8892, delay);
    }


    public static void loadVideo() {
        RewardActivity.getInstance().loadRewardedVideo();
    }

    public static void playVideo() {
        RewardActivity.getInstance().showRewardedVideo();
    }

    public static boolean isReady() {
        return RewardActivity.getInstance().isRewardedVideoAvailable();
    }
}
