/*
 * Holds the fields of a login request. The top level has the uid and token, with locale, region,
 * flags and ids. AppInfo holds the app id, install id and signature. DeviceDetails holds width,
 * height and dpi, maker, model and OS data, network, supported ABIs, an SDK level and a map of
 * integer settings.
 */
package models;

import java.util.List;
import java.util.Map;

/** The login request: the stored session, the app and the device. */
public class ClientInfo {
    public long uid;
    public String token;
    public AppInfo appInfo;
    public boolean enabled;
    public String locale;
    public int flags;
    public String region;
    public String sdkVersion;
    public String adId;
    public String instanceId;
    public DeviceDetails device;

    public static class AppInfo {
        public String appId;
        public String installId;
        public String appSignature;
    }

    public static class DeviceDetails {
        public int width;
        public String brand;
        public String os;
        public String language;
        public int height;
        public String manufacturer;
        public String osVersion;
        public String model;
        public String network;
        public List<String> abis;
        public int dpi;
        public String release;
        public String product;
        public Map<String, Integer> settings;
        public int sdkLevel;
    }
}
