/*
 * Listener shared by every socket in one ParallelStrategy race. An open records the socket's
 * finish order, makes the first socket to open the selected winner and hands it to the manager.
 * Every open, close or failure then asks the strategy whether the race is over, and a close or
 * failure also checks whether every host has failed.
 */
package socket;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.Response;

import androidx.annotation.Nullable;

class ParallelListener extends WebSocketListener {
    final ParallelStrategy strategy;

    ParallelListener(ParallelStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // Finds the candidate that owns this socket; only that entry is updated.
        for (int i = 0; i < strategy.candidates.length; i += 1) {
            ConnectionStrategy.Candidate candidate = strategy.candidates[i];
            if (candidate == null || candidate.socket == null || candidate.socket != webSocket) {
                continue;
            }

            // Both counters rise once per opened socket, so finishOrder is 1 for the first socket
            // to open, 2 for the second, and so on.
            strategy.completedCount++;
            candidate.finishOrder = ++strategy.finishCounter;

            if (!strategy.decided) {
                strategy.decided = true;
                strategy.selected = candidate;

                // Detaches this listener from the winner before handing it over, so later events
                // on that socket no longer reach the race.
                try {
                    ((ManagedSocket) webSocket).clearListeners();
                } catch (Exception e) {
                    // ignore
                }
                strategy.manager.onStrategyOpened(strategy, (ManagedSocket) webSocket, response);
            }
        }

        // Runs after the winner is chosen, so updateState can end the race and cancel the losers.
        strategy.updateState();
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        this.strategy.updateState();
        this.strategy.checkAllFailed();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable error, @Nullable Response response) {
        this.strategy.updateState();
        this.strategy.checkAllFailed();
    }
}
