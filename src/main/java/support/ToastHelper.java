package support;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /** Shows the text for the duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void show(Context context, String text, int duration) {
        // Toast needs a thread with a Looper, in practice the main thread; on other threads it
        // throws.
        Toast.makeText(context, text, duration).show();
    }
}
