/*
 * Runnable that writes a debug log line and then calls the sync manager's connect method on
 * whichever thread runs it.
 */
package analytics;

import android.util.Log;

import text.StringDecoder;

class ConnectTask implements Runnable {
    final SyncManager syncManager;

    ConnectTask(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void run() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        syncManager.connect();
    }
}
