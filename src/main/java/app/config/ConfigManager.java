/*
 * Holds the app's runtime configuration in one shared instance. init first fills a ConfigValues
 * holder with built-in URLs, ids and extra parameters. Then, if the build switch allows it and a
 * stored config is valid, it overlays ids and extra parameters from that stored config. The stored
 * config is a JSON string kept through AppHelper's encrypted string storage; saveConfigValue or
 * saveConfigRaw write it, and loadStoredConfig reads it back as a flat string map. The public
 * getters only read the holder, so they return null until init has run.
 */
package app.config;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.BuildSwitches;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import strings.StringDecoder;
import app.util.AppHelper;

import org.json.JSONObject;

public class ConfigManager {
    /**
     * Created eagerly at class load; the private constructor keeps this the only instance.
     */
    private static final ConfigManager instance = new ConfigManager();
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private final String primaryIdKey = StringDecoder.decode(new byte[]{}, "");
    private final String tertiaryIdKey = StringDecoder.decode(new byte[]{}, "");
    private final String secondaryIdKey = StringDecoder.decode(new byte[]{}, "");
    private final String applovin_sdk_key = StringDecoder.decode(new byte[]{}, "");

    /**
     * Flattened stored config. It stays an empty map unless loadStoredConfig parses a non-empty
     * object, which replaces it whole rather than merging.
     */
    private Map<String, String> configMap = new HashMap<>();
    private ConfigValues values = new ConfigValues();


    private ConfigManager() {
    }

    /**
     * Copies the top-level entries of a JSON object into a string map, skipping empty keys and any
     * value equal to a decoded comparison string. Returns null for empty input or any parse error,
     * so callers must check for null.
     */
    private Map<String, String> parseJsonToMap(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key)) {
                    String str = jsonObject.has(key) ? jsonObject.getString(key) : "";
                    if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, ""))) continue;
                    map.put(key, str);
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Leaves configMap unchanged when nothing is stored, parsing fails or the parsed object is
     * empty. Exceptions are printed rather than thrown, so init goes on with its defaults.
     */
    private void loadStoredConfig() {
        try {
            String configObject = AppHelper.getEncryptedString(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
            if (TextUtils.isEmpty(configObject)) return;
            Map<String, String> parsedMap = parseJsonToMap(configObject);
            if (parsedMap != null && !parsedMap.isEmpty()) {
                configMap = parsedMap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a stored string plus non-empty primary id and applovin_sdk_key entries in
     * configMap. It reads configMap as loadStoredConfig left it, so that load must happen first.
     */
    private boolean hasValidStoredConfig() {
        String configObject = AppHelper.getEncryptedString(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        if (TextUtils.isEmpty(configObject)) return false;
        String primaryId = configMap.get(primaryIdKey);
        if (TextUtils.isEmpty(primaryId)) return false;
        String applovinKey = configMap.get(applovin_sdk_key);
        return !TextUtils.isEmpty(applovinKey);
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * True when the installed app has FLAG_DEBUGGABLE set; only then does init log the full values
     * dump.
     */
    private boolean isDebug() {
        return (AppRuntime.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String[] getUrls() {
        return values.getUrls();
    }

    public String getBaseUrl() {
        return values.getBaseUrl();
    }

    public String getFallbackUrl() {
        return values.getFallbackUrl();
    }

    public String getSecondaryId() {
        return values.getSecondaryId();
    }

    public String getPrimaryId() {
        return values.getPrimaryId();
    }

    public String getTertiaryId() {
        return values.getTertiaryId();
    }

    public Map<String, String> getExtraParams() {
        return values.getExtraParams();
    }

    /**
     * Ignores null or empty input, so an existing stored config is not overwritten with nothing;
     * saveConfigRaw below writes whatever it gets.
     */
    public void saveConfigValue(String string) {
        if (TextUtils.isEmpty(string)) return;
        AppHelper.putEncryptedString(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), string);
    }

    public void saveConfigRaw(String string) {
        AppHelper.putEncryptedString(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), string);
    }

    /**
     * Must run before any getter is useful. Calling it again resets every value to its default and
     * then reapplies the stored overlay.
     */
    public void init() {
        loadStoredConfig();
        values.setUrls(com.unity3d.sdk.core.DefaultServers.urls);
        values.setBaseUrl(StringDecoder.decode(new byte[]{}, ""));
        values.setFallbackUrl(StringDecoder.decode(new byte[]{}, ""));
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        values.setPrimaryId(StringDecoder.decode(new byte[]{}, ""));
        values.setSecondaryId(StringDecoder.decode(new byte[]{}, ""));
        values.setTertiaryId("");
        // Null if the decoded JSON is empty or cannot be parsed, in which case getExtraParams
        // returns null.
        values.setExtraParams(parseJsonToMap(StringDecoder.decode(new byte[]{}, "")));
        // A valid stored config replaces the built-in defaults
        if (BuildSwitches.isStoredConfigEnabled() && hasValidStoredConfig()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            // The primary id is only replaced when non-empty. The secondary and tertiary ids take
            // the stored value even when the key is absent, so either can become null.
            String primaryId = configMap.get(primaryIdKey);
            if (!TextUtils.isEmpty(primaryId)) values.setPrimaryId(primaryId);
            values.setSecondaryId(configMap.get(secondaryIdKey));
            values.setTertiaryId(configMap.get(tertiaryIdKey));
            // Extra params become the same map object as configMap, including its id and SDK key
            // entries.
            values.setExtraParams(configMap);
        }
        if (isDebug()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + values.describe());
        }
    }

    /**
     * Mutable holder for the active values; only init writes to it.
     */
    private class ConfigValues {

        private String[] urlList;
        private String baseUrl;
        private String fallbackUrl;
        private String secondaryId;
        private String primaryId;
        private String tertiaryId;
        private Map<String, String> extraParams;

        public void setUrls(String[] urls) {
            this.urlList = urls;
        }

        public void setExtraParams(Map<String, String> params) {
            this.extraParams = params;
        }

        public String[] getUrls() {
            return urlList;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getFallbackUrl() {
            return fallbackUrl;
        }

        public String getSecondaryId() {
            return secondaryId;
        }

        public String getPrimaryId() {
            return primaryId;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getTertiaryId() {
            return tertiaryId;
        }

        public void setSecondaryId(String secondaryId) {
            this.secondaryId = secondaryId;
        }

        public Map<String, String> getExtraParams() {
            return extraParams;
        }

        public void setTertiaryId(String tertiaryId) {
            this.tertiaryId = tertiaryId;
        }

        public void setFallbackUrl(String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
        }

        /**
         * Builds the debug log text by joining every field with decoded labels. Null fields print
         * as "null", and the URL array is printed through Arrays.toString.
         */
        public String describe() {
            return StringDecoder.decode(new byte[]{}, "") + primaryId + "" + StringDecoder.decode(new byte[]{}, "") + secondaryId + "" + StringDecoder.decode(new byte[]{}, "") + tertiaryId + "" + StringDecoder.decode(new byte[]{}, "") + extraParams + StringDecoder.decode(new byte[]{}, "") + Arrays.toString(urlList) + StringDecoder.decode(new byte[]{}, "") + baseUrl + "" + StringDecoder.decode(new byte[]{}, "") + fallbackUrl + "";
        }

        public void setPrimaryId(String primaryId) {
            this.primaryId = primaryId;
        }
    }

}
