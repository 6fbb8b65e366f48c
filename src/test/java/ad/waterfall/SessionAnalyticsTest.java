package ad.waterfall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.sdk.core.AppRuntime;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adjust.AdjustTracker;
import app.util.AppHelper;

/**
 * Every preference key here is hidden (""), so the session counters share one int and the launch
 * times one long; the tests set those values directly.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionAnalyticsTest {
    /**
     * 3,600,000 ms.
     */
    private static final long HOUR = 3600 * 1000L;
    private Application app;
    private List<String> firebase;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("", "on");   // the manifest switch for the Facebook logger; its key is hidden
        // Robolectric's mutable package info lets the test set the application meta-data that the
        // code reads from the manifest.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        AppRuntime.init(app);
        AdjustTracker.init(app, "app-token");
        AdjustTracker.setGlobalParams(Map.of("", "tok"));   // the hidden event names map to a token
        firebase = FirebaseAnalytics.getInstance(app).getLoggedEventNames();
    }

    @Test
    public void sessionsSendMilestonesTheFacebookValueAndDayOneRetentionOnce() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.init();
        int fb = firebase.size();
        // Baselines; every check below compares differences.
        int adjust = Adjust.getTrackedEvents().size();
        List<AppEventsLogger.LoggedEvent> facebook = AppRuntime.getAppEventsLogger().getLoggedEvents();

        AppHelper.putInt(app, "", 4);   // the fifth session of the day, the sixth of all
        tracker.trackSession();
        assertEquals(fb + 1, firebase.size());                      // the 5-sessions milestone
        assertEquals(adjust + 2, Adjust.getTrackedEvents().size()); // 5 sessions, and the milestone
        assertEquals(0, facebook.size());                           // 6 sessions of all: below 8

        AppHelper.putInt(app, "", 8);
        tracker.trackSession();   // 9 sessions of the day, 10 of all
        // Ten sessions in all reaches the threshold of 8, so one value is logged.
        assertEquals(1, facebook.size());
        assertEquals(adjust + 4, Adjust.getTrackedEvents().size());

        // The day after the first launch, with at least 3 sessions on day 0: one event per threshold, once
        AppHelper.putLong(app, "", System.currentTimeMillis() - 30 * HOUR);
        AppHelper.putInt(app, "", 6);
        int before = firebase.size();
        tracker.onAppOpen();
        assertEquals(before + 2, firebase.size());   // 3 and 5 reached, 8 not
        // A second open adds nothing: each threshold is sent once.
        tracker.onAppOpen();
        assertEquals(before + 2, firebase.size());
    }

    @Test
    public void retentionIsSentOnceBetween24And48HoursAfterTheFirstLaunch() {
        RetentionTracker tracker = RetentionTracker.getInstance();
        tracker.init();
        int fb = firebase.size();
        int adjust = Adjust.getTrackedEvents().size();

        // 20 hours is before the 24-hour window and 50 hours after its 48-hour end, so neither
        // call sends.
        AppHelper.putLong(app, "", System.currentTimeMillis() - 20 * HOUR);
        tracker.sendRetentionEvent();
        AppHelper.putLong(app, "", System.currentTimeMillis() - 50 * HOUR);
        tracker.sendRetentionEvent();
        assertEquals(fb, firebase.size());

        // 30 hours falls inside the window; the repeated call is ignored.
        AppHelper.putLong(app, "", System.currentTimeMillis() - 30 * HOUR);
        tracker.sendRetentionEvent();
        tracker.sendRetentionEvent();
        assertEquals(fb + 1, firebase.size());
        // The single retention event reaches both Firebase and Adjust.
        assertEquals(adjust + 1, Adjust.getTrackedEvents().size());
    }
}
