/*
 * Defers a banner refresh: running it calls recycleAndReload on the manager passed in.
 */
package ad.manager;

class ReloadBannerTask implements Runnable {
    final BannerAdManager2 bannerAdManager;

    ReloadBannerTask(BannerAdManager2 bannerAdManager) {
        this.bannerAdManager = bannerAdManager;
    }

    @Override
    public void run() {
        bannerAdManager.recycleAndReload();
    }
}
