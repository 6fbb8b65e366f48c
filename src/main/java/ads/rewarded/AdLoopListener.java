/*
 * Relays each callback from an ad item to whatever listener the AdLoopManager holds at that
 * moment, dropping it when none is set; a close also asks the manager to reset loop counts.
 */
package ads.rewarded;

import ads.core.RewardedAdSource;
import ads.core.AdListener;

class AdLoopListener implements AdListener {
    final AdLoopManager manager;

    AdLoopListener(AdLoopManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void onAdClosed(RewardedAdSource event) {
        if (manager.getListener() != null) {
            manager.getListener().onAdClosed(event);
        }
        // Runs after the outer listener is told of the close; resetLoopCounts does nothing unless
        // the last showAd reached the end of the list.
        manager.resetLoopCounts();
    }

    @Override
    public void onAdShown(RewardedAdSource event) {
        if (manager.getListener() != null) {
            manager.getListener().onAdShown(event);
        }
    }

    @Override
    public void onAdClicked(RewardedAdSource event) {
        if (manager.getListener() != null) {
            manager.getListener().onAdClicked(event);
        }
    }

    @Override
    public void onAdRewarded(RewardedAdSource event) {
        if (manager.getListener() != null) {
            manager.getListener().onAdRewarded(event);
        }
    }
}
