package ads2;

class RetryTask implements Runnable {
    final ConnectionController connectionController;

    RetryTask(ConnectionController ConnectionController) {
        this.connectionController = ConnectionController;
    }

    @Override
    public void run() {
        this.connectionController.tryConnect();
    }
}
