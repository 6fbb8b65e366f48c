/*
 * Holds the remote configuration and answers typed flag lookups from its flags map. The config is
 * loaded lazily from a file on first access, or replaced by the copy carried in a session
 * response. saveConfigFromJson extracts a nested JSON section, writes it to a file and leaves the
 * cached copy untouched. handleUpdate installs the response's config and pushes global params to
 * AdjustTracker. It then hands each non-empty rule section as JSON to AdsBridge or ConfigManager.
 * NetOptManager reads getNetOptConfig when it enables net-opt.
 */
package config;

import sdk.AdsBridge;

import android.text.TextUtils;
import android.util.Log;

import api.ApiResponse;
import model.RemoteModels;
import app.adjust.AdjustTracker;
import app.config.ConfigManager;
import app.util.AppHelper;

import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.JsonMapper;

import text.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    private static String TAG = StringDecoder.decode(new byte[]{}, "");



    /**
     * Null until getConfig loads it or handleUpdate sets it; if loading fails it stays null, so
     * every getConfig call retries the file read.
     */
    private RemoteModels.RemoteConfig cachedConfig = null;
    private String lastJson = "";
    /**
     * Returns null when the file is missing or empty, or when the parsed config has no version;
     * version serves as the validity check.
     */
    private RemoteModels.RemoteConfig loadConfig() {
        String json = AppHelper.readFile(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(json)) {
            RemoteModels.RemoteConfig config = JsonMapper.gson().fromJson(json, RemoteModels.RemoteConfig.class);
            if (config != null && config.version != null) {
                return config;
            }
        }
        return null;
    }

    /**
     * Returns the value's toString, so a number held as a Double after Gson parsing comes back as,
     * for example, "1.0" rather than "1". A null value fails in toString and yields defaultValue.
     */
    public String getString(String key, String defaultValue) {
        RemoteModels.RemoteConfig config = getConfig();
        Map<String, Object> flagsJSON = config != null ? config.flags : null;

        if (flagsJSON != null && flagsJSON.containsKey(key)) {
            try {
                return flagsJSON.get(key).toString();
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        return defaultValue;
    }

    public boolean getBooleanFlag(String key) {
        return getBoolean(key, false);
    }

    /**
     * Prefers netOptConfig, then falls back to netOptFallback; returns null when neither exists or
     * there is no config.
     */
    public Map<String, Object> getNetOptConfig() {
        if(getConfig() != null) {
            if(getConfig().netOptConfig != null) {
                return getConfig().netOptConfig;
            }
            if (getConfig().netOptFallback != null) {
                return getConfig().netOptFallback;
            }
        }
        return null;
    }

    /**
     * Lazy load; callers such as getClientRatio then read cachedConfig directly.
     */
    public RemoteModels.RemoteConfig getConfig() {
        if(cachedConfig == null) {
            cachedConfig = loadConfig();
        }
        return cachedConfig;
    }

    /**
     * Takes a nested object, then an object nested inside it, and writes the inner object only
     * when a required field holds a non-empty string. Any missing top-level key or parse error
     * throws, is printed and returns without writing.
     */
    public void saveConfigFromJson(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            if(data.has(StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject data2 = data.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                // Only store the section when it carries a non-empty required field
                if(data2.has(StringDecoder.decode(new byte[]{}, "")) && !TextUtils.isEmpty(data2.getString(StringDecoder.decode(new byte[]{}, "")))) {

                    final String config = data2.toString();

                    if (!TextUtils.isEmpty(config)) {
                        AppHelper.writeFile(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), config, true);
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }

    }


    /**
     * Accepts "true" or "false" in any case. Other text goes to a numeric fallback where only a
     * value equal to 1 (such as "1" or "1.0") gives true. Any other number, for example "0.0",
     * gives defaultValue, not false; non-numeric text also gives defaultValue.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        RemoteModels.RemoteConfig config = getConfig();
        Map<String, Object> flagsJSON = config != null? config.flags : null;
        if (flagsJSON != null && flagsJSON.containsKey(key)) {
            String data = flagsJSON.get(key).toString();
            try {
                // This throw routes non-boolean text into the numeric fallback in the catch block.
                if (!data.equalsIgnoreCase("true") && !data.equalsIgnoreCase("false")) {
                    throw new IllegalArgumentException(data);
                }
                return Boolean.parseBoolean(data);
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    double val = Double.parseDouble(data);
                    if(val == 1) {
                        return true;
                    }
                    return defaultValue;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return defaultValue;
                }
            }
        }

        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        return defaultValue;
    }

    /**
     * Returns 0 when there is no config or no client section; getConfig must run first so that
     * cachedConfig is populated.
     */
    public float getClientRatio() {
        try {
            if(getConfig()!= null && cachedConfig.client!=null) {
                return cachedConfig.client.ratio;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns defaultValue when the text does not parse; Gson-style "1.0" parses normally.
     */
    public float getFloat(String key, float defaultValue) {
        RemoteModels.RemoteConfig config = getConfig();
        Map<String, Object> flagsJSON = config != null? config.flags : null;
        if (flagsJSON != null && flagsJSON.containsKey(key)) {
            String data = flagsJSON.get(key).toString();
            try {
                return Float.parseFloat(data);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }

        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        return defaultValue;
    }

    /**
     * Does nothing without response data. The response's config replaces the cache only when
     * present; otherwise the cached or file-loaded config is used. The new config is not written
     * to the file here.
     */
    public void handleUpdate(ApiResponse response) {
        if (response.data == null) return;

        ApiResponse.SessionData sessionData = response.data;
        if(sessionData.remoteConfig != null){
            cachedConfig = sessionData.remoteConfig;
        }
        RemoteModels.RemoteConfig config = getConfig();

        if (config != null && config.version != null) {
            try {
                // Each entry key maps to one inner value read under a decoded key; entries lacking
                // it store null. Any exception, including a null globalParams, is swallowed and
                // skips the Adjust push, but the section handling below still runs.
                Iterator<Map.Entry<String, Map<String, String>>> iterator = config.globalParams.entrySet().iterator();
                Map<String, String> headers_prepare = new HashMap<>();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> entry = iterator.next();
                    headers_prepare.put(entry.getKey(), entry.getValue().get(StringDecoder.decode(new byte[]{}, "")));
                }

                // AdjustTracker is only called when at least one entry was collected.
                if(!headers_prepare.isEmpty()) {
                    AdjustTracker.setGlobalParams(headers_prepare);
                }

            } catch (Exception e) {
            }
        }

        // Hand each non-empty section of the config to its consumer
        if (config != null && config.version != null) {
            // Here config and cachedConfig are the same object, because config came from
            // getConfig.
            if (config.pauseAdsRules != null && !config.pauseAdsRules.isEmpty()) {
                AdsBridge.getInstance().applyAdPriorityConfig(JsonMapper.gson().toJson(cachedConfig.pauseAdsRules));

            }else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }
            // Unlike the other sections, an empty or missing configValues explicitly stores an
            // empty raw value in ConfigManager, clearing earlier values.
            if (cachedConfig.configValues != null && !cachedConfig.configValues.isEmpty()) {
                ConfigManager.getInstance().saveConfigValue(JsonMapper.gson().toJson(cachedConfig.configValues));

            }else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                ConfigManager.getInstance().saveConfigRaw("");
            }

            // hideBannerConfig wins over hideBannerRules, and it is sent whenever it is non-null,
            // even if it is empty.
            if (config.hideBannerConfig!=null) {
                AdsBridge.getInstance().applySdkConfig(JsonMapper.gson().toJson(cachedConfig.hideBannerConfig));
            }else if (config.hideBannerRules != null && !config.hideBannerRules.isEmpty()) {
                AdsBridge.getInstance().applySdkConfig(JsonMapper.gson().toJson(cachedConfig.hideBannerRules));
            }else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }
            if (cachedConfig.eventRules != null && !cachedConfig.eventRules.isEmpty()) {
                AdsBridge.getInstance().applyIconAdConfig(JsonMapper.gson().toJson(cachedConfig.eventRules));

            }else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            if (cachedConfig.showBannerRules != null && !cachedConfig.showBannerRules.isEmpty()) {
                AdsBridge.getInstance().applyInterstitialConfig(JsonMapper.gson().toJson(cachedConfig.showBannerRules));

            }else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            if (cachedConfig.rewardConfig != null && !cachedConfig.rewardConfig.isEmpty()) {
                AdsBridge.getInstance().applyPromoConfig(JsonMapper.gson().toJson(cachedConfig.rewardConfig));

            }else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            if (cachedConfig.destroyBannerRules != null && !cachedConfig.destroyBannerRules.isEmpty()) {
                AdsBridge.getInstance().applyIconConfig(JsonMapper.gson().toJson(cachedConfig.destroyBannerRules));

            }else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

        }else {
            // Without a versioned config, no section is pushed to any consumer.
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }




    }
}
