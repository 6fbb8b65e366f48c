/*
 * Exercises InstallReferrerTracker where no Play Store is present: the referrer client reports the
 * service as unavailable, yet a referrer handed in directly still reaches the listener. The second
 * test moves the static retryCount around its limits and drives disconnects through
 * ReferrerStateListener. Both tests share the tracker singleton and that counter.
 */
package app.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @Test
    public void withoutThePlayStoreTheConnectionEndsAndAReferrerIsStillPassedOn() {
        Application app = RuntimeEnvironment.getApplication();
        com.unity3d.sdk.core.AppRuntime.init(app);
        InstallReferrerTracker tracker = InstallReferrerTracker.getInstance();
        List<String> received = new ArrayList<>();
        tracker.setListener(received::add);

        // Verbose logging for the client's tag is switched on so its "unavailable" message is
        // captured and can be searched.
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE);
        tracker.init(app);   // the real library: no Play Store here, so the service is unavailable
        assertTrue(received.isEmpty());
        // The client never became ready, so nothing was delivered on its own.
        assertFalse(tracker.referrerClient.isReady());
        boolean unavailable = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InstallReferrerClient")) {
            // Any matching log line counts; the order of the messages does not matter.
            unavailable |= item.msg.contains("unavailable");
        }
        assertTrue(unavailable);

        tracker.handleReferrer(app, "utm_source=test&utm_medium=cpc");
        assertEquals(List.of("utm_source=test&utm_medium=cpc"), received);
        // stored encrypted: the cipher's algorithm is hidden, so nothing is stored to send again
        assertEquals("", tracker.getInstallReferrer());
        // Processing with nothing stored must complete without an exception.
        tracker.processStoredReferrer();
    }

    @Test
    public void aLostServiceIsRetriedAtOnceAHundredTimesThenEveryThreeMinutesUntilTheHundredAndTwentieth() {
        Application app = RuntimeEnvironment.getApplication();
        InstallReferrerTracker tracker = InstallReferrerTracker.getInstance();
        ReferrerStateListener listener = new ReferrerStateListener(tracker, app);
        // With the count at 99, the first disconnect leaves retryTask null and the second sets it,
        // which marks where immediate retries turn into scheduled ones.
        InstallReferrerTracker.retryCount = 99;
        listener.onInstallReferrerServiceDisconnected();
        assertNull(tracker.retryTask);
        listener.onInstallReferrerServiceDisconnected();
        assertNotNull(tracker.retryTask);
        // From 119 a disconnect schedules nothing, so retrying stops there.
        InstallReferrerTracker.retryCount = 119;
        listener.onInstallReferrerServiceDisconnected();
        assertNull(tracker.retryTask);
    }
}
