package dialog;

import android.app.Activity;
import android.content.DialogInterface;

class OpenUrlListener implements DialogInterface.OnClickListener {
    final UpdateDialogManager manager;
    final Activity activity;
    final String marketPackage;
    final String url;

    OpenUrlListener(UpdateDialogManager manager, Activity activity, String marketPackage, String url) {
        this.manager = manager;
        this.activity = activity;
        this.marketPackage = marketPackage;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.openStore(activity, marketPackage, url);
    }
}
