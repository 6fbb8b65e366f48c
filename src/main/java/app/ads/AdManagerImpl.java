/*
 * A singleton AdEventListener that forwards every callback to a replaceable delegate, which starts
 * as an AdLogListener and is swapped through setAdapter. For most boolean callbacks, a false
 * result from the delegate makes the argument get stored in PendingState so it can be sent again
 * later. Void callbacks, and the boolean ones that touch no PendingState field, simply return the
 * delegate's answer. InitSdkTask calls applyPendingState after SdkCore init. When AdManager is
 * initialized, it prepares ConfigManager, resets the delegate, reports the net-opt flag and client
 * id, and replays each stored value through the same methods. A value the delegate refuses again
 * therefore stays pending.
 */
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
	/**
	 * Created eagerly when the class loads, so getInstance cannot return null.
	 */
	private static AdManagerImpl INSTANCE = new AdManagerImpl();

	/**
	 * Target of all forwarding; applyPendingState replays to whichever delegate is current at that
	 * moment.
	 */
	private AdEventListener delegate = new AdLogListener();

	public static AdManagerImpl getInstance() {
		return INSTANCE;
	}

	private AdManagerImpl() {
	}

	/**
	 * Each refusal overwrites its field, so only the latest refused value of each kind is kept.
	 * Fields are overwritten but not cleared.
	 */
	private final PendingState pending = new PendingState();

	// Values from calls the delegate refused, replayed once the SDK is ready.
	public static class PendingState {
		/**
		 * These two are written on every call, whatever the delegate returns, unlike the fields
		 * below.
		 */
		boolean pendingNetOptEnabled;
		String pendingClientId;
		/**
		 * Null means nothing pending; for lists, the caller's list object itself is kept.
		 */
		List<ProductInfo> pendingProducts = null;
		List<OrderRecord> pendingPaidOrders = null;
		List<ProductInfo> pendingSubscriptions = null;
		List<PurchaseInfo> pendingGrantedItems = null;
		String pendingExchangeItems = null;
		String pendingOrder = null;
		String pendingOrders = null;
		String pendingSession = null;
		String pendingOfferSuccess = null;
		String pendingPromoClick = null;
		String pendingExchangeResult = null;
		String pendingValid = null;
	}

	@Override
	public boolean onOfferSuccess(String value) {
		// A refused value replaces any earlier pending offer result.
		if (!delegate.onOfferSuccess(value)) {
			pending.pendingOfferSuccess = value;
			return false;
		}
		return true;
	}

	// Applies the configuration and replays every pending call to the delegate.
	public void applyPendingState() {
		// When AdManager is not initialized, only an ad request with a fixed string is sent and
		// every pending value is left in place for a later call.
		if (!AdManager.getInstance().initialized) {
			getInstance().onAdRequested(StringDecoder.decode(new byte[]{}, ""));
		} else {

			Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

			// Must run before isNetOptEnabled and getClientId are read below.
			ConfigManager.getInstance().prepare();

			// The delegate is reset before anything is replayed, so replayed values land on fresh
			// delegate state.
			getInstance().resetAll();

			boolean netOptEnabled = ConfigManager.getInstance().isNetOptEnabled();
			// Sends one of two fixed labels depending on the flag.
			EventTracker.sendEvent(StringDecoder.decode(new byte[]{}, ""), netOptEnabled ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);

			onNetOptEnabled(netOptEnabled);
			// TextUtils.isEmpty is true for both null and an empty string, so neither is
			// forwarded.
			if (!TextUtils.isEmpty(ConfigManager.getInstance().getClientId())) {
				onClientId(ConfigManager.getInstance().getClientId());
			}
			// Replay order is products, paid orders, subscriptions, granted items, exchange items,
			// order, orders, session, offer success, promo click, exchange result, then placement
			// check.
			if (pending.pendingProducts != null) {
				onProducts(pending.pendingProducts);
			}
			if (pending.pendingPaidOrders != null) {
				Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
				onPaidOrders(pending.pendingPaidOrders);
			}
			if (pending.pendingSubscriptions != null) {
				onSubscriptions(pending.pendingSubscriptions);
			}
			if (pending.pendingGrantedItems != null) {
				onGrantedItems(pending.pendingGrantedItems);
			}
			if (pending.pendingExchangeItems != null) {
				onExchangeItems(pending.pendingExchangeItems);
			}
			if (pending.pendingOrder != null) {
				onOrder(pending.pendingOrder);
			}
			if (pending.pendingOrders != null) {
				onOrders(pending.pendingOrders);
			}
			if (pending.pendingSession != null) {
				onSession(pending.pendingSession);
			}
			if (pending.pendingOfferSuccess != null) {
				onOfferSuccess(pending.pendingOfferSuccess);
			}
			if (pending.pendingPromoClick != null) {
				onPromoClick(pending.pendingPromoClick);
			}
			if (pending.pendingExchangeResult != null) {
				onExchangeResult(pending.pendingExchangeResult);
			}
			if (pending.pendingValid != null) {
				// The boolean result of the replayed check is not used here.
				isPlacementValid(pending.pendingValid);
			}
		}
	}

	@Override
	public boolean onOrder(String value) {
		if (!delegate.onOrder(value)) {
			pending.pendingOrder = value;
			return false;
		}
		return true;
	}

	@Override
	public boolean onExchangeItems(String value) {
		if (!delegate.onExchangeItems(value)) {
			pending.pendingExchangeItems = value;
			return false;
		}
		return true;
	}

	/**
	 * Pure pass-through; a refused readiness check is not remembered.
	 */
	@Override
	public boolean isRewardedReady(String value) {
		if (!delegate.isRewardedReady(value)) {
			return false;
		}
		return true;
	}

	@Override
	public void onPromoImpression(String value) {
		delegate.onPromoImpression(value);
	}

	@Override
	public boolean onGrantedItems(List<PurchaseInfo> items) {
		if (!delegate.onGrantedItems(items)) {
			pending.pendingGrantedItems = items;
			return false;
		}
		return true;
	}

	@Override
	public boolean onClientId(String value) {
		// Stored before forwarding, so it is kept even if the delegate throws.
		pending.pendingClientId = value;
		return delegate.onClientId(value);
	}

	@Override
	public boolean onPaidOrders(List<OrderRecord> items) {
		if (!delegate.onPaidOrders(items)) {
			pending.pendingPaidOrders = items;
			return false;
		}
		return true;
	}

	@Override
	public boolean onMessage(String value) {
		if (!delegate.onMessage(value)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean hasPendingCallback(String value) {
		if (!delegate.hasPendingCallback(value)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onOrders(String value) {
		if (!delegate.onOrders(value)) {
			pending.pendingOrders = value;
			return false;
		}
		return true;
	}

	@Override
	public boolean onSession(String value) {
		if (!delegate.onSession(value)) {
			pending.pendingSession = value;
			return false;
		}
		return true;
	}

	@Override
	public boolean onAdRewarded(String value) {
		if (!delegate.onAdRewarded(value)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onExchangeResult(String value) {
		if (!delegate.onExchangeResult(value)) {
			pending.pendingExchangeResult = value;
			return false;
		}
		return true;
	}

	@Override
	public boolean isPlacementValid(String value) {
		if (!delegate.isPlacementValid(value)) {
			pending.pendingValid = value;
			return false;
		}
		return true;
	}

	@Override
	public boolean onPromoClick(String value) {
		if (!delegate.onPromoClick(value)) {
			pending.pendingPromoClick = value;
			return false;
		}
		return true;
	}

	@Override
	public void onAdDismissed(String value) {
		delegate.onAdDismissed(value);
	}

	/**
	 * Passing null makes every later forwarding call throw NullPointerException.
	 */
	public void setAdapter(AdEventListener listener) {
		this.delegate = listener;
	}

	@Override
	public void onOfferFailure(String value) {
		delegate.onOfferFailure(value);
	}

	@Override
	public void onAdLoadFailed(String value) {
		delegate.onAdLoadFailed(value);
	}

	@Override
	public void onAdRevenue(String value) {
		delegate.onAdRevenue(value);
	}

	@Override
	public boolean onAdLoaded(String value) {
		if (!delegate.onAdLoaded(value)) {
			return false;
		}
		return true;
	}

	@Override
	public void resetAll() {
		delegate.resetAll();
	}

	@Override
	public void onPromoShow(String value) {
		delegate.onPromoShow(value);
	}

	@Override
	public void onAdDisplayed(String value) {
		delegate.onAdDisplayed(value);
	}

	@Override
	public void onPromoReward(String value) {
		delegate.onPromoReward(value);
	}

	@Override
	public boolean onNetOptEnabled(boolean enabled) {
		// Recorded before forwarding, as with the client id.
		pending.pendingNetOptEnabled = enabled;
		return delegate.onNetOptEnabled(enabled);
	}

	@Override
	public void onAdClicked(String value) {
		delegate.onAdClicked(value);
	}

	@Override
	public void onAdClosed(String value) {
		delegate.onAdClosed(value);
	}

	@Override
	public void onAdRequested(String value) {
		delegate.onAdRequested(value);
	}

	@Override
	public boolean onSubscriptions(List<ProductInfo> items) {
		if (!delegate.onSubscriptions(items)) {
			pending.pendingSubscriptions = items;
			return false;
		}
		return true;
	}

	@Override
	public boolean onProducts(List<ProductInfo> items) {
		if (!delegate.onProducts(items)) {
			pending.pendingProducts = items;
			return false;
		}
		return true;
	}
}
