/*
 * Opens a socket to every candidate at once, all sharing one ParallelListener, and records the
 * order in which they open. updateState runs on each socket event. When the race is over it scores
 * the candidates, cancels every socket except the selected one, and saves the scores; the finished
 * flag makes this happen at most once.
 */
package socket;

import okhttp3.WebSocketListener;

import strings.StringDecoder;

/**
 * Handles connection strategy, to find the fastest url.
 */
public class ParallelStrategy extends ConnectionStrategy {
    WebSocketListener listener = new ParallelListener(this);
    int finishCounter = 0;
    /**
     * Number of sockets that have opened so far; it is also subtracted from each score.
     */
    int completedCount;
    private boolean finished;

    ParallelStrategy(ConnectionManager manager) {
        super(manager);
    }

    final void updateState() {
        if (this.finished) {
            return;
        }

        int connecting = 0;
        for (int i = 0; i < candidates.length; i += 1) {
            Candidate candidate = candidates[i];
            if (candidate.socket.getState() == ManagedSocket.State.CONNECTING) {
                connecting += 1;
            }
        }

        // finish once a winner exists and at most one socket is still connecting,
        // or when no socket is connecting any more.
        if (!(this.decided && connecting <= 1) && connecting != 0) {
            return;
        }
        this.finished = true;

        // save scores
        for (Candidate candidate : candidates) {
            // Scores only sockets that opened, except one whose finishOrder equals the candidate
            // count. Example with three hosts where two open: completedCount is 2, so the first
            // scores 6 - 1 - 1 - 2 = 2 and the second 6 - 2 - 1 - 2 = 1. The unopened host keeps
            // its sample at 0.
            if (candidate.finishOrder != 0 && candidate.finishOrder != candidates.length) {
                int newWeight = candidates.length * 2 - candidate.finishOrder - 1 - completedCount;
                candidate.entry.setWeight(newWeight);
            }

            if (candidate != selected) {
                // The winner keeps running; every other socket, whether open or still connecting,
                // is cancelled.
                candidate.socket.cancel();
            }
        }

        manager.saveWeights();
    }

    @Override
    public void connection() {
        // Candidates are ranked first, then sockets open in that order, all with the shared
        // listener.
        super.connection();
        for (Candidate candidate : candidates) {
            candidate.socket = new ManagedSocket(candidate.url, this.listener);
        }
    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }
}
