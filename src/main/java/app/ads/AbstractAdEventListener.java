/*
 * Adapts every AdEventListener callback into one call to the abstract sendEvent(eventName,
 * payload), so a subclass only has to supply the delivery. Each callback builds its event name
 * with StringDecoder.decode and passes its argument as the payload. Most string arguments go
 * through as they are, lists are turned into JSON with JsonMapper's Gson, and the boolean becomes
 * its text form. Boolean callbacks return whatever sendEvent reports, while void callbacks discard
 * it.
 */
package app.ads;

import codec.StringDecoder;
import com.unity3d.sdk.core.ProductInfo;
import com.unity3d.sdk.core.OrderRecord;
import com.unity3d.sdk.core.PurchaseInfo;
import com.unity3d.sdk.core.JsonMapper;
import java.util.List;

public abstract class AbstractAdEventListener implements AdEventListener {
    public AbstractAdEventListener() {
    }

    /**
     * Subclasses implement this to deliver one event. Its result is passed straight back by the
     * boolean callbacks and dropped by the void ones.
     */
    protected abstract boolean sendEvent(String eventName, String payload);

    @Override
    public boolean onOfferSuccess(String value) {
        // The event name is rebuilt by StringDecoder.decode on every call rather than held in a
        // field, and the incoming value is forwarded unchanged as the payload.
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean onOrder(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean onExchangeItems(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean isRewardedReady(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void onPromoImpression(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean onGrantedItems(List<PurchaseInfo> items) {
        // The list is turned into a JSON array string with the shared Gson instance before
        // sending. A null list is written by Gson as the text null.
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), JsonMapper.gson().toJson(items));
    }

    @Override
    public boolean onClientId(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean onPaidOrders(List<OrderRecord> items) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), JsonMapper.gson().toJson(items));
    }

    @Override
    public boolean onMessage(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean hasPendingCallback(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean onOrders(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean onSession(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean onAdLoaded(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void onPromoShow(String value) {
        // The argument is ignored here and an empty payload is sent instead.
        this.sendEvent(StringDecoder.decode(new byte[0], ""), "");
    }

    @Override
    public void onPromoReward(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean onPromoClick(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void onAdDismissed(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void onOfferFailure(String value) {
        // As in onPromoShow, the failure value is not forwarded; only an empty payload is sent.
        this.sendEvent(StringDecoder.decode(new byte[0], ""), "");
    }

    @Override
    public void onAdLoadFailed(String value) {
        // The argument is dropped here too, and an empty payload goes out.
        this.sendEvent(StringDecoder.decode(new byte[0], ""), "");
    }

    @Override
    public void onAdRevenue(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean onAdRewarded(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void resetAll() {
        // Takes no argument, so both the event name and the payload come from
        // StringDecoder.decode.
        this.sendEvent(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
    }

    @Override
    public boolean onExchangeResult(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void onAdDisplayed(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean isPlacementValid(String value) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public boolean onNetOptEnabled(boolean enabled) {
        // Concatenating with an empty string turns the flag into the text true or false.
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), enabled + "");
    }

    @Override
    public void onAdClicked(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void onAdClosed(String value) {
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value);
    }

    @Override
    public void onAdRequested(String value) {
        // The concatenation leaves a non-null value unchanged but turns null into the text null.
        // The other string callbacks pass null through as it is.
        this.sendEvent(StringDecoder.decode(new byte[0], ""), value + "");
    }

    @Override
    public boolean onSubscriptions(List<ProductInfo> items) {
        // Serialized the same way as onProducts below.
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), JsonMapper.gson().toJson(items));
    }

    @Override
    public boolean onProducts(List<ProductInfo> items) {
        return this.sendEvent(StringDecoder.decode(new byte[0], ""), JsonMapper.gson().toJson(items));
    }
}
