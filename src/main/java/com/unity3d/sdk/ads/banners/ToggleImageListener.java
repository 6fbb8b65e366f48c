package com.unity3d.sdk.ads.banners;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.game.R;

class ToggleImageListener implements View.OnClickListener {

    final InteractiveBannerView interactiveBannerView;

    ToggleImageListener(InteractiveBannerView interactiveBannerView) {
        this.interactiveBannerView = interactiveBannerView;
    }

    @Override
    public void onClick(View view) {
        Drawable unmuteDrawable = ContextCompat.getDrawable(interactiveBannerView.getContext(), R.drawable.arjuqv);
        if (unmuteDrawable != null && interactiveBannerView.leftButton.getDrawable().getConstantState().equals(unmuteDrawable.getConstantState())) {
            interactiveBannerView.leftButton.setImageDrawable(ContextCompat.getDrawable(interactiveBannerView.getContext(), R.drawable.bupqwyft5g));
        } else {
            interactiveBannerView.leftButton.setImageDrawable(ContextCompat.getDrawable(interactiveBannerView.getContext(), R.drawable.arjuqv));
        }
    }
}
