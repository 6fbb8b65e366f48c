/*
 * Keeps one process-wide rewarded ad and loads, checks and shows it. A load needs a non-empty unit
 * id, one that is not the value rejected by the second guard, and a live activity. It then takes
 * the ad for that id from RewardedAd.getInstance, attaches a RewardedAdListenerAdapter and starts
 * loading. scheduleRetry posts retryRunnable to the shared handler with doubling delays, and
 * resetRetry restarts them from one second. hasRewardedVideo gates showRewardedVideo and can
 * itself start a reload once lastDisplayTime is over 45 seconds old.
 */
package ad.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import ads.RewardedAd;
import ads3.AppContextHolder;

public class RewardedVideoLoader {
    private static String TAG = strings.StringDecoder.decode(new byte[]{}, "");

    private static final RewardedVideoLoader INSTANCE = new RewardedVideoLoader();
    /**
     * Static; it holds the id from the last showRewardedVideo call that found an ad ready.
     */
    public static String currentAdUnitId = "";
    RewardedAd rewardedAd;
    private String unitId = "";
    /**
     * Exponent of the retry delay, clamped to 9 before use.
     */
    private int retryCount = 0;
    /**
     * Milliseconds since the epoch; 0 means no display to time. It is package-visible so listener
     * code can set it.
     */
    long lastDisplayTime = 0;
    AdEventListener adListener = null;

    /**
     * Built once, so every scheduleRetry posts the same Runnable object.
     */
    private final Runnable retryRunnable = new RewardedLoadTask(this);

    private RewardedVideoLoader() {

    }

    private void loadRewardedAd(final Activity activity) {
        // Any exception during creation or loading is printed and swallowed, so callers get no
        // failure signal.
        try {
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


            // 创建激励视频广告实例
            rewardedAd = RewardedAd.getInstance(unitId, activity);
            // The listener is attached before loadAd so that the result of this load reaches it.
            rewardedAd.setListener(new RewardedAdListenerAdapter(this));

            // 加载广告
            rewardedAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单例模式获取实例
     */
    public static RewardedVideoLoader getInstance() {

        return INSTANCE;
    }

    /**
     * 重试机制
     * 实现指数退避算法，逐步增加重试间隔
     */
    final void scheduleRetry() {
        // 限制重试次数，防止过长的延迟
        if (retryCount > 9) {
            retryCount = 9;
        }

        // retryCount 0, 1 and 2 give 1000, 2000 and 4000 ms; once the count passes 9, it is
        // clamped back to 9, giving 512000 ms, about 8.5 minutes.
        int delayMillis = (int) Math.pow(2, retryCount) * 1000; // 指数退避

        AppContextHolder.getHandler().postDelayed(retryRunnable, delayMillis);

        // Incremented after posting, so the first retry after a reset waits one second.
        retryCount++;
    }

    final void resetRetry() {
        retryCount = 0;
    }

    /**
     * 加载指定广告单元ID的广告
     * 如果广告单元ID变化，则加载新广告
     */
    public RewardedVideoLoader loadForUnitId(final String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(unitId, this.unitId)) {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        this.unitId = unitId;
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        // Loads at once with whatever activity AppContextHolder returns; a null or finishing one
        // only logs.
        loadRewardedAd(AppContextHolder.getActivity());
        return this;
    }

    /**
     * 检查是否有可用的激励视频广告
     */
    public boolean hasRewardedVideo(final String adUnitId) {

        if (rewardedAd == null) {
            return false;
        }
        // 如果广告已准备好，直接返回true
        if (rewardedAd.isReady()) {
            return true;
        }

        // Reached only when the ad is not ready. If it was displayed at time t and is checked at
        // t+50000, the stamp is cleared and a reload starts, yet this call still returns false.
        if (lastDisplayTime > 0 && System.currentTimeMillis() - lastDisplayTime > 45000) {
            // 如果距离上次显示超过45秒，则重新加载
            lastDisplayTime = 0;
            rewardedAd.loadAd();
        }
        return false;
    }

    /**
     * 显示激励视频广告
     * 在检查广告可用性后，显示广告
     */
    public void showRewardedVideo(Activity activity, String adUnitId) {

        // Shows only a ready ad; otherwise nothing happens. currentAdUnitId is set first so
        // callbacks during showing carry this id.
        if (hasRewardedVideo(adUnitId)) {
            // 更新当前广告单元ID
            currentAdUnitId = adUnitId;
            // 显示广告
            rewardedAd.showAdWithActivity(activity, adUnitId);
        }
    }


    /**
     * 初始化广告管理器
     * 开始加载广告
     */
    public RewardedVideoLoader init(Activity activity) {
        // Loads even when the id is unchanged, unlike loadForUnitId; the id must already be set,
        // for example by setUnitId.
        loadRewardedAd(activity);
        return this;
    }

    /**
     * Stores the id without starting a load.
     */
    public RewardedVideoLoader setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public RewardedVideoLoader setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
        return this;
    }

}
