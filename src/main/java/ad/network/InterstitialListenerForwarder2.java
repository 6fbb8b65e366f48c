package ad.network;

import callbacks.InterstitialAdListener;
import ads.InterstitialAd;

class InterstitialListenerForwarder2 implements InterstitialAdListener {
    final InterstitialMediationAdapter owner;

    InterstitialListenerForwarder2(InterstitialMediationAdapter interstitialMediationAdapter) {
        this.owner = interstitialMediationAdapter;
    }

    @Override
    public void onAdClosed(InterstitialAd interstitialAd) {
        owner.copyAdInfo(interstitialAd);
        if (owner.getInterstitialListener()!= null) owner.getInterstitialListener().onClosed(owner);
    }


    @Override
    public void onAdClicked(InterstitialAd interstitialAd) {
        owner.copyAdInfo(interstitialAd);
        if (owner.getInterstitialListener()!= null) owner.getInterstitialListener().onClicked(owner);
    }

    @Override
    public void onAdShown(InterstitialAd interstitialAd) {
        owner.copyAdInfo(interstitialAd);
        if (owner.getInterstitialListener()!= null) owner.getInterstitialListener().onShown(owner);

        owner.handleShown();
    }

    @Override
    public void setShowing(boolean showing) {
        owner.showing = showing;
    }
}
