package com.java.game;

import android.app.Activity;

import org.json.JSONObject;

import scanner.ScanIntegrator;

/**
 * Starts a scan for the game's activity and hands the decoded text to the script function
 * that SaoMa named.
 */
class ScanBridge {
    final Activity activity;
    String callback;

    ScanBridge(Activity activity) {
        this.activity = activity;
    }

    void startScan(String callback) {
        // Kept until the result arrives. A second scan started before the first returns replaces
        // it.
        this.callback = callback;
        new ScanIntegrator(activity).initiateScan();
    }

    void onScanned(String contents) {
        // JSON quoting keeps quotes and newlines from breaking the script call, e.g. a"b becomes
        // "a\"b".
        Cocos.send(callback + "(" + JSONObject.quote(contents) + ")");
    }
}
