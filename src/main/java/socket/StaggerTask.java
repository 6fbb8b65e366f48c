/*
 * One step of the staggered start. Each run opens the candidate at nextIndex and, unless that was
 * the last one, schedules itself again on the strategy's handler with a delay one second longer
 * than the last.
 */
package socket;

class StaggerTask implements Runnable {
    final StaggeredStrategy strategy;

    StaggerTask(StaggeredStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void run() {
        if (strategy.nextIndex > strategy.candidates.length - 1) {
            return; // no connections left "to check"
        }
        // open the candidate at the current index
        ConnectionStrategy.Candidate candidate = strategy.candidates[strategy.nextIndex];
        // Records the start position, which the listener later turns into a score.
        candidate.index = strategy.nextIndex;
        candidate.socket = new ManagedSocket(candidate.url, strategy.listener);
        if (strategy.nextIndex >= strategy.candidates.length - 1) {
            return;
        }
        strategy.nextIndex += 1;
        // After index 0 opens, the next start comes 2 seconds later; after index 1, another 3
        // seconds later; and so on.
        strategy.mHandler.postDelayed(strategy.mRunnable, (strategy.nextIndex + 1) * 1000L);
    }
}
