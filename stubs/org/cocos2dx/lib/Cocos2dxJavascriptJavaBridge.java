package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cocos2d-x script bridge. No script engine runs here, so the script text it is
 * given is kept, in order, and logged, so that a run can read it.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> evaluated = new ArrayList<>();

    /**
     * Runs nothing; Cocos2d-x evaluates it.
     */
    public static int evalString(String value) {
        evaluated.add(value);
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + value);
        return 1;
    }
}
