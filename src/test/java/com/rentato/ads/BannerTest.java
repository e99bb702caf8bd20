/*
 * Checks that showBanner adds a bottom-aligned frame as the last child of the content view, that
 * the loaded bar appears in it, and that hideBanner empties the frame.
 */
package com.rentato.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fakerandroid.boot.FakerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void showThenHideBanner() {
        Activity activity = Robolectric.buildActivity(FakerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdsUtil.showBanner(activity);
        // The banner is set up on the UI thread and loads through a posted callback, so nothing is
        // in the content view until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals("广告", ((TextView) container.getChildAt(0)).getText().toString());

        AdsUtil.hideBanner(activity);
        // The frame stays in the content view and only its children are removed, so the same
        // reference can still be checked.
        assertEquals(0, container.getChildCount());
    }
}
