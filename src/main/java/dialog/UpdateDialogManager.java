/*
 * A singleton that builds and shows a message dialog with a store or URL button and a neutral
 * button. The three listener classes attach to the dialog and report back: OpenStoreListener calls
 * openStore, and DialogCancelListener sets the package-private cancelled flag. show() passes
 * through several guards in order before it builds anything: an ad must be showing, the dialog
 * must not have been cancelled, the activity must be alive, and no earlier dialog may still be
 * visible.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;

import app.ads.AdManager;
import app.util.AppHelper;
import app.util.PackageNames;
import com.unity3d.sdk.core.AppRuntime;
import strings.StringDecoder;

/**
 * Holds a prompt dialog that sends the user to a store page or a URL.
 * Once the dialog has been cancelled without exiting, it is not shown again.
 */
public class UpdateDialogManager {
    private static final UpdateDialogManager INSTANCE = new UpdateDialogManager();

    /**
     * Kept so that show() can refuse to stack a second dialog while this one is visible.
     */
    private Dialog dialog = null;
    private AppCompatDialog appCompatDialog = null;
    /**
     * Package-private so DialogCancelListener can set it; once it is true, every later show()
     * returns early for the rest of the process.
     */
    boolean cancelled = false;

    private UpdateDialogManager() {

    }

    public static UpdateDialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Picks the target in this order: a non-empty pkg opens that package in the store; otherwise a
     * non-empty url is opened through an intent; otherwise the app's own package opens in the
     * store. Exceptions are caught and printed, such as the one startActivity throws when nothing
     * can handle the intent.
     */
    final void openStore(Activity activity, String pkg, String url) {
        try {
            if (!TextUtils.isEmpty(pkg)) {
                AppHelper.launchMarket(activity, pkg, ConfigManager.getInstance().getClientId());
            } else if (!TextUtils.isEmpty(url)) {
                activity.startActivity(new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(url)));
            } else {
                AppHelper.launchMarket(activity, PackageNames.getPackageName(AppRuntime.getContext()), ConfigManager.getInstance().getClientId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Show a prompt dialog.
     *
     * @param message  Message to show on dialog.
     * @param exitApp Whether dismissing the dialog exits the application.
     * @param pkg  Package to open in the store.
     * @param url  Url to open when no package is given.
     */

    public void show(String message, boolean exitApp, String pkg, String url) {
        // The dialog appears only while AdManager reports that an ad is showing.
        if (!AdManager.getInstance().adShowing) {
            return;
        }
        if (cancelled) {
            return;
        }
        // A null or empty message is replaced with a fixed text from StringDecoder.
        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.decode(new byte[]{}, "");
        }
        Activity activity = AdManager.getInstance().getActivity();
        // Building a dialog on a destroyed activity would fail when its window is added, so such
        // requests are dropped.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (activity instanceof Activity) {
            // A call made while either dialog is still visible is ignored, not queued.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            if (appCompatDialog != null && appCompatDialog.isShowing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);
            builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new OpenStoreListener(this, activity, pkg, url));
            builder.setNeutralButton(StringDecoder.decode(new byte[]{}, ""), new ExitOnClickListener(this, exitApp));
            builder.setOnCancelListener(new DialogCancelListener(this, exitApp));
            // Replaces any earlier reference, so the visibility check always looks at the newest
            // dialog.
            dialog = builder.create();
            dialog.show();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setMessage(message);
            builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new OpenStoreListener(this, activity, pkg, url));
            builder.setNeutralButton(StringDecoder.decode(new byte[]{}, ""), new ExitOnClickListener(this, exitApp));
            builder.setOnCancelListener(new DialogCancelListener(this, exitApp));
            appCompatDialog = builder.create();
            appCompatDialog.show();
        }

    }
}
