package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner ad, which no registry here serves: it loads on the main
 * looper and shows a plain bar with the word 广告.
 */
public class BannerAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface BannerLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public void loadAd(final String slotId, final BannerLoadListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (slotId == null || slotId.isEmpty()) {
                    listener.onAdLoadFailed(-1, "empty slot id");
                } else {
                    listener.onAdLoadSuccess();
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        TextView bar = new TextView(container.getContext());
        bar.setText("广告");
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(Color.DKGRAY);
        bar.setGravity(Gravity.CENTER);
        int height = Math.round(50 * container.getResources().getDisplayMetrics().density);
        container.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
