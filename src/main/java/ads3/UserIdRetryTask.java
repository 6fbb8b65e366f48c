package ads3;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

import analytics.UserInfo;
import strings.StringDecoder;

class UserIdRetryTask implements Runnable {
    @Override
    public void run() {
        AdsManager.retryCount++;
        // Stop retrying after max attempt reached
        if (AdsManager.retryCount >= 8) return;
        String userId = UserInfo.getUid(); // Try to retrieve user ID again
        if (!TextUtils.isEmpty(userId)) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            AppLovinSdk.getInstance(AppContextHolder.getContext())
                    .setUserIdentifier(userId); // Apply retrieved user ID
        } else {
            AppContextHolder.getHandler().postDelayed(AdsManager.retryRunnable, 2000L);
        }
    }
}
