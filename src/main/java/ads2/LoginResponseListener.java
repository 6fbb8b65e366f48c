/*
 * Hands a login reply's body to the session manager; TextUtils.isEmpty drops replies whose body is
 * null or empty, so the session manager never receives them.
 */
package ads2;

import android.text.TextUtils;

import net.ResponseCallback;
import protocol.Reply;

class LoginResponseListener implements ResponseCallback {
    final SessionManager sessionManager;

    LoginResponseListener(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void onResponse(Reply result) {
        if (!TextUtils.isEmpty(result.body)) {
            this.sessionManager.onLoginResponse(result.body);
        }
    }
}
