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
import ad.network.RewardedSdkAdapter;
import ad.network.RewardedSdkAdapter2;
import sdk.SdkContextHelper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdWaterfallManager {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    private static AdWaterfallManager instance;

    private List<RewardedAdSource> rewardedAds = null;
    private boolean rewardedLoopExhausted = false;

    private List<InterstitialAd> interstitialAds = null;
    private boolean interstitialLoopExhausted = false;

    private AdListener rewardedCallback;
    private InterstitialSourceListener interstitialCallback;

    private AdListener adListener;
    private InterstitialSourceListener interstitialListener;

    private AdWaterfallManager(){
        rewardedAds = new ArrayList<>();
        rewardedCallback = new AdEventForwarder(AdWaterfallManager.this);

        interstitialAds = new ArrayList<>();
        interstitialCallback = new BannerEventForwarder(AdWaterfallManager.this);
    }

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

    private boolean isAutoLoadEnabled() {
        if (SdkContextHelper.isDebugMode()) {
            return true;
        } else {
            return false;
        }
    }

    public static AdWaterfallManager getInstance() {
        if (instance == null) {
            instance = new AdWaterfallManager();
        }
        return instance;
    }


    private void showInterstitialFromList(Activity activity, String source) {
        boolean sdkAdLoaded = false;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                final InterstitialAd sdkInterstitialAd = interstitialAds.get(i);
                if (sdkInterstitialAd.isReady()) {
                    sdkInterstitialAd.show(activity, source);
                    sdkAdLoaded = true;
                    break;
                }
            }
        }
        if (!sdkAdLoaded) {
            InterstitialManager.getInstance().show(activity, source);
        }
    }

    private void showRewardedFromList(Activity activity, String source) {
        boolean sdkAdLoaded = false;
        if (rewardedAds != null && rewardedAds.size() > 0) {
            for (int i = 0; i < rewardedAds.size(); i++) {
                final RewardedAdSource sdkInterstitialAd = rewardedAds.get(i);
                if (sdkInterstitialAd.isReady()) {
                    sdkInterstitialAd.show(activity, source);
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

    public boolean isInterstitialReady(String source) {
        boolean ready = false;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                final InterstitialAd sdkInterstitialAd = interstitialAds.get(i);
                ready = sdkInterstitialAd.isReady() || ready;
            }
        }else {
            ready = InterstitialManager.getInstance().isReady(source);
        }
        return ready;
    }

    /**
     * Rebuilds the rewarded list from the given priority entries, PriorityList could be null
     */
    public void loadRewardedFromMaps(List<Map<String, Object>> PriorityList) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (PriorityList == null || PriorityList.size() <= 0) {
                rewardedAds.clear();
                RewardedSdkAdapter2 sdkInterstitialManager = new RewardedSdkAdapter2(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
                sdkInterstitialManager.setAdListener(rewardedCallback);
                rewardedAds.add(sdkInterstitialManager);
            } else {
                rewardedAds.clear();
                for (int i = 0; i < PriorityList.size(); i++) {
                    Map<String, Object> item = PriorityList.get(i);
                    String source = StringDecoder.decode(new byte[]{}, "");
                    int priority = -1;
                    int loopcount = -1;
                    try {
                        source = (String) item.get(StringDecoder.decode(new byte[]{}, ""));
                        Object temp = item.get(StringDecoder.decode(new byte[]{}, ""));
                        if (temp != null) {
                            String value = temp.toString();
                            try {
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
                    if (TextUtils.equals(source, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedSdkAdapter2 sdkInterstitialManager = new RewardedSdkAdapter2(SdkContextHelper.getContext(), source);
                        sdkInterstitialManager.setPriority(priority);
                        sdkInterstitialManager.setLoopCount(loopcount);
                        sdkInterstitialManager.setAdListener(rewardedCallback);
                        rewardedAds.add(sdkInterstitialManager);
                    } else if (TextUtils.equals(source, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedMediationAdapter sdkInterstitialManager = new RewardedMediationAdapter(SdkContextHelper.getContext(), source);
                        sdkInterstitialManager.setPriority(priority);
                        sdkInterstitialManager.setLoopCount(loopcount);
                        sdkInterstitialManager.setAdListener(rewardedCallback);
                        rewardedAds.add(sdkInterstitialManager);
                    } else {
                        RewardedSdkAdapter2 sdkInterstitialManager = new RewardedSdkAdapter2(SdkContextHelper.getContext(), source);
                        sdkInterstitialManager.setPriority(priority);
                        sdkInterstitialManager.setLoopCount(loopcount);
                        sdkInterstitialManager.setAdListener(rewardedCallback);
                        rewardedAds.add(sdkInterstitialManager);
                    }
                }
            }
        } catch (Exception e) {
            rewardedAds.clear();
            RewardedSdkAdapter2 sdkInterstitialManager = new RewardedSdkAdapter2(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
            sdkInterstitialManager.setAdListener(rewardedCallback);
            rewardedAds.add(sdkInterstitialManager);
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
     * Rebuilds the rewarded list from the given priority entries, PriorityList could be null
     */
    public void loadRewardedFromJson(JSONArray PriorityList) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        try {
            if (PriorityList == null || PriorityList.length() <= 0) {
                rewardedAds.clear();
                RewardedSdkAdapter2 sdkInterstitialManager = new RewardedSdkAdapter2(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
                sdkInterstitialManager.setAdListener(rewardedCallback);
                rewardedAds.add(sdkInterstitialManager);
            } else {
                rewardedAds.clear();
                for (int i = 0; i < PriorityList.length(); i++) {
                    JSONObject item = (JSONObject)PriorityList.optJSONObject(i);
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
                        RewardedSdkAdapter2 sdkInterstitialManager = new RewardedSdkAdapter2(SdkContextHelper.getContext(), source);
                        sdkInterstitialManager.setPriority(priority);
                        sdkInterstitialManager.setLoopCount(loopcount);
                        sdkInterstitialManager.setAdListener(rewardedCallback);
                        rewardedAds.add(sdkInterstitialManager);
                    } else if (TextUtils.equals(source, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedMediationAdapter sdkInterstitialManager = new RewardedMediationAdapter(SdkContextHelper.getContext(), source);
                        sdkInterstitialManager.setPriority(priority);
                        sdkInterstitialManager.setLoopCount(loopcount);
                        sdkInterstitialManager.setAdListener(rewardedCallback);
                        rewardedAds.add(sdkInterstitialManager);
                    } else if(TextUtils.equals(source,StringDecoder.decode(new byte[]{}, ""))){
                        RewardedNativeAdapter sdkInterstitialManager = new RewardedNativeAdapter(SdkContextHelper.getContext(), source);
                        sdkInterstitialManager.setPriority(priority);
                        sdkInterstitialManager.setLoopCount(loopcount);
                        sdkInterstitialManager.setAdListener(rewardedCallback);
                        rewardedAds.add(sdkInterstitialManager);
                    } else {
                        RewardedSdkAdapter2 sdkInterstitialManager = new RewardedSdkAdapter2(SdkContextHelper.getContext(), source);
                        sdkInterstitialManager.setPriority(priority);
                        sdkInterstitialManager.setLoopCount(loopcount);
                        sdkInterstitialManager.setAdListener(rewardedCallback);
                        rewardedAds.add(sdkInterstitialManager);
                    }
                }
            }
        } catch (Exception e) {
            rewardedAds.clear();
            RewardedSdkAdapter2 sdkInterstitialManager = new RewardedSdkAdapter2(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
            sdkInterstitialManager.setAdListener(rewardedCallback);
            rewardedAds.add(sdkInterstitialManager);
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
        if (interstitialAds == null || interstitialAds.size() <= 0) {
            InterstitialManager.getInstance().show(activity, source);
            return;
        }

        boolean sdkAdLoaded = false;
        boolean enableInterstitialLoop = false;

        if(interstitialAds.size() != 1){
            /**
             * Loop through the list only once.
             * If any network is marked as preferred, it will be used,
             * otherwise the first ready network in the list is shown.
             */
            for (int i = 0; i < interstitialAds.size(); i++) {
                final InterstitialAd sdkInterstitialAd = interstitialAds.get(i);
                if (sdkInterstitialAd.isPreferred()) {
                    if (sdkInterstitialAd.isFinal() && i == interstitialAds.size() -1){
                        enableInterstitialLoop = true;
                    }
                    sdkAdLoaded = true;
                    sdkInterstitialAd.show(activity, source);
                    break;
                }else{
                    if (!sdkInterstitialAd.isLimited()){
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
            final InterstitialAd sdkInterstitialAd = interstitialAds.get(0);
            if (sdkInterstitialAd.isReady()) {
                sdkInterstitialAd.show(activity, source);
                sdkAdLoaded = true;
            }
            enableInterstitialLoop = true;
        }

        if (!sdkAdLoaded) {
            showInterstitialFromList(activity, source);
        }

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
        boolean ready = false;
        if (rewardedAds != null && rewardedAds.size() > 0) {
            for (int i = 0; i < rewardedAds.size(); i++) {
                final RewardedAdSource sdkInterstitialAd = rewardedAds.get(i);
                ready = sdkInterstitialAd.isReady() || ready;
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
                final RewardedAdSource sdkInterstitialAd = rewardedAds.get(i);
                if (sdkInterstitialAd.isPreferred()) {
                    if (sdkInterstitialAd.isFinal() && i ==  rewardedAds.size() -1){
                        enableRewardedLoop = true;
                    }
                    sdkAdLoaded = true;
                    sdkInterstitialAd.show(activity, source);
                    break;
                }else{
                    if (!sdkInterstitialAd.isLimited()){
                        // unlimited networks, allowed loop for next time.
                        enableRewardedLoop = true;
                    }else{
                        if (i == rewardedAds.size() -1){
                            enableRewardedLoop = true;
                        }
                    }
                }
            }
        }else{
            final RewardedAdSource sdkInterstitialAd = rewardedAds.get(0);
            if (sdkInterstitialAd.isReady()) {
                sdkInterstitialAd.show(activity, source);
                sdkAdLoaded = true;
            }
            enableRewardedLoop = true;
        }


        if (!sdkAdLoaded) {
            showRewardedFromList(activity, source);
        }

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
        rewardedAds.clear();
        RewardedSdkAdapter2 sdkInterstitialManager = new RewardedSdkAdapter2(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
        sdkInterstitialManager.setAdListener(rewardedCallback);
        rewardedAds.add(sdkInterstitialManager);

        interstitialAds.clear();
        InterstitialAd sdkInterstitialManager2 = new RewardedSdkAdapter(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
        sdkInterstitialManager2.setListener(interstitialCallback);
        interstitialAds.add(sdkInterstitialManager2);
    }

    /**
     * Rebuilds the interstitial list from the given priority entries, PriorityList could be null
     */
    public void loadInterstitialFromJson(JSONArray PriorityList) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (PriorityList == null || PriorityList.length() <= 0) {
                interstitialAds.clear();
                InterstitialAd sdkInterstitialManager = new RewardedSdkAdapter(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
                sdkInterstitialManager.setListener(interstitialCallback);
                interstitialAds.add(sdkInterstitialManager);
            } else {
                interstitialAds.clear();
                for (int i = 0; i < PriorityList.length(); i++) {
                    JSONObject item = (JSONObject)PriorityList.optJSONObject(i);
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
                        RewardedSdkAdapter sdkInterstitialManager = new RewardedSdkAdapter(SdkContextHelper.getContext(), source);
                        sdkInterstitialManager.setPriority(priority);
                        sdkInterstitialManager.setLoopCount(loopcount);
                        sdkInterstitialManager.setListener(interstitialCallback);
                        interstitialAds.add(sdkInterstitialManager);
                    } else if (TextUtils.equals(source, StringDecoder.decode(new byte[]{}, ""))) {
                        InterstitialMediationAdapter2 sdkInterstitialManager = new InterstitialMediationAdapter2(SdkContextHelper.getContext(), source);
                        sdkInterstitialManager.setPriority(priority);
                        sdkInterstitialManager.setLoopCount(loopcount);
                        sdkInterstitialManager.setListener(interstitialCallback);
                        interstitialAds.add(sdkInterstitialManager);
                    } else {
                        RewardedSdkAdapter sdkInterstitialManager = new RewardedSdkAdapter(SdkContextHelper.getContext(), source);
                        sdkInterstitialManager.setPriority(priority);
                        sdkInterstitialManager.setLoopCount(loopcount);
                        sdkInterstitialManager.setListener(interstitialCallback);
                        interstitialAds.add(sdkInterstitialManager);
                    }
                }
            }
        } catch (Exception e) {
            interstitialAds.clear();
            InterstitialAd sdkInterstitialManager = new RewardedSdkAdapter(SdkContextHelper.getContext(), StringDecoder.decode(new byte[]{}, ""));
            sdkInterstitialManager.setListener(interstitialCallback);
            interstitialAds.add(sdkInterstitialManager);
        }

        if (isAutoLoadEnabled()) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    interstitialAds.get(i).load();
                }
            }
        }
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setInterstitialListener(InterstitialSourceListener listener) {
        interstitialListener = listener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

}
