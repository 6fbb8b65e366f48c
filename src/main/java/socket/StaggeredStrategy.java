/*
 * Starts candidates one after another, best score first, rather than all at once. connection ranks
 * them, then runs StaggerTask directly to open the first. StaggerTask schedules the rest on a
 * main-looper handler until StaggeredListener sees an open and removes the pending task.
 */
package socket;

import okhttp3.WebSocketListener;

import android.os.Handler;
import android.os.Looper;

import strings.StringDecoder;

public class StaggeredStrategy extends ConnectionStrategy {
    /**
     * Main-looper handler used only for the delayed starts. removeCallbacks works only because
     * mRunnable is the same instance that was posted.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    Runnable mRunnable;
    int nextIndex = 0;
    WebSocketListener listener;

    StaggeredStrategy(ConnectionManager manager) {
        super(manager);
        this.listener = new StaggeredListener(this);
        this.mRunnable = new StaggerTask(this);
    }

    @Override
    public void connection() {
        super.connection();
        mRunnable.run();
    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }
}
