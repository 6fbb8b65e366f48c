/*
 * Estimates server time from a stored offset against the local clock. init seeds the offset from
 * the local time, which makes it zero, and registers for event 8. Each event 8 reply whose JSON
 * holds a positive timestamp under the decoded key resyncs the offset. getServerTime subtracts the
 * offset from the current local time.
 */
package billing.store;

import static util.StringCodec.decode;

import android.util.Log;

import org.json.JSONObject;

import events.EventBus;

public class ServerClock implements events.EventListener {
    private static ServerClock INSTANCE;
    private long serverTimestamp;
    // Difference between the local clock and the server clock.
    private long timeOffset = 0;

    private void handleTimeJson(String body) {
        try {
            Log.v(decode(new byte[]{}, ""), decode(new byte[]{}, ""));
            JSONObject json = new JSONObject(body);
            if (json.has(decode(new byte[]{}, ""))) {
                long ts = json.getLong(decode(new byte[]{}, ""));
                if (ts > 0) {
                    syncServerTime(ts);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ServerClock getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ServerClock();
        }
        return INSTANCE;
    }

    private long localTime() {
        return System.currentTimeMillis();
    }

    public void syncServerTime(long timestamp) {
        this.serverTimestamp = timestamp;
        // Example: local time 10,000 and server time 9,000 give an offset of 1,000, so a later
        // local 10,500 reads as server time 9,500.
        this.timeOffset = localTime() - this.serverTimestamp;
    }

    public long getServerTime() {
        return localTime() - this.timeOffset;
    }

    @Override
    public void onEvent(int eventId, Object event) {
        // The event is cast to a Reply, so event 8 must carry one.
        if (eventId == 8) {
            handleTimeJson(((protocol.Reply) event).body);
        }
    }

    public void init() {
        syncServerTime(System.currentTimeMillis());
        EventBus.getInstance().register(this, 8);
    }
}
