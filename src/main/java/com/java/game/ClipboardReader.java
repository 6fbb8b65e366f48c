package com.java.game;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

/**
 * 读取系统剪切板
 */
final class ClipboardReader extends Thread {

    @Override
    public void run() {
        Looper.prepare();
        ClipboardManager cm = (ClipboardManager) SdkUtils.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if(!cm.hasPrimaryClip()){
            // This returns before Looper.loop, so the thread ends when the clipboard is empty.
            return;
        }
        ClipData primaryClip = cm.getPrimaryClip();
        ClipDescription primaryClipDescription = cm.getPrimaryClipDescription();
        // The label is unused; a clip copied without one gives "null".
        String label = String.valueOf(primaryClipDescription.getLabel());
        // Only the first item is read; an item with no text (a URI, an intent) ends the thread.
        CharSequence text = primaryClip.getItemAt(0).getText();
        if (text == null) {
            return;
        }
        String clipText = text.toString();
        SdkUtils.onClipboardText(clipText);
        // Quitting first lets Looper.loop run what is queued and return, so the thread ends.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
