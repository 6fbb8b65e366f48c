package ad.viewability;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.pubnativenet.adsession.a_2;
import com.iab.omid.library.pubnativenet.walking.TreeWalker;

import monitor.AppMetaData;
import monitor.AppMetaProvider;
import monitor.DepthListener;
import monitor.SettingsObserver;
import monitor.SettingsProvider;

public class ViewabilityController implements ActivityLifecycleTracker.StateListener, DepthListener {

    private static ViewabilityController instance;
    private final AppMetaProvider configProvider;
    private final SettingsProvider settingsProvider;
    private SettingsObserver observer;
    private AdSessionRegistry sessionRegistry;
    private float depth = 0.0f;

    public ViewabilityController(final SettingsProvider settingsProvider, AppMetaProvider configProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    private AdSessionRegistry getRegistry() {
        if (sessionRegistry == null) {
            sessionRegistry = AdSessionRegistry.getInstance();
        }
        return sessionRegistry;
    }

    public static ViewabilityController getInstance() {
        if (instance == null) {
            AppMetaProvider appMetaProvider = new AppMetaProvider();
            final SettingsProvider settingsProvider = new SettingsProvider();
            instance = new ViewabilityController(settingsProvider, appMetaProvider);
        }

        return instance;
    }

    @Override
    public void onDepthChanged(float depth) {
        this.depth = depth;

        // Broadcast depth to sessions
        for (a_2 sessionInternal : getRegistry().getTrackingSessions()) {
            sessionInternal.getAdSessionStatePublisher().a(depth);
        }
    }

    public void start(Context context) {
        final AppMetaData appMetaData = configProvider.getAppMetaData();
        observer = settingsProvider.createObserver(new Handler(), context, appMetaData, this);
    }

    @Override
    public void onAppStateChanged(boolean foreground) {
        if (foreground) {
            TreeWalker.getInstance().h();
        } else {
            TreeWalker.getInstance().g();
        }
    }

    public float getDepth() {
        return depth;
    }

    public void resume() {
        ActivityLifecycleTracker.getInstance().setStateListener(this);
        ActivityLifecycleTracker.getInstance().register();
        TreeWalker.getInstance().h();
        observer.start();
    }

    public void pause() {
        TreeWalker.getInstance().j();
        ActivityLifecycleTracker.getInstance().unregister();
        observer.stop();
    }

}
