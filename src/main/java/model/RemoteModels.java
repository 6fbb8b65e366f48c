/*
 * Describes the remote config's shape. Most sections are loose maps from name to value, so their
 * keys are not fixed here. client holds a single float ratio, globalParams nests two levels of
 * string maps, hideBannerConfig is an untyped Object and destroyBannerRules is the only list.
 */
package model;

import java.util.List;
import java.util.Map;

public class RemoteModels {
    /** The server's remote config section. */
    public static class RemoteConfig {
        public String version;
        public Map<String, Object> flags;
        public Map<String, Object> netOptConfig;
        public Map<String, Object> netOptFallback;
        public Client client;
        public Map<String, Map<String, String>> globalParams;
        public Map<String, Object> pauseAdsRules;
        public Map<String, Object> configValues;
        public Map<String, Object> hideBannerRules;
        public Object hideBannerConfig;
        public Map<String, Object> eventRules;
        public Map<String, Object> showBannerRules;
        public Map<String, Object> rewardConfig;
        public List<Object> destroyBannerRules;
    }

    public static class Client {
        public float ratio;
    }
}
