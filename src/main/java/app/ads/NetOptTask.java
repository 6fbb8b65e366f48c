/*
 * Runnable that forwards an integer control code to NetOptCtrl, doing nothing if the net-opt build
 * switch is off when it runs.
 */
package app.ads;

import com.unity3d.sdk.core.netopt.netopt.NetOptCtrl;

/**
 * 网络优化通知任务
 */
class NetOptTask implements Runnable {
    final int ctrlType;

    NetOptTask(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    @Override
    public void run() {
        if (com.unity3d.sdk.core.BuildSwitches.isNetOptEnabled()) {
            NetOptCtrl.getInstance().netOptCtrl(ctrlType);
        }
    }
}
