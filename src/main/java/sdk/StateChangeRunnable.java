/*
 * Carries one consent value captured at post time and passes it to AdsManager when the handler
 * runs it.
 */
package sdk;

import ads3.AdsManager;

class StateChangeRunnable implements Runnable {
    final StateChangeListener listener;
    final boolean consent;

    StateChangeRunnable(StateChangeListener listener, boolean consent) {
        this.listener = listener;
        this.consent = consent;
    }

    @Override
    public void run() {
        AdsManager.applyConsent(consent);
    }
}
