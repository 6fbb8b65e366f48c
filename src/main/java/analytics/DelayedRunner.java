/*
 * Flushes the event queue at once, then schedules the next flush, so flushes recur.
 */
package analytics;

class DelayedRunner implements Runnable {
    final EventQueue eventQueue;

    DelayedRunner(EventQueue eventQueue) {
        this.eventQueue = eventQueue;
    }

    @Override
    public void run() {
        eventQueue.flushNow();
        eventQueue.scheduleFlush();
    }
}
