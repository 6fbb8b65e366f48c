/*
 * Receives the raw referrer string after InstallReferrerTracker has sent and stored it.
 */
package app.referrer;

public interface ReferrerListener {
    void onReferrerReceived(String referrerData);
}
