package ad.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxStandIn;
import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.ads.mediation.misc.MediationMiscSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.manager.MaxAdsTest.Events;
import ad.manager.RewardedVideoManager;
import ad.network.InterstitialMediationAdapter;
import ad.network.RewardedVideoAdapter;
import ads.core.RewardedAdSource;
import ads.core.AdListener;
import ads.rewarded.AdLoopManager;
import ads3.AdsManager;
import ads3.AppContextHolder;
import analytics.AppContext;

/**
 * The waterfall above the MAX managers, on the MAX and in-house SDK stand-ins. Every hidden key
 * and name is "": one entry of the unit map is every unit id, and a config entry's one "" value is
 * its network, its bounds, priority and loop count alike.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {
    private Application app;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Empty meta-data, so every manifest switch reads as absent.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = new Bundle();
        AppRuntime.init(app);
        AppContext.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppRuntime.setCurrentActivity(activity);
        AppContextHolder.init(activity);
        container = new FrameLayout(activity);
        activity.setContentView(container);
        MaxStandIn.setFill("stand-in", 0);
        AdsManager.initWithConsent(app, Map.of("", "unit"), false);
        AdsManager.setUnitIds("unit-2", "unit-2", "unit-2");   // the second units (MAX keeps one ad per unit)
        AdManager.getInstance().showAdsInView(activity, container);   // MAX up, the managers load
        AdWaterfallManager.getInstance().init();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts an adapter in one of AdManager's lists as createPlaceholderAd and loadAdsConfig do for
     * the interstitial and rewarded types: with the type names hidden they only take the banner branch.
     */
    @SuppressWarnings("unchecked")
    private static void useOnly(String list, Object adapter) throws Exception {
        // The field is private and reached by name, so renaming the list breaks these tests at run
        // time, not at compile time.
        Field field = AdManager.class.getDeclaredField(list);
        field.setAccessible(true);
        List<Object> adapters = (List<Object>) field.get(AdManager.getInstance());
        // Cleared first, so the given adapter is the one a show can pick.
        adapters.clear();
        adapters.add(adapter);
    }

    @Test
    public void remoteConfigBuildsTheListsAndReachesTheInHouseSdkOnce() throws Exception {
        AdManager2 config = AdManager2.getInstance();
        JSONArray sdk = new JSONArray("[{\"\":\"video\"}]");   // for the in-house loop, an unknown unit type
        config.applySdkConfig("{\"\":" + sdk + "}");
        config.applySdkConfig("{\"\":[{\"\":\"\"}]}");   // applied once
        // MediationMiscSdk records each array under its setter's name; the check compares the JSON
        // text.
        assertEquals(sdk.toString(), MediationMiscSdk.getConfig("setSdkPriority").toString());
        MediationMiscSdk.fill(false, false);
        assertFalse(AdLoopManager.getInstance().isAdAvailable(""));   // no unit: the SDK's AdFly video, none
        MediationMiscSdk.fill(true, false);
        assertTrue(AdLoopManager.getInstance().isAdAvailable(""));
        assertTrue(AdWaterfallManager.getInstance().hasRewardedVideo(""));   // the rebuilt list: MAX entries

        JSONArray interstitial = new JSONArray("[{\"\":\"2\"}]");
        config.applyInterstitialConfig("{\"\":" + interstitial + "}");
        assertEquals(interstitial.toString(), MediationMiscSdk.getConfig("setAdsInterstitialPriority").toString());
        assertTrue(AdWaterfallManager.getInstance().isInterstitialReady(""));
        config.applyIconConfig("[{\"\":\"icon\"}]");
        assertEquals("[{\"\":\"icon\"}]", MediationMiscSdk.getConfig("setAdsIconMediationConfig").toString());
        config.applyIconAdConfig("{\"\":[{\"\":\"icon-ad\"}]}");
        assertEquals("[{\"\":\"icon-ad\"}]", MediationMiscSdk.getConfig("setIconAdConfig").toString());

        // The ad priority config goes to AdManager.loadAdsConfig: network "" is the second MAX banner
        config.applyAdPriorityConfig("{\"\":[{\"\":\"\"}]}");
        // Existing banners are dropped, so the next showBanner builds one from the new priority
        // list.
        AdManager.getInstance().destroyBanners();
        idle();
        AdManager.getInstance().showBanner(activity, 0);
        idle();
        // One child: a single banner from the one config entry.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void gameApiShowsTheFirstAdapterWithinItsBoundsAndTellsTheGameWithThePlacement() throws Exception {
        AdManager ads = AdManager.getInstance();
        Events banner = new Events();
        ads.setBannerAdListener(banner);
        // Banners: the first serves the first banner show, the second (network "": the second MAX banner) the rest
        ads.loadAdsConfig(new JSONArray("[{\"\":\"1\"},{\"\":\"\"}]"), "");
        ads.destroyBanners();
        idle();
        ads.showBanner(activity, 0);
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(banner.got.contains("displayed "));
        ads.showBanner(activity, 0);
        idle();
        // Each show adds a view, and the second comes from the second entry, so two views sit in
        // the container.
        assertEquals(2, container.getChildCount());
        ads.destroyBanners();
        // destroyBanners removes the views at once, with no idle step needed.
        assertEquals(0, container.getChildCount());

        // Rewarded video: the adapter over AdManager2 and the priority/loop waterfall, down to MAX
        Events game = new Events();
        ads.setAdListener(game);
        RewardedVideoAdapter rewarded = new RewardedVideoAdapter(app, "");
        rewarded.setEventListener(new AdRewardListener(ads));
        // With this adapter the only one, the show goes through AdRewardListener to the game's
        // listener.
        useOnly("rewardedVideos", rewarded);
        assertTrue(ads.hasRewardedVideo("level_end"));
        // MaxStandIn clicks during the next show of "unit", so a click appears in the list.
        MaxStandIn.clickNextShow("unit");
        ads.showRewardedVideo(activity, "level_end");
        idle();
        // No "loaded" here: the game listener hears only show-side events, each with its
        // placement.
        assertEquals(List.of("displayed level_end", "clicked level_end", "rewarded level_end", "closed level_end"), game.got);
    }

    @Test
    public void aRewardedShowWithoutAVideoFallsBackToAnInterstitialThatRewardsOnce() throws Exception {
        AdManager ads = AdManager.getInstance();
        Events rewards = new Events();
        Events interstitials = new Events();
        ads.setAdListener(rewards);
        ads.setInterstitialListener(interstitials);
        InterstitialMediationAdapter adapter = new InterstitialMediationAdapter(app, "");
        adapter.setEventListener(new InterstitialEventListener(ads));
        useOnly("interstitials", adapter);

        // The failed load leaves the MAX rewarded manager empty, which forces the fallback.
        MaxStandIn.failNextLoad("no-video");
        RewardedVideoManager.getInstance().loadForUnitId("no-video");
        idle();
        assertFalse(AdWaterfallManager.getInstance().hasRewardedVideo("shop"));
        AdManager2.getInstance().showRewardedAd(activity, "shop");
        idle();
        assertEquals(List.of("rewarded null", "closed null"), rewards.got);   // the fallback's placement is not kept
        // The fallback records when it showed.
        assertTrue(AdManager2.getInstance().getLastActivityTime() > 0);

        assertTrue(ads.hasInterstitial("menu"));
        ads.showInterstitial(activity, "menu");   // a plain interstitial afterwards: no reward
        idle();
        assertEquals(2, rewards.got.size());
        // The fallback's interstitial reports a null placement; the direct show keeps "menu".
        assertEquals(List.of("displayed null", "closed null", "displayed menu", "closed menu"), interstitials.got);
    }

    @Test
    public void priorityLoopWaterfallShowsAReadyEntryAndStartsTheLoopOverAtItsEnd() throws Exception {
        AdWaterfallManager waterfall = AdWaterfallManager.getInstance();
        List<String> got = new ArrayList<>();
        waterfall.setAdListener(new AdListener() {
            public void onAdShown(RewardedAdSource ad) { got.add("shown"); }
            public void onAdRewarded(RewardedAdSource ad) { got.add("rewarded"); }
            public void onAdClosed(RewardedAdSource ad) { got.add("closed"); }
            public void onAdClicked(RewardedAdSource ad) { got.add("clicked"); }
        });
        // One MAX entry with priority 1 and a loop of one show
        waterfall.loadRewardedFromJson(new JSONArray("[{\"\":\"1\"}]"));
        assertTrue(waterfall.hasRewardedVideo("bonus"));
        waterfall.showRewardedVideo(activity, "bonus");
        idle();
        assertEquals(List.of("shown", "rewarded", "closed"), got);
        assertTrue(waterfall.hasRewardedVideo("bonus"));   // its close ended the loop: the entry serves again

        // No entry ready: the MAX manager is asked directly
        MaxStandIn.failNextLoad("empty");
        RewardedVideoManager.getInstance().loadForUnitId("empty");
        idle();
        // The empty MAX unit leaves no ready entry.
        assertFalse(waterfall.hasRewardedVideo("bonus"));
        waterfall.showRewardedVideo(activity, "bonus");
        idle();
        // No new events: asking MAX directly finds nothing to show.
        assertEquals(3, got.size());
    }
}
