package com.unity3d.sdk.ads.banners;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.game.R;

import ads.rewarded.RewardListener;

public class ProgressOverlayView extends FrameLayout {

    LoadingProgressBarView progressView;
    TextView countdownText;
    RewardListener interactListener;
    boolean finished;

    public ProgressOverlayView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgressView(context);
        initCountdownText(context);
    }

    private void initProgressView(Context context) {
        LayoutParams progressViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressView = new LoadingProgressBarView(context);
        progressView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.wjfxh1wvzdi6));
        addView(progressView, progressViewParams);
        progressView.setTimeOutCallback(new CountdownTextListener(this,context));
    }

    private void initCountdownText(Context context) {
        LayoutParams countdownTextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countdownTextParams.gravity = Gravity.CENTER;
        countdownText = new TextView(context);
        countdownText.setText(String.valueOf(20));
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countdownText.setTextColor(Color.parseColor(decoding.StringDecoder.decode(new byte[]{},"")));
        addView(countdownText, countdownTextParams);
    }

    public void reset() {
        if(progressView != null) {
            progressView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wjfxh1wvzdi6));
            countdownText.setVisibility(View.VISIBLE);
            finished = false;
        }
    }

    public void clearTimer(){
        if(progressView != null){
            progressView.clearTimer();
        }
    }

    public boolean getFinishState(){
        return finished;
    }

    public void setCheckTime(int checkTime) {
        progressView.setCheckTime(checkTime);
    }

    public void setInteractVideoListener(RewardListener listener){
        this.interactListener = listener;
    }


    public void startTimer(){
        if(progressView != null){
            progressView.startTimer();
        }
    }
}
