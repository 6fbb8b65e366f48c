package ads2;

import android.text.TextUtils;

import net.ResponseCallback;
import protocol.Reply;

class AdIdListener implements ResponseCallback {
    final SessionManager adIdManager;

    AdIdListener(SessionManager AdIdManager) {
        this.adIdManager = AdIdManager;
    }

    @Override
    public void onResponse(Reply result) {
        if (!TextUtils.isEmpty(result.body)) {
            this.adIdManager.onLoginResponse(result.body);
        }
    }
}
