package app.ads;

import app.util.AppHelper;

class OpenUrlTask2 implements Runnable {
    final String url;

    OpenUrlTask2(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        AppHelper.openUrl(AdManager.getInstance().getActivity(), url);
    }
}
