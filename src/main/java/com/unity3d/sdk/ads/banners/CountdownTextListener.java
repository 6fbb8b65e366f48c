/*
 * Drives a progress overlay from a countdown: each tick shows the whole seconds left, and the
 * finish marks the overlay done, hides the number, swaps the progress image and reports a reward.
 */
package com.unity3d.sdk.ads.banners;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.game.R;

class CountdownTextListener implements CountdownCallback {

    final ProgressOverlayView overlayView;
    final Context context;

    CountdownTextListener(ProgressOverlayView overlayView, Context context) {
        this.overlayView = overlayView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up so the label never shows 0 before the finish: 1500 ms shows 2, 1000 shows 1,
        // and 1 shows 1.
        overlayView.countdownText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        // Set before the listener is told, so code reacting to onAdRewarded already sees the
        // overlay as finished.
        overlayView.finished = true;
        overlayView.countdownText.setVisibility(View.INVISIBLE);
        overlayView.progressView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.k7n2x8e5));
        // A reward is reported only when an interaction listener has been set.
        if (overlayView.interactListener != null) {
            overlayView.interactListener.onAdRewarded();
        }
    }
}
