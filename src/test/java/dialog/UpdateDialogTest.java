/*
 * Drives the server notice end to end under Robolectric: a session holding a dismissable notice is
 * stored, then applyServerSettings is called three times. The first call must show an AlertDialog
 * with the session's message, and its positive button must start an activity for the session URL.
 * The second call yields the dialog that is then cancelled, and the third must not create a new
 * one. The AdManager and both SessionManager singletons carry state from step to step, so the
 * order of these steps matters.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import api.ApiResponse;
import app.ads.AdManager;
import com.unity3d.sdk.core.AppRuntime;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void theServersNoticeShowsItsMessageItsButtonOpensTheUrlAndOnceCancelledItStaysAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppRuntime.setContext(activity.getApplication());
        // The activity and the adShowing flag are put on the AdManager singleton before any
        // settings are applied.
        AdManager.getInstance().activity = activity;
        AdManager.getInstance().adShowing = true;
        ApiResponse.SessionData session = new ApiResponse.SessionData();
        session.info = new ApiResponse.FeatureInfo();
        session.details = new ApiResponse.SessionDetails();
        session.details.mode = 2;   // a notice that may be dismissed (3 would exit the app when dismissed)
        session.details.content = "A new version is out";
        session.details.url = "https://example.com/game";
        config.SessionManager.getInstance().setSession(session);   // as the login reply stores it

        ads2.SessionManager.getInstance().applyServerSettings();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("A new version is out", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work posted by the click, so the started intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/game", opened.getDataString());

        ads2.SessionManager.getInstance().applyServerSettings();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        ads2.SessionManager.getInstance().applyServerSettings();
        // The latest dialog is still the cancelled one and stays hidden, which proves the third
        // call showed no new notice.
        assertSame(again, ShadowDialog.getLatestDialog());
        assertFalse(again.isShowing());
    }
}
