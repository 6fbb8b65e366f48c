/*
 * Tracks whether network optimisation is on by combining three sources: server feature info, an
 * in-memory flag and a persisted boolean preference. applyInfo stores or merges incoming feature
 * info. When the state changes, it pushes the remote net-opt config (or an empty one) to
 * NetOptCtrl, notifies AdManagerImpl and event tracking, and persists the new value. isEnabled
 * consults server info first. Before ads are initialised it uses the in-memory flag; after that it
 * uses the persisted preference, whose default is whether an adid was saved. refresh reports the
 * current state while an ad shows and no server info has arrived yet.
 */
package config;

import api.ApiResponse;

import android.text.TextUtils;
import android.util.Log;

import app.ads.AdManager;
import app.ads.AdManagerImpl;
import app.adjust.AdjustTracker;
import app.util.AppHelper;
import app.util2.LogUtil;

import analytics.EventTracker;

import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.BuildSwitches;
import com.unity3d.sdk.core.JsonMapper;
import com.unity3d.sdk.core.netopt.netopt.NetOptCtrl;

import text.StringDecoder;

import org.json.JSONObject;

public class NetOptManager {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private static final NetOptManager INSTANCE = new NetOptManager();

    public static NetOptManager getInstance() {
        return INSTANCE;
    }

    /**
     * True only when AdjustTracker returns a non-empty saved adid; isEnabled uses this as the
     * default when the preference has never been written.
     */
    private boolean hasStoredKey() {
        String key = AdjustTracker.getSavedAdid();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        if(!TextUtils.isEmpty(key)) return true;
        return false;
    }

    /**
     * Becomes true after the first applyInfo call that has info, which also persists the server
     * value; until then applyInfo can replay a disabled state to listeners.
     */
    private boolean initialized = false;
    /**
     * Set when isEnabled returned true from the persisted preference, meaning listeners may
     * already have been told "enabled" before the server answered.
     */
    private boolean storedFlag = false;
    public String clientId;
    public ApiResponse.FeatureInfo info = null;
    public boolean enabled = false;

    /**
     * Null or empty ids are ignored, so a previously set id is kept; accepted ids are forwarded to
     * AdManagerImpl.
     */
    public void setClientId(String clientId) {
        if(!TextUtils.isEmpty(clientId)) {
            this.clientId = clientId;
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + clientId);
            AdManagerImpl.getInstance().onClientId(clientId);
        }
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isEnabled() {
        // Once server info exists, storage is never read; the result is true if either the
        // in-memory flag or the info says enabled.
        if (info != null) {
            if(enabled || info.netOptEnabled) {
                return true;
            }
            return false;
        }
        // Before AdManager has initialised, only the in-memory flag is returned and the preference
        // is not touched.
        if (!AdManager.getInstance().initialized) {
            return enabled;
        }

        // No server info yet: use the stored flag, defaulting to whether a key was saved
        boolean hasStore = hasStoredKey();
        boolean flag = AppHelper.getBoolean(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), hasStore);
        if(flag) {
            storedFlag = true;
        }
        return flag;
    }

    /**
     * Always returns 100, independent of any config.
     */
    public float getFullRatio() {
        return 100;
    }

    public void refresh() {
        // Acts only before server info arrives and while an ad is showing; the reported value can
        // come from the persisted preference.
        if (info == null && AdManager.getInstance().adShowing) {
            boolean enabled = isEnabled();
            EventTracker.trackScreen(StringDecoder.decode(new byte[]{}, ""), enabled ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);
            AdManagerImpl.getInstance().onNetOptEnabled(enabled);
        }
    }

    public void applyInfo(ApiResponse.FeatureInfo newInfo, JSONObject output) {

        // The first call adopts newInfo as given; later calls merge into the held object, passing
        // output through to merge.
        if(info == null) {
            info = newInfo;
        } else {
            info.merge(newInfo, output);
        }

        // A null newInfo on the first call leaves info null and the method returns with nothing
        // changed.
        if(info == null) {
            return;
        }

        EventTracker.trackScreen(StringDecoder.decode(new byte[]{}, ""), info.netOptEnabled ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);

        // Compares against the previous in-memory flag, which is updated only further down; for
        // example, a previous false and a server true takes this branch.
        if(info.netOptEnabled != enabled) {
            if(BuildSwitches.isNetOptEnabled()) {
                // The real config is sent only when enabling and the remote config has a net-opt
                // map; otherwise an empty string is sent instead. The uid is passed as text and is
                // 0 when no session is set.
                if (info.netOptEnabled &&  RemoteConfigManager.getInstance().getNetOptConfig() != null) {
                    NetOptCtrl.getInstance().setNetOptConfig(JsonMapper.gson().toJson(RemoteConfigManager.getInstance().getNetOptConfig()), SessionManager.getInstance().getUid() + "");
                }
                else {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    NetOptCtrl.getInstance().setNetOptConfig("", SessionManager.getInstance().getUid() + "");
                }
            }

            EventTracker.trackScreen(StringDecoder.decode(new byte[]{}, ""), info.netOptEnabled ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);
            AdManagerImpl.getInstance().onNetOptEnabled(info.netOptEnabled);
            AppHelper.putBoolean(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), info.netOptEnabled);

        }else {
            // There was no change in memory, but the server says disabled on the first apply, and
            // the persisted preference had already reported enabled. Example: stored true,
            // in-memory false, server false gives this branch, so listeners told "enabled" earlier
            // receive false.
            if(!info.netOptEnabled && !initialized && storedFlag) {
                EventTracker.trackScreen(StringDecoder.decode(new byte[]{}, ""), info.netOptEnabled ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);
                AdManagerImpl.getInstance().onNetOptEnabled(info.netOptEnabled);
            }
            // While disabled, the NetOptCtrl config is cleared on every apply, even without a
            // change.
            if(!info.netOptEnabled && BuildSwitches.isNetOptEnabled()) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                NetOptCtrl.getInstance().setNetOptConfig("", SessionManager.getInstance().getUid() + "");
            }
        }


        // Must follow the comparisons above, because they rely on the old value.
        enabled =  info.netOptEnabled;
        // The first apply always persists the server value, including when the no-change branch
        // ran.
        if(!initialized) {
            AppHelper.putBoolean(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), info.netOptEnabled);
            initialized = true;
        }

        // Since info is set, isEnabled here reflects the server value or the in-memory flag, not
        // storage.
        if(isEnabled()) {
             LogUtil.logEvent(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }

    }
}
