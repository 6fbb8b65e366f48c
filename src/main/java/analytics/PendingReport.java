/*
 * Holds one event waiting to be reported: its id, its payload, when it was created, when it was
 * last sent, and how many retries it has had. The send time and retry count stay mutable so a
 * sender can track resend attempts.
 */
package analytics;

import app.util.AppHelper;
import events.EventData;

class PendingReport {
    private EventData data;
    private String eventId;
    /**
     * Stays 0 until setLastSentTime is called.
     */
    private long lastSentTime = 0;
    private int retryCount = 0;
    /**
     * Captured at construction as an int from AppHelper.getCurrentTime, while lastSentTime is a
     * long supplied by the caller.
     */
    private int createdTime = AppHelper.getCurrentTime();

    PendingReport(String eventId, EventData data) {
        this.eventId = eventId;
        this.data = data;
    }

    long getLastSentTime() {
        return lastSentTime;
    }

    String getEventId() {
        return eventId;
    }

    int getCreatedTime() {
        return createdTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    EventData getData() {
        return data;
    }

    void setLastSentTime(long time) {
        this.lastSentTime = time;
    }
}
