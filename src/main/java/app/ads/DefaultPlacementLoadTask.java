package app.ads;

import android.text.TextUtils;

import dialog.ConfigManager;
import app.util.AppHelper;
import support.PlacementDefaults;

class DefaultPlacementLoadTask implements Runnable {
    final String placementId;

    DefaultPlacementLoadTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        // 如果未指定，使用默认广告位ID
        String finalPlacementId = TextUtils.isEmpty(placementId) 
                ? PlacementDefaults.getDefaultPlacementId(com.unity3d.sdk.core.c_2.getContext())
                : placementId;
        AppHelper.launchMarket(
                AdManager.getInstance().getActivity(),
                finalPlacementId,
                ConfigManager.getInstance().getClientId());
    }
}
