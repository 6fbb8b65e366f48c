package ads.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ad.manager.AdEventListener;
import strings.StringDecoder;

public abstract class BannerAd extends AdInstance {
    private AdEventListener adListener;

    public BannerAd(Context context, String text) {
        super(context, text);
        setAdType(StringDecoder.decode(new byte[0], ""));
    }

    public abstract void destroy();

    public void setEventListener(AdEventListener listener) {
        this.adListener = listener;
    }

    public AdEventListener getAdListener() {
        return this.adListener;
    }

    public abstract void show(Activity activity, int i);

    @Override
    public boolean isLimited() {
        boolean isImpossible = this.displayLimit > 0 && this.hasReachedDisplayLimit();
        StringBuilder aa = new StringBuilder();
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(this.adType);
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(this.strategy);
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(isImpossible);
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(isImpossible);
        Log.v(StringDecoder.decode(new byte[0], ""), aa.toString());
        return isImpossible;
    }

    public boolean isAvailable() {
        return !isLimited();
    }
}
