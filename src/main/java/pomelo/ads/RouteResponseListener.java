package pomelo.ads;

import callbacks.AdEventListener;
import connection.BannerAdView;
import packets.Packet;

class RouteResponseListener implements AdEventListener {
    final PomeloBridge bridge;
    final String route;
    final BannerAdView callback;

    RouteResponseListener(PomeloBridge b, String r, BannerAdView c) {
        bridge = b;
        route = r;
        callback = c;
    }

    @Override
    public void onResponse(Packet.Response msg) {
        try {
            if (msg != null && msg.getBody() != null) {
                String result = msg.getBody().toString();
                messages.BannerAdView message = new messages.BannerAdView();
                message.body = result;
                message.route = route;
                if (callback != null) {
                    callback.onResult(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
