package pomelo.ads;

import callbacks.ConnectivityChecker;
import stats.AdRevenueStore;
import strings.StringDecoder;

class ErrorListener implements ConnectivityChecker {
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
