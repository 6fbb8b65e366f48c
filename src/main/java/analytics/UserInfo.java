package analytics;

import app.util.AppHelper;
import text.StringDecoder;

public class UserInfo {

    public static long getStoredUserLong() {
        return AppHelper.getLong5(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), -1);
    }

    public static String getStoredUserString() {
        return AppHelper.getString5(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static String getUid() {
        return AppHelper.getString5(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

}
