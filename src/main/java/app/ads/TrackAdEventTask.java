package app.ads;

import sdk.AdsBridge;

class TrackAdEventTask implements Runnable {
    final String eventName;

    TrackAdEventTask(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().trackAdEvent(eventName);
    }
}
