/*
 * Static holder for the report API version, request paths decoded at class load, a base URL and a
 * mutable current host. isDefaultHost compares the current host with baseUrl.
 */
package analytics;

import android.text.TextUtils;
import q.StringDecoder;

public class ReportEndpoints {
    public static final int API_VERSION = 1;
    public static final String REPORT_EVENTS_PATH = StringDecoder.d(new byte[0], "");
    public static final String MSG_ID_PATH = StringDecoder.d(new byte[0], "");
    public static final String USER_MSGID_PATH = StringDecoder.d(new byte[0], "");
    public static final String USER_REPORT_PATH = StringDecoder.d(new byte[0], "");
    public static final String EMPTY;
    /**
     * Reassigned in the static block. Because it is public and not final, other code can change it
     * and so change the result of isDefaultHost.
     */
    public static String baseUrl = "";
    private static String currentHost;

    static {
        baseUrl = StringDecoder.d(new byte[0], "");
        EMPTY = StringDecoder.d(new byte[0], "");
        currentHost = "";
    }

    public static boolean isDefaultHost() {
        // TextUtils.equals treats two nulls as equal and otherwise compares contents.
        return TextUtils.equals(currentHost, baseUrl);
    }

    public static String getCurrentHost() {
        return currentHost;
    }

    /**
     * Accepts any value, including null, without checking it.
     */
    public static void setCurrentHost(String str) {
        currentHost = str;
    }
}
