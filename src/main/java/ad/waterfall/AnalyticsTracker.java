/*
 * Keeps per-device session counters in stored preferences and turns them into events for Firebase
 * Analytics, Adjust debug tracking and the SDK event logger. trackSession() is the main entry. It
 * records the first launch time, builds the milestone set and the Firebase handle through
 * prepare(), and restarts the daily count when rollOverDayIfNeeded() reports a new day. It then
 * raises the daily and total counters and fires the threshold, milestone and retention events.
 * onAppOpen() only runs the retention check, without counting. Apart from the Firebase handle and
 * the milestone set, all state lives in storage under the static keys, so it survives process
 * restarts.
 */
package ad.waterfall;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.EventTracker;
import app.adjust.AdjustTracker;
import app.util.AppHelper;
import strings.StringDecoder;
import sdk.SdkContextHelper;

import java.util.HashSet;
import java.util.Set;

public class AnalyticsTracker {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created eagerly with the class, so getInstance() never returns null and every caller shares
     * one Firebase handle and milestone set.
     */
    private static final AnalyticsTracker instance = new AnalyticsTracker();
    private FirebaseAnalytics firebaseAnalytics = null;

    public static String totalEventCountKey = StringDecoder.decode(new byte[]{}, "");

    private static String firstLaunchTimeKey = StringDecoder.decode(new byte[]{}, "");
    private static String sessionCountKey = StringDecoder.decode(new byte[]{}, "");
    private static String dayRolloverTimeKey = StringDecoder.decode(new byte[]{}, "");
    private static String retentionCounterKey = StringDecoder.decode(new byte[]{}, "");
    private static String retentionSentFlagKey = StringDecoder.decode(new byte[]{}, "");
    /**
     * Filled lazily by prepare(). It stays null until trackSession() has run once, and until then
     * sendMilestoneEvent returns early.
     */
    private Set<Integer> milestoneSet;

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    private AnalyticsTracker() {
    }

    /**
     * Passes false, so it never adds to the first-day counter. It can only send the second-day
     * events, and only after init() has set firebaseAnalytics.
     */
    public void onAppOpen() {
        sendRetentionEvents(false);
    }

    public void trackSession() {
        int sessionCount = 0;

        try {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            prepare();

            // A new day sets the daily count to zero before the increment below, so the first
            // session of a day reads 1.
            if (rollOverDayIfNeeded()) {
                AppHelper.putInt(SdkContextHelper.getContext(), sessionCountKey, 0);
            }

            sessionCount = AppHelper.getInt(SdkContextHelper.getContext(), sessionCountKey, 0) + 1;

            AppHelper.putInt(SdkContextHelper.getContext(), sessionCountKey, sessionCount);
            // This total is never reset here, unlike sessionCountKey, so it keeps growing across
            // days.
            int totalEventCount = AppHelper.getInt(SdkContextHelper.getContext(), totalEventCountKey, 0) + 1;
            AppHelper.putInt(SdkContextHelper.getContext(), totalEventCountKey, totalEventCount);

            // Both checks use >=, so from the fifth session of a day every later session sends the
            // first event again, and from the eighth on both events are sent.
            if (sessionCount >= 5) {
                AdjustTracker.trackEventDebug(StringDecoder.decode(new byte[]{}, ""));
            }
            if (sessionCount >= 8) {
                AdjustTracker.trackEventDebug(StringDecoder.decode(new byte[]{}, ""));
            }

            // A failure here is logged and does not stop the milestone and retention events.
            try {
                if (totalEventCount >= 8 && SdkContextHelper.getEventLogger() != null) {
                    float hasReward = AppHelper.getFloat(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""), 0);

                    // An absent stored float reads as 0 and gives 0 here; a stored 2.0 gives 15.7.
                    float rewardValue = hasReward * 7.85f;
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    bundle.putFloat(StringDecoder.decode(new byte[]{}, ""), rewardValue);
                    bundle.putString(StringDecoder.decode(new byte[]{}, ""), EventTracker.getStoredString());
                    bundle.putString(StringDecoder.decode(new byte[]{}, ""), EventTracker.getUid());
                    bundle.putLong(StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
                    SdkContextHelper.getEventLogger().logEvent(StringDecoder.decode(new byte[]{}, ""), bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Gets the daily count, not the total, so a milestone can fire once on each qualifying
            // day.
            sendMilestoneEvent(sessionCount);
            sendRetentionEvents(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(SdkContextHelper.getContext());
        }
    }


    // Counts sessions on the first day; on the second day logs, once, an event for each reached threshold.
    private void sendRetentionEvents(boolean isSessionCall) {
        // Integer days since first launch: day 0 is the first 24 hours, day 1 the next. Anything
        // later exits at once, so this only acts in the first two days.
        long daysSince = daysSinceFirstLaunch();
        if (daysSince > 1) return;
        if (firebaseAnalytics == null) return;

        int sessionsToday = AppHelper.getInt(SdkContextHelper.getContext(), retentionCounterKey, 0);

        // On day 0 each session adds one and stops. A day-0 onAppOpen call falls through but sends
        // nothing, because only day 1 logs.
        if (daysSince == 0 && isSessionCall) {
    
            AppHelper.putInt(SdkContextHelper.getContext(), retentionCounterKey, sessionsToday + 1);
            return;
        }

    
        // Fewer than three first-day sessions means no retention event is ever sent.
        if (sessionsToday < 3) return;

    
        if (daysSince == 1) {
            boolean alreadySent = AppHelper.getBoolean(SdkContextHelper.getContext(), retentionSentFlagKey, false);
            if (!alreadySent) {
                // Every threshold met sends its own event: 9 first-day sessions send the events
                // for 3, 5 and 8. The counter is frozen by then, because only day 0 increments it.
                int[] thresholds = {3, 5, 8, 12, 15, 20, 25};
                for (int i = 0; i < thresholds.length; i++) {
                    if (sessionsToday >= thresholds[i]) {
                        String eventName = "";
                        switch (i) {
                            case 0: eventName = StringDecoder.decode(new byte[]{}, ""); break;
                            case 1: eventName = StringDecoder.decode(new byte[]{}, ""); break;
                            case 2: eventName = StringDecoder.decode(new byte[]{}, ""); break;
                            case 3: eventName = StringDecoder.decode(new byte[]{}, ""); break;
                            case 4: eventName = StringDecoder.decode(new byte[]{}, ""); break;
                            case 5: eventName = StringDecoder.decode(new byte[]{}, ""); break;
                            case 6: eventName = StringDecoder.decode(new byte[]{}, ""); break;
                        }
                        firebaseAnalytics.logEvent(eventName, null);
                    }
                }
                // Set after the loop, so the second-day events go out at most once, even though
                // both onAppOpen and trackSession reach this point.
                AppHelper.putBoolean(SdkContextHelper.getContext(), retentionSentFlagKey, true);
            }
        }
    }

    private void prepare() {
        long firstLaunch = AppHelper.getLong(SdkContextHelper.getContext(), firstLaunchTimeKey, 0);
        // A stored 0 means no first launch is recorded yet. The first call stores the current
        // time, and daysSinceFirstLaunch measures from it.
        if (firstLaunch == 0) {
            AppHelper.putLong(SdkContextHelper.getContext(), firstLaunchTimeKey, System.currentTimeMillis());
        }

        if (milestoneSet == null) {
            milestoneSet = new HashSet<>();
            milestoneSet.add(3);
            milestoneSet.add(5);
            milestoneSet.add(10);
            milestoneSet.add(15);
        }
        // Must run before the milestone and retention steps, which return silently while
        // firebaseAnalytics is null.
        init();
    }

    private void sendMilestoneEvent(int sessionCount) {
        if (firebaseAnalytics == null) return;
        if (milestoneSet == null || !milestoneSet.contains(sessionCount)) return;

        long daysSince = daysSinceFirstLaunch();
        String eventName = "";

        // Milestones are sent only on day 0 and day 2, never on day 1 or after day 2. Day 2 has no
        // case for 15, so that milestone is silent there.
        if (daysSince == 0) {
            if (sessionCount == 3) {
                eventName = StringDecoder.decode(new byte[]{}, "");
                firebaseAnalytics.logEvent(eventName, null);
                AdjustTracker.trackEventDebug(StringDecoder.decode(new byte[]{}, ""));
            } else if (sessionCount == 5) {
                eventName = StringDecoder.decode(new byte[]{}, "");
                firebaseAnalytics.logEvent(eventName, null);
                AdjustTracker.trackEventDebug(StringDecoder.decode(new byte[]{}, ""));
            } else if (sessionCount == 10) {
                eventName = StringDecoder.decode(new byte[]{}, "");
                firebaseAnalytics.logEvent(eventName, null);
                AdjustTracker.trackEventDebug(StringDecoder.decode(new byte[]{}, ""));
            } else if (sessionCount == 15) {
                eventName = StringDecoder.decode(new byte[]{}, "");
                firebaseAnalytics.logEvent(eventName, null);
                AdjustTracker.trackEventDebug(StringDecoder.decode(new byte[]{}, ""));
            }
        } else if (daysSince == 2) {
            if (sessionCount == 3) {
                eventName = StringDecoder.decode(new byte[]{}, "");
                firebaseAnalytics.logEvent(eventName, null);
                AdjustTracker.trackEventDebug(StringDecoder.decode(new byte[]{}, ""));
            } else if (sessionCount == 5) {
                eventName = StringDecoder.decode(new byte[]{}, "");
                firebaseAnalytics.logEvent(eventName, null);
                AdjustTracker.trackEventDebug(StringDecoder.decode(new byte[]{}, ""));
            } else if (sessionCount == 10) {
                eventName = StringDecoder.decode(new byte[]{}, "");
                firebaseAnalytics.logEvent(eventName, null);
                AdjustTracker.trackEventDebug(StringDecoder.decode(new byte[]{}, ""));
            }
        }
    }

    // Once 24 hours have passed, moves the stored day start forward by whole days and reports a new day.
    private boolean rollOverDayIfNeeded() {
        long lastRollover = AppHelper.getLong(SdkContextHelper.getContext(), dayRolloverTimeKey, 0);
        long nowMillis = System.currentTimeMillis();

        // Compares whole hours since the epoch. For example, a stored start at hour 100 and now at
        // hour 149 give a difference of 49, so daysPassed is 2. The start then moves forward 48
        // hours, keeping the day boundary tied to the first start rather than to now.
        int currentHours = (int) (nowMillis / 3600000L);
        int lastHours = (int) (lastRollover / 3600000L);

        int hoursDiff = currentHours - lastHours;
        if (hoursDiff >= 24) {
            int daysPassed = hoursDiff / 24;
            long advanceMillis = daysPassed * 24L * 60 * 60 * 1000L;

            long newRolloverTime = lastRollover + advanceMillis;
            // With nothing stored, lastRollover is 0, so the difference is huge and the first call
            // returns true. The start is then set to now instead of to a day count from the epoch.
            if (lastRollover == 0) {
                newRolloverTime = nowMillis;
            }

            AppHelper.putLong(SdkContextHelper.getContext(), dayRolloverTimeKey, newRolloverTime);
            return true;
        }

        return false;
    }

    private long daysSinceFirstLaunch() {
        long firstLaunch = AppHelper.getLong(SdkContextHelper.getContext(), firstLaunchTimeKey, 0);
        if (firstLaunch == 0) {
            return 0;
        }

        long now = System.currentTimeMillis();
        // Division rounds down, so under 24 hours is 0 and 24 to just under 48 hours is 1. If the
        // stored time lies ahead of now, the result can be negative.
        return (now - firstLaunch) / (24 * 60 * 60 * 1000);
    }
}
