/*
 * Each time the client reports a server error, this sends a decoded message to
 * AdRevenueStore.reportError. Any exception from that report is caught and ignored.
 */
package pomelo.ads;

import callbacks.ServerErrorListener;
import stats.AdRevenueStore;
import strings.StringDecoder;

class ErrorListener implements ServerErrorListener {
    final PomeloManager manager;
    ErrorListener(PomeloManager manager) {
        this.manager = manager;
    }
    @Override
    public void onError() {
        try {
            AdRevenueStore.reportError(StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }
}
