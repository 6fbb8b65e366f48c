package layaair.game.browser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LayaAir runtime's native-to-script callback. No script engine runs here, so
 * each answer is kept, in order, with the script's callback and method name, and logged, so that
 * a run can read what the script was told.
 */
public class ExportJavaFunction {

    /** Each answer as {callback, method, value}. */
    public static final List<Object[]> answers = new ArrayList<>();

    /**
     * No script gets it, unlike LayaAir's.
     */
    public static void CallBackToJS(Object callback, String method, Object value) {
        answers.add(new Object[]{callback, method, value});
        Log.i("ExportJavaFunction", "CallBackToJS " + callback + " " + method + " " + value);
    }
}
