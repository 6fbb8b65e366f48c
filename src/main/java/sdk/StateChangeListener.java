/*
 * Forwards each consent change to the shared handler's thread as a StateChangeRunnable.
 */
package sdk;

import consent.ConsentListener;

class StateChangeListener implements ConsentListener {
    final AdsBridge bridge;

    StateChangeListener(AdsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onStateChanged(boolean state) {
        try {
            SdkContextHelper.getHandler().post(new StateChangeRunnable(this, state));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
