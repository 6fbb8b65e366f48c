/*
 * Orders candidates by descending weight, so higher-scored hosts come first; the strategy field is
 * not used.
 */
package socket;

import java.util.Comparator;

class WeightComparator implements Comparator<ConnectionStrategy.Candidate> {

    final ConnectionStrategy strategy;

    WeightComparator(ConnectionStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Weights 7 and 2 give -1, which puts 7 first. Equal weights give 0.
     */
    @Override
    public int compare(ConnectionStrategy.Candidate o1, ConnectionStrategy.Candidate o2) {
        int diff = o1.weight - o2.weight;
        if (diff > 0) {
            return -1;
        }
        if (diff < 0) {
            return 1;
        }
        return 0;
    }
}
