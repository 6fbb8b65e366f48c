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
        // Reading the label throws if the clip description has no label, even though the result is
        // unused.
        String s = primaryClipDescription.getLabel().toString();
        // Only the first item is read; a clip item with no text makes toString throw.
        String s1 = primaryClip.getItemAt(0).getText().toString();
        SdkUtils.onClipboardText(s1);
        Looper.loop();
    }
}
