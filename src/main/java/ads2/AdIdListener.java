package ads2;

import android.text.TextUtils;

import callback.AdIdCallback;
import model.AdIdResult;

class AdIdListener implements AdIdCallback {
    final AdIdManager adIdManager;

    AdIdListener(AdIdManager AdIdManager) {
        this.adIdManager = AdIdManager;
    }

    @Override
    public void onResult(AdIdResult result) {
        if (!TextUtils.isEmpty(result.adId)) {
            this.adIdManager.onAdIdReceived(result.adId);
        }
    }
}
