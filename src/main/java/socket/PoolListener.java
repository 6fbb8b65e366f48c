package socket;

import Ue.E_2;
import Ue.ba_2;
import Ue.v_2;

import androidx.annotation.Nullable;

class PoolListener extends ba_2 {
    final QueueHandler queue;

    PoolListener(QueueHandler handler) {
        this.queue = handler;
    }

    @Override
    public void a(E_2 webSocket, v_2 response) {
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
    public void b(E_2 webSocket, int code, String reason) {
        this.queue.updateState();
        this.queue.checkAllFailed();
    }

    @Override
    public void a(E_2 webSocket, Throwable error, @Nullable v_2 response) {
        this.queue.updateState();
        this.queue.checkAllFailed();
    }
}
