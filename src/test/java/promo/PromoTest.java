/*
 * Exercises PromoManager and PromoSlot under Robolectric. A config string is parsed, icons are
 * placed as TextViews inside a wrapper added to the activity's content view, and a recording
 * reporter notes which callbacks fire. The cooldown tests rely on AppRuntime.init reading the
 * stored launch time: moving it back a day and initialising again lifts the cooldown. PromoManager
 * is a singleton shared between tests, so setUp hands it this test's reporter each time, and the
 * two manager tests use different slot ids.
 */
package promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppHelper;
import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.StorageKeys;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    /**
     * Records only the name of each callback, in call order, so tests can compare event lists; the
     * JSON payloads are ignored.
     */
    static class Reporter implements ads.PromoReporter {
        final List<String> events = new ArrayList<>();

        @Override
        public void onShow(String json) {
            events.add("show");
        }

        @Override
        public void onClick(String json) {
            events.add("click");
        }

        @Override
        public void onImpression(String json) {
            events.add("impression");
        }

        @Override
        public void onReward(String json) {
            events.add("reward");
        }
    }

    private final Reporter reporter = new Reporter();
    private Application app;
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppRuntime.init(app);
        AppRuntime.init(app); // a second launch on the same day: the caps stay
        PromoManager.getInstance().setReporter(reporter);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /** Every key of the promo config is a hidden string (""), so each field reads the one value. */
    private static String config(String value) {
        // For "30" this yields {"":{"":[{"":"30"}]}}: one unit inside one array.
        return "{\"\":{\"\":[{\"\":\"" + value + "\"}]}}";
    }

    @Test
    public void configuredIconShowsOverTheActivityWithinItsCooldown() {
        PromoManager promo = PromoManager.getInstance();
        promo.parseConfig(config("30")); // id "30", cooldown 30 s
        // Counting children first means the icon's wrapper is found at index before, whatever the
        // content view already held.
        int before = content.getChildCount();

        promo.showIcon(activity, "30", 120, 80, 10, 20);
        // The icon is the first child of a wrapper container that was added to the content view;
        // it is not a direct child.
        View icon = ((ViewGroup) content.getChildAt(before)).getChildAt(0);
        // The last four showIcon arguments are width 120, height 80, x 10 and y 20, checked here
        // in the order x, y, width, height.
        assertEquals(10f, icon.getX(), 0f);
        assertEquals(20f, icon.getY(), 0f);
        assertEquals(120, icon.getLayoutParams().width);
        assertEquals(80, icon.getLayoutParams().height);
        assertEquals("30", ((TextView) icon).getText().toString());
        // Placing the icon reports only show; impression, click and reward are not sent.
        assertEquals(List.of("show"), reporter.events);

        // removeSlot detaches the wrapper. The immediate second showIcon adds nothing, because the
        // 30 s cooldown from the first show is still running.
        promo.removeSlot("30");
        assertEquals(before, content.getChildCount());
        promo.showIcon(activity, "30", 120, 80, 10, 20);
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void aNewDayLaunchLiftsTheCooldown() {
        PromoManager promo = PromoManager.getInstance();
        promo.parseConfig(config("40"));
        promo.showIcon(activity, "40", 50, 50, 0, 0);
        promo.removeSlot("40");
        int before = content.getChildCount();

        // Moves the stored launch time back exactly one day (24*3600*1000 = 86,400,000 ms), so the
        // next init counts as a launch on a new day.
        AppHelper.putLong(app, StorageKeys.APP_LAUNCH_TIME_KEY, System.currentTimeMillis() - 24 * 3600 * 1000L);
        AppRuntime.init(app);
        promo.parseConfig(config("40"));
        promo.showIcon(activity, "40", 50, 50, 0, 0);
        // One more child than before proves the cooldown no longer blocked the icon.
        assertEquals(before + 1, content.getChildCount());
    }

    @Test
    public void iconMovesToANewActivityWhileTheOldOneLives() {
        PromoSlot slot = new PromoSlot();
        slot.unit = new PromoUnit();
        slot.placeIcon(activity, 60, 60, 0, 0);
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // Placing on a second, still-living activity must move the same container to that
        // activity's content view, with the icon still inside it.
        slot.placeIcon(next, 60, 60, 0, 0);
        assertSame(next.findViewById(android.R.id.content), slot.container.getParent());
        assertSame(slot.container, slot.iconView.getParent());
    }

    @Test
    public void clickOnAUrlIconOpensItsPageAndIsReported() {
        PromoSlot slot = new PromoSlot();
        slot.unit = new PromoUnit();
        slot.unit.id = "url";
        slot.unit.type = ""; // the hidden URL type
        slot.unit.url = "https://example.com/game";
        slot.placeIcon(activity, 60, 60, 0, 0);

        // The click has to start an ACTION_VIEW intent for the unit's url from the activity and
        // report click.
        slot.iconView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/game", started.getDataString());
        assertTrue(reporter.events.contains("click"));
    }
}
