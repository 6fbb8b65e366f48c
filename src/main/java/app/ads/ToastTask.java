/*
 * Runnable that shows the stored text in the given style through ToastHelper, using AppRuntime's
 * context at run time.
 */
package app.ads;

import support.ToastHelper;

class ToastTask implements Runnable {
    final String text;
    final int style;

    ToastTask(String text, int style) {
        this.text = text;
        this.style = style;
    }

    @Override
    public void run() {
        ToastHelper.show(com.unity3d.sdk.core.AppRuntime.getContext(), text, style);
    }
}
