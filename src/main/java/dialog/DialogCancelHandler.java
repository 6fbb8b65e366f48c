package dialog;

import android.content.DialogInterface;

class DialogCancelHandler implements DialogInterface.OnCancelListener {
    final UpdateDialogManager manager;
    final boolean exitApp;

    DialogCancelHandler(UpdateDialogManager manager, boolean exitApp) {
        this.manager = manager;
        this.exitApp = exitApp;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (exitApp) {
            System.exit(0);
        } else {
            manager.cancelled = true;
        }
    }
}
