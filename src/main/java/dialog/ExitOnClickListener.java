/*
 * Handler for the neutral button. It ends the process when exitApp is set; otherwise the click
 * only dismisses the dialog, and cancelled stays false, so the dialog can show again.
 */
package dialog;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
    final UpdateDialogManager manager;
    final boolean exitApp;

    ExitOnClickListener(UpdateDialogManager manager, boolean exitApp) {
        this.manager = manager;
        this.exitApp = exitApp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (exitApp) {
            System.exit(0);
        }
    }
}
