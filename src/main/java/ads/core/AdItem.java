/*
 * Adds a per-sdk show cap to a rewarded ad source. The show count is loaded from app storage when
 * the object is built, raised and saved after each show, and set back to zero by onNewDay.
 * isLimited and needsCheck combine that cap with the inherited impression and attempt counters,
 * and each limit only counts when it is positive. isShowable needs a loaded ad that is not
 * limited, while subclasses supply loading and showing and callers use the getters and setters for
 * template, URL, check time and restart values.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.util.AppHelper;
import com.unity3d.sdk.core.AppRuntime;
import strings.StringDecoder;

public abstract class AdItem extends RewardedAdSource {

    private static String logPrefix;
    private int checkTime;
    private int maxShows;
    private int showCount;
    private int templateType;
    private String url;
    private boolean restarted;

    static {
        logPrefix = StringDecoder.decode(new byte[0], "");
    }

    public AdItem(Context context, String sdk) {
        super(context, sdk);
        this.checkTime = 0;
        this.templateType = 1;
        this.url = null;
        this.showCount = 0;
        // -1 turns the show cap off, since every cap test needs maxShows > 0.
        this.maxShows = -1;
        // This runs after the RewardedAdSource constructor sets its own ad type, so this value is
        // the last one set.
        setAdType(StringDecoder.decode(new byte[0], ""));
        // Restores the saved count for this sdk, using the key from getCountKey so each sdk keeps
        // its own count; 0 is used when nothing is stored yet.
        this.showCount = AppHelper.getInt(context, getCountKey(), 0);
    }

    @Override
    public abstract boolean isLoaded();

    @Override
    public abstract void show(Activity activity, String str);

    @Override
    public void onAdShown() {
        super.onAdShown();
        this.showCount++;
        // The constructor's context is not kept, so the count is written through the runtime
        // context.
        AppHelper.putInt(AppRuntime.getContext(), getCountKey(), this.showCount);
    }

    @Override
    public boolean needsCheck() {
        boolean result = false;
        // Unlike isLimited, the impression and attempt tests fire one step early: with
        // impressionLimit 5 and impressionCount 4 this is true while isLimited is still false.
        boolean imp = this.impressionLimit > 0 && this.impressionCount >= this.impressionLimit - 1;
        boolean atm = this.attemptLimit > 0 && this.attemptCount >= this.attemptLimit - 1;
        boolean max = this.maxShows > 0 && this.showCount >= this.maxShows;
        if (imp || atm || max) {
            result = true;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.sdk);
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(result);
        Log.v(StringDecoder.decode(new byte[0], ""), sb.toString());
        return result;
    }

    public int getTemplateType() {
        return this.templateType;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isLimited() {
        boolean imp = this.impressionLimit > 0 && this.impressionCount >= this.impressionLimit;
        boolean atm = this.attemptLimit > 0 && this.attemptCount >= this.attemptLimit;
        boolean max = this.maxShows > 0 && this.showCount >= this.maxShows;
        boolean limited = imp || atm || max;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(getAdType());
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(this.sdk);
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(limited);
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(this.impressionCount);
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(this.impressionLimit);
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(this.attemptCount);
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(this.attemptLimit);
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(this.maxShows);
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(this.showCount);
        Log.v(StringDecoder.decode(new byte[0], ""), sb.toString());
        return limited;
    }

    @Override
    public boolean isShowable() {
        // Dispatches to this class's isLimited, so the show cap also blocks showing.
        return isLoaded() && !isLimited();
    }

    @Override
    String getPrefix() {
        StringBuilder sb = new StringBuilder();
        sb.append(logPrefix);
        sb.append(this.sdk);
        return sb.toString();
    }

    public int getCheckTime() {
        return this.checkTime;
    }

    public void setCheckTime(int checkTime) {
        this.checkTime = checkTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMaxShows() {
        return this.maxShows;
    }

    /**
     * The storage key for the show count is a fixed prefix followed by sdk; the constructor,
     * onAdShown and onNewDay all read or write through it.
     */
    public String getCountKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[0], ""));
        sb.append(this.sdk);
        return sb.toString();
    }

    public void setMaxShows(int maxShows) {
        this.maxShows = maxShows;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    /** Marks that the loop started over with this item's count cleared. */
    public void setRestarted(boolean restarted) {
        this.restarted = restarted;
    }

    public boolean isRestarted() {
        return this.restarted;
    }

    /** The show count is a daily one: a new day starts it over. */
    public void onNewDay() {
        this.showCount = 0;
        // Writing 0 to storage as well means a later constructor for the same sdk does not restore
        // the old count.
        AppHelper.putInt(AppRuntime.getContext(), getCountKey(), 0);
        resetLoopCount();
    }
}
