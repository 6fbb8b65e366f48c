package socket;

import Ue.E_2;
import Ue.ba_2;
import Ue.v_2;

class StaggeredListener extends ba_2 {
    final StaggeredStrategy strategy;

    StaggeredListener(StaggeredStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void a(E_2 webSocket, v_2 response) {
        if (strategy.decided) {
            return;
        }

        strategy.decided = true;
        strategy.mHandler.removeCallbacks(strategy.mRunnable);

        // cancel all other started connections
        for (int j = 0; j < strategy.candidates.length; j += 1) {
            ConnectionStrategy.Candidate goner = strategy.candidates[j];
            if (goner == null || goner.socket == null) {
                continue;
            }

            if (goner.socket == webSocket) {
                // remember the winner and store a weight derived from its start position
                strategy.selected = goner;
                if (goner.index != 0) {
                    goner.entry.setWeight(goner.index * 3 - 1);
                }
            } else {
                goner.socket.cancel();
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
    public void b(E_2 webSocket, int code, String reason) {
        this.strategy.checkAllFailed();
    }

    @Override
    public void a(E_2 webSocket, Throwable error, v_2 response) {
        this.strategy.checkAllFailed();
    }
}
