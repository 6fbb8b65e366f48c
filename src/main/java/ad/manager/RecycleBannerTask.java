/*
 * Runnable that calls recycleAndReload on a BannerAdManager; withUnitId posts it to the shared
 * handler.
 */
package ad.manager;

class RecycleBannerTask implements Runnable {
    final BannerAdManager bannerAdManager;

    RecycleBannerTask(BannerAdManager bannerAdManager) {
        this.bannerAdManager = bannerAdManager;
    }

    @Override
    public void run() {
        bannerAdManager.recycleAndReload();
    }
}
