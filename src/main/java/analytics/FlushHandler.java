/*
 * Handler on the given looper that calls the sync manager's flushPending for messages whose what
 * code is 1 and ignores every other code.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FlushHandler extends Handler {
    final SyncManager syncManager;

    FlushHandler(SyncManager syncManager, Looper looper) {
        super(looper);
        this.syncManager = syncManager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            syncManager.flushPending();
        }
    }
}
