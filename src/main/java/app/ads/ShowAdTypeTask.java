/*
 * Defers showing an ad of a numeric type through AdsBridge.
 */
package app.ads;

import sdk.AdsBridge;

class ShowAdTypeTask implements Runnable {

	final int adType;

	ShowAdTypeTask(int adType) {
		this.adType = adType;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showAdType(adType);
	}
}
