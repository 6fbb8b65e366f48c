package support;

import android.content.Context;

public class PlacementDefaults {

    /** The store page opened when the script names none: this app's own. */
    public static String getDefaultPlacementId(Context context) {
        return context.getPackageName();
    }
}
