package analytics;

import android.os.Handler;
import android.os.HandlerThread;

import events.EventData;
import text.StringDecoder;

/**
 * The engine for the default report host: hands events to the Uploader, has it flush every minute,
 * on pause and after new credentials, and stops it while tracking is off.
 */
class SyncManager implements EventSink {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private final Uploader uploader = new Uploader();
    private final Runnable resyncTask = new ResyncTask(this);
    private final Handler handler;
    private boolean enabled = true;

    SyncManager() {
        uploader.init();
        // Flush messages are handled on this thread's looper.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new FlushHandler(this, thread.getLooper());
        // Arms the first one-minute timer at construction.
        scheduleFlush();
    }

    void connect() {
        flushNow();
    }

    void scheduleFlush() {
        // Removing first leaves at most one timer pending. Repeated calls push the flush back
        // instead of stacking.
        AppContext.getHandler().removeCallbacks(resyncTask);
        AppContext.getHandler().postDelayed(resyncTask, 60000L);
    }

    void flushNow() {
        // Drops a flush still queued, so a burst of requests becomes one flush.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    void flushPending() {
        // A flush requested while tracking is off is dropped, not deferred.
        if (enabled) {
            uploader.postMessage(1);   // every upload runs on the Uploader's own thread, one at a time
        }
    }

    @Override
    public void addEvent(String eventId, EventData data, boolean flushNow) {
        // The flushNow flag is ignored. Events wait for the next timer or explicit flush.
        uploader.enqueue(eventId, data);
    }

    @Override
    public void onPause() {
        flushNow();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestFlush() {
        scheduleFlush();
    }

    @Override
    public void requestImmediateFlush() {
        flushNow();
    }

    @Override
    public void resetAndFlush() {
        flushNow();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Repeating the current value does nothing, so init and close never run twice in a row.
        if (enabled == this.enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            // Re-initialises before flushing, so the flush runs on a started uploader.
            uploader.init();
            flushNow();
        } else {
            uploader.close();
        }
    }

    @Override
    public void reload() {
        AppContext.getHandler().post(new ConnectTask(this));
    }
}
