/*
 * Singleton that loads and shows a MAX app-open ad. The app supplies an Application through
 * withApplication and a unit id through withUnitId or setUnitId. It also forwards activity
 * lifecycle calls, so the manager tracks the current activity. onStart calls showIfReady, which
 * either shows a ready ad or calls fetchAd. fetchAd creates the MaxAppOpenAd lazily with an
 * AppOpenAdListener, which toggles isShowingAd and refetches after the ad closes.
 */
package ad.manager;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import util.StringDecoder;

public class AppOpenAdManager {

    private static AppOpenAdManager INSTANCE = new AppOpenAdManager();

    public static AppOpenAdManager getInstance() {
        return INSTANCE;
    }

    private Application application;

    private MaxAppOpenAd appOpenAd;
    /**
     * Static and package-visible so AppOpenAdListener can write it directly; true from
     * onAdDisplayed until onAdHidden.
     */
    static boolean isShowingAd = false;
    /**
     * Last started or resumed activity; isReady needs it non-null, and onActivityDestroyed clears
     * it only when the destroyed activity is this same one.
     */
    private Activity activity = null;


    private String unitId = "";

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private AppOpenAdManager() {
    }

    public AppOpenAdManager withApplication(Application application) {
        this.application = application;
        return this;
    }

    /**
     * Request an ad
     */
    final void fetchAd() {
        // Without an application there is no context for building the ad or querying the SDK.
        if (application == null) {
            return;
        }
        // Don't load ad if there is no usable ad unit ID.
        if (TextUtils.isEmpty(unitId) || TextUtils.equals(unitId, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }

        if (isReady()) {
            // Skipping fetching since there is an ad already available!
            return;
        }
        // A load is skipped while the AppLovin SDK is not initialized; nothing here retries it, so
        // a later onStart or showIfReady must call again.
        if (!AppLovinSdk.getInstance(application).isInitialized()) {
            return;
        }
        // The ad object is reused across fetches and only rebuilt after withUnitId changes the id
        // and nulls it.
        if (appOpenAd == null) {
            appOpenAd = new MaxAppOpenAd(unitId, application);
            appOpenAd.setListener(new AppOpenAdListener(this));
        }
        appOpenAd.loadAd();
    }

    public AppOpenAdManager withUnitId(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(unitId, this.unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        this.unitId = unitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Dropping the old ad forces the next fetchAd to build a new one bound to the new id.
        appOpenAd = null;
        return this;
    }

    /**
     * Whether a loaded ad is ready and an activity is present.
     */
    public boolean isReady() {
        return appOpenAd != null && appOpenAd.isReady() && activity != null;
    }

    /**
     * Shows an ad if one isn't already showing.
     */
    public void showIfReady() {
        if (application == null || !AppLovinSdk.getInstance(application).isInitialized()) {
            return;
        }
        // Do not show ad if it's not ready.
        if (isShowingAd || !isReady()) {
            // Also reached while an ad is on screen; fetchAd then loads the next ad, or returns
            // early if one is already ready.
            fetchAd();
            return;
        }
        appOpenAd.showAd();
    }

    public void onActivityStarted(@NonNull Activity activity) {
        this.activity = activity;
    }


    public void onActivityResumed(@NonNull Activity activity) {
        this.activity = activity;
    }


    public void onActivityDestroyed(@NonNull Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void onStart() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        showIfReady();
    }

    /**
     * Unlike withUnitId, this assigns with no checks and leaves appOpenAd as is, so an ad already
     * built keeps the unit id it was created with.
     */
    public AppOpenAdManager setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }
}
