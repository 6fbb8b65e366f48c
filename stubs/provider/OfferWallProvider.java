package provider;

import android.app.Application;

import offerwall.OfferWallBase;
import offerwall.OfferWallListener;

/**
 * Stand-in for the offer-wall provider's SDK. No offer-wall service is reached: it keeps the app id,
 * key and application it is given and starts with them; while told it is loading it shows its
 * loading dialog, and when told the wall is ready it hides the dialog and tells its listener.
 */
public class OfferWallProvider extends OfferWallBase {
    private static final OfferWallProvider INSTANCE = new OfferWallProvider();

    private String appId;
    private String appKey;
    private Application application;
    private boolean loading;
    private boolean started;
    private OfferWallListener listener;

    public static OfferWallProvider getInstance() {
        return INSTANCE;
    }

    public OfferWallProvider setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public OfferWallProvider setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public OfferWallProvider setApplication(Application application) {
        this.application = application;
        return this;
    }

    public OfferWallProvider setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    public void setListener(OfferWallListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        started = appId != null && appKey != null && application != null;
    }

    @Override
    public void refresh() {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public void notifyReady() {
        hideLoading();
        if (listener == null) {
            return;
        }
        if (started) {
            listener.onOfferSuccess(appId);
        } else {
            listener.onOfferFailure("not started");
        }
    }
}
