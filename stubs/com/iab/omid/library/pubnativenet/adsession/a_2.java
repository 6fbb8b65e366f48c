package com.iab.omid.library.pubnativenet.adsession;

import android.view.View;

/**
 * Stand-in for an ad session of the Open Measurement SDK (the ad-viewability SDK): it holds the ad
 * view it watches; its state publisher measures nothing, since no SDK runs here.
 */
public class a_2 {

    private final View adView;
    private final StatePublisher statePublisher = new StatePublisher();

    public a_2(View adView) {
        this.adView = adView;
    }

    public StatePublisher getAdSessionStatePublisher() {
        return statePublisher;
    }

    /** Whether the session has an ad view. */
    public boolean f() {
        return adView != null;
    }

    /** The ad view. */
    public View c() {
        return adView;
    }

    public static class StatePublisher {

        /** App state (true: in background). */
        public void a(boolean background) {
        }

        /** Device volume. */
        public void a(float volume) {
        }
    }
}
