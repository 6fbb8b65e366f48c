/*
 * Checks that AdDispatcher shows an interstitial on a given activity, then refuses a second show
 * before an interval from the remote config has passed. The result is read through AdManager2's
 * last-activity time. The setup runs in order: the app runtime with empty manifest metadata, ad
 * managers bound to a view on the activity, the interstitial waterfall, then a config update that
 * sets the interval.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.JsonMapper;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.waterfall.AdManager2;
import ads3.AdsManager;
import api.ApiResponse;
import config.RemoteConfigManager;
import sdk.AdsBridge;

/** Ad actions on a given activity, as AdDispatcher posts them, on the MAX stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdDispatcherTest {

    @Test
    public void theInterstitialIsShownOnTheActivityUnlessItsIntervalSinceTheLastHasNotPassed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty metadata bundle is put in place before AppRuntime.init, which reads the
        // manifest metadata.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = new Bundle();
        AppRuntime.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager.initWithConsent(app, Map.of("", "unit"), false);
        ad.waterfall.AdManager.getInstance().showAdsInView(activity, new FrameLayout(activity));
        AdsBridge.getInstance().applyInterstitialConfig("{\"\":[{\"\":\"2\"}]}");   // the interstitial waterfall, as the remote config gives it
        // Idling the main looper runs what applying the config posted, so the waterfall is ready
        // before any show.
        shadowOf(Looper.getMainLooper()).idle();
        AdManager2 ads = AdManager2.getInstance();

        // The server's config sets the interval (its key is hidden: ""): 60 s since the last show.
        RemoteConfigManager.getInstance().handleUpdate(JsonMapper.gson().fromJson(
                "{\"data\":{\"remoteConfig\":{\"version\":\"1\",\"flags\":{\"\":60}}}}", ApiResponse.class));

        AdDispatcher.checkAndShowInterstitial(activity, "level_end");   // roll: 100 %; no show yet
        shadowOf(Looper.getMainLooper()).idle();
        // This timestamp is what the second call must leave unchanged.
        long shown = ads.getLastActivityTime();   // the show's time
        assertTrue(shown > 0);

        // The ad is ready for "menu", so an unchanged time after the second call comes from the
        // interval check and not from a missing ad.
        assertTrue(ads.isAdReady("menu"));
        // With 5 ms between the calls, a second show would record a later time than the first.
        Thread.sleep(5);
        AdDispatcher.checkAndShowInterstitial(activity, "menu");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ads.getLastActivityTime());
    }
}
