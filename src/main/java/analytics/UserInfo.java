/*
 * Static accessors that read a stored numeric user id (default -1), a token (default empty) and a
 * uid string (default empty) through AppHelper with the application context.
 */
package analytics;

import app.util.AppHelper;
import text.StringDecoder;

public class UserInfo {

    public static long getStoredUserId() {
        return AppHelper.getLong(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), -1);
    }

    public static String getStoredToken() {
        return AppHelper.getString(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static String getUid() {
        return AppHelper.getString(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

}
