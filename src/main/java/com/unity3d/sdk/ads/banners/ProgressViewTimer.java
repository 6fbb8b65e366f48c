/*
 * Turns an Android CountDownTimer into progress for a LoadingProgressBarView: each tick writes the
 * elapsed share of the total into the view's mRatio, redraws the view and passes the remaining
 * time to its timeout listener when one is set, and the finish pins the ratio at 1 and reports the
 * end.
 */
package com.unity3d.sdk.ads.banners;

import android.os.CountDownTimer;

class ProgressViewTimer extends CountDownTimer {

    final LoadingProgressBarView progressView;
    final long millisInFuture;

    ProgressViewTimer(LoadingProgressBarView progressView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.progressView = progressView;
        this.millisInFuture = millisInFuture;
    }

    /**
     * With 10000 ms in total and 7500 left, the ratio is 2500 / 10000 = 0.25.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Share of the countdown that has elapsed
        progressView.mRatio = (float) (millisInFuture - millisUntilFinished) / millisInFuture;
        progressView.invalidate();
        if (progressView.interactiveTimeOutListener != null) {
            progressView.interactiveTimeOutListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        progressView.mRatio = 1;
        progressView.invalidate();
        if (progressView.interactiveTimeOutListener != null) {
            progressView.interactiveTimeOutListener.onFinish();
        }
    }
}
