package ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** Views shared by the offer wall. */
public class OfferWallViews {

    /** A dialog with a spinner, shown while the offer wall loads. */
    public static Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        // Back cannot dismiss it, so whoever shows it must dismiss it when loading ends.
        dialog.setCancelable(false);
        return dialog;
    }
}
