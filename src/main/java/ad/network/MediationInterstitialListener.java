package ad.network;

import ads.BannerEventListener;
import ads.InterstitialAd;

class MediationInterstitialListener implements BannerEventListener {
    final InterstitialMediationAdapter2 owner;

    MediationInterstitialListener(InterstitialMediationAdapter2 InterstitialMediationAdapter2) {
        this.owner = InterstitialMediationAdapter2;
    }

    @Override
    public void onAdClosed(InterstitialAd ad) {
        owner.setNetwork(ad.getNetwork());
        if (owner.getInterstitialAdListener() != null) owner.getInterstitialAdListener().onClosed(owner);
    }

    @Override
    public void onAdClicked(InterstitialAd ad) {
        owner.setNetwork(ad.getNetwork());
        if (owner.getInterstitialAdListener() != null) owner.getInterstitialAdListener().onClicked(owner);
    }

    @Override
    public void onAdShown(InterstitialAd ad) {
        owner.setNetwork(ad.getNetwork());

        owner.handleShown();
        if (owner.getInterstitialAdListener() != null) owner.getInterstitialAdListener().onShown(owner);
    }
}
