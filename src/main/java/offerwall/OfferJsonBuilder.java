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

    public String buildOffersJson(final String itemName, final int iPrice, final List<ExchangeDataResponse.Offer> wv) {
        JSONArray arr = new JSONArray();
        JSONObject main = new JSONObject();

        if(wv!=null && wv.size()>0) {
            for (int ix = 0; ix < wv.size() && ix < iPrice; ix++ ) {
                ExchangeDataResponse.Offer jl = wv.get(ix);
                try {
                    JSONObject tme = new JSONObject();
                    tme.put(StringDecoder.decode(new byte[]{}, ""), jl.id);
                    tme.put(StringDecoder.decode(new byte[]{}, ""), jl.title);
                    tme.put(StringDecoder.decode(new byte[]{}, ""), jl.name);
                    tme.put(StringDecoder.decode(new byte[]{}, ""), jl.description);
                    tme.put(StringDecoder.decode(new byte[]{}, ""), jl.icon);

                    arr.put(tme);
                    offers.put(jl.id, jl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                main.put(StringDecoder.decode(new byte[]{}, ""), 0);
                main.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                main.put(StringDecoder.decode(new byte[]{}, ""), itemName);
                main.put(StringDecoder.decode(new byte[]{}, ""), arr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                main.put(StringDecoder.decode(new byte[]{}, ""), -1);
                main.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                main.put(StringDecoder.decode(new byte[]{}, ""), itemName);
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
            ExchangeDataResponse.Offer haha = offers.get(offerId);

            if(haha!=null && haha.id.equalsIgnoreCase(offerId))
                return haha.link;
        }
        return "";
    }

    public String buildPurchaseUrl(String offerId) {
        if(offers.size()>0) {
            ExchangeDataResponse.Offer haha = offers.get(offerId);
            String url = "";

            if(haha!=null && haha.id.equalsIgnoreCase(offerId)) {
                url = haha.urlTemplate;
                JSONObject dt = new JSONObject();
                try {
                    long userId = UserInfo.getStoredUserId();
                    String userHash = UserInfo.getStoredToken();
                    dt.put(StringDecoder.decode(new byte[]{}, ""), haha.title);
                    dt.put(StringDecoder.decode(new byte[]{}, ""), haha.price);
                    dt.put(StringDecoder.decode(new byte[]{}, ""), haha.currency);
                    dt.put(StringDecoder.decode(new byte[]{}, ""), haha.countryCode);
                    dt.put(StringDecoder.decode(new byte[]{}, ""), Locale.getDefault().getCountry());
                    dt.put(StringDecoder.decode(new byte[]{}, ""), userId);
                    dt.put(StringDecoder.decode(new byte[]{}, ""), userHash);
                    dt.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    dt.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

                    reportOffer(haha);

                    byte[] bytes = dt.toString().getBytes();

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

    private void reportOffer(ExchangeDataResponse.Offer haha) {
        try {
            JSONObject main = new JSONObject();
            JSONObject inner = new JSONObject();
            inner.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            inner.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            inner.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            inner.put(StringDecoder.decode(new byte[]{}, ""), haha.title);
            inner.put(StringDecoder.decode(new byte[]{}, ""), haha.price);
            inner.put(StringDecoder.decode(new byte[]{}, ""), haha.countryCode);
            inner.put(StringDecoder.decode(new byte[]{}, ""), haha.currency);
            inner.put(StringDecoder.decode(new byte[]{}, ""), Locale.getDefault().getCountry());

            main.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            main.put(StringDecoder.decode(new byte[]{}, ""), inner);

            EventTracker.trackObject(StringDecoder.decode(new byte[]{}, ""), main);
        } catch (Exception e) {e.printStackTrace();}
    }

}
