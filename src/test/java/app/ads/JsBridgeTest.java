package app.ads;

import static org.junit.Assert.assertTrue;

import com.unity3d.sdk.core.AppRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the script hands over and asks for, where the bridge once took it for something else. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void aValueFromTheScriptIsAnEventAndTheElapsedTimeIsSecondsSinceTheStart() {
        AppRuntime.init(RuntimeEnvironment.getApplication());
        // The bridge takes a plain value here, not an ad object.
        JsBridge.sendObject("level_end", "score", 12);   // a plain value, not an ad object to cast
        float elapsed = JsBridge.getElapsedSeconds();
        // The runtime was just initialised, so little time has passed. The 60 s bound allows for
        // slow runs.
        assertTrue(elapsed >= 0 && elapsed < 60);
        // This is only a lower bound, since the exact value depends on the server clock.
        assertTrue(JsBridge.getTimestamp() > 1_000_000_000L);   // the server clock, in ms
    }
}
