/*
 * Runs AdjustTracker through one sequence against the Adjust classes that record what they are
 * given: a listener registered before init, a map from logical event names to tokens, event
 * tracking, an attribution pushed through Adjust.setAttribution, and the pause and resume hooks.
 * Every check reads back what Adjust recorded or what the tracker returns.
 */
package app.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    @Test
    public void adjustStartsTracksByLogicalNameAndReportsAttribution() {
        // Collects each attribution the tracker forwards, so the test can check that the listener
        // gets the object Adjust delivered.
        List<AdjustAttribution> told = new ArrayList<>();
        // The listener is set before init, so a later attribution must reach it without
        // registering again.
        AdjustTracker.setOnAttributionChangedListener(told::add);
        AdjustTracker.init(RuntimeEnvironment.getApplication(), "app-token");
        // Maps the logical name "purchase" to the token "tok-1"; trackEventByName resolves names
        // through this map, so "unknown", having no entry, returns false.
        AdjustTracker.setGlobalParams(Map.of("purchase", "tok-1"));

        assertTrue(AdjustTracker.trackEventByName("purchase", 1.99, "USD", "order-1"));
        // The last entry of Adjust's tracked list is the event just sent.
        AdjustEvent sent = Adjust.getTrackedEvents().get(Adjust.getTrackedEvents().size() - 1);
        assertEquals("tok-1", sent.eventToken);
        assertEquals(1.99, sent.revenue, 0);
        assertEquals("order-1", sent.orderId);
        assertTrue(AdjustTracker.trackEventWithRevenue("purchase", 0.5, "USD"));
        assertTrue(AdjustTracker.trackEventDebug("purchase"));
        assertFalse(AdjustTracker.trackEventInfo("unknown"));

        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Facebook Installs";
        attribution.fbInstallReferrer = "fb-ref";   // costAmount stays null, as without cost data
        Adjust.setAttribution(attribution);
        // assertSame shows the listener receives the very instance Adjust delivered.
        assertSame(attribution, told.get(0));
        assertTrue(AdjustTracker.getAttribution().contains("fb-ref"));
        assertEquals("Facebook Installs", AdjustTracker.resolveChannel());

        // Each hook is forwarded to Adjust's paused state, checked straight after it.
        AdjustTracker.onPause();
        assertTrue(Adjust.isPaused());
        AdjustTracker.onResume();
        assertFalse(Adjust.isPaused());
    }
}
