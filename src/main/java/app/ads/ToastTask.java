package app.ads;

import support.ToastHelper;

class ToastTask implements Runnable {
    final String placementId;
    final int style;

    ToastTask(String placementId, int style) {
        this.placementId = placementId;
        this.style = style;
    }

    @Override
    public void run() {
        ToastHelper.show(com.unity3d.sdk.core.c_2.getContext(), placementId, style);
    }
}
