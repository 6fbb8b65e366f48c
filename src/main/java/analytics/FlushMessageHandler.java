/*
 * Handler that runs on the given looper and passes message code 1 to the uploader's flushPending;
 * it ignores any other code after the base handling.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FlushMessageHandler extends Handler {
    final Uploader uploader;

    FlushMessageHandler(Uploader uploader, Looper looper) {
        super(looper);
        this.uploader = uploader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            this.uploader.flushPending();
        }
    }
}
