/*
 * Calls every ad-layer entry point once on a Robolectric FakerActivity, in the order a game might.
 * It then prints the content views, the latest dialog, the started activity, the toast and adEnd
 * instead of asserting them, so its output has to be read by eye.
 */
package com.fakerandroid.boot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentato.ads.AdsUtil;
import com.rentato.ads.RewardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches FakerActivity under Robolectric, calls the ad layer as the game would and
 * prints what each call shows. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        FakerActivity activity = Robolectric.buildActivity(FakerActivity.class).setup().get();
        AdsUtil.showSplash(activity);
        AdsUtil.showSettings(activity);
        AdsUtil.showMore(activity);
        AdsUtil.showPrivacyAndConnectUs(activity, 300, 260);
        AdsUtil.showBanner(activity);
        AdsUtil.showDialogPrivacy(activity);
        AdsUtil.openPrivacy(activity);
        AdsUtil.loadReward();
        // loadReward answers through posted callbacks, so the looper is idled before playVideo;
        // otherwise no video would be ready yet.
        shadowOf(Looper.getMainLooper()).idle();
        RewardActivity.playVideo();
        // Idling again runs the show callbacks that set adEnd.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            System.out.println("content view: " + describe(content.getChildAt(i)));
        }
        System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // getNextStartedActivity takes the oldest started intent that has not been read yet. It
        // returns null if no activity was started, and the next line would then throw.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        System.out.println("started: " + intent.getComponent().getShortClassName() + " " + intent.getStringExtra("title") + " " + intent.getStringExtra("url"));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("adEnd: " + AdsUtil.adEnd);
    }

    /**
     * Builds a one-line text tree from the class name, a hidden mark for any view that is not
     * VISIBLE (GONE and INVISIBLE alike), the quoted text of a TextView, and each child in
     * brackets, recursively. For example, a visible FrameLayout holding a TextView reads
     * FrameLayout [TextView "..."].
     */
    private static String describe(View view) {
        String text = view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        if (view instanceof TextView) {
            text += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                text += " [" + describe(group.getChildAt(i)) + "]";
            }
        }
        return text;
    }
}
