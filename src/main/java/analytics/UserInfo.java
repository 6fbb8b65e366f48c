package analytics;

import app.util.AppHelper;
import text.StringDecoder;

public class UserInfo {

    public static long getStoredUserLong() {
        return AppHelper.getLong(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), -1);
    }

    public static String getStoredUserString() {
        return AppHelper.getString(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static String getUid() {
        return AppHelper.getString(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

}
