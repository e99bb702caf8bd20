/*
 * Exercises AdsUtil's on-screen extras on a fresh FakerActivity in every test: the privacy dialog,
 * the privacy and contact-us labels, the settings toggle, the more icon and the splash. The tests
 * read AdsUtil's static view fields directly, so they rely on the show calls filling those fields.
 * assertOpensPrivacyPage is shared by the dialog and label tests and checks the whole path from a
 * click to the loaded page.
 */
package com.rentato.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.SDK;
import com.fakerandroid.boot.FakerActivity;
import com.rentato.main.WebViewActivity;
import com.wj.fkltj.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OverlaysTest {
    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(FakerActivity.class).setup().get();
    }

    /**
     * Takes the next started intent and checks that it targets WebViewActivity. It then builds
     * that activity from the intent, so the title and address are checked as onCreate reads them
     * rather than as they were put in.
     */
    private void assertOpensPrivacyPage() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("隐私政策", page.getTitle().toString());
        // The WebView is the only child of the content view because onCreate passes it to
        // setContentView.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(SDK.PRIVACY_URL, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void privacyDialogOpensPageOrCancels() {
        AdsUtil.showDialogPrivacy(activity);
        // getLatestDialog returns the most recently shown dialog, which is why the second round
        // fetches it again after showing.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.CONTACT_US), shadowOf(dialog).getMessage().toString());
        // The dialog must not close on back press or an outside touch, so only its two buttons can
        // close it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's handling may post work, so the looper is idled before checking that the
        // dialog closed and the page started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertOpensPrivacyPage();

        AdsUtil.showDialogPrivacy(activity);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // A null here shows that the negative button starts no page, because
        // assertOpensPrivacyPage already took the earlier intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void labelsShowWithPaddingsAndClose() {
        // The two numbers become bottom paddings: 300 for the privacy label and 260 for the
        // contact-us label.
        AdsUtil.showPrivacyAndConnectUs(activity, 300, 260);
        assertEquals(300, AdsUtil.privacyView.getPaddingBottom());
        assertEquals(260, AdsUtil.contactUsView.getPaddingBottom());
        assertEquals(activity.getString(R.string.CONTACT_US), ((TextView) AdsUtil.contactUsView.getChildAt(0)).getText().toString());
        // Clicking the privacy label's first child must open the same page as the dialog's
        // positive button.
        AdsUtil.privacyView.getChildAt(0).performClick();
        assertOpensPrivacyPage();

        AdsUtil.closePrivacyAndConnectUs(activity);
        // Closing hides both labels as GONE rather than removing them, so the fields can still be
        // read.
        assertEquals(View.GONE, AdsUtil.privacyView.getVisibility());
        assertEquals(View.GONE, AdsUtil.contactUsView.getVisibility());
    }

    @Test
    public void settingsButtonTogglesLabels() {
        AdsUtil.showSettings(activity);
        View button = AdsUtil.settingsView.getChildAt(0);
        // The first click is expected to give the privacy label a bottom padding of half the
        // screen height and the contact-us label 40 pixels less; an 800-pixel screen gives 400 and
        // 360.
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        button.performClick();
        assertEquals(height / 2, AdsUtil.privacyView.getPaddingBottom());
        assertEquals(height / 2 - 40, AdsUtil.contactUsView.getPaddingBottom());
        assertEquals(View.VISIBLE, AdsUtil.privacyView.getVisibility());

        // A second click on the same button toggles both labels back to GONE.
        button.performClick();
        assertEquals(View.GONE, AdsUtil.privacyView.getVisibility());
        assertEquals(View.GONE, AdsUtil.contactUsView.getVisibility());
    }

    @Test
    public void moreIconSitsAtRightEdge() {
        AdsUtil.showMore(activity);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) AdsUtil.moreGameView.getLayoutParams();
        // The icon is expected to be 36 dp square, computed the same way as CommonUtil.dp2Pixel;
        // at density 1.5 that is 54 pixels.
        int size = Math.round(36 * activity.getResources().getDisplayMetrics().density);
        assertEquals(size, params.width);
        assertEquals(size, params.height);
        // The icon is centred vertically at the end edge, which is the right edge in left-to-right
        // layouts.
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.END, params.gravity);
        assertNotNull(((ImageView) AdsUtil.moreGameView.getChildAt(0)).getDrawable());
    }

    @Test
    public void splashShowsLayoutAndCloses() {
        AdsUtil.showSplash(activity);
        // showSplash is expected to place a RelativeLayout as the first child of mContainerView,
        // and closeSplash to hide that container rather than remove it.
        assertTrue(AdsUtil.mContainerView.getChildAt(0) instanceof RelativeLayout);
        AdsUtil.closeSplash(activity);
        assertEquals(View.GONE, AdsUtil.mContainerView.getVisibility());
    }
}
