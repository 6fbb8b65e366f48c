/*
 * OkHttp callback for a sync request that clears the event queue's uploading flag on both failure
 * and response. A response body is parsed as JSON, and its result code decides the path. A nonzero
 * code is only logged as a warning. Zero reads the next sequence from a nested object, stores it
 * in the queue, marks the queue started and flushes it at once. Parse errors are printed, and the
 * queue keeps its earlier state apart from the cleared flag.
 */
package analytics;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

import app.util2.LogUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import text.StringDecoder;

class SyncCallback implements Callback {
    final EventQueue eventQueue;
    final String url;

    SyncCallback(EventQueue eventQueue, String url) {
        this.eventQueue = eventQueue;
        this.url = url;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Cleared before any parsing, so an exception or early return below still leaves the queue
        // free for another upload.
        eventQueue.uploading = false;
        try {
            String body = response.body().string();
            if (body != null) {
                JSONObject res = new JSONObject(body);
                long ret = res.getLong(StringDecoder.decode(new byte[]{}, ""));
                // A nonzero result code changes neither the sequence nor the started flag.
                if (ret != 0) {
                    try {
                        LogUtil.logWarning(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "") + ret);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    JSONObject data = res.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                    long nextSequence = data.getLong(StringDecoder.decode(new byte[]{}, ""));
                    eventQueue.updateSequence(nextSequence);
                    eventQueue.started = true;
                    eventQueue.flushNow();
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + nextSequence);
                    return;
                }
            } else {
                try {
                    LogUtil.logWarning(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "") + url);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing key or a body that is not JSON throws inside the try and lands here.
            eventQueue.uploading = false;
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure only clears the flag, so the queue's sequence and started state stay
        // as they were.
        eventQueue.uploading = false;
    }
}
