package offerwall;

import provider.OfferWallProvider;

import billing.store.RedeemManager;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.Map;

import decoder.StringDecoder;

public class OfferWallManager {
    private static final OfferWallManager INSTANCE;
    OfferWallListener listener;

    private static String providerName = "";
    static {
        providerName = StringDecoder.decode(new byte[]{}, "");
        INSTANCE = new OfferWallManager();
    }

    public void openOffer(String offerId) {
        RedeemManager.getInstance().openOffer(offerId);
    }

    public static OfferWallManager getInstance() {
        return INSTANCE;
    }

    private OfferWallManager() {
    }

    public void handleReady(String name) {
        if(providerName.equalsIgnoreCase(name))
            OfferWallProvider.getInstance().notifyReady();
    }

    public void showOfferWall(final Activity activity, final ViewGroup viewGroup) {
        RedeemManager.getInstance().attachActivity(activity, viewGroup);
    }

    public void fetchByNetwork(final String key, final String network, int type) {
        RedeemManager.getInstance().fetchByNetwork(key, network, type);
    }

    public void setLoadingFor(final String loadingFor, boolean value) {
        if(providerName.equalsIgnoreCase(loadingFor))
            OfferWallProvider.getInstance().setLoading(value).refresh();
    }

    public void init(final Application application, Map<String, String> data) {
        if(data!=null) {
            String appId = data.get(StringDecoder.decode(new byte[]{}, ""));
            String appKey = data.get(StringDecoder.decode(new byte[]{}, ""));

            // Only start when both values are present and not the placeholder values
            if(!TextUtils.isEmpty(appId) && !TextUtils.equals(appId, StringDecoder.decode(new byte[]{}, "")))
                if(!TextUtils.isEmpty(appKey) && !TextUtils.equals(appKey, StringDecoder.decode(new byte[]{}, ""))) {
                    OfferWallProvider.getInstance().setAppId(appId).setAppKey(appKey).setApplication(application).start();
                    OfferWallProvider.getInstance().setListener(new ListenerForwarder(this));
                }
        }
    }

    public void setListener(final OfferWallListener listener) {
        this.listener = listener;
    }
}
