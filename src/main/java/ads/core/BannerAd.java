/*
 * Base for banner ads. Subclasses implement show and destroy, and the listener set here is handed
 * back to them through getAdListener. Availability depends only on the display limit, not on
 * whether anything is loaded.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ad.manager.AdEventListener;
import strings.StringDecoder;

public abstract class BannerAd extends AdInstance {
    private AdEventListener adListener;

    public BannerAd(Context context, String strategy) {
        super(context, strategy);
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
        // A displayLimit of zero or less means the banner is never limited, whatever
        // hasReachedDisplayLimit would report.
        boolean limited = this.displayLimit > 0 && this.hasReachedDisplayLimit();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(this.adType);
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(this.strategy);
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(limited);
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(limited);
        Log.v(StringDecoder.decode(new byte[0], ""), sb.toString());
        return limited;
    }

    public boolean isAvailable() {
        return !isLimited();
    }
}
