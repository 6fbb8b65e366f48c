/*
 * Keeps one shared manager that holds an ordered list of rewarded ad sources and an ordered list
 * of interstitial ad sources. The lists are rebuilt from priority entries, given as maps or JSON,
 * or reset to one default adapter each by init. Every adapter gets the same forwarder listener,
 * which holds a reference back to this manager. The show methods first look for a preferred
 * source, then for the first ready one, and otherwise hand the request to InterstitialManager or
 * RewardedVideoManager. Each show call then records whether the waterfall should loop and, if so,
 * resets the loop count of every source.
 */
package ad.waterfall;

import codec.StringDecoder;
import ads.core.RewardedAdSource;
import ads.core.AdListener;
import ads.core.InterstitialSourceListener;
import ads.core.InterstitialAd;
import ad.manager.InterstitialManager;
import ad.manager.RewardedVideoManager;
import ad.network.InterstitialMediationAdapter2;
import ad.network.RewardedMediationAdapter;
import ad.network.RewardedNativeAdapter;
import ad.network.InterstitialSdkAdapter;
import ad.network.RewardedSdkAdapter;
import sdk.SdkContextHelper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only one instance exists, through getInstance, because the constructor is private; all list and
 * flag state lives on that instance.
 */
public class AdWaterfallManager {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created on the first call to getInstance and never replaced after that.
     */
    private static AdWaterfallManager instance;

    /**
     * Order in this list is the waterfall order that the show and readiness methods walk. It
     * follows the input order of the priority entries, since the list is never sorted by priority
     * here.
     */
    private List<RewardedAdSource> rewardedAds = null;
    /**
     * Set by showRewardedVideo after each show and read by resetRewardedLoopCounts. It is true
     * when that show decided the waterfall may loop again.
     */
    private boolean rewardedLoopExhausted = false;

    private List<InterstitialAd> interstitialAds = null;
    private boolean interstitialLoopExhausted = false;

    /**
     * A single forwarder instance, built in the constructor, is attached to every rewarded
     * adapter. Events from all sources therefore arrive at one object tied to this manager.
     */
    private AdListener rewardedCallback;
    private InterstitialSourceListener interstitialCallback;

    /**
     * Stored by setAdListener and returned by getAdListener. Nothing in this class calls it, so
     * any use happens wherever the listener is read back.
     */
    private AdListener adListener;
    private InterstitialSourceListener interstitialListener;

    /**
     * The forwarders receive this instance, so they must be created here, once the manager exists
     * and before any list is populated.
     */
    private AdWaterfallManager(){
        rewardedAds = new ArrayList<>();
        rewardedCallback = new AdEventForwarder(this);

        interstitialAds = new ArrayList<>();
        interstitialCallback = new InterstitialEventForwarder(this);
    }

    /**
     * Resets per-source loop counts only when the last rewarded show marked the loop as exhausted.
     * With the flag false, or the list empty, nothing happens.
     */
    final void resetRewardedLoopCounts() {
        if (rewardedLoopExhausted) {
            if (rewardedAds == null || rewardedAds.size() <= 0) {
                return;
            }
            for (int i = 0; i < rewardedAds.size(); i++) {
                rewardedAds.get(i).resetLoopCount();
            }
        }
    }

    /**
     * Mirrors resetRewardedLoopCounts for the interstitial list, gated by
     * interstitialLoopExhausted.
     */
    final void resetInterstitialLoopCounts() {
        if (interstitialLoopExhausted) {
            if (interstitialAds == null || interstitialAds.size() <= 0) {
                return;
            }
            for (int i = 0; i < interstitialAds.size(); i++) {
                interstitialAds.get(i).resetLoopCount();
            }
        }
    }

    /**
     * Auto-loading follows the SDK debug flag, so the load methods call load() on the new adapters
     * only in debug mode. Otherwise loading is left to whatever calls load() elsewhere.
     */
    private boolean isAutoLoadEnabled() {
        if (SdkContextHelper.isDebugMode()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lazy creation with no locking, so the first call decides when the lists and forwarders are
     * built.
     */
    public static AdWaterfallManager getInstance() {
        if (instance == null) {
            instance = new AdWaterfallManager();
        }
        return instance;
    }


    /**
     * Fallback used by showInterstitial when no preferred source was shown. It shows the first
     * ready entry in list order and stops at that one.
     */
    private void showInterstitialFromList(Activity activity, String source) {
        boolean sdkAdLoaded = false;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                final InterstitialAd interstitialAd = interstitialAds.get(i);
                if (interstitialAd.isReady()) {
                    interstitialAd.show(activity, source);
                    sdkAdLoaded = true;
                    break;
                }
            }
        }
        // Reached when the list is empty or no entry reports ready, so the request goes to
        // InterstitialManager instead.
        if (!sdkAdLoaded) {
            InterstitialManager.getInstance().show(activity, source);
        }
    }

    /**
     * Same first-ready scan as showInterstitialFromList, over the rewarded list, with
     * RewardedVideoManager as the last resort.
     */
    private void showRewardedFromList(Activity activity, String source) {
        boolean sdkAdLoaded = false;
        if (rewardedAds != null && rewardedAds.size() > 0) {
            for (int i = 0; i < rewardedAds.size(); i++) {
                final RewardedAdSource rewardedAd = rewardedAds.get(i);
                if (rewardedAd.isReady()) {
                    rewardedAd.show(activity, source);
                    sdkAdLoaded = true;
                    break;
                }
            }
        }

        if (!sdkAdLoaded) {
            RewardedVideoManager.getInstance().showRewardedVideo(activity, source);
        }
    }

    public InterstitialSourceListener getInterstitialListener() {
        return interstitialListener;
    }

    /**
     * True if any source in the list reports ready. InterstitialManager is consulted only when the
     * list is empty, so a non-empty list of unready sources gives false even though showing would
     * still fall back to that manager.
     */
    public boolean isInterstitialReady(String source) {
        boolean ready = false;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                final InterstitialAd interstitialAd = interstitialAds.get(i);
                // isReady is evaluated before the OR, so every entry is queried on each call and
                // the loop does not stop at the first ready one.
                ready = interstitialAd.isReady() || ready;
            }
        }else {
            ready = InterstitialManager.getInstance().isReady(source);
        }
        return ready;
    }

    /**
     * Rebuilds the rewarded list from the given priority entries, priorityList could be null
     */
    public void loadRewardedFromMaps(List<Map<String, Object>> priorityList) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            // A null or empty input still leaves exactly one default rewarded adapter, with only
            // the shared listener set and its priority and loop count left at the adapter's own
            // defaults.
            if (priorityList == null || priorityList.size() <= 0) {
                rewardedAds.clear();
                RewardedSdkAdapter rewardedAd = new RewardedSdkAdapter(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
                rewardedAd.setAdListener(rewardedCallback);
                rewardedAds.add(rewardedAd);
            } else {
                // Clearing first means the previous adapters are dropped rather than merged;
                // duplicate source names in the input produce separate adapters.
                rewardedAds.clear();
                for (int i = 0; i < priorityList.size(); i++) {
                    Map<String, Object> item = priorityList.get(i);
                    String source = StringDecoder.decode(new byte[]{}, "");
                    // Minus one is kept for any field that is missing, not a number, or not
                    // reached because an earlier read threw.
                    int priority = -1;
                    int loopcount = -1;
                    try {
                        // A source value that is not a String throws ClassCastException, caught
                        // below. Source then keeps its decoded default, and priority and loopcount
                        // stay at minus one.
                        source = (String) item.get(StringDecoder.decode(new byte[]{}, ""));
                        Object temp = item.get(StringDecoder.decode(new byte[]{}, ""));
                        if (temp != null) {
                            String value = temp.toString();
                            try {
                                // Values are parsed as double and then truncated to int, so "3" or
                                // 3.0 gives 3 and "2.9" gives 2. Numbers beyond the int range
                                // clamp to the int limits.
                                priority = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                // a value that is not a number keeps the default
                            }
                        }
                        temp = item.get(StringDecoder.decode(new byte[]{}, ""));
                        if (temp != null) {
                            String value = temp.toString();
                            try {
                                loopcount = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                // a value that is not a number keeps the default
                            }
                        }
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + source + StringDecoder.decode(new byte[]{}, "") + priority + StringDecoder.decode(new byte[]{}, "") + loopcount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Chooses the adapter class by comparing the source name with decoded
                    // constants; TextUtils.equals treats two nulls as equal and a null against a
                    // non-null as different.
                    if (TextUtils.equals(source, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedSdkAdapter rewardedAd = new RewardedSdkAdapter(SdkContextHelper.getContext(), source);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopcount);
                        rewardedAd.setAdListener(rewardedCallback);
                        rewardedAds.add(rewardedAd);
                    } else if (TextUtils.equals(source, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedMediationAdapter rewardedAd = new RewardedMediationAdapter(SdkContextHelper.getContext(), source);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopcount);
                        rewardedAd.setAdListener(rewardedCallback);
                        rewardedAds.add(rewardedAd);
                    } else {
                        RewardedSdkAdapter rewardedAd = new RewardedSdkAdapter(SdkContextHelper.getContext(), source);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopcount);
                        rewardedAd.setAdListener(rewardedCallback);
                        rewardedAds.add(rewardedAd);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure outside the per-entry catch replaces whatever was partly built with the
            // single default adapter, so the list is not left empty by an exception here.
            rewardedAds.clear();
            RewardedSdkAdapter rewardedAd = new RewardedSdkAdapter(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
            rewardedAd.setAdListener(rewardedCallback);
            rewardedAds.add(rewardedAd);
        }

        // Loads every adapter in list order, but only when isAutoLoadEnabled is true.
        if (isAutoLoadEnabled()) {
            if (rewardedAds != null && rewardedAds.size() > 0) {
                for (int i = 0; i < rewardedAds.size(); i++) {
                    rewardedAds.get(i).load();
                }
            }
        }
    }

    /**
     * Rebuilds the rewarded list from the given priority entries, priorityList could be null
     */
    public void loadRewardedFromJson(JSONArray priorityList) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        try {
            if (priorityList == null || priorityList.length() <= 0) {
                rewardedAds.clear();
                RewardedSdkAdapter rewardedAd = new RewardedSdkAdapter(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
                rewardedAd.setAdListener(rewardedCallback);
                rewardedAds.add(rewardedAd);
            } else {
                rewardedAds.clear();
                for (int i = 0; i < priorityList.length(); i++) {
                    // optJSONObject returns null for an element that is not an object. The
                    // following opt call then throws inside the per-entry try, and that element
                    // falls through to the default SDK adapter.
                    JSONObject item = priorityList.optJSONObject(i);
                    String source = StringDecoder.decode(new byte[]{}, "");
                    int priority = -1;
                    int loopcount = -1;
                    try {
                        // opt returns null for a missing key; a missing source is then matched
                        // against the constants as null and ends in the final else branch.
                        source = (String) item.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object temp = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (temp != null) {
                            String value = temp.toString();
                            try {
                                priority = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                // a value that is not a number keeps the default
                            }
                        }
                        temp = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (temp != null) {
                            String value = temp.toString();
                            try {
                                loopcount = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                // a value that is not a number keeps the default
                            }
                        }
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + source + StringDecoder.decode(new byte[]{}, "") + priority + StringDecoder.decode(new byte[]{}, "") + loopcount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.equals(source, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedSdkAdapter rewardedAd = new RewardedSdkAdapter(SdkContextHelper.getContext(), source);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopcount);
                        rewardedAd.setAdListener(rewardedCallback);
                        rewardedAds.add(rewardedAd);
                    } else if (TextUtils.equals(source, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedMediationAdapter rewardedAd = new RewardedMediationAdapter(SdkContextHelper.getContext(), source);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopcount);
                        rewardedAd.setAdListener(rewardedCallback);
                        rewardedAds.add(rewardedAd);
                    } else if(TextUtils.equals(source,StringDecoder.decode(new byte[]{}, ""))){
                        RewardedNativeAdapter rewardedAd = new RewardedNativeAdapter(SdkContextHelper.getContext(), source);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopcount);
                        rewardedAd.setAdListener(rewardedCallback);
                        rewardedAds.add(rewardedAd);
                    } else {
                        RewardedSdkAdapter rewardedAd = new RewardedSdkAdapter(SdkContextHelper.getContext(), source);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopcount);
                        rewardedAd.setAdListener(rewardedCallback);
                        rewardedAds.add(rewardedAd);
                    }
                }
            }
        } catch (Exception e) {
            rewardedAds.clear();
            RewardedSdkAdapter rewardedAd = new RewardedSdkAdapter(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
            rewardedAd.setAdListener(rewardedCallback);
            rewardedAds.add(rewardedAd);
        }

        if (isAutoLoadEnabled()) {
            if (rewardedAds != null && rewardedAds.size() > 0) {
                for (int i = 0; i < rewardedAds.size(); i++) {
                    rewardedAds.get(i).load();
                }
            }
        }
    }

    /**
     * Show Interstitial
     */
    public void showInterstitial(Activity activity, String source) {
        // With no configured sources, the request goes straight to InterstitialManager and the
        // loop flag is left unchanged.
        if (interstitialAds == null || interstitialAds.size() <= 0) {
            InterstitialManager.getInstance().show(activity, source);
            return;
        }

        boolean sdkAdLoaded = false;
        boolean enableInterstitialLoop = false;

        // With two or more sources, a preferred entry is sought in one pass. The final else
        // handles exactly one source.
        if(interstitialAds.size() != 1){
            /**
             * Loop through the list only once.
             * If any network is marked as preferred, it will be used,
             * otherwise the first ready network in the list is shown.
             */
            for (int i = 0; i < interstitialAds.size(); i++) {
                final InterstitialAd interstitialAd = interstitialAds.get(i);
                // A preferred entry is shown without an isReady check, and the scan stops there;
                // later entries do not affect the loop flag.
                if (interstitialAd.isPreferred()) {
                    // Showing the final-marked entry at the last index allows the loop, e.g. with
                    // three sources only a preferred final source at index 2 sets it this way.
                    if (interstitialAd.isFinal() && i == interstitialAds.size() -1){
                        enableInterstitialLoop = true;
                    }
                    sdkAdLoaded = true;
                    interstitialAd.show(activity, source);
                    break;
                }else{
                    // An unlimited non-preferred source allows the loop. A limited one allows it
                    // only at the last index, so a pass that finds no preferred entry always ends
                    // with looping enabled.
                    if (!interstitialAd.isLimited()){
                        // unlimited networks, allowed loop for next time.
                        enableInterstitialLoop = true;
                    }else{
                        if (i == interstitialAds.size() -1){
                            enableInterstitialLoop = true;
                        }
                    }
                }
            }
        }else{
            // A single source is shown only if ready, and looping is enabled whether or not it was
            // shown.
            final InterstitialAd interstitialAd = interstitialAds.get(0);
            if (interstitialAd.isReady()) {
                interstitialAd.show(activity, source);
                sdkAdLoaded = true;
            }
            enableInterstitialLoop = true;
        }

        // Reached when no preferred entry was found or the single source was not ready. Example:
        // sources A (limited) and B (unlimited), neither preferred, so the first ready one is
        // shown and looping is enabled.
        if (!sdkAdLoaded) {
            showInterstitialFromList(activity, source);
        }

        // The flag is cleared on every call and set again only when looping is enabled. In that
        // case every source's loop count is reset right away, so the next show starts a fresh
        // pass.
        interstitialLoopExhausted = false;
        if(enableInterstitialLoop) {
            interstitialLoopExhausted = true;
            for (int i = 0; i < interstitialAds.size(); i++) {
                interstitialAds.get(i).resetLoopCount();
            }
        }
    }

    /**
     * Has Rewarded Video
     */
    public boolean hasRewardedVideo(String source) {
        // Like isInterstitialReady: any ready rewarded source gives true, and RewardedVideoManager
        // is asked only when the list is empty.
        boolean ready = false;
        if (rewardedAds != null && rewardedAds.size() > 0) {
            for (int i = 0; i < rewardedAds.size(); i++) {
                final RewardedAdSource rewardedAd = rewardedAds.get(i);
                ready = rewardedAd.isReady() || ready;
            }
        } else {
            ready = RewardedVideoManager.getInstance().hasRewardedVideo(source);
        }
        return ready;
    }

    /**
     * Show Rewarded Video
     */
    public void showRewardedVideo(Activity activity, String source) {
        // With no configured sources, the request goes straight to RewardedVideoManager and
        // rewardedLoopExhausted is left unchanged.
        if (rewardedAds == null || rewardedAds.size() <= 0) {
            RewardedVideoManager.getInstance().showRewardedVideo(activity, source);
            return;
        }

        boolean sdkAdLoaded = false;
        boolean enableRewardedLoop = false;

        if(rewardedAds.size() != 1){
            /**
             * Loop through the list only once.
             * If any network is marked as preferred, it will be used,
             * otherwise the first ready network in the list is shown.
             */
            for (int i = 0; i < rewardedAds.size(); i++) {
                final RewardedAdSource rewardedAd = rewardedAds.get(i);
                // Same preferred-first selection as showInterstitial. A preferred source is shown
                // without checking isReady, and the scan stops at it.
                if (rewardedAd.isPreferred()) {
                    if (rewardedAd.isFinal() && i ==  rewardedAds.size() -1){
                        enableRewardedLoop = true;
                    }
                    sdkAdLoaded = true;
                    rewardedAd.show(activity, source);
                    break;
                }else{
                    if (!rewardedAd.isLimited()){
                        // unlimited networks, allowed loop for next time.
                        enableRewardedLoop = true;
                    }else{
                        // Reaching the last index without a preferred source enables looping,
                        // whether that source is limited or not.
                        if (i == rewardedAds.size() -1){
                            enableRewardedLoop = true;
                        }
                    }
                }
            }
        }else{
            // A lone source is shown only when ready, but the loop is enabled either way.
            final RewardedAdSource rewardedAd = rewardedAds.get(0);
            if (rewardedAd.isReady()) {
                rewardedAd.show(activity, source);
                sdkAdLoaded = true;
            }
            enableRewardedLoop = true;
        }


        // Falls back to the first ready source, and then to RewardedVideoManager if none is ready.
        if (!sdkAdLoaded) {
            showRewardedFromList(activity, source);
        }

        // The flag reflects only the most recent show. When true, every source's loop count has
        // already been reset here, so resetRewardedLoopCounts repeats that reset until the next
        // show clears the flag.
        rewardedLoopExhausted = false;
        if(enableRewardedLoop) {
            rewardedLoopExhausted = true;
            for (int i = 0; i < rewardedAds.size(); i++) {
                rewardedAds.get(i).resetLoopCount();
            }
        }
    }

    /**
     * Sets up the default rewarded and interstitial ads
     */
    public void init() {
        // Replaces both lists with one default adapter each and does not call load(). The loop
        // flags are left as they were.
        rewardedAds.clear();
        RewardedSdkAdapter rewardedAd = new RewardedSdkAdapter(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
        rewardedAd.setAdListener(rewardedCallback);
        rewardedAds.add(rewardedAd);

        interstitialAds.clear();
        // The interstitial default gets the shared interstitial forwarder, just as the rewarded
        // default gets the rewarded one.
        InterstitialAd interstitialAd = new InterstitialSdkAdapter(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
        interstitialAd.setListener(interstitialCallback);
        interstitialAds.add(interstitialAd);
    }

    /**
     * Rebuilds the interstitial list from the given priority entries, priorityList could be null
     */
    public void loadInterstitialFromJson(JSONArray priorityList) {
        // Same parsing, defaults and fallback rules as the rewarded loaders, with two recognised
        // source names and every other name built as an SDK interstitial adapter.
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (priorityList == null || priorityList.length() <= 0) {
                interstitialAds.clear();
                InterstitialAd interstitialAd = new InterstitialSdkAdapter(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
                interstitialAd.setListener(interstitialCallback);
                interstitialAds.add(interstitialAd);
            } else {
                interstitialAds.clear();
                for (int i = 0; i < priorityList.length(); i++) {
                    JSONObject item = priorityList.optJSONObject(i);
                    String source = StringDecoder.decode(new byte[]{}, "");
                    int priority = -1;
                    int loopcount = -1;
                    try {
                        source = (String) item.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object temp = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (temp != null) {
                            String value = temp.toString();
                            try {
                                priority = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                // a value that is not a number keeps the default
                            }
                        }
                        temp = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (temp != null) {
                            String value = temp.toString();
                            try {
                                loopcount = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                // a value that is not a number keeps the default
                            }
                        }
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + source + StringDecoder.decode(new byte[]{}, "") + priority + StringDecoder.decode(new byte[]{}, "") + loopcount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.equals(source, StringDecoder.decode(new byte[]{}, ""))) {
                        InterstitialSdkAdapter interstitialAd = new InterstitialSdkAdapter(SdkContextHelper.getContext(), source);
                        interstitialAd.setPriority(priority);
                        interstitialAd.setLoopCount(loopcount);
                        interstitialAd.setListener(interstitialCallback);
                        interstitialAds.add(interstitialAd);
                    } else if (TextUtils.equals(source, StringDecoder.decode(new byte[]{}, ""))) {
                        InterstitialMediationAdapter2 interstitialAd = new InterstitialMediationAdapter2(SdkContextHelper.getContext(), source);
                        interstitialAd.setPriority(priority);
                        interstitialAd.setLoopCount(loopcount);
                        interstitialAd.setListener(interstitialCallback);
                        interstitialAds.add(interstitialAd);
                    } else {
                        InterstitialSdkAdapter interstitialAd = new InterstitialSdkAdapter(SdkContextHelper.getContext(), source);
                        interstitialAd.setPriority(priority);
                        interstitialAd.setLoopCount(loopcount);
                        interstitialAd.setListener(interstitialCallback);
                        interstitialAds.add(interstitialAd);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while rebuilding leaves exactly one default interstitial adapter in
            // place of a partial list.
            interstitialAds.clear();
            InterstitialAd interstitialAd = new InterstitialSdkAdapter(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
            interstitialAd.setListener(interstitialCallback);
            interstitialAds.add(interstitialAd);
        }

        // As with the rewarded lists, adapters are loaded here only in debug mode.
        if (isAutoLoadEnabled()) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    interstitialAds.get(i).load();
                }
            }
        }
    }

    /**
     * Returns whatever setAdListener stored last, or null if it was never called.
     */
    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Replaces the interstitial listener outright, and passing null clears it; the adapters keep
     * their forwarder either way.
     */
    public void setInterstitialListener(InterstitialSourceListener listener) {
        interstitialListener = listener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

}
