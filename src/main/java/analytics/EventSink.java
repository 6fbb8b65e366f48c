/*
 * Contract for an event sink: adding events, lifecycle notifications, flush requests, enabling and
 * disabling, and reloading.
 */
package analytics;

import events.EventData;

public interface EventSink {
    void addEvent(String eventId, EventData data, boolean flushNow);

    void onPause();

    void onResume();

    void requestFlush();

    void requestImmediateFlush();

    void resetAndFlush();

    void setEnabled(boolean enabled);

    void reload();
}
