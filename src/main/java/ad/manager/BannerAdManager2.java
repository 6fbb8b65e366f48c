/*
 * Keeps one process-wide banner ad and places it at the bottom of a screen. attachToContainer must
 * run first. It records the activity and container, starts the first load and computes the banner
 * size that showBanner later uses for its layout params. showBanner moves the banner view between
 * hosts; if loadFailed is set, it recycles the ad and loads again instead of showing.
 * loadForUnitId changes the unit id and posts a ReloadBannerTask to the shared handler rather than
 * loading inline.
 */
package ad.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ads.BannerAd;
import ads3.AppContextHolder;

public class BannerAdManager2 {
    private static String TAG = strings.StringDecoder.decode(new byte[]{}, "");

    private static final BannerAdManager2 INSTANCE = new BannerAdManager2();
    /**
     * Static, so the one banner outlives any single activity; null means none has been built yet
     * or it was recycled, and loadAd only builds a new one in that case.
     */
    private static BannerAd bannerAd;
    private ViewGroup container = null;
    private int width, height;
    private Activity activity = null;
    AdEventListener adListener = null;
    /**
     * Separate from activity: showBanner updates it to the activity that last received the view
     * and reads it for its same-host check.
     */
    private Activity hostActivity = null;
    private String unitId = "";
    /**
     * Package-visible flag that loadAd clears once its guards pass; while true, showBanner
     * recycles and reloads instead of showing.
     */
    boolean loadFailed = false;

    private BannerAdManager2() {

    }

    public static BannerAdManager2 getInstance() {

        return INSTANCE;
    }

    /**
     * True once attachToContainer has stored an activity; nothing here clears it again.
     */
    private boolean isAvailable() {

        return activity != null;
    }

    /**
     * 加载横幅广告
     * 根据广告单元ID创建并加载横幅广告
     */
    private void loadAd() {
        // Three logged guards stop the load: an empty unit id, a unit id equal to the fixed value
        // returned by StringDecoder in the second check, or a missing or finishing activity.
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(unitId, strings.StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // Cleared before the null check, so a call that finds an existing banner still resets an
        // earlier failure.
        loadFailed = false;

        // An existing banner is reused as it is, so a new unit id only takes effect after
        // recycleAndReload drops the old ad.
        if (bannerAd != null) {
            return;
        }

        // 首次使用时创建广告视图
        bannerAd = new BannerAd(unitId, activity);

        bannerAd.setListener(new AdViewListener(this));

        // 加载广告
        bannerAd.loadAd();
    }

    /**
     * 加载指定广告单元ID的广告
     * 如果广告单元ID变化，则加载新广告
     */
    public BannerAdManager2 loadForUnitId(final String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        // Repeating the current id does nothing, so no duplicate reload task is posted.
        if (TextUtils.equals(unitId, this.unitId)) {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        // The id is stored at once, but the load runs later on the handler, after this method
        // returns.
        this.unitId = unitId;
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));

        // 通过Handler执行加载操作
        AppContextHolder.getHandler().post(new ReloadBannerTask(this));

        return this;
    }

    public void attachToContainer(Activity activity, ViewGroup container) {
        this.activity = activity;
        hostActivity = activity;
        this.container = container;
        // loadAd runs before the size is computed; only showBanner reads width and height.
        loadAd();

        // 计算广告视图大小（屏幕宽度，高度为宽度的1/6.4）
        width = activity.getResources().getDisplayMetrics().widthPixels;
        // Height is width divided by 6.4, truncated: a 1080-pixel-wide screen gives 1080 / 6.4 =
        // 168.75, so 168 pixels.
        height = (int) (width / 6.4f);
    }

    /**
     * 显示横幅广告在指定Activity中
     * 将广告视图添加到容器或Activity的内容视图中
     */
    public void showBanner(final Activity hostActivity, int flag) {
        // A failed load overrides every other check: the ad is rebuilt and nothing is shown on
        // this call, so the caller must call again after the new load.
        if (loadFailed) {
            recycleAndReload();
            return;
        }
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        if (bannerAd == null) {
            return;
        }

        if (!isAvailable()) {
            return;
        }

        // 如果广告视图已有父视图，先从父视图移除
        if (bannerAd.getView().getParent() != null) {
            // 如果已经是宿主Activity则直接返回
            if (hostActivity.hashCode() == this.hostActivity.hashCode()) {
                // The view already sits under the activity that last showed it, so it is left in
                // place; activities are compared by hashCode.
                return;
            }
            ((ViewGroup) bannerAd.getView().getParent()).removeView(bannerAd.getView());
        }

        // With a container, its type picks the layout: a FrameLayout gets bottom gravity and a
        // RelativeLayout aligns to its bottom. Any other group is skipped, and the view is laid
        // over the attached activity's content instead.
        if (container != null) {
            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                container.addView(bannerAd.getView(), containerLayoutParams);
            } else if (container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(width, height);
                containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(bannerAd.getView(), containerLayoutParams);
            } else {
                FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(width, height);
                containerLayoutParams.bottomMargin = 0;
                containerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                activity.addContentView(bannerAd.getView(), containerLayoutParams);
            }
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        } else {
            // Without a container, the view is laid bottom-centred over the given host activity's
            // content.
            FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(width, height);
            containerLayoutParams.bottomMargin = 0;
            containerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            hostActivity.addContentView(bannerAd.getView(), containerLayoutParams);
        }

        // 开始自动刷新广告
        this.hostActivity = hostActivity;
        // hostActivity now records where the view sits for the next call's same-host check;
        // auto-refresh starts on every placement.
        bannerAd.startAutoRefresh();
    }

    /**
     * 回收横幅广告并重新加载
     */
    public void recycleAndReload() {

        // Nulling the static banner is what lets loadAd build a fresh one; with no attached
        // activity, the ad is only dropped and no new load starts.
        if (bannerAd != null) {
            bannerAd.recycle();
            bannerAd = null;
        }

        // 重新加载广告
        if (isAvailable()) {
            loadAd();
        }
    }

    /**
     * Unlike loadForUnitId, this stores the id without starting any load.
     */
    public BannerAdManager2 setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public BannerAdManager2 setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
        return this;
    }


}
