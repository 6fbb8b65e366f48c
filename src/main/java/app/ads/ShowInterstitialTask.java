/*
 * Runnable that shows an interstitial for the stored placement only after passing two gates in
 * turn.
 */
package app.ads;

import android.util.Log;

import java.util.Date;

import dialog.ConfigManager;
import ad.waterfall.AdManager2;
import app.util.AppHelper;
import sdk.AdsBridge;
import strings.StringDecoder;

class ShowInterstitialTask implements Runnable {

	final String placementId;

	ShowInterstitialTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		// First gate: the client-ratio switch from ConfigManager must be on, otherwise it logs and
		// returns.
		if (!AppHelper.isSwitchOn(ConfigManager.getInstance().getClientRatio())) {
			Log.v(JsBridge.TAG, StringDecoder.decode(new byte[]{}, ""));
			return;
		}

		// Skip while the configured interval since the last activity has not passed.
		if (new Date().getTime() - AdManager2.getInstance().getLastActivityTime() < ConfigManager.getInstance().getFloat(StringDecoder.decode(new byte[]{}, ""), 0) * 1000.0F) {
			Log.v(JsBridge.TAG, StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		AdsBridge.getInstance().showInterstitialAd(placementId);

	}


}
