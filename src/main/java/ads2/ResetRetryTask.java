package ads2;

/**
 * Ends a setRetryDelay hold: clears the delay, restarts backoff from 1 s and attempts a connection
 * at once.
 */
class ResetRetryTask implements Runnable {
    final ConnectionController connectionController;

    ResetRetryTask(ConnectionController connectionController) {
        this.connectionController = connectionController;
    }

    @Override
    public void run() {
        this.connectionController.retryDelay = 0;
        this.connectionController.resetBackoff();
        this.connectionController.tryConnect();
    }
}
