/*
 * Defers consuming one order: running it passes the stored order id to AdsBridge.
 */
package app.ads;

import sdk.AdsBridge;

class ConsumeGSpaceOrderTask implements Runnable {
	final String orderId;

	ConsumeGSpaceOrderTask(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().consumeGSpaceOrder(orderId);
	}
}
