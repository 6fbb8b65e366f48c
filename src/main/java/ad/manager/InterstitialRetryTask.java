/*
 * Runnable that, when run, calls loadAd on the InterstitialManager's interstitial and does nothing
 * if that is still null.
 */
package ad.manager;

class InterstitialRetryTask implements Runnable {
    final InterstitialManager manager;

    InterstitialRetryTask(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.interstitialAd != null) {
            manager.interstitialAd.loadAd();
        }
    }
}
