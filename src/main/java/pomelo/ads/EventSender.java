package pomelo.ads;

import callbacks.BannerAdView;

class EventSender implements BannerAdView {
    final PomeloManager manager;
    EventSender(PomeloManager m) {
        manager = m;
    }
    @Override
    public void onEvent(String r) {
        try {
            protocol.Reply message = new protocol.Reply();
            message.body = r;
            events.EventBus.getInstance().dispatch(8, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
