/*
 * Shows a banner ad in a bottom-aligned frame laid over the running activity's content, and
 * releases it on request. showBanner moves to the UI thread, builds the frame and then asks
 * BannerAd to load the banner slot. Only a successful load draws the ad into that frame, and a
 * failed load is only logged. The instance keeps the latest ad and frame so that destroyBanner can
 * release them later.
 */
package com.android.common.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.common.Logger;
import com.android.common.SDK;
import com.miui.zeus.mimo.sdk.BannerAd;

/**
 * Lazily created singleton that shows one banner ad at the bottom of the current activity.
 */
public class BannerUtil {
    private static BannerUtil sInstance = null;

    private BannerAd mBannerAd;
    private FrameLayout mContainer;

    private BannerUtil() {
    }

    public static BannerUtil getInstance() {
        if (sInstance == null) {
            sInstance = new BannerUtil();
        }
        return sInstance;
    }

    public void showBanner() {
        final Activity activity = SDK.currentActivity;
        // Creating views and calling addContentView must happen on the UI thread, so the whole
        // setup is posted there and this method returns before the banner exists.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final FrameLayout container = new FrameLayout(activity);
                mContainer = container;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM;
                activity.addContentView(container, params);
                final BannerAd bannerAd = new BannerAd();
                mBannerAd = bannerAd;
                bannerAd.loadAd(SDK.getBannerSlotId(), new BannerAd.BannerLoadListener() {
                    @Override
                    public void onAdLoadSuccess() {
                        bannerAd.showAd(container);
                    }

                    @Override
                    public void onAdLoadFailed(int code, String msg) {
                        Logger.error("Banner_onAdLoadFailed:" + msg + "," + code);
                    }
                });
            }
        });
    }

    public void destroyBanner() {
        // Does nothing before a showBanner run has set mBannerAd, and does nothing on a second
        // call.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
            // The frame stays attached to the activity and is only emptied, so every further
            // showBanner call adds another frame.
            mContainer.removeAllViews();
        }
    }
}
