package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine itself is not rebuilt here). It keeps
 * the current activity as the engine's context, puts the view from onCreateView in a frame layout,
 * and keeps what the game's script hands to its custom statics (node rectangles, touch lock) so
 * that a run can read them.
 */
public class Cocos2dxActivity extends Activity {

    private static final String TAG = "Cocos2dxActivity";
    private static Cocos2dxActivity sContext;

    /** Node rectangles from the send*Pos calls, by node name: x, y, width, height (and num). */
    public static final Map<String, int[]> nodePositions = new HashMap<>();
    public static boolean isCanTouch = true;

    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No engine starts; Cocos2d-x also loads its native library here.
        super.onCreate(savedInstanceState);
        sContext = this;
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.addView(onCreateView());
        setContentView(mFrameLayout);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public static Context getContext() {
        return sContext;
    }

    private static void keep(String node, int... values) {
        nodePositions.put(node, values);
        Log.d(TAG, node + " " + java.util.Arrays.toString(values));
    }

    public static void sendGiftPos(int x, int y, int width, int height) {
        keep("gift", x, y, width, height);
    }

    public static void sendVipPos(int x, int y, int width, int height) {
        keep("vip", x, y, width, height);
    }

    public static void sendErJiPos(int x, int y, int width, int height) {
        keep("erji", x, y, width, height);
    }

    public static void sendPhonePos(int x, int y, int width, int height) {
        keep("phone", x, y, width, height);
    }

    public static void sendProcessBoxPos(int x, int y, int width, int height) {
        keep("processBox", x, y, width, height);
    }

    public static void sendCoinPro(int x, int y, int width, int height) {
        keep("coin", x, y, width, height);
    }

    public static void sendAutoPaopaoPos(int x, int y, int width, int height, int num) {
        keep("autoPaopao", x, y, width, height, num);
    }

    public static void setIsCanTouch(boolean canTouch) {
        isCanTouch = canTouch;
    }
}
