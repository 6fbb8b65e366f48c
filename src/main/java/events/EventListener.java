/*
 * Callback receiving each event type and payload that EventBus delivers.
 */
package events;

public interface EventListener {

    void onEvent(int eventType, Object params);
}
