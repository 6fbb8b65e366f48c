/*
 * Checks that messages meant for the script are queued rather than evaluated while JsBridge has
 * not been initialised, that they are replayed once init runs, and that a message sent afterwards
 * is evaluated at once. The list of evaluated script strings is the only thing observed, so it is
 * cleared after the channel is installed.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.ProductInfo;

import java.time.Duration;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.ScriptChannel;

/** The native-to-script channel as the main activity installs it. */
@RunWith(RobolectricTestRunner.class)
public class ScriptChannelTest {

    @Test
    public void whatArrivesBeforeTheScriptIsReadyIsKeptAndReplayedAtItsInit() {
        AppRuntime.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resets the singleton's showing flag so the test starts with no ad on screen.
        AdManager.getInstance().adShowing = false;
        AdManager.getInstance().initWithListener(activity, new ScriptChannel(), new FrameLayout(activity));
        List<String> script = Cocos2dxJavascriptJavaBridge.evaluated;
        // Clearing drops whatever installing the channel evaluated, so the emptiness check below
        // sees only the two early messages.
        script.clear();

        ProductInfo gems = new ProductInfo();
        gems.id = "gems";
        gems.price = "0.99";
        // A false return means the message was queued, not delivered.
        assertFalse(AdManagerImpl.getInstance().onProducts(List.of(gems)));   // the shop's catalog
        assertFalse(AdManagerImpl.getInstance().onExchangeResult("{\"exchangeId\":7,\"status\":0}"));   // an exchange result
        assertTrue(script.isEmpty());

        JsBridge.init();
        // Advancing the main looper by 100 ms lets the replay that init schedules run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Each payload is evaluated as a quoted string argument, with its inner quotes escaped.
        assertTrue(script.contains("(\"[{\\\"id\\\":\\\"gems\\\",\\\"price\\\":\\\"0.99\\\"}]\")"));
        assertTrue(script.contains("(\"{\\\"exchangeId\\\":7,\\\"status\\\":0}\")"));

        assertTrue(AdManagerImpl.getInstance().onOrders("[\"order-1\"]"));   // once ready, at once
        // The order list is the newest evaluated call, so direct delivery appends to the end.
        assertEquals("(\"[\\\"order-1\\\"]\")", script.get(script.size() - 1));
    }
}
