package banner;

import android.app.Activity;
import android.view.ViewGroup;

/** Keeps the view that the main activity gives for the ads, and its activity. */
public class BannerAttacher {

    private static final BannerAttacher INSTANCE = new BannerAttacher();

    private Activity activity;
    private ViewGroup container;

    public static BannerAttacher getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
