/*
 * Base for interstitial ads per sdk: subclasses load and show, callers register an
 * InterstitialSourceListener, and isReady joins loading state with the inherited limit check.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;

import strings.StringDecoder;

public abstract class InterstitialAd extends BaseAd {

    private static String logPrefix = "";
    private InterstitialSourceListener interstitialAdListener;

    static {
        // Runs after the field initializer above, so this value replaces the empty string.
        logPrefix = StringDecoder.decode(new byte[0], "");
    }

    public InterstitialAd(Context context, String sdk) {
        super(context, sdk);
        setAdType(StringDecoder.decode(new byte[0], ""));
    }

    public abstract boolean isLoaded();

    public abstract void show(Activity activity, String str);

    public void setListener(InterstitialSourceListener interstitialListener) {
        this.interstitialAdListener = interstitialListener;
    }

    public boolean isReady() {
        return isLoaded() && !isLimited();
    }

    @Override
    String getPrefix() {
        StringBuilder sb = new StringBuilder();
        sb.append(logPrefix);
        sb.append(this.sdk);
        return sb.toString();
    }

    public InterstitialSourceListener getInterstitialAdListener() {
        return this.interstitialAdListener;
    }
}
