/*
 * Holds the ad layer's fixed slot ids and privacy page address, the activity that ad calls run
 * against, and an event hook that only writes to the debug log.
 */
package com.android.common;

import android.app.Activity;

import java.util.HashMap;

/**
 * The app's settings for the ad layer, the running activity and event reporting.
 */
public class SDK {
    public static final String PRIVACY_URL = "https://example.com/privacy.html";
    private static final String REWARD_SLOT_ID = "rewarded_video";
    private static final String BANNER_SLOT_ID = "banner";

    /**
     * FakerActivity.onCreate sets this and BannerUtil reads it. The tests set it to null to make a
     * video fail to show.
     */
    public static Activity currentActivity;

    public static String getRewardSlotId() {
        return REWARD_SLOT_ID;
    }

    public static String getBannerSlotId() {
        return BANNER_SLOT_ID;
    }

    // The app has no analytics, so an event is logged.
    public static void onEvent(Activity activity, String name, HashMap<String, Object> parameters) {
        Logger.log("onEvent:" + name + " " + parameters);
    }
}
