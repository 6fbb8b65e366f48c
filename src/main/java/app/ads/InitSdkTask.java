/*
 * Initializes SdkCore, then replays pending ad state, then refreshes net-opt config, strictly in
 * that order.
 */
package app.ads;

import app.util.SdkCore;
import dialog.ConfigManager;

class InitSdkTask implements Runnable {

	@Override
	public void run() {

		SdkCore.getInstance().init();

		AdManagerImpl.getInstance().applyPendingState();
		ConfigManager.getInstance().refreshNetOpt();

	}
}
