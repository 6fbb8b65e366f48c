/*
 * Singleton that owns one banner ad and places it at the bottom of an activity. attach records the
 * activity and container, calls loadAd and computes the banner size. show adds the loaded banner
 * view to the container or to the activity content, then starts auto-refresh. When the
 * package-visible loadFailed flag is true, show recycles and reloads instead of displaying.
 * withUnitId posts a RecycleBannerTask to the shared handler, so a changed id rebuilds the banner.
 */
package ad.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ads.BannerAd;
import ads3.AppContextHolder;
import util.StringDecoder;

public class BannerAdManager {
    private ViewGroup containerView = null;
    private Activity activity = null;
    /**
     * Static, so one banner is kept across attach calls from different activities; loadAd builds
     * it only while it is null.
     */
    private static BannerAd bannerAd;
    AdEventListener adListener = null;
    /**
     * Activity whose content last received the banner view; show compares it with the host to
     * decide whether the view must move.
     */
    private Activity ownerActivity = null;
    private int width, height;

    private BannerAdManager() {
    }

    private static final BannerAdManager INSTANCE = new BannerAdManager();

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    private String unitId = "";
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private boolean isAvailable() {
        return activity != null;
    }

    private void loadAd() {
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(unitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Cleared before the null check, so calling loadAd while a banner exists still resets the
        // failed state.
        loadFailed = false;
        if (bannerAd != null) {
            return;
        }
        bannerAd = new BannerAd(unitId, activity);
        bannerAd.setListener(new BannerViewAdListener(this));
        bannerAd.loadAd();
    }

    public BannerAdManager withUnitId(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(unitId, this.unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        this.unitId = unitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Recycling is posted rather than run inline, so it happens on the handler's thread after
        // this call returns.
        AppContextHolder.getHandler().post(new RecycleBannerTask(this));
        return this;
    }

    public void attach(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.ownerActivity = activity;
        this.containerView = container;
        loadAd();
        // Size is computed after loadAd but before any show, which reads width and height.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        // Height follows a 6.4:1 ratio; for example, a 1080 px wide screen gives 1080 / 6.4 =
        // 168.75, truncated to 168 px.
        height = (int) (width / 6.4f);
    }

    public void show(Activity hostActivity, int position) {
        // After a failed load the banner is rebuilt instead of shown; the caller must call show
        // again once the new load completes.
        if (loadFailed) {
            recycleAndReload();
            return;
        }
        if (hostActivity == null || hostActivity.isFinishing() || bannerAd == null || !isAvailable()) {
            return;
        }
        if (bannerAd.getView().getParent() != null) {
            // If the view is already attached in this same activity, there is nothing to do.
            // Otherwise it is detached from its old parent first, since an Android view can have
            // only one parent.
            if (ownerActivity.hashCode() == hostActivity.hashCode()) {
                return;
            } else {
                ((ViewGroup) (bannerAd.getView().getParent())).removeView(bannerAd.getView());
            }
        }
        if (containerView != null) {
            if (containerView instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                containerView.addView(bannerAd.getView(), params);
            } else if (containerView instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                containerView.addView(bannerAd.getView(), params);
            } else {
                // For any other container type, the view goes into the content of the activity
                // given to attach, not into hostActivity.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.bottomMargin = 0;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                activity.addContentView(bannerAd.getView(), params);
            }
        } else {
            // With no container, the banner is added to the host activity's content, centred at
            // the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.bottomMargin = 0;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            hostActivity.addContentView(bannerAd.getView(), params);
        }
        ownerActivity = hostActivity;
        bannerAd.startAutoRefresh();
    }

    boolean loadFailed = false;

    /**
     * Destroys the current banner and, if an activity is attached, loads a fresh one;
     * RecycleBannerTask also runs it after a unit id change.
     */
    public void recycleAndReload() {
        if (bannerAd != null) {
            bannerAd.recycle();
            bannerAd = null;
        }
        if (isAvailable())
            loadAd();
    }

    public BannerAdManager setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public BannerAdManager setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
