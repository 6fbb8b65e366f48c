/*
 * Defers switching analytics on or off for one data id, passing both values to AdsBridge when run.
 */
package app.ads;

import sdk.AdsBridge;

class SetAnalyticsEnabledTask implements Runnable {
	final String dataId;
	final boolean enabled;

	SetAnalyticsEnabledTask(String dataId, boolean enabled) {
		this.dataId = dataId;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().setAnalyticsEnabled(dataId, enabled);
	}
}
