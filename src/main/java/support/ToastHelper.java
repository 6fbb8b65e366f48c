package support;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /** Shows the text; the style is the toast's duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void show(Context context, String text, int style) {
        Toast.makeText(context, text, style).show();
    }
}
