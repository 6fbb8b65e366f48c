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
        logPrefix = "";
        logPrefix = StringDecoder.decode(new byte[0], "");
    }

    public AdItem(Context context, String str) {
        super(context, str);
        this.checkTime = 0;
        this.templateType = 1;
        this.url = null;
        this.showCount = 0;
        this.maxShows = -1;
        setAdType(StringDecoder.decode(new byte[0], ""));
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
        AppHelper.putInt(AppRuntime.getContext(), getCountKey(), this.showCount);
    }

    @Override
    public boolean needsCheck() {
        int i = this.impressionLimit;
        boolean z = false;
        boolean imp = i > 0 && this.impressionCount >= i - 1;
        int i2 = this.attemptLimit;
        boolean atm = i2 > 0 && this.attemptCount >= i2 - 1;
        boolean max = this.maxShows > 0 && this.showCount >= this.maxShows;
        if (imp || atm || max) {
            z = true;
        }
        StringBuilder aa = new StringBuilder();
        aa.append(this.sdk);
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(z);
        Log.v(StringDecoder.decode(new byte[0], ""), aa.toString());
        return z;
    }

    public int getTemplateType() {
        return this.templateType;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isLimited() {
        int i = this.impressionLimit;
        boolean imp = i > 0 && this.impressionCount >= i;
        int i2 = this.attemptLimit;
        boolean atm = i2 > 0 && this.attemptCount >= i2;
        boolean max = this.maxShows > 0 && this.showCount >= this.maxShows;
        boolean z = imp || atm || max;
        StringBuilder aa = new StringBuilder();
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(getAdType());
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(this.sdk);
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(z);
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(this.impressionCount);
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(this.impressionLimit);
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(this.attemptCount);
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(this.attemptLimit);
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(this.maxShows);
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(this.showCount);
        Log.v(StringDecoder.decode(new byte[0], ""), aa.toString());
        return z;
    }

    @Override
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

    public int getCheckTime() {
        return this.checkTime;
    }

    public void setCheckTime(int i) {
        this.checkTime = i;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMaxShows() {
        return this.maxShows;
    }

    public String getCountKey() {
        StringBuilder aa = new StringBuilder();
        aa.append(StringDecoder.decode(new byte[0], ""));
        aa.append(this.sdk);
        return aa.toString();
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
        AppHelper.putInt(AppRuntime.getContext(), getCountKey(), 0);
        resetLoopCount();
    }
}
