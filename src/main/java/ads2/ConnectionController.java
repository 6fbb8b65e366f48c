/*
 * Keeps the session connected by reacting to bus events: network changes (4), session state
 * changes (5), and event 6, which reconnects only when the session is idle. A closed session
 * schedules a retry on the main-thread handler with doubling intervals, and a login resets the
 * backoff. setRetryDelay blocks all attempts until its reset task clears the delay. Every attempt
 * goes through tryConnect, which needs no pending delay, the app in the foreground and a network
 * connection.
 */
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
    /**
     * Seconds of enforced wait set by setRetryDelay. Any non-zero value makes isDelayed true,
     * which blocks both tryConnect and scheduleRetry. It is package-visible so ResetRetryTask can
     * zero it.
     */
    int retryDelay;
    private int retryIntervalSec = 1;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean retryPending = false;
    /**
     * Last seen connectivity and network type, seeded in init and compared in onNetworkChanged.
     */
    private boolean wasConnected;
    private int lastNetworkType;
    Runnable retryRunnable = new RetryTask(this);
    Runnable resetRunnable = new ResetRetryTask(this);

    private void onNetworkChanged(final boolean connected) {
        int networkType = AppUtils.getNetworkType(com.unity3d.sdk.core.AppRuntime.getContext());
        // Reconnects only when the network is up and either connectivity just returned, the type
        // code changed, or the session is idle. A repeated identical event is otherwise ignored.
        if (connected && (connected != this.wasConnected || networkType != this.lastNetworkType || SessionManager.getInstance().isIdle())) {
            resetBackoff();
            tryConnect();
        }
        this.wasConnected = connected;
        this.lastNetworkType = AppUtils.getNetworkType(com.unity3d.sdk.core.AppRuntime.getContext());
    }

    private void reconnectIfIdle() {
        if (SessionManager.getInstance().isIdle()) {
            tryConnect();
        }
    }

    private void scheduleRetry() {
        if (!isDelayed()) {
            int state = SessionManager.getInstance().getState();
            // No retry is queued while a connection or login is under way or already done.
            if (state != SessionManager.State.CONNECTING && state != SessionManager.State.LOGGING_IN && state != SessionManager.State.LOGGED_IN) {
                // Exponential backoff, capped at 60 seconds
                this.retryCount++;
                // Worked sequence: retries wait 1, 2, 4, 8, 16 and 32 s. The seventh would be 64 s
                // and is cut to 60, where it stays until resetBackoff.
                if (this.retryCount > 1) {
                    this.retryIntervalSec *= 2;
                    if (this.retryIntervalSec > 60) {
                        this.retryIntervalSec = 60;
                    }
                }
                // Removing first keeps at most one retry queued.
                this.mHandler.removeCallbacks(this.retryRunnable);
                this.mHandler.postDelayed(this.retryRunnable, this.retryIntervalSec * 1000);
            }
        }
    }

    final void tryConnect() {
        if (!isDelayed() && com.unity3d.sdk.core.AppRuntime.inForeground && AppUtils.isNetworkConnected(com.unity3d.sdk.core.AppRuntime.getContext())) {
            this.mHandler.removeCallbacks(this.retryRunnable);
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

    private void onStateChanged(int state) {
        switch (state) {
            case SessionManager.State.CLOSED:
                if (RemoteSettings.getInstance().shouldDisableTracking()) {
                    EventTracker.setTrackingEnabled(false);
                }
                scheduleRetry();
                return;
            // Clears both backoff and delay; a reset task already posted by setRetryDelay stays
            // queued and will still run.
            case SessionManager.State.LOGGED_IN:
                resetBackoff();
                this.retryDelay = 0;
                return;
            default:
                return;
        }
    }

    /**
     * For example, setRetryDelay(30) blocks connects for 30 s, after which ResetRetryTask zeroes
     * the delay, resets backoff and tries to connect. A later call replaces the pending reset.
     */
    public void setRetryDelay(int seconds) {
        this.retryDelay = seconds;
        this.mHandler.removeCallbacks(this.resetRunnable);
        this.mHandler.postDelayed(this.resetRunnable, this.retryDelay * 1000);
    }

    @Override
    public void onEvent(int event, final Object payload) {
        switch (event) {
            case 4:
                // The payload must be a Boolean for event 4 and an Integer for event 5, or the
                // cast throws.
                this.onNetworkChanged((boolean)payload);
                break;
            case 5:
                this.onStateChanged((int)payload);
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
        // Seeds the last known state so the first network event is compared against real values,
        // not defaults.
        this.wasConnected = AppUtils.isNetworkConnected(com.unity3d.sdk.core.AppRuntime.getContext());
        this.lastNetworkType = AppUtils.getNetworkType(com.unity3d.sdk.core.AppRuntime.getContext());
        this.resetBackoff();
    }

    public void retryIfConnected() {
        // Acts only when the last network event, or init, saw a connection.
        if (this.wasConnected) {
            this.resetBackoff();
            this.tryConnect();
        }
    }

    boolean isDelayed() {
        return this.retryDelay != 0;
    }

    public void resetBackoff() {
        this.mHandler.removeCallbacks(this.retryRunnable);
        this.retryPending = false;
        this.retryCount = 0;
        this.retryIntervalSec = 1;
    }
}
