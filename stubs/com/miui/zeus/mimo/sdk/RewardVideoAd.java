package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network's rewarded video ad, which no registry here serves: it plays no
 * video, and answers on the main looper as a whole, rewarded view.
 */
public class RewardVideoAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onVideoSkip();

        void onPicAdEnd();

        void onReward();
    }

    public void loadAd(final String slotId, final RewardVideoLoadListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (slotId == null || slotId.isEmpty()) {
                    listener.onAdLoadFailed(-1, "empty slot id");
                    return;
                }
                listener.onAdRequestSuccess();
                listener.onAdLoadSuccess();
            }
        });
    }

    public void showAd(final Activity activity, final RewardVideoInteractionListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null) {
                    listener.onAdFailed("no activity to show in");
                    return;
                }
                listener.onAdPresent();
                listener.onVideoStart();
                listener.onVideoComplete();
                listener.onReward();
                listener.onAdDismissed();
            }
        });
    }

    public void recycle() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
