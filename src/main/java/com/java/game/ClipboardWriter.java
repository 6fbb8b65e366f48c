package com.java.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

/**
 * 复制到系统剪切板
 */
final class ClipboardWriter extends Thread {

    @Override
    public void run() {
        Looper.prepare();
        ClipboardManager cm = (ClipboardManager) SdkUtils.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads SdkUtils.clipText when the thread runs, not when it is created, so a copy made in
        // between replaces the text.
        cm.setPrimaryClip(ClipData.newPlainText("Label", SdkUtils.clipText));
        // Quitting first lets Looper.loop run what is queued and return, so the thread ends.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
