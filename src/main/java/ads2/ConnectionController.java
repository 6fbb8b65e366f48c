package ads2;

import android.os.Handler;
import android.os.Looper;

import analytics.EventTracker;
import events.EventBus;
import events.EventListener;
import settings.RemoteSettings;
import app.util.AppUtils;

public class ConnectionController implements EventListener {
    private static ConnectionController INSTANCE = null;
    private int retryCount = 0;
    int retryDelay;
    private int retryIntervalSec = 1;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean retryPending = false;
    private boolean wasConnected;
    private int lastNetworkType;
    Runnable mRunnable = new RetryTask(this);
    Runnable resetRunnable = new ResetRetryTask(this);

    private void onNetworkChanged(final boolean z) {
        int networkType = AppUtils.getNetworkType(com.unity3d.sdk.core.c_2.getContext());
        if (z && (z != this.wasConnected || networkType != this.lastNetworkType || SessionManager.getInstance().isIdle())) {
            resetBackoff();
            tryConnect();
        }
        this.wasConnected = z;
        this.lastNetworkType = AppUtils.getNetworkType(com.unity3d.sdk.core.c_2.getContext());
    }

    private void reconnectIfIdle() {
        if (SessionManager.getInstance().isIdle()) {
            tryConnect();
        }
    }

    private void scheduleRetry() {
        if (!isDelayed()) {
            int state = SessionManager.getInstance().getState();
            if (state != 33 && state != 35 && state != 37) {
                // Exponential backoff, capped at 60 seconds
                this.retryCount++;
                if (this.retryCount > 1) {
                    this.retryIntervalSec *= 2;
                    if (this.retryIntervalSec > 60) {
                        this.retryIntervalSec = 60;
                    }
                }
                this.mHandler.removeCallbacks(this.mRunnable);
                this.mHandler.postDelayed(this.mRunnable, this.retryIntervalSec * 1000);
            }
        }
    }

    final void tryConnect() {
        if (!isDelayed() && com.unity3d.sdk.core.c_2.mmb && AppUtils.isNetworkConnected(com.unity3d.sdk.core.c_2.getContext())) {
            this.mHandler.removeCallbacks(this.mRunnable);
            SessionManager.getInstance().connect();
        }
    }

    private void onUnused() {
    }

    public static ConnectionController getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ConnectionController();
        }
        return INSTANCE;
    }

    private void onStateChanged(int i) {
        switch (i) {
            case 36:
                if (RemoteSettings.getInstance().shouldDisableTracking()) {
                    EventTracker.setTrackingEnabled(false);
                }
                scheduleRetry();
                return;
            case 37:
                resetBackoff();
                this.retryDelay = 0;
                return;
            default:
                return;
        }
    }

    public void setRetryDelay(int n) {
        this.retryDelay = n;
        this.mHandler.removeCallbacks(this.resetRunnable);
        this.mHandler.postDelayed(this.resetRunnable, this.retryDelay * 1000);
    }

    @Override
    public void onEvent(int n, final Object o) {
        switch (n) {
            case 4:
                this.onNetworkChanged((boolean)o);
                break;
            case 5:
                this.onStateChanged((int)o);
                break;
            case 6:
                this.reconnectIfIdle();
                break;
            case 7:
                this.onUnused();
                break;
        }
    }

    public void init() {
        EventBus.getInstance().subscribe(this, 4);
        EventBus.getInstance().subscribe(this, 5);
        EventBus.getInstance().subscribe(this, 6);
        EventBus.getInstance().subscribe(this, 7);
        this.wasConnected = AppUtils.isNetworkConnected(com.unity3d.sdk.core.c_2.getContext());
        this.lastNetworkType = AppUtils.getNetworkType(com.unity3d.sdk.core.c_2.getContext());
        this.resetBackoff();
    }

    public void retryIfConnected() {
        if (this.wasConnected) {
            this.resetBackoff();
            this.tryConnect();
        }
    }

    boolean isDelayed() {
        return this.retryDelay != 0;
    }

    public void resetBackoff() {
        this.mHandler.removeCallbacks(this.mRunnable);
        this.retryPending = false;
        this.retryCount = 0;
        this.retryIntervalSec = 1;
    }
}
