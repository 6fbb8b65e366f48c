package ad.manager;

class AdRetryTask implements Runnable {
    final BannerAdManager2 bannerAdManager;

    AdRetryTask(BannerAdManager2 BannerAdManager2) {
        this.bannerAdManager = BannerAdManager2;
    }

    @Override
    public void run() {
        bannerAdManager.destroyBanner();
    }
}
