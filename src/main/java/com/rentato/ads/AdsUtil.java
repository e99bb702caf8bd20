/*
 * Adds floating overlay views on top of an activity's content and forwards banner and
 * rewarded-video calls to BannerUtil and RewardActivity. The overlays are bottom-centred privacy
 * and contact-us labels, a more icon on the end edge, a top-left settings button and a full-screen
 * splash layout. Each show method builds a new LinearLayout, attaches it with addContentView and
 * keeps it in a static field. The matching close method later empties or hides whatever that field
 * holds, on the UI thread. The settings button toggles the two labels through
 * isPrivacyAndConnectUsShow, and the label paddings stored by the three-argument
 * showPrivacyAndConnectUs are read when the labels are next built.
 */
package com.rentato.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.CommonUtil;
import com.android.common.SDK;
import com.android.common.a.BannerUtil;
import com.fakerandroid.boot.FakerActivity;
import com.rentato.main.WebViewActivity;
import com.rentato.util.Ids;
import com.wj.fkltj.mi.R;

public class AdsUtil {
    private static Activity act;
    /**
     * Changed only by the settings button's click handler; calling the show or close methods from
     * elsewhere leaves it as it was.
     */
    private static boolean isPrivacyAndConnectUsShow = false;

    /**
     * Bottom padding in pixels for the privacy container, read when showPrivacy builds it; 0 until
     * the three-argument showPrivacyAndConnectUs stores a value, which is then kept for later
     * calls.
     */
    private static int privacy_bottom = 0;

    /**
     * Bottom padding in pixels for the contact-us container, stored and read the same way as
     * privacy_bottom.
     */
    private static int connect_us_bottom = 0;

    public static boolean debug = false;


    /**
     * Each of these holds the container most recently created by its show method; another show
     * call replaces the reference, so the close methods reach only the newest container while
     * earlier ones stay in the view hierarchy.
     */
    public static LinearLayout contactUsView;
    public static LinearLayout privacyView;
    public static LinearLayout moreGameView;
    public static LinearLayout settingsView;
    public static LinearLayout mContainerView;


    // -50 when the rewarded video granted its reward, -49 otherwise
    public static int adEnd = 0;

    public static void exit(Activity activity) {
    }

    private static void jump() {

    }

    public static final int SCREEN_WIDTH = 0;
    public static final int SCREEN_HEIGHT = 1;

    /**
     * Reads the display of FakerActivity.activity, not of a passed activity, so that static must
     * be set; any type other than SCREEN_WIDTH returns the height, in pixels.
     */
    public static int getScreenWidthAndHeight(int type) {

        DisplayMetrics dm = new DisplayMetrics();
        FakerActivity.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (type != SCREEN_WIDTH) {
            return dm.heightPixels;
        }
        return dm.widthPixels;
    }


    public static void showBanner(Activity activity) {
        BannerUtil.getInstance().showBanner();
    }

    /**
     * Destroys the banner rather than hiding it; closeBanner below makes the same call.
     */
    public static void hideBanner(Activity activity) {
        BannerUtil.getInstance().destroyBanner();
    }

    public static void closeBanner(Activity activity) {
        BannerUtil.getInstance().destroyBanner();
    }

    /**
     * Goes through the RewardActivity singleton, which returns at once if an ad is already loaded
     * and ready.
     */
    public static void loadReward() {
        RewardActivity.loadVideo();
    }

    /**
     * The dialog ignores back presses and outside touches, so one of the two buttons must be
     * pressed; its message is the CONTACT_US string, the positive button opens the privacy page
     * and the negative one only dismisses.
     */
    public static void showDialogPrivacy(Activity activity) {
        new AlertDialog.Builder(activity).setCancelable(false).setMessage(Ids.getResourceString("CONTACT_US")).setPositiveButton("隐私政策", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openPrivacy(activity);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }

    /**
     * Adds views directly, so it must run on the UI thread; showPrivacyAndConnectUs posts it
     * there. The container is pinned to the bottom centre of the content area and lifted by
     * privacy_bottom pixels of padding.
     */
    public static void showPrivacy(Activity activity) {
        privacyView = new LinearLayout(activity);
        privacyView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams floatParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        floatParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        activity.addContentView(privacyView, floatParams);
        TextView textView = new TextView(activity);
        textView.setText("隐私政策");
        textView.setTextColor(Color.parseColor("#40E0D0"));
        privacyView.setPadding(0, 0, 0, privacy_bottom);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPrivacy(activity);
            }
        });
        privacyView.addView(textView);
    }

    /**
     * Opens WebViewActivity with the label text as its title and SDK.PRIVACY_URL as the page.
     */
    public static void openPrivacy(Activity activity) {
        WebViewActivity.startActivity(activity, "隐私政策", SDK.PRIVACY_URL);
    }

    /**
     * Empties and hides the container instead of detaching it; a null field means showPrivacy has
     * never run.
     */
    public static void closePrivacy(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (privacyView != null) {
                    privacyView.removeAllViews();
                    privacyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same placement as showPrivacy but padded by connect_us_bottom, and the label has no click
     * listener; its text is the CONTACT_US string resource, looked up by name through Ids.
     */
    public static void showContactUs(Activity activity) {
        contactUsView = new LinearLayout(activity);
        contactUsView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams floatParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        floatParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        activity.addContentView(contactUsView, floatParams);
        TextView textView = new TextView(activity);
        textView.setText(activity.getResources().getString(Ids.getResourceId("CONTACT_US", "string")));
        contactUsView.setPadding(0, 0, 0, connect_us_bottom);
        textView.setTextColor(Color.parseColor("#40E0D0"));
        contactUsView.addView(textView);
    }

    public static void closeContactUs(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (contactUsView != null) {
                    contactUsView.removeAllViews();
                    contactUsView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each close posts its own task to the UI thread, contact-us first.
     */
    public static void closePrivacyAndConnectUs(Activity activity) {
        closeContactUs(activity);
        closePrivacy(activity);
    }

    /**
     * Builds both labels in a single UI-thread task, using whatever bottom paddings were stored
     * last.
     */
    public static void showPrivacyAndConnectUs(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showContactUs(activity);
                showPrivacy(activity);
            }
        });
    }

    /**
     * The paddings are stored before the task is posted, so the posted task reads the new values.
     */
    public static void showPrivacyAndConnectUs(Activity activity, int bottom, int connect_bottom) {
        AdsUtil.privacy_bottom = bottom;
        AdsUtil.connect_us_bottom = connect_bottom;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showContactUs(activity);
                showPrivacy(activity);
            }
        });
    }

    public static void showMore(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                moreGameView = new LinearLayout(activity);
                moreGameView.setGravity(Gravity.CENTER);


                // A 36 dp square, converted to pixels, centred vertically against the end edge; a
                // click calls jump().
                FrameLayout.LayoutParams floatParams = new FrameLayout.LayoutParams(CommonUtil.dp2Pixel(activity, 36), CommonUtil.dp2Pixel(activity, 36));
                floatParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                activity.addContentView(moreGameView, floatParams);
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(Ids.getResourceId("ue_more_icon", "drawable"));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdsUtil.jump();
                    }
                });
                moreGameView.addView(imageView);
            }
        });
    }

    public static void showSettings(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                settingsView = new LinearLayout(activity);
                settingsView.setGravity(Gravity.CENTER);
                // The 120 by 120 size and the padding set below are raw pixels, unlike showMore,
                // which converts from dp.
                FrameLayout.LayoutParams floatParams = new FrameLayout.LayoutParams(120, 120);
                floatParams.gravity = Gravity.TOP | Gravity.START;
                activity.addContentView(settingsView, floatParams);
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(Ids.getResourceId("ue_settings_button", "drawable"));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the privacy and contact-us labels
                        if (!isPrivacyAndConnectUsShow) {
                            // With a height of 1920 px the privacy container gets 960 px of bottom
                            // padding and contact-us gets 920, so the contact-us label sits 40 px
                            // below the privacy label.
                            int height = AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_HEIGHT);
                            showPrivacyAndConnectUs(activity, height / 2, height / 2 - 40);
                            isPrivacyAndConnectUsShow = true;
                        } else {
                            closePrivacyAndConnectUs(activity);
                            isPrivacyAndConnectUsShow = false;
                        }
                    }
                });
                settingsView.setPadding(20, 60, 0, 0);
                settingsView.addView(imageView);
            }
        });
    }


    /**
     * Hides and empties the settings container but leaves it attached.
     */
    public static void closeSettings(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (settingsView != null) {
                    settingsView.removeAllViews();
                    settingsView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Adds views directly, so call it on the UI thread; the container fills the content area and
     * holds the inflated hx_welecom layout.
     */
    public static void showSplash(Activity activity) {
        mContainerView = new LinearLayout(activity);
        mContainerView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams floatParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        floatParams.gravity = Gravity.BOTTOM;
        activity.addContentView(mContainerView, floatParams);
        // Inflating with a null parent drops the root's layout attributes, so the LinearLayout
        // gives the inflated view its default layout params.
        mContainerView.addView(LayoutInflater.from(activity).inflate(R.layout.hx_welecom, null));
    }

    public static void closeSplash(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the visibility changes here; the inflated children stay in the container.
                if (mContainerView != null) {
                    mContainerView.setVisibility(View.GONE);
                }
            }
        });
    }

}
