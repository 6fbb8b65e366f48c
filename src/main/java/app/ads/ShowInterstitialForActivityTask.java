/*
 * Gates an interstitial request before handing it to AdsBridge: first a percentage roll against
 * the configured full-screen ratio, then a minimum time since AdManager2's last recorded activity.
 * Failing either gate logs a verbose line and drops the request.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import java.util.Date;

import sdk.AdsBridge;
import codec.StringDecoder;
import dialog.ConfigManager;
import ad.waterfall.AdManager2;
import app.util.AppHelper;

/**
 * 广告显示检查任务
 */
class ShowInterstitialForActivityTask implements Runnable {
    final Activity activity;
    final String placementId;

    ShowInterstitialForActivityTask(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        // 按百分比判断是否显示
        if (!AppHelper.rollPercent(ConfigManager.getInstance().getFullRatio())) {
            Log.v(AdDispatcher.TAG,
                    StringDecoder.decode(new byte[]{},
                    ""));
            return;
        }

        // 检查广告间隔
        long lastShowTime = new Date().getTime() - AdManager2.getInstance().getLastActivityTime();
        // The config value is in seconds with default 0 and is scaled to milliseconds: a value of
        // 30 needs at least 30000 ms elapsed, while 0 blocks only a negative elapsed time.
        if (lastShowTime < ConfigManager.getInstance().getFloat(StringDecoder.decode(new byte[]{}, ""), 0) * 1000f) {
            Log.v(AdDispatcher.TAG,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        AdsBridge.getInstance().showInterstitialForActivity(activity, placementId);
    }
}
