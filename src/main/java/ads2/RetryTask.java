package ads2;

/**
 * Fires a scheduled backoff retry. tryConnect still applies its delay, foreground and network
 * checks.
 */
class RetryTask implements Runnable {
    final ConnectionController connectionController;

    RetryTask(ConnectionController connectionController) {
        this.connectionController = connectionController;
    }

    @Override
    public void run() {
        this.connectionController.tryConnect();
    }
}
