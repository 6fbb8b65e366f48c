package analytics;

import text.StringDecoder;

public class UserInfo {

    public static long getStoredUserLong() {
        return AppUtils.getLong4(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), -1);
    }

    public static String getStoredUserString() {
        return AppUtils.getString4(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static String getUid() {
        return AppUtils.getString4(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

}
