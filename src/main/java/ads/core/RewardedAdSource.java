package ads.core;

import android.app.Activity;
import android.content.Context;

import strings.StringDecoder;

public abstract class RewardedAdSource extends BaseAd {
    private static String logPrefix;
    private AdListener listener;

    static {
        logPrefix = "";
        logPrefix = StringDecoder.decode(new byte[0], "");
    }

    public RewardedAdSource(Context context, String str) {
        super(context, str);
        setAdType(StringDecoder.decode(new byte[0], ""));
    }

    public abstract boolean isLoaded();

    public abstract void show(Activity activity, String str);

    public void setAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    public AdListener getAdListener() {
        return this.listener;
    }

    public boolean isShowable() {
        return isLoaded() && !isLimited();
    }

    @Override
    String getPrefix() {
        StringBuilder aa = new StringBuilder();
        aa.append(logPrefix);
        aa.append(this.sdk);
        return aa.toString();
    }

    public AdListener getListener() {
        return this.listener;
    }
}
