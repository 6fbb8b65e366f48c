package app.ads;

import android.text.TextUtils;
import android.util.Log;

import com.unity3d.sdk.core.ProductInfo;
import com.unity3d.sdk.core.OrderRecord;
import com.unity3d.sdk.core.PurchaseInfo;

import dialog.ConfigManager;
import analytics.EventTracker;
import strings.StringDecoder;

import java.util.List;

public class AdManagerImpl implements AdEventListener {

	private final String TAG = StringDecoder.decode(new byte[]{}, "");
	private static AdManagerImpl INSTANCE = new AdManagerImpl();

	private AdEventListener api = new AdLogListener();

	public static AdManagerImpl getInstance() {
		return INSTANCE;
	}

	private AdManagerImpl() {
	}

	private final PendingState pending = new PendingState();

	// Values from calls the delegate refused, replayed once the SDK is ready.
	public static class PendingState {
		boolean pendingFlag;
		String pendingGameId;
		List<ProductInfo> pendingAdUnits = null;
		List<OrderRecord> pendingBanners = null;
		List<ProductInfo> pendingCallbacks = null;
		List<PurchaseInfo> pendingOffers = null;
		String pendingInterstitial = null;
		String pendingBanner = null;
		String pendingRewarded = null;
		String pendingTagName = null;
		String pendingPlacement = null;
		String pendingLabel = null;
		String pendingBlocked = null;
		String pendingValid = null;
	}

	@Override
	public boolean canShowPlacement(String zoneId) {
		if (!api.canShowPlacement(zoneId)) {
			pending.pendingPlacement = zoneId;
			return false;
		}
		return true;
	}

	// Applies the configuration and replays every pending call to the delegate.
	public void applyPendingState() {
		if (!AdManager.getInstance().initialized) {
			getInstance().onAdRequested(StringDecoder.decode(new byte[]{}, ""));
		} else {

			Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

			ConfigManager.getInstance().prepare();

			getInstance().resetAll();

			boolean muted = ConfigManager.getInstance().isNetOptEnabled();
			EventTracker.sendEvent(StringDecoder.decode(new byte[]{}, ""), muted ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);

			setMuted(muted);
			if (!TextUtils.isEmpty(ConfigManager.getInstance().getClientId())) {
				isPlacementCapped(ConfigManager.getInstance().getClientId());
			}
			if (pending.pendingAdUnits != null) {
				canShowPlacements(pending.pendingAdUnits);
			}
			if (pending.pendingBanners != null) {
				Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
				reportInstalls(pending.pendingBanners);
			}
			if (pending.pendingCallbacks != null) {
				reportRequests(pending.pendingCallbacks);
			}
			if (pending.pendingOffers != null) {
				reportSessionEvents(pending.pendingOffers);
			}
			if (pending.pendingInterstitial != null) {
				isInterstitialReady(pending.pendingInterstitial);
			}
			if (pending.pendingBanner != null) {
				isBannerReady(pending.pendingBanner);
			}
			if (pending.pendingRewarded != null) {
				onAdError(pending.pendingRewarded);
			}
			if (pending.pendingTagName != null) {
				isAdExpired(pending.pendingTagName);
			}
			if (pending.pendingPlacement != null) {
				canShowPlacement(pending.pendingPlacement);
			}
			if (pending.pendingLabel != null) {
				isClickTracked(pending.pendingLabel);
			}
			if (pending.pendingBlocked != null) {
				isPlacementBlocked(pending.pendingBlocked);
			}
			if (pending.pendingValid != null) {
				isPlacementValid(pending.pendingValid);
			}
		}
	}

	@Override
	public boolean isBannerReady(String zoneId) {
		if (!api.isBannerReady(zoneId)) {
			pending.pendingBanner = zoneId;
			return false;
		}
		return true;
	}

	@Override
	public boolean isInterstitialReady(String zoneId) {
		if (!api.isInterstitialReady(zoneId)) {
			pending.pendingInterstitial = zoneId;
			return false;
		}
		return true;
	}

	@Override
	public boolean isRewardedReady(String zoneId) {
		if (!api.isRewardedReady(zoneId)) {
			return false;
		}
		return true;
	}

	@Override
	public void reportAdShown(String zoneId) {
		api.reportAdShown(zoneId);
	}

	@Override
	public boolean reportSessionEvents(List<PurchaseInfo> offers) {
		if (!api.reportSessionEvents(offers)) {
			pending.pendingOffers = offers;
			return false;
		}
		return true;
	}

	@Override
	public boolean isPlacementCapped(String zoneId) {
		pending.pendingGameId = zoneId;
		return api.isPlacementCapped(zoneId);
	}

	@Override
	public boolean reportInstalls(List<OrderRecord> banners) {
		if (!api.reportInstalls(banners)) {
			pending.pendingBanners = banners;
			return false;
		}
		return true;
	}

	@Override
	public boolean isPlacementEnabled(String zoneId) {
		if (!api.isPlacementEnabled(zoneId)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean hasPendingCallback(String gameId) {
		if (!api.hasPendingCallback(gameId)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onAdError(String zoneId) {
		if (!api.onAdError(zoneId)) {
			pending.pendingRewarded = zoneId;
			return false;
		}
		return true;
	}

	@Override
	public boolean isAdExpired(String zoneId) {
		if (!api.isAdExpired(zoneId)) {
			pending.pendingTagName = zoneId;
			return false;
		}
		return true;
	}

	@Override
	public boolean isRewardGranted(String zoneId) {
		if (!api.isRewardGranted(zoneId)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isPlacementBlocked(String zoneId) {
		if (!api.isPlacementBlocked(zoneId)) {
			pending.pendingBlocked = zoneId;
			return false;
		}
		return true;
	}

	@Override
	public boolean isPlacementValid(String bannerId) {
		if (!api.isPlacementValid(bannerId)) {
			pending.pendingValid = bannerId;
			return false;
		}
		return true;
	}

	@Override
	public boolean isClickTracked(String zoneId) {
		if (!api.isClickTracked(zoneId)) {
			pending.pendingLabel = zoneId;
			return false;
		}
		return true;
	}

	@Override
	public void onAdDismissed(String zoneId) {
		api.onAdDismissed(zoneId);
	}

	public void setAdapter(AdEventListener adUnit) {
		this.api = adUnit;
	}

	@Override
	public void clearPlacement(String zoneId) {
		api.clearPlacement(zoneId);
	}

	@Override
	public void onAdFailed(String zoneId) {
		api.onAdFailed(zoneId);
	}

	@Override
	public void onAdImpression(String zoneId) {
		api.onAdImpression(zoneId);
	}

	@Override
	public boolean notifyPlacement(String zoneId) {
		if (!api.notifyPlacement(zoneId)) {
			return false;
		}
		return true;
	}

	@Override
	public void resetAll() {
		api.resetAll();
	}

	@Override
	public void onAdLoadStarted(String zoneId) {
		api.onAdLoadStarted(zoneId);
	}

	@Override
	public void onAdStarted(String zoneId) {
		api.onAdStarted(zoneId);
	}

	@Override
	public void onAdCompleted(String zoneId) {
		api.onAdCompleted(zoneId);
	}

	@Override
	public boolean setMuted(boolean flag) {
		pending.pendingFlag = flag;
		return api.setMuted(flag);
	}

	@Override
	public void onInterstitialAdClicked(String zoneId) {
		api.onInterstitialAdClicked(zoneId);
	}

	@Override
	public void onRewardedVideoAdClosed(String zoneId) {
		api.onRewardedVideoAdClosed(zoneId);
	}

	@Override
	public void onAdRequested(String zoneId) {
		api.onAdRequested(zoneId);
	}

	@Override
	public boolean reportRequests(List<ProductInfo> adUnits) {
		if (!api.reportRequests(adUnits)) {
			pending.pendingCallbacks = adUnits;
			return false;
		}
		return true;
	}

	@Override
	public boolean canShowPlacements(List<ProductInfo> adUnits) {
		if (!api.canShowPlacements(adUnits)) {
			pending.pendingAdUnits = adUnits;
			return false;
		}
		return true;
	}
}
