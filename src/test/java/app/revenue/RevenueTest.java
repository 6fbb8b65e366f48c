package app.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.sdk.core.AppRuntime;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.events.AnalyticsTracker;
import app.util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class RevenueTest {

    @Test
    public void adRevenueFillsItsWindowsAndMilestonesReachFacebookAndFirebase() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("", "on");   // the manifest switch for the Facebook logger; its key is hidden
        // The metadata goes into the package info before AppRuntime.init, so it is in place when
        // the runtime starts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        AppRuntime.init(app);

        // Firebase milestones: thresholds from the server's user key, crossed by the running total
        AnalyticsTracker firebase = AnalyticsTracker.getInstance();
        firebase.init();
        firebase.setUserKey("{\"\":1.0}");
        List<String> logged = FirebaseAnalytics.getInstance(app).getLoggedEventNames();
        // Counts below are taken relative to this size.
        int before = logged.size();   // the Firebase stand-in is one per process: other tests' events stay
        firebase.trackEvent("{\"\":0.4}");
        assertEquals(before + 3, logged.size());   // the impression, the pending revenue, the weighted daily event
        firebase.trackEvent("{\"\":1.5}");
        // After the second event the list has grown by 3 + 3 + 5 = 11 in all.
        assertEquals(before + 3 + 3 + 5, logged.size());   // and the five milestones crossed

        // Facebook windows (BuildSwitches.isRevenueTrackingEnabled() is on): the first revenue opens the 24 h window
        RevenueTracker revenue = RevenueTracker.getInstance();
        revenue.init();
        List<AppEventsLogger.LoggedEvent> events = AppRuntime.getAppEventsLogger().getLoggedEvents();
        AppHelper.putLong(app, "", 0);   // the start time shares its hidden key with the launch time: none yet
        revenue.trackJsonRevenue("{\"\":0.5}");
        assertEquals(1, events.size());
        // The revenue is scaled by 7.85: 0.5 × 7.85 = 3.925.
        assertEquals(0.5 * 7.85, events.get(0).valueToSum, 1e-4);

        // A start 30 hours back lies past the 24 h window.
        AppHelper.putLong(app, "", System.currentTimeMillis() - 30 * 3600 * 1000L);
        revenue.trackJsonRevenue("{\"\":0.5}");
        revenue.trackJsonRevenue("{\"\":0.5}");
        // The first call gave 1 event; of these two calls one adds the window's event as well: 1 +
        // 2 + 1 = 4.
        assertEquals(4, events.size());   // the 24 h window is reported once, after the 24 h
        // The window's sum covers at least both later revenues: 2 × 0.5 × 7.85 = 7.85.
        assertTrue(events.get(2).valueToSum >= 2 * 0.5 * 7.85);

        revenue.logCustomEvent(1.99, "USD", "store");
        // The fifth event carries the custom amount as given, without the 7.85 factor.
        assertEquals(1.99, events.get(4).valueToSum, 1e-9);
    }
}
