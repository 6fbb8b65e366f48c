package socket;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.Response;

import androidx.annotation.Nullable;

class PoolListener extends WebSocketListener {
    final QueueHandler queue;

    PoolListener(QueueHandler handler) {
        this.queue = handler;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        for (int i = 0; i < queue.candidates.length; i += 1) {
            ConnectionStrategy.Candidate candidate = queue.candidates[i];
            if (candidate == null || candidate.socket == null || candidate.socket != webSocket) {
                continue;
            }

            queue.completedCount++;
            candidate.finishOrder = ++queue.finishCounter;

            if (!queue.decided) {
                queue.decided = true;
                queue.selected = candidate;

                try {
                    ((ManagedSocket) webSocket).clearListeners();
                } catch (Exception e) {
                    // ignore
                }
                queue.manager.onStrategyOpened(queue, (ManagedSocket) webSocket, response);
            }
        }

        queue.updateState();
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        this.queue.updateState();
        this.queue.checkAllFailed();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable error, @Nullable Response response) {
        this.queue.updateState();
        this.queue.checkAllFailed();
    }
}
