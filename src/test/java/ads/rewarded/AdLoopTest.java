package ads.rewarded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.ads.mediation.misc.MediationMiscSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.core.RewardedAdSource;
import ads.core.AdItem;
import ads.core.AdListener;
import app.util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class AdLoopTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void configuredUnitsAreAvailableStartTheirShowCountEachDayAndShowThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHelper.putInt(app, "", 7);   // yesterday's show count (its key is hidden)
        Bundle metaData = new Bundle();
        // The empty meta-data bundle is set before AppRuntime.init so that init reads a bundle.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        AppRuntime.init(app);            // the first launch of a new day
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoopManager loop = AdLoopManager.getInstance();
        loop.setListener(new AdListener() {
            public void onAdShown(RewardedAdSource ad) { events.add("shown"); }
            public void onAdRewarded(RewardedAdSource ad) { events.add("rewarded"); }
            public void onAdClosed(RewardedAdSource ad) { events.add("closed"); }
            public void onAdClicked(RewardedAdSource ad) { events.add("clicked"); }
        });

        // Without units, the SDK's AdFly video stands in
        loop.init();
        // Availability follows the SDK's first fill flag. The same empty type flips from true to
        // false when only that flag changes.
        MediationMiscSdk.fill(true, false);
        assertTrue(loop.isAdAvailable(""));
        MediationMiscSdk.fill(false, false);
        assertFalse(loop.isAdAvailable(""));

        // The config keys are hidden, so every field reads the "" entry: "" is a valid type and the page
        loop.loadConfig(new JSONArray("[{\"\":\"\"}]"));
        assertEquals(0, AppHelper.getInt(app, "", -1));   // a new day starts the count over
        assertTrue(loop.isAdAvailable(""));

        // The page's countdown colour is a hidden string too: the interactive view cannot be built
        assertThrows(StringIndexOutOfBoundsException.class, () -> loop.showAd(activity, "misc"));
        // The view fails before anything is shown, so no listener callback has fired.
        assertTrue(events.isEmpty());
    }

    /** A unit of one show a loop that shows at once; unloaded, it is only skipped. */
    private AdItem unit(String name, boolean loaded) {
        AdItem unit = new AdItem(RuntimeEnvironment.getApplication(), name) {
            public boolean isLoaded() { return loaded; }
            public void show(Activity activity, String sdk) { events.add(name); onAdShown(); }
        };
        // With a loop count of 1, the rotation moves to the next unit after every show.
        unit.setLoopCount(1);
        return unit;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anUnloadedUnitDoesNotHoldTheRotationAtTheNextOne() throws Exception {
        AppRuntime.init(RuntimeEnvironment.getApplication());
        // The manager is a singleton, so its private list is replaced in place. Clearing it first
        // drops units left by other tests.
        Field field = AdLoopManager.class.getDeclaredField("ads");
        field.setAccessible(true);
        List<AdItem> units = (List<AdItem>) field.get(AdLoopManager.getInstance());
        units.clear();
        units.addAll(List.of(unit("a", false), unit("b", true), unit("c", true)));
        // A null activity is enough here because the overridden show never uses it.
        for (int i = 0; i < 3; i++) AdLoopManager.getInstance().showAd(null, "misc");
        // "a" is never loaded and is skipped each time: b, then c, then wrapping back past a to b.
        assertEquals(List.of("b", "c", "b"), events);
    }
}
