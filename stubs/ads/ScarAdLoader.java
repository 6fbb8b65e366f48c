package ads;

import android.app.Activity;

/**
 * Stand-in for the SCAR adapter's ad: it loads, then shows on an activity.
 */
public interface ScarAdLoader {
    void load(ScarAdLoadListener callback);

    void show(Activity activity);
}
