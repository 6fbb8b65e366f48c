package ads2;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;

class AdIdPollTask implements Runnable {
    final AdIdManager adIdManager;

    AdIdPollTask(AdIdManager AdIdManager) {
        this.adIdManager = AdIdManager;
    }

    @Override
    public void run() {
        if (!this.adIdManager.idResolved) {
            this.adIdManager.pollCount++;
            // After 15 polls accept an Adjust id if present; give up after 30 polls
            if (this.adIdManager.pollCount >= 15) {
                if (!TextUtils.isEmpty(Adjust.getAdid())) {
                    this.adIdManager.finishPolling();
                    return;
                } else if (this.adIdManager.pollCount >= 30) {
                    this.adIdManager.finishPolling();
                    return;
                }
            }
            com.unity3d.sdk.core.c_2.getHandler().postDelayed(this.adIdManager.pollRunnable, 200L);
            return;
        }
        this.adIdManager.finishPolling();
    }
}
