/*
 * Queues analytics reports in memory and uploads them in batches as JSON over HTTP from a
 * background HandlerThread. enqueue adds a report under the list lock and posts message code 1 to
 * the handler created in init. flushPending drains the list when the device is online and a uid is
 * stored, then hands the batch to sendRecords. buildPayload numbers unnumbered reports from a
 * persisted counter, fetching a starting value from the server when the counter is zero, and
 * sendRecords requeues reports at the front of the list when a step fails.
 */
package analytics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppHelper;
import app.util2.HttpUtil;
import events.EventData;
import text.StringDecoder;

class Uploader {
    /**
     * Shared by enqueue callers and the flushing code, and every access synchronizes on the list
     * itself.
     */
    private final List<PendingReport> pendingRecords;
    private HandlerThread thread;
    private Handler handler;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private Context mContext;

    /**
     * Prepends the base URL stored under a preference key; if nothing is stored, the result is the
     * path alone.
     */
    private String buildUrl(String path) {
        return AppHelper.getString(mContext, StringDecoder.decode(new byte[]{}, ""), "") + path;
    }

    /**
     * Returns null when no starting sequence can be obtained or a JSON step fails. Otherwise the
     * payload holds the counter plus one, the client time, the uid and one object per report.
     */
    private JSONObject buildPayload(List<PendingReport> pendingReports) {
        JSONObject payload = new JSONObject();
        String userId = UserInfo.getUid();
        int clientTime = AppHelper.getCurrentTime();
        JSONArray eventsArray = new JSONArray();
        try {
            long lastSequence = loadLastId();
            if (lastSequence == 0) {
                // No stored sequence yet: ask the server for a starting value
                JSONObject initParams = new JSONObject();
                initParams.put(StringDecoder.decode(new byte[]{}, ""), userId);
                Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                String ret = HttpUtil.postRequest(buildUrl(StringDecoder.decode(new byte[]{}, "")), initParams.toString());
                if (ret == null) {
                    Logger.logError(TAG, StringDecoder.decode(new byte[]{}, ""));
                    return null;
                } else {
                    JSONObject res = new JSONObject(ret);
                    int code = res.optInt(StringDecoder.decode(new byte[]{}, ""));
                    if (code != 0) {
                        Logger.logError(TAG, StringDecoder.decode(new byte[]{}, "") + code);
                        return null;
                    } else {
                        // optLong gives 0 when the key is absent, so numbering then starts at 1.
                        lastSequence = res.optLong(StringDecoder.decode(new byte[]{}, ""));
                    }
                }
            }

            long nextSequence = lastSequence + 1;
            payload.put(StringDecoder.decode(new byte[]{}, ""), nextSequence);
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + nextSequence + StringDecoder.decode(new byte[]{}, "") + pendingReports.size());
            // A report's last-sent-time field holds its sequence number and is set only once, so
            // it survives retries. For a stored counter of 5 and reports A (unnumbered), B
            // (already 3) and C (unnumbered), the payload carries 6, A gets 6, B keeps 3, C gets
            // 7, and 7 is saved.
            for (PendingReport pendingReport: pendingReports) {
                if (pendingReport.getLastSentTime() == 0) {
                    lastSequence += 1;
                    pendingReport.setLastSentTime(lastSequence);
                }
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, ""), pendingReport.getLastSentTime());
                json.put(StringDecoder.decode(new byte[]{}, ""), pendingReport.getCreatedTime());
                json.put(StringDecoder.decode(new byte[]{}, ""), pendingReport.getEventId());
                json.put(StringDecoder.decode(new byte[]{}, ""), pendingReport.getData().toJson());
                eventsArray.put(json);
            }
            // Saved only after every report is numbered, so the next batch continues past the
            // highest number used here.
            saveLastId(lastSequence);
            payload.put(StringDecoder.decode(new byte[]{}, ""), clientTime);
            payload.put(StringDecoder.decode(new byte[]{}, ""), userId);
            payload.put(StringDecoder.decode(new byte[]{}, ""), eventsArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return payload;
    }

    private void sendRecords(List<PendingReport> pendingReports) {
        // Collected before buildPayload, because after numbering every report would look as if it
        // had been sent already.
        List<PendingReport> reportsNotSentBefore = new LinkedList<>();
        for (PendingReport report: pendingReports) {
            if (report.getLastSentTime() == 0) {
                reportsNotSentBefore.add(report);
            }
        }
        JSONObject json = buildPayload(pendingReports);
        if (json == null) {
            Logger.logError(TAG, StringDecoder.decode(new byte[]{}, ""));
            synchronized (pendingRecords) {
                // Inserting at index 0 puts the batch back ahead of any reports enqueued in the
                // meantime, which keeps the original order.
                pendingRecords.addAll(0, pendingReports);
            }
            return;
        }
        String data = json.toString();
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + data);
        String ret = HttpUtil.postRequest(buildUrl(StringDecoder.decode(new byte[]{}, "")), data);
        // A null response requeues the whole batch with the numbers it already has, so a retry
        // resends the same sequence values.
        if (ret == null) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + data);
            synchronized (pendingRecords) {
                pendingRecords.addAll(0, pendingReports);
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(ret);
                int code = jsonObject.getInt(StringDecoder.decode(new byte[]{}, ""));
                Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + ret);
                // A nonzero code other than -1 is only logged, and the batch is not requeued.
                if (code != 0) {
                    Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + ret);
                }
                if (code == -1) {
                    // Reset the sequence and requeue the reports that were first numbered in this batch
                    saveLastId(0);
                    // With the counter at 0, the next buildPayload asks the server for a new
                    // starting value. Reports that were numbered before this batch are not
                    // requeued.
                    for (PendingReport report: reportsNotSentBefore) {
                        report.setLastSentTime(0);
                    }
                    synchronized (pendingRecords) {
                        pendingRecords.addAll(0, reportsNotSentBefore);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveLastId(long lastSequence) {
        AppHelper.putLong(mContext, StringDecoder.decode(new byte[]{}, ""), lastSequence);
    }

    private long loadLastId() {
        return AppHelper.getLong(mContext, StringDecoder.decode(new byte[]{}, ""), 0);
    }

    Uploader() {
        pendingRecords = new LinkedList<>();
        mContext = AppContext.getContext();
    }

    /**
     * The null checks let close run before init. Reports still in the list stay there.
     */
    void close() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (thread != null) {
            thread.quit();
        }
    }

    public void init() {
        thread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));
        thread.start();
        handler = new FlushMessageHandler(this, thread.getLooper());
    }

    /**
     * Removing any queued message with the same code first means a burst of enqueue calls leaves
     * at most one pending message of that code. handler is null until init runs, so calling this
     * earlier throws NullPointerException.
     */
    void postMessage(int setting) {
        handler.removeMessages(setting);
        handler.sendEmptyMessage(setting);
    }

    final void flushPending() {
        // Without a network connection or a stored uid, the reports stay queued for a later call.
        if (!DeviceInfo.isNetworkConnected(mContext) || TextUtils.isEmpty(UserInfo.getUid())) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        List<PendingReport> toSendEvents;
        synchronized (pendingRecords) {
            if (pendingRecords.size() == 0) {
                return;
            } else {
                // The batch is copied and the list cleared under the lock, so the network work in
                // sendRecords runs without the lock and does not block enqueue.
                toSendEvents = new LinkedList<>(pendingRecords);
                pendingRecords.clear();
            }
        }
        sendRecords(toSendEvents);
    }

    void enqueue(String eventId, EventData data) {
        synchronized (pendingRecords) {
            pendingRecords.add(new PendingReport(eventId, data));
        }
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, ""));
        postMessage(1);
    }

}
