package com.unity3d.sdk.ads.banners;

import android.os.CountDownTimer;

class ProgressCountDownTimer extends CountDownTimer {

    final BannerAdView bannerAdView;

    ProgressCountDownTimer(BannerAdView bannerAdView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.bannerAdView = bannerAdView;
    }

    @Override
    public void onFinish() {
        if(bannerAdView.countdownText != null) {
            bannerAdView.countdownText.setText(decoding.StringDecoder.decode(new byte[]{},""));
        }
        if(bannerAdView.progressBar !=null){
            bannerAdView.progressBar.setProgress(bannerAdView.progressBar.getMax());
        }
        bannerAdView.finished = true;
        bannerAdView.onReward();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed milliseconds since the countdown started
        int time = (int) (bannerAdView.unit.startTime*1000L - millisUntilFinished);
        if (bannerAdView.progressBar != null) {
            bannerAdView.progressBar.setProgress(time);
        }
    }
}
