package app.ads;

import codec.StringDecoder;
import com.unity3d.sdk.core.ProductInfo;
import com.unity3d.sdk.core.OrderRecord;
import com.unity3d.sdk.core.PurchaseInfo;
import com.unity3d.sdk.core.m_2;
import java.util.List;

public abstract class AbstractAdEventListener implements AdEventListener {
    public AbstractAdEventListener() {
    }

    protected abstract boolean sendEvent(String eventName, String payload);

    @Override
    public boolean canShowPlacement(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean isBannerReady(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean isInterstitialReady(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean isRewardedReady(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void reportAdShown(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean reportSessionEvents(List<PurchaseInfo> items) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), m_2.PN().toJson(items));
    }

    @Override
    public boolean isPlacementCapped(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean reportInstalls(List<OrderRecord> items) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), m_2.PN().toJson(items));
    }

    @Override
    public boolean isPlacementEnabled(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean hasPendingCallback(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean onAdError(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean isAdExpired(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean notifyPlacement(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void onAdLoadStarted(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), "");
    }

    @Override
    public void onAdCompleted(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean isClickTracked(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void onAdDismissed(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void clearPlacement(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), "");
    }

    @Override
    public void onAdFailed(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), "");
    }

    @Override
    public void onAdImpression(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean isRewardGranted(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void resetAll() {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
    }

    @Override
    public boolean isPlacementBlocked(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void onAdStarted(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean isPlacementValid(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean setMuted(boolean muted) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), muted + "");
    }

    @Override
    public void onInterstitialAdClicked(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void onRewardedVideoAdClosed(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void onAdRequested(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value + "");
    }

    @Override
    public boolean reportRequests(List<ProductInfo> items) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), m_2.PN().toJson(items));
    }

    @Override
    public boolean canShowPlacements(List<ProductInfo> items) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), m_2.PN().toJson(items));
    }
}
