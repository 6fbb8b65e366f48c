/*
 * Runnable that stores a server base URL, with one trailing slash removed, and a user id through
 * AppHelper. It then asks the tracker engine for an immediate flush and logs the URL as an event,
 * printing any exception from that last call.
 */
package analytics;

import app.util.AppHelper;
import app.util2.LogUtil;
import text.StringDecoder;

class UrlUpdateTask implements  Runnable {
    final String url;
    final String uid;

    UrlUpdateTask(String uid, String url) {
        this.uid = uid;
        this.url = url;
    }

    @Override
    public void run() {
        Logger.logVerbose(EventTracker.TAG, StringDecoder.decode(new byte[]{}, "") + uid + StringDecoder.decode(new byte[]{}, "") + url);
        String parseUrl = url;
        // Only one slash is removed, so "host/api//" becomes "host/api/". An empty url makes
        // charAt(-1) throw StringIndexOutOfBoundsException.
        if (url.charAt(url.length() - 1) == '/') {
            parseUrl = url.substring(0, url.length() - 1);
        }
        AppHelper.putString(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), parseUrl);
        Logger.logVerbose(EventTracker.TAG, StringDecoder.decode(new byte[]{}, "") + url);
        AppHelper.putString(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), uid);
        // Requested only after both values are stored.
        EventTracker.engine.requestImmediateFlush();
        try {
            LogUtil.logEvent(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
