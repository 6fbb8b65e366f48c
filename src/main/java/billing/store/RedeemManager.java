/*
 * Keeps one lazily created instance that fetches offers for a network through PomeloBridge and
 * reports them, or an error, as JSON to the registered MessageListener. openOffer gets an offer's
 * link and purchase URL from OfferJsonBuilder. It fires an asynchronous OkHttp request to the
 * purchase URL, whose outcome is only logged, then opens the link from the attached activity.
 * setListener and attachActivity must be called first for results to be delivered and links to
 * open. Without them, those steps are skipped without notice.
 */
package billing.store;

import static util.StringCodec.decode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

import api.ExchangeRequest;
import pomelo.ads.PomeloBridge;
import api.ExchangeDataResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import offerwall.OfferJsonBuilder;

public class RedeemManager {
    private static RedeemManager INSTANCE;
    private static String TAG = "";
    private Activity activity;
    private offerwall.MessageListener listener;

    static {
        TAG = decode(new byte[]{}, "");
    }

    /**
     * A nonzero code becomes an error JSON carrying that code and message. Null data becomes an
     * error with code -1, and otherwise the offers JSON is built. With no listener set, every
     * outcome is dropped.
     */
    private void onOffersResult(String key, int type, String body) {
        ExchangeDataResponse response = com.unity3d.sdk.core.JsonMapper.gson().fromJson(body, ExchangeDataResponse.class);
        if (response.code != 0) {
            if (listener != null) {
                listener.onMessage(OfferJsonBuilder.getInstance().buildErrorJson(key, (int) response.code, response.message));
                return;
            }
            return;
        }
        List data = response.data;
        if (data == null) {
            Log.v(TAG, decode(new byte[]{}, ""));
            if (listener != null) {
                listener.onMessage(OfferJsonBuilder.getInstance().buildErrorJson(key, -1, decode(new byte[]{}, "")));
                return;
            }
            return;
        }
        String json = OfferJsonBuilder.getInstance().buildOffersJson(key, type, data);
        if (listener != null) {
            listener.onMessage(json);
        }
    }

    public static RedeemManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RedeemManager();
        }
        return INSTANCE;
    }

    /**
     * Stops at the first of an empty id, a missing link or a missing purchase URL, logging each
     * case.
     */
    public void openOffer(String offerId) {
        if (TextUtils.isEmpty(offerId)) {
            Log.v(TAG, decode(new byte[]{}, ""));
            return;
        }
        String link = OfferJsonBuilder.getInstance().getOfferLink(offerId);
        if (TextUtils.isEmpty(link)) {
            Log.v(TAG, decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, decode(new byte[]{}, "") + offerId);
        String url = OfferJsonBuilder.getInstance().buildPurchaseUrl(offerId);
        if (TextUtils.isEmpty(url)) {
            Log.v(TAG, decode(new byte[]{}, ""));
            return;
        }
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient.Builder().build();
        // The call is enqueued and not awaited, so the activity is started before the HTTP request
        // completes.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.v(decode(new byte[]{}, ""), decode(new byte[]{}, "") + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response body) throws IOException {
                Log.v(decode(new byte[]{}, ""), decode(new byte[]{}, ""));
            }
        });
        // The Intent carries the offer link, not the purchase URL.
        if (activity != null) {
            Intent intent = new Intent(decode(new byte[]{}, ""));
            intent.setData(Uri.parse(link));
            activity.startActivity(intent);
        }
    }

    public void setListener(offerwall.MessageListener listener) {
        this.listener = listener;
    }

    /**
     * Only the activity is stored; openOffer uses it to start the link Intent.
     */
    public void attachActivity(Activity activity, ViewGroup parent) {
        this.activity = activity;
    }

    /**
     * key and type are not put in the request; the callback captures them and passes them, with
     * the reply body, to onOffersResult.
     */
    public void fetchByNetwork(String key, String network, int type) {
        ExchangeRequest request = new ExchangeRequest();
        request.network = network;
        PomeloBridge.getInstance().sendRequest(decode(new byte[]{}, ""), request, new net.ResponseCallback() {
            public void onResponse(protocol.Reply data) {
                RedeemManager.this.onOffersResult(key, type, data.body);
            }
        });
    }
}
