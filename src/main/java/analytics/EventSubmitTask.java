/*
 * Runnable that saves a user id, a token and a normalized endpoint URL into app storage through
 * AppHelper, then makes EventTracker's engine reload so it picks up those values. Its logging goes
 * through Logger, so it only appears when debug is on.
 */
package analytics;

import app.util.AppHelper;
import q.StringDecoder;

class EventSubmitTask implements Runnable {
    final long uid;
    final String token;
    final String endpoint;

    EventSubmitTask(long uid, String token, String endpoint) {
        this.uid = uid;
        this.token = token;
        this.endpoint = endpoint;
    }

    @Override
    public void run() {
        // the token is masked so it never reaches the log
        Logger.v(EventTracker.TAG, StringDecoder.d(new byte[0], "") + this.uid + StringDecoder.d(new byte[0], "") + "***" + StringDecoder.d(new byte[0], "") + this.endpoint);
        String url = this.endpoint;
        // Strips a single trailing slash. An empty endpoint throws StringIndexOutOfBoundsException
        // here because charAt gets -1.
        if (url.charAt(url.length() - 1) == '/') {
            url = url.substring(0, url.length() - 1);
        }
        url = url.replace(StringDecoder.d(new byte[0], ""), "").replace(StringDecoder.d(new byte[0], ""), StringDecoder.d(new byte[0], ""));
        Logger.v(EventTracker.TAG, StringDecoder.d(new byte[0], "") + url);
        // The uid is stored twice, as a long and as its decimal string, under separately decoded
        // keys.
        AppHelper.putString(AppContext.getContext(), StringDecoder.d(new byte[0], ""), url);
        AppHelper.putLong(AppContext.getContext(), StringDecoder.d(new byte[0], ""), this.uid);
        AppHelper.putString(AppContext.getContext(), StringDecoder.d(new byte[0], ""), this.uid + "");
        AppHelper.putString(AppContext.getContext(), StringDecoder.d(new byte[0], ""), this.token);
        // Runs after every write so the reload sees the new URL, uid and token.
        EventTracker.engine.reload();
    }
}
