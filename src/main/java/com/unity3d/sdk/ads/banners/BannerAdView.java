package com.unity3d.sdk.ads.banners;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.android.game.R;

import promo.PromoUnit;

public class BannerAdView extends LinearLayout {
    WebView webView;
    PromoUnit unit;
    TextView countdownText;
    ProgressBar progressBar;
    private CountDownTimer timer;
    public H5Listener h5Listener;
    boolean finished = false;

    private void buildLayout(Context context) {
        int linearLayoutParamsHeight = TextUtils.equals(unit.mode, decoding.StringDecoder.decode(new byte[]{},""))?dpToPx(context,153):dpToPx(context,63);
        LayoutParams logoLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, linearLayoutParamsHeight);
        RelativeLayout logoLayout = new RelativeLayout(context);
        logoLayout.setBackgroundColor(Color.parseColor(decoding.StringDecoder.decode(new byte[]{},"")));
        addView(logoLayout, logoLayoutParams);

        RelativeLayout.LayoutParams backImageLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        backImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        backImageLayoutParams.leftMargin = dpToPx(context,10);
        backImageLayoutParams.topMargin = dpToPx(context,10);
        ImageView backImage = new ImageView(context);
        backImage.setImageResource(R.drawable.ywgjmyh);
        backImage.setOnClickListener(new BannerClickListener(this));
        logoLayout.addView(backImage, backImageLayoutParams);

        RelativeLayout.LayoutParams logoTextLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logoTextLayoutParams.topMargin = dpToPx(context,15);
        TextView logoTextView = new TextView(context);
        logoTextView.setText(decoding.StringDecoder.decode(new byte[]{},""));
        logoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        logoTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        logoTextView.setTextColor(Color.WHITE);
        logoTextView.setGravity(Gravity.CENTER);
        logoLayout.addView(logoTextView, logoTextLayoutParams);

        if(TextUtils.equals(unit.mode, decoding.StringDecoder.decode(new byte[]{},""))){
            RelativeLayout.LayoutParams timerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            timerLayoutParams.topMargin = dpToPx(context,60);
            ConstraintLayout timerLayout = new ConstraintLayout(context);
            logoLayout.addView(timerLayout,timerLayoutParams);

            timerLayout.setOnClickListener(new CloseClickListener2(this));
            ConstraintLayout.LayoutParams closeImageLayoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            closeImageLayoutParams.topToTop = ConstraintSet.PARENT_ID;
            closeImageLayoutParams.rightToRight = ConstraintSet.PARENT_ID;
            closeImageLayoutParams.rightMargin = dpToPx(context,10);
            ImageView closeImageView = new ImageView(context);
            closeImageView.setId(View.generateViewId());
            closeImageView.setImageResource(R.drawable.k7n2x8e5);
            timerLayout.addView(closeImageView,closeImageLayoutParams);

            ConstraintLayout.LayoutParams progressLayoutParams = new ConstraintLayout.LayoutParams(0, dpToPx(context,15));
            progressLayoutParams.leftMargin = dpToPx(context,40);
            progressLayoutParams.rightMargin = dpToPx(context,10);
            progressLayoutParams.topToTop = closeImageView.getId();
            progressLayoutParams.bottomToBottom = closeImageView.getId();
            progressLayoutParams.rightToLeft = closeImageView.getId();
            progressLayoutParams.leftToLeft = ConstraintSet.PARENT_ID;
            progressBar = new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
            progressBar.setId(View.generateViewId());
            if(unit.startTime > 0){
                progressBar.setMax((int) (unit.startTime*1000L));
            }
            progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.yxduk6fg1b, null));
            timerLayout.addView(progressBar,progressLayoutParams);

            ConstraintLayout.LayoutParams countdownProgressLayoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            countdownProgressLayoutParams.leftToLeft = progressBar.getId();
            countdownProgressLayoutParams.rightToRight = progressBar.getId();
            countdownProgressLayoutParams.topToBottom = progressBar.getId();
            countdownProgressLayoutParams.topMargin = dpToPx(context,10);

            countdownText = new TextView(context);
            countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            countdownText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            countdownText.setTextColor(Color.WHITE);
            countdownText.setText(decoding.StringDecoder.decode(new byte[]{},"")+ unit.startTime +decoding.StringDecoder.decode(new byte[]{},""));
            timerLayout.addView(countdownText,countdownProgressLayoutParams);

        }
    }


    final void onClose(){
        if(h5Listener != null){
            h5Listener.onClose();
        }
    }

    final void onDismiss(){
        if(h5Listener != null){
            h5Listener.onDismiss();
        }
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        buildLayout(context);
        LayoutParams webLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        this.addView(webView, webLayoutParams);
        webView.setWebViewClient(new ExternalLinkWebViewClient(this,context));
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        webView.loadUrl(unit.url);
        webView.setOnKeyListener(new BackKeyListener(this));
    }

    final void onReward(){
        if(h5Listener != null){
            h5Listener.onReward();
        }
    }

    public BannerAdView(Context context,PromoUnit unit) {
        super(context);
        this.unit = unit;
        init(context);
    }

    public interface H5Listener {
        void onClose();
        void onDismiss();
        void onReward();

    }

    public void clearTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public BannerAdView(Context context) {
        super(context);
    }

    public void reloadPage(){
        if(webView != null) {
            webView.reload();
        }
    }

    public void restartTimer(){
        finished = false;
        clearTimer();
        if(countdownText != null) {
            countdownText.setText(decoding.StringDecoder.decode(new byte[]{},"")+ unit.startTime +decoding.StringDecoder.decode(new byte[]{},""));
        }
        startTimer();
    }

    public void setH5Listener(H5Listener listener){
        this.h5Listener = listener;
    }

    public void startTimer(){
        if(unit.startTime > 0 && TextUtils.equals(unit.mode, decoding.StringDecoder.decode(new byte[]{},""))){
            timer = new ProgressCountDownTimer(this, unit.startTime*1000L, 50).start();
        }
    }

    private int dpToPx(Context context,int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
