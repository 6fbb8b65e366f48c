package promo;

import android.content.Context;

import app.util.AppHelper;

/**
 * A promo slot's frequency cap: the time of its last show, kept in the preferences, and the
 * cooldown in seconds before the next one (0 or less: no cap). The priority is kept as given.
 */
public class PromoCondition {
    private final Context context;
    private final String key;
    private int priority = -1;
    private int cooldown = -1;

    public PromoCondition(Context context, String id) {
        this.context = context;
        this.key = "promo." + id;
    }

    public boolean canShow() {
        // 1000L keeps the product a long. With a cooldown of 3600, the next show is allowed
        // 3,600,000 ms after the last. A slot never shown reads 0, so it can show.
        return cooldown <= 0 || System.currentTimeMillis() - AppHelper.getLong(context, key, 0) >= cooldown * 1000L;
    }

    public void recordShow() {
        AppHelper.putLong(context, key, System.currentTimeMillis());
    }

    public void reset() {
        // Writing 0 makes the slot look never shown.
        AppHelper.putLong(context, key, 0);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }
}
