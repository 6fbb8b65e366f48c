/*
 * Base for the host-selection strategies. connection builds one Candidate per host from the
 * manager's hosts, attaches its current score and a new history sample, and orders them highest
 * score first. Subclasses open sockets for the candidates, set decided and selected when one
 * opens, and call checkAllFailed to report total failure to the manager.
 */
package socket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ConnectionStrategy {
    protected Candidate[] candidates; // sockets ordered by weight
    protected final ConnectionManager manager;
    protected boolean decided = false;
    Candidate selected;

    ConnectionStrategy(ConnectionManager manager) {
        this.manager = manager;
    }

    /**
     * Calls onStrategyFailed only when every slot holds a socket in FAILURE or CLOSED. A null
     * slot, or a candidate with no socket yet, keeps the count below the array length.
     */
    protected void checkAllFailed() {
        int closed = 0;
        for (int i = 0; i < candidates.length; i += 1) {
            Candidate candidate = candidates[i];
            if (candidate == null || candidate.socket == null) {
                continue;
            }

            if (candidate.socket.getState() == ManagedSocket.State.FAILURE || candidate.socket.getState() == ManagedSocket.State.CLOSED) {
                closed += 1;
            }
        }

        if (closed == candidates.length) {
            manager.onStrategyFailed(this);
        }
    }

    public void connection() {
        String[] hosts = manager.hosts;
        List<Candidate> weighted = new ArrayList<>();
        for (String host : hosts) {
            Candidate candidate = new Candidate();
            candidate.url = host;
            candidate.weight = manager.getWeight(host);
            candidate.entry = manager.newWeight(host);
            weighted.add(candidate);
        }

        // Collections.sort is stable, so hosts with equal scores keep their order from hosts.
        Collections.sort(weighted, new WeightComparator(this));
        candidates = new Candidate[hosts.length];
        weighted.toArray(candidates);
    }

    abstract String getName();

    /**
     * index is the start position the staggered strategy uses. finishOrder is the 1-based open
     * order the parallel strategy uses, and stays 0 while the socket is unopened.
     */
    class Candidate {
        String url;
        ManagedSocket socket;
        public int weight;
        public ConnectionManager.Weight entry;
        public int index;
        public int finishOrder;
    }
}
