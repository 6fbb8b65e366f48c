/*
 * Decides when the session manager may log in. While its readyToSend flag is unset, each run bumps
 * the shared pollCount and reposts sendLoginTask 200 ms later on the runtime handler. Once the
 * flag is set or a poll limit is reached, it calls requestLogin instead.
 */
package ads2;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;

class AdIdPollTask implements Runnable {
    final SessionManager sessionManager;

    AdIdPollTask(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void run() {
        if (!this.sessionManager.readyToSend) {
            this.sessionManager.pollCount++;
            // After 15 polls accept an Adjust id if present; give up after 30 polls
            if (this.sessionManager.pollCount >= 15) {
                if (!TextUtils.isEmpty(Adjust.getAdid())) {
                    this.sessionManager.requestLogin();
                    return;
                } else if (this.sessionManager.pollCount >= 30) {
                    this.sessionManager.requestLogin();
                    return;
                }
            }
            // Returning here keeps requestLogin from running while the flag is still unset.
            com.unity3d.sdk.core.AppRuntime.getHandler().postDelayed(this.sessionManager.sendLoginTask, 200L);
            return;
        }
        this.sessionManager.requestLogin();
    }
}
