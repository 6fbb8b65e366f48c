/*
 * Retries loading on the manager's current wrapper, and does nothing until a wrapper has been
 * created.
 */
package ad.manager;

class AdReloadTask implements Runnable {
    final AdLoadManager adLoadManager;

    AdReloadTask(AdLoadManager adLoadManager) {
        this.adLoadManager = adLoadManager;
    }

    // 重试创建广告
    @Override
    public void run() {
        if (adLoadManager.interstitialAd != null) {
            adLoadManager.interstitialAd.loadAd();
        }
    }
}
