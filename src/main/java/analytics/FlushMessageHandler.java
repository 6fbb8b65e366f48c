package analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FlushMessageHandler extends Handler {
    final Uploader uploadQueue;

    FlushMessageHandler(Uploader engine, Looper looper) {
        super(looper);
        this.uploadQueue = engine;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            this.uploadQueue.flushPending();
        }
    }
}
