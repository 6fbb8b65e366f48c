package analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class EngineHandler extends Handler {

    final EventQueue its;

    EngineHandler(EventQueue engine, Looper looper) {
        super(looper);
        its = engine;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                its.flushEvents();
                break;
        }
    }
}
