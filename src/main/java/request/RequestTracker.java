package request;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

/**
 * Receives the results of what the main activity asked the system for (activities, permissions).
 * Nothing in the code reads them back: the script asks again through JsBridge.checkPermission,
 * so they are only logged.
 */
public class RequestTracker {

    private static final String TAG = "RequestTracker";
    private static final RequestTracker INSTANCE = new RequestTracker();

    public static RequestTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Only the two codes are logged; the activity and the result intent are not used.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.v(TAG, "activity result " + requestCode + " " + resultCode);
    }

    /**
     * Both arrays are logged in full, in their matching order.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.v(TAG, "permissions " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
