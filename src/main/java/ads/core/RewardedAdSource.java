/*
 * Base for rewarded ad sources per sdk. It stores one AdListener, which both getAdListener and
 * getListener return. isShowable needs a loaded ad that is not limited, and subclasses supply
 * loading and showing.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;

import strings.StringDecoder;

public abstract class RewardedAdSource extends BaseAd {
    private static String logPrefix;
    private AdListener listener;

    static {
        logPrefix = StringDecoder.decode(new byte[0], "");
    }

    public RewardedAdSource(Context context, String sdk) {
        super(context, sdk);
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
        StringBuilder sb = new StringBuilder();
        sb.append(logPrefix);
        sb.append(this.sdk);
        return sb.toString();
    }

    public AdListener getListener() {
        return this.listener;
    }
}
