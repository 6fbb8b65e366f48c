package banner;

import android.app.Activity;
import android.view.ViewGroup;

/** Keeps the view that the main activity gives for the ads. */
public class BannerAttacher {

    private static final BannerAttacher INSTANCE = new BannerAttacher();

    private ViewGroup container;

    public static BannerAttacher getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity, ViewGroup container) {
        // The activity is not kept. A later call replaces the container, and passing null clears
        // it.
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
