package ads2;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;

class AdIdPollTask implements Runnable {
    final SessionManager adIdManager;

    AdIdPollTask(SessionManager AdIdManager) {
        this.adIdManager = AdIdManager;
    }

    @Override
    public void run() {
        if (!this.adIdManager.readyToSend) {
            this.adIdManager.retryCount++;
            // After 15 polls accept an Adjust id if present; give up after 30 polls
            if (this.adIdManager.retryCount >= 15) {
                if (!TextUtils.isEmpty(Adjust.getAdid())) {
                    this.adIdManager.requestLogin();
                    return;
                } else if (this.adIdManager.retryCount >= 30) {
                    this.adIdManager.requestLogin();
                    return;
                }
            }
            com.unity3d.sdk.core.c_2.getHandler().postDelayed(this.adIdManager.sendLoginTask, 200L);
            return;
        }
        this.adIdManager.requestLogin();
    }
}
