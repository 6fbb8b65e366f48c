/*
 * Keeps one process-wide interstitial ad wrapper, loads it for a configured unit id and shows it
 * when ready. Loading starts from init or setUnitIdAndLoad, and both go through createAd; the
 * listener attached there calls back into scheduleRetry, resetRetry and recordTimestamp. Failed
 * loads are retried on the shared handler with exponential backoff, using one reused retry task.
 */
package ad.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import ads.InterstitialAdWrapper;
import ads3.AppContextHolder;
import codec.StringDecoder;

import java.util.Date;

public class AdLoadManager {


    private static final AdLoadManager INSTANCE = new AdLoadManager();
    private long lastTimestamp=0;
    InterstitialAdWrapper interstitialAd;
    AdEventListener adListener = null;
    private String unitId = "";
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    public static String shownUnitId = "";
    private int retryCount = 0;

    private AdLoadManager() {}
    public static AdLoadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The delay doubles with each consecutive failure, and the exponent is clamped to 9: counts 0,
     * 1 and 3 give 1000, 2000 and 8000 ms, and any count of 9 or more gives 512000 ms. The counter
     * is incremented after posting, so it can reach 10 before the next call clamps it back.
     */
    final void scheduleRetry() {
        if (retryCount>9) {
            retryCount = 9;
        }
        final int delayMillis = (int) (1000 * Math.pow(2, retryCount));
        AppContextHolder.getHandler().postDelayed(retryRunnable, delayMillis);
        retryCount++;
    }

    final void resetRetry() {
        this.retryCount = 0;
    }

    /**
     * Each successful call builds a fresh wrapper and replaces the old one. Nothing is built when
     * the id is empty or equals the rejected value, or when the activity is null or finishing.
     */
    private void createAd(Activity activity) {
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(unitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity!=null && !activity.isFinishing()) {
            // 生成一个新的 AdWrapper 对象
            interstitialAd = new InterstitialAdWrapper(unitId, activity);
            interstitialAd.setListener(new InterstitialAdEventListener(this));
            interstitialAd.loadAd();
        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

    }

    private final Runnable retryRunnable = new AdReloadTask(this);


    /**
     * An empty id, or one equal to the current id, returns without loading, so repeating the same
     * id never reloads. A new id is stored and loaded on the activity from the shared holder.
     */
    public AdLoadManager setUnitIdAndLoad(String unitId) {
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
        createAd(AppContextHolder.getActivity());
        return this;
    }

    public void recordTimestamp() {
        this.lastTimestamp = new Date().getTime();
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }
    public boolean isReady(String unitId) {
        if (interstitialAd == null) {
            return false;
        }
        if (interstitialAd.isReady()) {
            return true;
        } else {
            return false;
        }
    }
    public void show(Activity activity, String unitId) {
        if (isReady(unitId)) {
            shownUnitId = unitId;
            interstitialAd.showAdFromActivity(activity, unitId);
        }

    }

    public AdLoadManager init(Activity activity) {
        createAd(activity);
        return this;
    }

    /**
     * Only stores the id; nothing loads until init is called.
     */
    public AdLoadManager setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }


    public AdLoadManager setListener(AdEventListener listener) {
        this.adListener = listener;
        return this;
    }

}
