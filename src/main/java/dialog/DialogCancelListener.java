/*
 * Handles cancellation of the update dialog. When exitApp is set it ends the process with
 * System.exit(0); otherwise it sets the manager's cancelled flag, which makes show() skip all
 * later requests.
 */
package dialog;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final UpdateDialogManager manager;
    final boolean exitApp;

    DialogCancelListener(UpdateDialogManager manager, boolean exitApp) {
        this.manager = manager;
        this.exitApp = exitApp;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (exitApp) {
            System.exit(0);
        } else {
            manager.cancelled = true;
        }
    }
}
