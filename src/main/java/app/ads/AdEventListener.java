package app.ads;

import com.unity3d.sdk.core.ProductInfo;
import com.unity3d.sdk.core.OrderRecord;
import com.unity3d.sdk.core.PurchaseInfo;
import java.util.List;

public interface AdEventListener {
    boolean canShowPlacement(String value);

    boolean canShowPlacements(List<ProductInfo> items);

    boolean isBannerReady(String value);

    boolean isInterstitialReady(String value);

    boolean isRewardedReady(String value);

    void reportAdShown(String value);

    boolean reportSessionEvents(List<PurchaseInfo> items);

    boolean isPlacementCapped(String value);

    boolean reportInstalls(List<OrderRecord> items);

    boolean isPlacementEnabled(String value);

    boolean hasPendingCallback(String value);

    boolean onAdError(String value);

    boolean isAdExpired(String value);

    boolean notifyPlacement(String value);

    void onAdLoadStarted(String value);

    void onAdCompleted(String value);

    boolean isClickTracked(String value);

    void onAdDismissed(String value);

    void clearPlacement(String value);

    void onAdFailed(String value);

    void onAdImpression(String value);

    boolean isRewardGranted(String value);

    void resetAll();

    boolean isPlacementBlocked(String value);

    void onAdStarted(String value);

    boolean isPlacementValid(String value);

    boolean setMuted(boolean muted);

    void onInterstitialAdClicked(String value);

    void onRewardedVideoAdClosed(String value);

    void onAdRequested(String value);

    boolean reportRequests(List<ProductInfo> items);
}
