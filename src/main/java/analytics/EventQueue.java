/*
 * Buffers analytics events in memory and uploads them to a server in batches over HTTP. addEvent
 * appends reports to pendingEvents and, on every tenth add or on request, flushNow sends message 1
 * to a handler running on a dedicated HandlerThread; flushTask is also posted to the main handler
 * 60 seconds out. flushEvents uploads only once started is true, and until then it calls
 * fetchConfig instead. A flush drains the whole queue into one batch, numbers each report from
 * maxSequence, posts the batch, and puts the reports back at the front if the upload fails. The
 * server's reply raises maxSequence and can send rejected reports back into the queue.
 */
package analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;
import events.EventData;
import app.util.AppHelper;
import app.util2.HttpUtil;
import app.util2.LogUtil;

public class EventQueue implements EventSink {
    private static String TAG = "";
    /**
     * Read once at construction, so AppContext.init must run before an EventQueue is created;
     * otherwise mContext stays null for the life of the queue.
     */
    private final Context mContext = AppContext.getContext();
    /**
     * FIFO of reports waiting for upload, guarded by synchronizing on the list itself. Failed or
     * rejected reports are reinserted at index 0, so they go out ahead of anything added later.
     */
    private final List<PendingReport> pendingEvents = new LinkedList();
    private boolean enabled = true;
    private final Map<String, List<PendingReport>> eventsByName = new HashMap();
    /**
     * Counts adds since the last automatic flush; addEvent resets it to 0 when it reaches 10.
     */
    private int eventCount = 0;
    /**
     * Held for the whole drain-and-upload in flushEvents, so only one flushEvents call builds and
     * uploads a batch at a time.
     */
    private final Object lock = new Object();
    /**
     * flushEvents uploads only while this is true; reload clears it.
     */
    boolean started = false;
    /**
     * Set while a config request is in flight so that fetchConfig does not start a second one;
     * this class clears it only when issuing the request throws.
     */
    boolean uploading = false;
    private final Runnable flushTask = new DelayedRunner(this);
    private boolean ready = false;
    long lastCheckTime = 0;
    int retryCount = 0;
    /**
     * Per-upload request id, seeded with the current time; uploadBatch keeps it strictly
     * increasing and never behind the wall clock.
     */
    private long id = System.currentTimeMillis();
    /**
     * Highest sequence number seen so far, raised only through updateSequence; new reports are
     * numbered upward from it.
     */
    private long maxSequence = 0;
    private HandlerThread handlerThread;
    private Handler handler;

    static {
        byte[] bArr = {};
        TAG = StringDecoder.decode(bArr, "");
    }

    /**
     * Starts the worker thread and the 60-second flush timer first. It then requests config only
     * if the stored user id is zero or more and the stored token is non-empty.
     */
    EventQueue() {
        this.ready = false;
        if (AppInfo.isDebuggable(this.mContext)) {
            this.ready = true;
        }
        initHandler();
        scheduleFlush();
        long uid = UserInfo.getStoredUserId();
        String token = UserInfo.getStoredToken();
        if (uid < 0 || TextUtils.isEmpty(token)) {
            return;
        }
        fetchConfig();
    }

    /**
     * Reads a base URL through AppHelper.getString and rebuilds it in this order: scheme,
     * separator, host, base path without a trailing slash, endpoint, then the query. The extra
     * query is joined onto the base query with a separator; it replaces the base query when that
     * is empty or equals a fixed value. Any exception returns the empty string instead of
     * throwing.
     */
    private String buildUrl(String endpoint, String query) {
        String result = "";
        try {
            String base = AppHelper.getString(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
            if (Logger.getDebug()) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + base);
            }
            Uri uri = Uri.parse(base);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            String baseQuery = uri.getQuery();
            if (!TextUtils.isEmpty(query)) {
                if (!TextUtils.isEmpty(baseQuery) && !TextUtils.equals(baseQuery, StringDecoder.decode(new byte[]{}, ""))) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(baseQuery);
                    sb.append(StringDecoder.decode(new byte[]{}, ""));
                    sb.append(query);
                    baseQuery = sb.toString();
                } else {
                    baseQuery = query;
                }
            }
            if (Logger.getDebug()) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + scheme + StringDecoder.decode(new byte[]{}, "") + host + StringDecoder.decode(new byte[]{}, "") + path + StringDecoder.decode(new byte[]{}, "") + baseQuery);
            }
            // Strips a single trailing slash: "/v1/" becomes "/v1", while "/v1//" keeps one slash.
            if (!TextUtils.isEmpty(path) && path.length() > 0) {
                if (path.charAt(path.length() - 1) == '/') {
                    path = path.substring(0, path.length() - 1);
                }
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append(scheme);
            sb2.append(StringDecoder.decode(new byte[]{}, ""));
            sb2.append(host);
            sb2.append(path);
            sb2.append(endpoint);
            // The query separator is written only when there is a query, so an empty query leaves
            // no trailing separator.
            sb2.append(TextUtils.isEmpty(baseQuery) ? "" : StringDecoder.decode(new byte[]{}, "") + baseQuery);
            result = sb2.toString();
            if (Logger.getDebug()) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + endpoint + StringDecoder.decode(new byte[]{}, "") + result);
            }
        } catch (Exception e) {
        }
        return result;
    }

    private String buildBatchUrl(String query) {
        return buildUrl(StringDecoder.decode(new byte[]{}, ""), query);
    }

    private String buildConfigUrl(String query) {
        return buildUrl(StringDecoder.decode(new byte[]{}, ""), query);
    }

    /**
     * Reads the server's sequence number and its per-report results. For each result whose status
     * field is -1, every report whose lastSentTime equals that result's time field is reset to
     * unsent and collected, but only if its retryCount is 1. The collected reports go back to the
     * front of pendingEvents. The match works because uploadBatch stores each report's sequence
     * number in lastSentTime.
     */
    private void handleResponse(JSONObject response, List<PendingReport> reports) {
        try {
            long sequence = response.getLong(StringDecoder.decode(new byte[]{}, ""));
            // The value is discarded. The call only checks that the key is present: a missing key
            // throws and skips everything after it, including the sequence update.
            response.getString(StringDecoder.decode(new byte[]{}, ""));
            JSONArray results = response.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
            List<PendingReport> cachedreports = new LinkedList<>();
            if (results != null && results.length() > 0 && reports != null && reports.size() > 0) {
                for (int i = 0; i < results.length(); i++) {
                    JSONObject resResult = results.getJSONObject(i);
                    long send_time = resResult.getLong(StringDecoder.decode(new byte[]{}, ""));
                    if (resResult.getInt(StringDecoder.decode(new byte[]{}, "")) == -1) {
                        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + send_time);
                        for (PendingReport pendingreport : reports) {
                            if (pendingreport.getLastSentTime() == send_time) {
                                Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + send_time + StringDecoder.decode(new byte[]{}, "") + pendingreport.getRetryCount());
                                if (pendingreport.getRetryCount() == 1) {
                                    pendingreport.setLastSentTime(0L);
                                    pendingreport.setRetryCount(0);
                                    cachedreports.add(pendingreport);
                                }
                            }
                        }
                    }
                }
            }
            // Applied whether or not any report was rejected.
            updateSequence(sequence);
            if (!cachedreports.isEmpty()) {
                synchronized (this.pendingEvents) {
                    this.pendingEvents.addAll(0, cachedreports);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives each unnumbered report the next sequence number and builds a package with the user id,
     * token, last sequence, time, app version, the events and a new request id, then posts it. For
     * example, with maxSequence 7, three new reports get 8, 9 and 10, and the package carries
     * sequence 10. Returns true only when the reply's status is 0 and its payload is handled; a
     * JSON error, a null response, a non-zero status or an unreadable reply returns false, and the
     * caller then requeues the batch.
     */
    private boolean uploadBatch(List<PendingReport> batchEvents) {
        long uid = UserInfo.getStoredUserId();
        String ver = AppInfo.getVersionName(AppContext.getContext());
        int versionCode = AppInfo.getVersionCode(AppContext.getContext());
        int currenttime = AppHelper.getCurrentTime();
        long sequence = 0;
        JSONArray event_infos = new JSONArray();
        JSONObject data_pkg = new JSONObject();
        String url;
        String responseStr;
        try {
            Iterator<PendingReport> it = batchEvents.iterator();
            long nextSequence = getSequence();
            sequence = nextSequence;
            while (it.hasNext()) {
                PendingReport pendingreport = it.next();
                // Counted up on every attempt; handleResponse requeues a rejected report only when
                // this count is 1.
                pendingreport.setRetryCount(pendingreport.getRetryCount() + 1);
                // Only reports with lastSentTime 0 get a new number. updateSequence runs for each
                // one, so maxSequence always matches the highest number handed out.
                if (pendingreport.getLastSentTime() == 0) {
                    nextSequence++;
                    updateSequence(nextSequence);
                    pendingreport.setLastSentTime(nextSequence);
                }
                sequence = pendingreport.getLastSentTime();
                JSONObject info = new JSONObject();
                info.put(StringDecoder.decode(new byte[]{}, ""), pendingreport.getLastSentTime());
                info.put(StringDecoder.decode(new byte[]{}, ""), pendingreport.getCreatedTime());
                info.put(StringDecoder.decode(new byte[]{}, ""), pendingreport.getEventId());
                info.put(StringDecoder.decode(new byte[]{}, ""), pendingreport.getData().toJson());
                event_infos.put(info);
            }
            data_pkg.put(StringDecoder.decode(new byte[]{}, ""), uid);
            data_pkg.put(StringDecoder.decode(new byte[]{}, ""), UserInfo.getStoredToken());
            data_pkg.put(StringDecoder.decode(new byte[]{}, ""), sequence);
            data_pkg.put(StringDecoder.decode(new byte[]{}, ""), currenttime);
            data_pkg.put(StringDecoder.decode(new byte[]{}, ""), ver);
            data_pkg.put(StringDecoder.decode(new byte[]{}, ""), versionCode);
            data_pkg.put(StringDecoder.decode(new byte[]{}, ""), event_infos.toString());
            // One more than the previous id, but never behind the clock. With id 1000 and now 1500
            // the id becomes 1500; with id 1600 and now 1500 it becomes 1601.
            this.id = this.id + 1;
            long now = System.currentTimeMillis();
            if (this.id < now) {
                this.id = now;
            }
            data_pkg.put(StringDecoder.decode(new byte[]{}, ""), this.id);
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + sequence + StringDecoder.decode(new byte[]{}, "") + this.id);
            String paramsjson = data_pkg.toString();
            if (Logger.getDebug()) {
                Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + paramsjson);
            }
            url = buildBatchUrl("");
            responseStr = HttpUtil.postRequest(url, paramsjson);
            if (Logger.getDebug()) {
                Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + responseStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // A null response counts as a failed upload. The warning call has its own try block, so an
        // error while logging still returns false.
        if (responseStr == null) {
            try {
                LogUtil.logWarning(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "") + url);
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        try {
            JSONObject response = new JSONObject(responseStr);
            // Any non-zero status means the server did not accept the batch.
            if (response.getLong(StringDecoder.decode(new byte[]{}, "")) != 0) {
                return false;
            }
            handleResponse(response.getJSONObject(StringDecoder.decode(new byte[]{}, "")), batchEvents);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // an unreadable response is not taken as delivered: the batch is queued again
            return false;
        }
    }

    /**
     * Removes reports whose sequence number is at or below until and keeps unnumbered ones
     * (lastSentTime 0). With until 5, reports numbered 3 and 5 are removed, while 6 and 0 stay.
     */
    private void removeExpired(List<PendingReport> pendingEvents, int until) {
        Iterator<PendingReport> iterator = pendingEvents.iterator();
        while (iterator.hasNext()) {
            PendingReport report = iterator.next();
            if (report.getLastSentTime() != 0 && until >= report.getLastSentTime()) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + report.getLastSentTime());
                iterator.remove();
            }
        }
    }

    /**
     * Cancels any pending flushTask before posting it 60 seconds out, so repeated calls restart
     * one timer instead of stacking several. Handler exceptions are ignored.
     */
    final void scheduleFlush() {
        try {
            AppContext.getHandler().removeCallbacks(this.flushTask);
        } catch (Exception e) {
        }
        try {
            AppContext.getHandler().postDelayed(this.flushTask, 60000L);
        } catch (Exception e2) {
        }
    }

    private void cancelFlush() {
        try {
            AppContext.getHandler().removeCallbacks(this.flushTask);
        } catch (Exception e) {
        }
    }

    /**
     * Must run before any sendMessage call, because handler stays null until then; the constructor
     * calls it before anything else can send.
     */
    private void initHandler() {
        this.handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));
        this.handlerThread.start();
        this.handler = new EngineHandler(this, this.handlerThread.getLooper());
    }

    /**
     * Sends an asynchronous config GET whose query carries the user id, token and current time. It
     * returns early when already started, while a request is in flight, or when offline. uploading
     * is set before the request is enqueued, and SyncCallback receives the result.
     */
    private void fetchConfig() {
        if (this.started || this.uploading || !DeviceInfo.isNetworkConnected(this.mContext)) {
            return;
        }
        try {
            long user_id = UserInfo.getStoredUserId();
            String token = UserInfo.getStoredToken();
            long currentTime = System.currentTimeMillis();
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(user_id);
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(token);
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(currentTime);
            String query = sb.toString();
            String url = buildConfigUrl(query);
            this.uploading = true;
            HttpUtil.enqueueGet(url, new SyncCallback(this, url));
        } catch (Exception e) {
            e.printStackTrace();
            this.uploading = false;
        }
    }

    private long getSequence() {
        return this.maxSequence;
    }

    /**
     * Needs a network, a stored token and a user id above zero; note this is stricter than the
     * constructor, which also accepts 0. Before config has started, it only requests config. Under
     * lock it moves every pending report into one batch and uploads it. On failure it clears each
     * report's sequence and retry count and puts the reports back at the front in their original
     * order, ahead of events added during the upload.
     */
    final void flushEvents() {
        List<PendingReport> batch;
        if (!DeviceInfo.isNetworkConnected(this.mContext) || TextUtils.isEmpty(UserInfo.getStoredToken()) || UserInfo.getStoredUserId() <= 0) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (!this.started) {
            fetchConfig();
            return;
        }
        synchronized (this.lock) {
            if (!this.enabled) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            new StringBuilder().append(this.id).append("").toString();
            synchronized (this.pendingEvents) {
                if (this.pendingEvents.size() == 0) {
                    return;
                }
                batch = new LinkedList<>();
                new StringBuilder().append(this.id).append("").toString();
                Iterator<PendingReport> iterator = this.pendingEvents.iterator();
                while (iterator.hasNext()) {
                    PendingReport report = iterator.next();
                    batch.add(report);
                    iterator.remove();
                }
            }
            if (batch.isEmpty()) {
                return;
            }
            List<PendingReport> reports = new LinkedList<>(batch);
            if (!uploadBatch(batch)) {
                for (PendingReport report2 : reports) {
                    report2.setLastSentTime(0L);
                    report2.setRetryCount(0);
                }
                synchronized (this.pendingEvents) {
                    this.pendingEvents.addAll(0, reports);
                }
                batch.clear();
            }
        }
    }

    /**
     * Only moves maxSequence up. An equal or lower value is logged and ignored, so a server reply
     * can never move numbering backwards.
     */
    final void updateSequence(long sequence) {
        if (this.maxSequence < sequence) {
            this.maxSequence = sequence;
        } else {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void requestFlush() {
        scheduleFlush();
    }

    @Override
    public void resetAndFlush() {
        // This is the queue-level counter, separate from each report's own retry count.
        this.retryCount = 0;
        flushNow();
    }

    public void flushNow() {
        sendMessage(1);
    }

    @Override
    public void requestImmediateFlush() {
        flushNow();
    }

    /**
     * Removes any queued message with the same code before sending, so a burst of flush requests
     * collapses into a single pending message.
     */
    public void sendMessage(int msg) {
        this.handler.removeMessages(msg);
        this.handler.sendEmptyMessage(msg);
    }

    @Override
    public void reload() {
        // Clearing started gets fetchConfig past its first check; it still returns early while a
        // request is in flight or when offline.
        this.started = false;
        fetchConfig();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        flushNow();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // While disabled, flushEvents returns without draining, so events keep piling up; turning
        // it back on flushes at once.
        this.enabled = enabled;
        if (enabled) {
            flushNow();
        }
    }

    /**
     * Runs removeExpired on each list, then removes map entries whose list ends up empty; a null
     * map is ignored.
     */
    private void purgeExpired(Map<Long, List<PendingReport>> events, int until) {
        if (events == null) {
            return;
        }
        Iterator<Map.Entry<Long, List<PendingReport>>> iterator = events.entrySet().iterator();
        while (iterator.hasNext()) {
            List<PendingReport> list = iterator.next().getValue();
            removeExpired(list, until);
            if (list.isEmpty()) {
                iterator.remove();
            }
        }
    }

    @Override
    public void addEvent(String eventId, EventData eventData, boolean flushNow) {
        this.eventCount++;
        synchronized (this.pendingEvents) {
            PendingReport report = new PendingReport(eventId, eventData);
            this.pendingEvents.add(report);
        }
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, "") + eventId);
        // Nine adds without flushNow only queue events; the tenth resets the counter and posts a
        // flush, as does any single add with flushNow set.
        if (this.eventCount >= 10 || flushNow) {
            this.eventCount = 0;
            flushNow();
        }
    }
}
