package dialog;

import android.content.DialogInterface;

class ExitOnNeutralClickListener implements DialogInterface.OnClickListener {
    final UpdateDialogManager manager;
    final boolean exitApp;

    ExitOnNeutralClickListener(UpdateDialogManager manager, boolean exitApp) {
        this.manager = manager;
        this.exitApp = exitApp;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (exitApp) {
            System.exit(0);
        }
    }
}
