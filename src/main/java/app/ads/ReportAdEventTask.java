package app.ads;

import sdk.AdsBridge;

class ReportAdEventTask implements Runnable {
    final String eventId;

    ReportAdEventTask(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().reportAdEvent(eventId);
    }
}
