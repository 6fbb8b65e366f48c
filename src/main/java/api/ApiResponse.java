package api;

import android.text.TextUtils;

import model.RemoteModels;

import java.util.Map;

import org.json.JSONObject;

/** The game server's login reply: a code, a message and the session data. */
public class ApiResponse {
    public int code;
    public String message;
    public SessionData data;

    public static class SessionData {
        public String token;
        public long uid;
        public FeatureInfo info;
        public SessionDetails details;
        public Map<String, Object> attributes;
        public RemoteModels.RemoteConfig remoteConfig;
    }

    public static class FeatureInfo {
        public String appKey;
        public String clientId;
        public boolean netOptEnabled;

        /** Takes the newer values; the switch only when the reply's JSON holds it. */
        public void merge(FeatureInfo other, JSONObject output) {
            // A null reply keeps all current values.
            if (other == null) {
                return;
            }
            // Empty values keep the current ones, so a reply without keys doesn't clear them.
            if (!TextUtils.isEmpty(other.appKey)) {
                appKey = other.appKey;
            }
            if (!TextUtils.isEmpty(other.clientId)) {
                clientId = other.clientId;
            }
            // A missing key still parses as false. The flag is only taken when the JSON holds it,
            // and a null JSON keeps it.
            if (output != null && output.has("netOptEnabled")) {
                netOptEnabled = other.netOptEnabled;
            }
        }
    }

    /** The update notice: mode 1 none, 3 forced; its text and the store URL. */
    public static class SessionDetails {
        public int mode;
        public String content;
        public String url;
    }
}
