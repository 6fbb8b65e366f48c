/*
 * Runnable that opens the stored URL through AppHelper using AdManager's current activity.
 */
package app.ads;

import app.util.AppHelper;

class OpenUrlTask implements Runnable {
    final String url;

    OpenUrlTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        AppHelper.openUrl(AdManager.getInstance().getActivity(), url);
    }
}
