/*
 * Keeps one shared, ordered list of ad items built from a JSON config and shows the first ready
 * one on request. loadConfig turns each array entry into an AdUnit, with -1 or null for any field
 * it cannot read, and keeps only entries whose type passes isValidType. Every item gets the same
 * internal AdLoopListener, so item callbacks reach whichever AdListener was last given to
 * setListener. showAd decides when all loop counts start over and sets mResetPending, which
 * resetLoopCounts reads when an ad closes. loadConfig must run before showAd or isAdAvailable can
 * see any items.
 */
package ads.rewarded;

import ads.core.AdItem;
import ads.core.AdListener;
import units.AdUnit;

import android.app.Activity;
import android.util.Log;

import com.unity3d.sdk.core.ads.mediation.misc.adfly.AdFlyAdCtrl;
import com.unity3d.sdk.core.ads.mediation.misc.tools.MiscSdkGlobal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLoopManager {

    private AdListener mListener;
    /**
     * Tag for every Log.v call in this class.
     */
    private final String TAG = q.a_2.d(new byte[]{}, "");

    /**
     * Built once in the constructor and attached to every AdUnit, so callbacks always go through
     * AdLoopListener and then to mListener.
     */
    private AdListener mInternalListener;
    private List<AdItem> ads = null;
    /**
     * Created on the first getInstance call and never cleared here.
     */
    private static AdLoopManager instance = null;

    private AdLoopManager() {
        ads = new ArrayList<>();
        mInternalListener = new AdLoopListener(this);
    }

    /**
     * A null type gives false, because equals(null) is false for each constant.
     */
    private boolean isValidType(String type)
    {
        return q.a_2.d(new byte[]{}, "").equals(type) ||
                q.a_2.d(new byte[]{}, "").equals(type) ||
                q.a_2.d(new byte[]{}, "").equals(type);
    }

    /**
     * Written only by showAd: true when the latest showAd ran out of ready items at the end of the
     * list, or showed a final last item.
     */
    private boolean mResetPending = false;

    /**
     * Called from AdLoopListener.onAdClosed, so the reset done in showAd happens again once the ad
     * is closed.
     */
    final void resetLoopCounts() {
        if (mResetPending) {
            if (ads != null && ads.size() > 0) {
                for (int i = 0; i < ads.size(); i++) {
                    ads.get(i).resetLoopCount();
                }
            }
        }
    }

    private boolean isNewDay() {
        return MiscSdkGlobal.getIsNewDay();
    }

    public static AdLoopManager getInstance() {
        if (instance == null) {
            instance = new AdLoopManager();
        }

        return instance;
    }

    public void setListener(AdListener listener) {
        mListener = listener;
    }

    /**
     * Only a non-empty array replaces the list; null or an empty array keeps the current items,
     * and the new-day step still runs on them.
     */
    public void loadConfig(JSONArray data) {

        Log.v(TAG, q.a_2.d(new byte[]{}, ""));

        if (data != null) {

            try {

                if (data.length() > 0) {
                    // Earlier items and their state are dropped, so a reload starts every item
                    // from the config values.
                    ads.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.optJSONObject(i);
                        // Defaults used when a key is absent or cannot be parsed; -1 marks a
                        // number that was not set.
                        String type = q.a_2.d(new byte[]{}, "");
                        int mode = -1;
                        int checkTime = -1;
                        String sid = null;
                        int priority = -1;
                        int loopCount = -1;
                        int adDuration = -1;

                        // A failed read keeps this value and all following ones at their defaults
                        try {
                            // obj is null when the element is not a JSON object; opt then throws,
                            // and the outer catch leaves every field at its default.
                            Object valObj = obj.opt(q.a_2.d(new byte[]{}, ""));
                            if (valObj != null) {
                                type = valObj.toString();
                            }

                            valObj = obj.opt(q.a_2.d(new byte[]{}, ""));
                            if (valObj != null) {
                                try {
                                    // Duration and loop count go through a double, so "12.7"
                                    // becomes 12 after the cast; "abc" throws and leaves -1.
                                    double val = Double.parseDouble(valObj.toString());
                                    adDuration = (int) val;
                                } catch (Exception e) {
                                    adDuration = -1;
                                }
                            }

                            valObj = obj.opt(q.a_2.d(new byte[]{}, ""));
                            if (valObj != null) {
                                try {
                                    double val = Double.parseDouble(valObj.toString());
                                    loopCount = (int) val;
                                } catch (Exception e) {
                                    loopCount = -1;
                                }
                            }

                            valObj = obj.opt(q.a_2.d(new byte[]{}, ""));
                            if (valObj != null) {
                                try {
                                    // Check time, priority and mode use Integer.parseInt, so
                                    // "30.0" fails here and falls back to -1, unlike duration.
                                    checkTime = Integer.parseInt(valObj.toString());
                                } catch (Exception e) {
                                    checkTime = -1;
                                }
                            }

                            valObj = obj.opt(q.a_2.d(new byte[]{}, ""));
                            if (valObj != null) {
                                try {
                                    priority = Integer.parseInt(valObj.toString());
                                } catch (Exception e) {
                                    priority = -1;
                                }
                            }

                            valObj = obj.opt(q.a_2.d(new byte[]{}, ""));
                            if (valObj != null) {
                                try {
                                    sid = valObj.toString();
                                } catch (Exception e) {
                                    sid = null;
                                }
                            }
                            valObj = obj.opt(q.a_2.d(new byte[]{}, ""));
                            if (valObj != null) {
                                try {
                                    mode = Integer.parseInt(valObj.toString());
                                } catch (Exception e) {
                                    mode = -1;
                                }
                            }

                            try {
                                Log.v(TAG, new StringBuilder()
                                .append(q.a_2.d(new byte[]{}, ""))
                                .append(type)
                                .append(q.a_2.d(new byte[]{}, ""))
                                .append(adDuration)
                                .append(q.a_2.d(new byte[]{}, ""))
                                .append(loopCount)
                                .append(q.a_2.d(new byte[]{}, ""))
                                .append(checkTime)
                                .append(q.a_2.d(new byte[]{}, ""))
                                .append(priority)
                                .append(q.a_2.d(new byte[]{}, ""))
                                .append(sid)
                                .append(q.a_2.d(new byte[]{}, ""))
                                .append(mode)
                                .toString());
                            } catch (Exception ex) {
                            }
                        } catch (Exception e) {
                        }

                        // Items keep the array order, and showAd tries them in that order; the
                        // priority value is only passed on to the item.
                        if (isValidType(type)) {
                            // Mode goes to the constructor and again to setMode below.
                            AdUnit info = new AdUnit(MiscSdkGlobal.getContext(), type, mode);
                            info.setDuration(adDuration);
                            info.setLoopCount(loopCount);
                            info.setCheckTime(checkTime);

                            info.setPriority(priority);
                            info.setUrl(sid);
                            info.setMode(mode);

                            info.setAdListener(mInternalListener);
                            ads.add(info);
                        }

                    }
                }

            } catch (Exception e) {
                // An exception here stops the loop; items added before it stay in the list.
                e.printStackTrace();
            }

        }

        // Runs whether or not data was valid, so loadConfig(null) only gives the current items
        // their new-day handling.
        if (isNewDay()) {
            if (ads != null && ads.size() > 0) {
                for (int i = 0; i < ads.size(); i++) {
                    ads.get(i).onNewDay();
                }
            }
        }
    }

    /**
     * Empties the list; showAd then does nothing and isAdAvailable asks AdFlyAdCtrl until
     * loadConfig adds items.
     */
    public void init() {
        ads.clear();
    }

    /**
     * With three items, where item 0 is not ready and item 1 is ready and not final, item 1 is
     * shown and nothing resets; if none is ready, i reaches 2, needsReset is set and nothing is
     * shown.
     */
    public void showAd(Activity activity, String sdk) {
        if (ads != null && ads.size() > 0) {
            boolean isAvailable = false;
            boolean needsReset = false;

            // Shows the first ready ad; decides whether all loop counts start over
            for (int i = 0, len = ads.size(); i < len; i++) {
                AdItem adObj = ads.get(i);
                if (!adObj.isReady()) {
                    if (i == len - 1) {
                        needsReset = true;
                    }
                    continue;
                }
                // Being final matters only for the last item: showing it also restarts the whole
                // list.
                if (adObj.isFinal() && i == len - 1) {
                    needsReset = true;
                }

                adObj.show(activity, sdk);
                isAvailable = true;
                break;
            }

            if (!isAvailable) {
                Log.v(TAG, q.a_2.d(new byte[]{}, ""));
            }

            // Cleared on every call with a non-empty list, so the flag reflects only the latest
            // showAd.
            mResetPending = false;
            if (needsReset) {
                mResetPending = true;

                // Happens right after the show call, before the ad closes; resetLoopCounts repeats
                // the reset on close because mResetPending is now true.
                for (int i = 0; i < ads.size(); i++) {
                    ads.get(i).resetLoopCount();
                    ads.get(i).setRestarted(true);
                }

            }
        }

    }

    public AdListener getListener() {
        return mListener;
    }

    /**
     * True as soon as any item reports isLoaded, while showAd picks by isReady; with no items the
     * answer comes from AdFlyAdCtrl.
     */
    public boolean isAdAvailable(String sdk) {
        boolean isAvailable = false;

        if (ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                isAvailable = ads.get(i).isLoaded();
                if (isAvailable) {
                    break;
                }
            }
        } else {
            isAvailable = AdFlyAdCtrl.getInstance().hasVideoAd();
        }

        return isAvailable;
    }

}
