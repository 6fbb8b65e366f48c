/*
 * Starts a barcode scan for the given activity when clicked. It uses the front camera, no beep and
 * a fixed prompt. The result comes back to that activity's onActivityResult.
 */
package com.java.game;

import android.util.Log;
import android.view.View;

import scanner.ScanIntegrator;

class ScanClickListener implements View.OnClickListener {
    final CustomAAC activity;

    ScanClickListener(CustomAAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("aaaaa", "onClick: 点击？？？？");
        ScanIntegrator scanIntegrator = new ScanIntegrator(this.activity);
        scanIntegrator.setUseFrontCamera(true);
        scanIntegrator.setBeepEnabled(false);
        scanIntegrator.setPrompt("扫一扫，十年少");
        scanIntegrator.initiateScan();
    }
}
