/*
 * Listener shared by the sockets of one StaggeredStrategy, where the first socket to open wins. On
 * that open it unschedules further starts, cancels every other started socket and removes it from
 * the candidates, saves a score for the winner, and hands the winner to the manager with its
 * listeners cleared. A close or failure only checks whether every host has failed.
 */
package socket;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.Response;

class StaggeredListener extends WebSocketListener {
    final StaggeredStrategy strategy;

    StaggeredListener(StaggeredStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // Only the first open counts.
        if (strategy.decided) {
            return;
        }

        strategy.decided = true;
        // Stops StaggerTask, so no host is started once a winner exists.
        strategy.mHandler.removeCallbacks(strategy.mRunnable);

        // cancel all other started connections
        for (int j = 0; j < strategy.candidates.length; j += 1) {
            ConnectionStrategy.Candidate candidate = strategy.candidates[j];
            if (candidate == null || candidate.socket == null) {
                continue;
            }

            if (candidate.socket == webSocket) {
                // remember the winner and store a weight derived from its start position
                strategy.selected = candidate;
                // A winner at index 0 leaves its sample at 0. A later winner scores index * 3 - 1;
                // for example, index 2 gives 5.
                if (candidate.index != 0) {
                    candidate.entry.setWeight(candidate.index * 3 - 1);
                }
            } else {
                candidate.socket.cancel();
                // checkAllFailed never counts a null slot.
                strategy.candidates[j] = null;
            }
        }

        strategy.manager.saveWeights();
        try {
            ((ManagedSocket) webSocket).clearListeners();
        } catch (Exception e) {
            // ignore
        }
        strategy.manager.onStrategyOpened(strategy, (ManagedSocket) webSocket, response);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        this.strategy.checkAllFailed();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable error, Response response) {
        this.strategy.checkAllFailed();
    }
}
