package app.ads;

import static org.junit.Assert.assertTrue;

import com.unity3d.sdk.core.AppRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The times the script asks for. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void theElapsedTimeIsSecondsSinceTheStart() {
        AppRuntime.init(RuntimeEnvironment.getApplication());
        float elapsed = JsBridge.getElapsedSeconds();
        assertTrue(elapsed >= 0 && elapsed < 60);
        assertTrue(JsBridge.getTimestamp() > 1_000_000_000L);   // the server clock, in ms
    }
}
