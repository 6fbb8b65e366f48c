package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.applovin.mediation.MaxStandIn;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.sdk.core.AppRuntime;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ads3.AdsManager;
import ads3.AppContextHolder;
import analytics.AppContext;
import app.util.AppHelper;

/** The MAX ad managers on the MAX stand-in. Every hidden key is "", so one map entry is every unit id. */
@RunWith(RobolectricTestRunner.class)
public class MaxAdsTest {
    /** What a manager tells its listener, with the placement (the waterfall's tests listen so too). */
    public static class Events implements AdEventListener {
        /**
         * Records events in arrival order. Loads and failures carry no placement, so a test can
         * compare whole lists.
         */
        public final List<String> got = new ArrayList<>();

        public void onAdLoadFailed(String placement) { got.add("failed"); }
        public void onAdClicked(String placement) { got.add("clicked " + placement); }
        public void onAdClosed(String placement) { got.add("closed " + placement); }
        public void onAdLoaded(String placement) { got.add("loaded"); }
        public void onAdRewarded(String placement) { got.add("rewarded " + placement); }
        public void onAdDisplayed(String placement) { got.add("displayed " + placement); }
    }

    private Application app;
    private Activity activity;
    private final Events events = new Events();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppRuntime.init(app);
        AppContext.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The managers reach the activity through this holder. The late user id test clears it
        // again.
        AppContextHolder.init(activity);
        MaxStandIn.setFill("stand-in", 0);
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving the clock, so delayed
        // retries stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock forward by millis and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Map<String, String> units(String id) {
        Map<String, String> map = new HashMap<>();
        // The returned map is mutable, and the consent test changes this entry later to switch
        // every manager's unit id.
        map.put("", id);
        return map;
    }

    @Test
    public void startSetsEveryUnitAndInitializesMaxWithTheUserId() {
        AdsManager.initWithConsent(app, units("start-unit"), false);
        AppHelper.putString(app, "", "user-7");   // the user id's key is hidden
        // The user id is stored before MAX starts, so it is passed in at the first initialization.
        AdsManager.initAppLovin(activity);
        idle();
        assertTrue(AppLovinSdk.getInstance(app).isInitialized());
        assertEquals("user-7", AppLovinSdk.getInstance(app).getUserIdentifier());

        RewardedVideoManager.getInstance().init(activity);
        RewardedVideoLoader.getInstance().init(activity);
        InterstitialManager.getInstance().init(activity);
        AdLoadManager.getInstance().init(activity);
        idle();
        assertTrue(RewardedVideoManager.getInstance().hasRewardedVideo("a")
                && RewardedVideoLoader.getInstance().hasRewardedVideo("a")
                && InterstitialManager.getInstance().isReady("a") && AdLoadManager.getInstance().isReady("a"));
    }

    @Test
    public void aUserIdThatArrivesLaterReachesMaxOnTheRetry() {
        AppContextHolder.init((Context) null);   // a start where initSdks has not run
        AdsManager.initAppLovin(activity);
        AppHelper.putString(app, "", "late-user");
        // The id is stored only after initAppLovin has already tried, so it can reach MAX only
        // through a later attempt within these 2000 ms.
        idleFor(2000);
        assertEquals("late-user", AppLovinSdk.getInstance(app).getUserIdentifier());
    }

    @Test
    public void rewardedVideosOfBothUnitsPlayRewardAndReload() {
        // The setters and init return the manager, so first is the same singleton that the chain
        // configured.
        RewardedVideoManager first = RewardedVideoManager.getInstance().setUnitId("rv-1").setAdListener(events).init(activity);
        Events second = new Events();
        RewardedVideoLoader.getInstance().setUnitId("rv-2").setAdListener(second).init(activity);
        idle();
        assertTrue(first.hasRewardedVideo("level_end"));

        // Queues a click for the next show of rv-1, which appears before the reward in the list
        // below.
        MaxStandIn.clickNextShow("rv-1");
        first.showRewardedVideo(activity, "level_end");
        idle();
        // One load at init, then displayed, clicked, rewarded and closed, then the automatic
        // reload. Events that carry a placement show it.
        assertEquals(List.of("loaded", "displayed level_end", "clicked level_end", "rewarded level_end",
                "closed level_end", "loaded"), events.got);
        assertTrue(first.hasRewardedVideo("level_end"));

        RewardedVideoLoader.getInstance().showRewardedVideo(activity, "shop");
        idle();
        // The second manager reports to its own listener, not to events.
        assertTrue(second.got.contains("rewarded shop"));
    }

    @Test
    public void aFailedRewardedLoadIsRetriedAfterOneTwoAndFourSeconds() {
        // Three queued failures: the first load fails, then two retries fail, and the third retry
        // succeeds.
        for (int i = 0; i < 3; i++) MaxStandIn.failNextLoad("rv-3");
        RewardedVideoManager.getInstance().setUnitId("rv-3").setAdListener(events).init(activity);
        idle();
        // At 999 ms the first retry, due at 1000 ms, has not run yet.
        idleFor(999);
        assertEquals(List.of("failed"), events.got);
        idleFor(1);
        // The retry at 1000 ms fails and schedules the next one 2000 ms later, at 3000 ms, so at
        // 2999 ms there are still only two failures.
        idleFor(1999);
        assertEquals(List.of("failed", "failed"), events.got);
        idleFor(1);
        // The failure at 3000 ms schedules the last retry 4000 ms later, at 7000 ms. The delays
        // double each time: 1, 2, then 4 seconds.
        idleFor(3999);
        assertEquals(3, events.got.size());
        idleFor(1);
        // The attempt at 7000 ms finds no queued failure left and loads.
        assertEquals(List.of("failed", "failed", "failed", "loaded"), events.got);
    }

    @Test
    public void interstitialsOfBothUnitsShowRecordTheTimeAndRetryAFailedDisplay() {
        InterstitialManager first = InterstitialManager.getInstance().setUnitId("in-1").setListener(events).init(activity);
        Events second = new Events();
        AdLoadManager.getInstance().setUnitId("in-2").setListener(second).init(activity);
        idle();
        first.show(activity, "menu");
        idle();
        // Interstitials report no reward. The close triggers the reload that ends the list.
        assertEquals(List.of("loaded", "displayed menu", "closed menu", "loaded"), events.got);
        assertTrue(first.getLastTimestamp() > 0);

        MaxStandIn.failNextDisplay("in-1");
        first.show(activity, "menu");
        idle();
        // Right after the failed display the manager holds no ad. The reload comes one second
        // later.
        assertFalse(first.isReady("menu"));
        idleFor(1000);
        assertTrue(first.isReady("menu"));

        AdLoadManager.getInstance().show(activity, "pause");
        idle();
        assertTrue(second.got.contains("closed pause") && AdLoadManager.getInstance().getLastTimestamp() > 0);
    }

    @Test
    public void bannersShowFullWidthAtTheBottomAndAUnitChangeLoadsANewOne() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        BannerAdManager banner = BannerAdManager.getInstance().setUnitId("bn-1").setAdListener(events);
        banner.attach(activity, container);
        idle();
        banner.show(activity, 0);
        View shown = container.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shown.getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, params.width);
        // The height keeps a 6.4:1 ratio to the full screen width and is truncated to an int. For
        // example, a width of 320 px gives 50 px.
        assertEquals((int) (width / 6.4f), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
        shown.performClick();
        // Banner events carry an empty placement, which leaves the trailing space.
        assertEquals(List.of("loaded", "displayed ", "clicked "), events.got);

        // Switching to bn-2 takes the shown view away and loads for the new unit.
        banner.withUnitId("bn-2");
        idle();
        assertEquals(0, container.getChildCount());   // hidden while the new unit loads
        banner.show(activity, 0);
        // After the switch a new view is shown; the old banner is not reused.
        assertNotSame(shown, container.getChildAt(0));

        RelativeLayout box = new RelativeLayout(activity);
        activity.setContentView(box);
        BannerAdManager2 second = BannerAdManager2.getInstance().setUnitId("bn-3");
        second.attachToContainer(activity, box);
        idle();
        second.showBanner(activity, 0);
        View other = box.getChildAt(0);
        // The second banner manager uses a RelativeLayout rule to align its view to the parent's
        // bottom, where the first uses gravity.
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) other.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // loadForUnitId plays the same part here that withUnitId plays in the first manager.
        second.loadForUnitId("bn-4");
        idle();
        second.showBanner(activity, 0);
        assertNotSame(other, box.getChildAt(0));
    }

    @Test
    public void theAppOpenAdLoadsAtAStartAndShowsAtALaterOneReloadingAfterAFailedDisplay() {
        List<String> revenue = new ArrayList<>();
        // Collects every string the manager reports, so the list size counts reported impressions.
        AdsManager.setListener(revenue::add);
        AdsManager.initWithConsent(app, units("ao-1"), false);
        AdsManager.initAppLovin(activity);
        idle();
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();   // MAX is up: the ad loads
        idle();
        assertTrue(AppOpenAdManager.getInstance().isReady());
        assertEquals(0, revenue.size());

        MaxStandIn.failNextDisplay("ao-1");
        // Leaving and returning is the later start at which the ad is shown. The queued display
        // failure stops it, so nothing is reported, but a new ad is fetched.
        game.pause().stop().restart().resume();
        idle();
        assertEquals(0, revenue.size());
        assertTrue(AppOpenAdManager.getInstance().isReady());   // fetched again

        // The second return shows the ad fetched after the failure.
        game.pause().stop().restart().resume();
        idle();
        assertEquals(1, revenue.size());   // shown: its impression reported
        assertTrue(AppOpenAdManager.getInstance().isReady());   // and the next one fetched
    }

    @Test
    public void eachImpressionsRevenueReachesAdjustAnalyticsTheStoreAndTheListener() {
        AdjustConfig config = new AdjustConfig(app, "token", "sandbox");
        Adjust.onCreate(config);
        List<String> json = new ArrayList<>();
        AdsManager.setListener(json::add);
        AdsManager.initWithConsent(app, units("rev-1"), false);
        List<String> firebase = FirebaseAnalytics.getInstance(app).getLoggedEventNames();
        int firebaseBefore = firebase.size();
        int adjustBefore = Adjust.getTrackedAdRevenues().size();
        // From here impressions come from net-x at 0.02 revenue, the values checked in Adjust's
        // record below.
        MaxStandIn.setFill("net-x", 0.02);
        InterstitialManager.getInstance().setListener(events).init(activity);
        idle();
        InterstitialManager.getInstance().show(activity, "win");
        idle();

        // Indexing at adjustBefore picks the first revenue tracked in this test and skips any
        // tracked earlier in the run.
        AdjustAdRevenue paid = Adjust.getTrackedAdRevenues().get(adjustBefore);
        assertEquals(0.02, paid.revenue, 1e-9);
        assertEquals("net-x", paid.network);
        assertEquals("rev-1", paid.unit);
        assertEquals("win", paid.placement);
        assertEquals(3, json.size());   // displayed, revenue paid, hidden: every event type is the hidden ""
        // Firebase logs one event for each of the three listener events.
        assertEquals(firebaseBefore + 3, firebase.size());
        // The store line is the event name, a space and the network. The event name is empty here,
        // so only the space and the network remain.
        assertTrue(ShadowLog.getLogsForTag("AdRevenueStore").stream().anyMatch(l -> l.msg.equals(" net-x")));

        AdsManager.setState("closed");   // the Adjust ad-revenue gate
        InterstitialManager.getInstance().show(activity, "win");
        idle();
        // With the state set to closed, Adjust records nothing new, while the listener still gets
        // this show's three events.
        assertEquals(adjustBefore + 1, Adjust.getTrackedAdRevenues().size());
        assertEquals(6, json.size());
        // Puts the state back so that later uses of the singleton are not gated.
        AdsManager.setState("");
    }

    @Test
    public void aConsentChangeReappliesTheUnitsAndReloads() {
        Map<String, String> map = units("c-1");
        AdsManager.initWithConsent(app, map, true);
        RewardedVideoManager.getInstance().setAdListener(events).init(activity);
        idle();
        // The manager reads this shared map again, so applyConsent picks up c-2.
        map.put("", "c-2");
        AdsManager.applyConsent(true);
        idle();
        // Reapplying the units causes one more load, which gives the second loaded event.
        assertEquals(List.of("loaded", "loaded"), events.got);

        map.put("", "");   // no valid alternate unit: nothing is re-applied
        AdsManager.applyConsent(true);
        idle();
        // No further load is made.
        assertEquals(2, events.got.size());
    }
}
