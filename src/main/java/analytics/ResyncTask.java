/*
 * Runnable that flushes the sync manager at once and then schedules the next flush, in that order.
 */
package analytics;

class ResyncTask implements Runnable {
    final SyncManager syncManager;

    ResyncTask(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void run() {
        syncManager.flushNow();
        syncManager.scheduleFlush();
    }
}
