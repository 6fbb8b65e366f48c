package offerwall;

import api.ExchangeDataResponse;

import android.util.Base64;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import analytics.EventTracker;
import analytics.UserInfo;

import app.util.AppUtils;
import util.NetworkUtils;

import com.unity3d.sdk.core.AppRuntime;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import decoder.StringDecoder;

public class OfferJsonBuilder {

    private static OfferJsonBuilder INSTANCE;

    private final Map<String, ExchangeDataResponse.Offer> offers = new HashMap<>();
    private String getNetworkName() {
        return NetworkUtils.isConnected(AppRuntime.getContext())?(NetworkUtils.isWifiConnected(AppRuntime.getContext())? NetworkUtils.getWifiName(AppRuntime.getContext()): NetworkUtils.getMobileNetworkName()):"";
    }
    private String getSystemValue() {
        return System.getProperty(StringDecoder.decode(new byte[]{}, ""));
    }
    private String generateNonce() {
        return UUID.randomUUID().toString().replaceAll(StringDecoder.decode(new byte[]{}, ""),"");
    }

    public static OfferJsonBuilder getInstance() {
        if(INSTANCE==null)
            INSTANCE = new OfferJsonBuilder();
        return INSTANCE;
    }

    public String buildOffersJson(final String key, final int maxCount, final List<ExchangeDataResponse.Offer> offerList) {
        JSONArray arr = new JSONArray();
        JSONObject main = new JSONObject();

        if(offerList!=null && offerList.size()>0) {
            for (int i = 0; i < offerList.size() && i < maxCount; i++ ) {
                ExchangeDataResponse.Offer offer = offerList.get(i);
                try {
                    JSONObject item = new JSONObject();
                    item.put(StringDecoder.decode(new byte[]{}, ""), offer.id);
                    item.put(StringDecoder.decode(new byte[]{}, ""), offer.title);
                    item.put(StringDecoder.decode(new byte[]{}, ""), offer.name);
                    item.put(StringDecoder.decode(new byte[]{}, ""), offer.description);
                    item.put(StringDecoder.decode(new byte[]{}, ""), offer.icon);

                    arr.put(item);
                    offers.put(offer.id, offer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                main.put(StringDecoder.decode(new byte[]{}, ""), 0);
                main.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                main.put(StringDecoder.decode(new byte[]{}, ""), key);
                main.put(StringDecoder.decode(new byte[]{}, ""), arr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                main.put(StringDecoder.decode(new byte[]{}, ""), -1);
                main.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                main.put(StringDecoder.decode(new byte[]{}, ""), key);
                main.put(StringDecoder.decode(new byte[]{}, ""), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return main.toString();
    }

    public String buildErrorJson(final String eventName, final int code, final String msg) {
        JSONObject main = new JSONObject();

        try {
            main.put(StringDecoder.decode(new byte[]{}, ""), code);
            main.put(StringDecoder.decode(new byte[]{}, ""), msg);
            main.put(StringDecoder.decode(new byte[]{}, ""), eventName);
            main.put(StringDecoder.decode(new byte[]{}, ""), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return main.toString();
    }

    public String getOfferLink(String offerId) {
        if(offers.size()>0) {
            ExchangeDataResponse.Offer offer = offers.get(offerId);

            if(offer!=null && offer.id.equalsIgnoreCase(offerId))
                return offer.link;
        }
        return "";
    }

    public String buildPurchaseUrl(String offerId) {
        if(offers.size()>0) {
            ExchangeDataResponse.Offer offer = offers.get(offerId);
            String url = "";

            if(offer!=null && offer.id.equalsIgnoreCase(offerId)) {
                url = offer.urlTemplate;
                JSONObject data = new JSONObject();
                try {
                    long userId = UserInfo.getStoredUserId();
                    String userHash = UserInfo.getStoredToken();
                    data.put(StringDecoder.decode(new byte[]{}, ""), offer.title);
                    data.put(StringDecoder.decode(new byte[]{}, ""), offer.price);
                    data.put(StringDecoder.decode(new byte[]{}, ""), offer.currency);
                    data.put(StringDecoder.decode(new byte[]{}, ""), offer.countryCode);
                    data.put(StringDecoder.decode(new byte[]{}, ""), Locale.getDefault().getCountry());
                    data.put(StringDecoder.decode(new byte[]{}, ""), userId);
                    data.put(StringDecoder.decode(new byte[]{}, ""), userHash);
                    data.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    data.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

                    reportOffer(offer);

                    byte[] bytes = data.toString().getBytes();

                    String base64Encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);

                    // Fill the placeholders of the offer's URL template
                    return url
                            .replace(StringDecoder.decode(new byte[]{}, ""), generateNonce())
                            .replace(StringDecoder.decode(new byte[]{}, ""), AppUtils.getAppId())
                            .replace(StringDecoder.decode(new byte[]{}, ""), Locale.getDefault().getCountry())
                            .replace(StringDecoder.decode(new byte[]{}, ""), getNetworkName())
                            .replace(StringDecoder.decode(new byte[]{}, ""), getSystemValue())
                            .replace(StringDecoder.decode(new byte[]{}, ""), base64Encoded);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }
        return "";
    }

    private void reportOffer(ExchangeDataResponse.Offer offer) {
        try {
            JSONObject main = new JSONObject();
            JSONObject inner = new JSONObject();
            inner.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            inner.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            inner.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            inner.put(StringDecoder.decode(new byte[]{}, ""), offer.title);
            inner.put(StringDecoder.decode(new byte[]{}, ""), offer.price);
            inner.put(StringDecoder.decode(new byte[]{}, ""), offer.countryCode);
            inner.put(StringDecoder.decode(new byte[]{}, ""), offer.currency);
            inner.put(StringDecoder.decode(new byte[]{}, ""), Locale.getDefault().getCountry());

            main.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            main.put(StringDecoder.decode(new byte[]{}, ""), inner);

            EventTracker.trackObject(StringDecoder.decode(new byte[]{}, ""), main);
        } catch (Exception e) {e.printStackTrace();}
    }

}
