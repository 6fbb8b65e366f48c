package com.unity3d.sdk.ads.banners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.game.R;

public class LoadingProgressBarView extends AppCompatImageView {

    private static final String TAG = decoding.StringDecoder.decode(new byte[]{},"");

    CountdownCallback interactiveTimeOutListener;
    private Bitmap mResultBitmap = null;
    private Paint mPaint;
    private PorterDuffXfermode mode;

    private final RectF mCircleRectF = new RectF();

    private int mWidth, mHeight;

    private CountDownTimer mCountDownTimer;
    private float mScaleX, mScaleY;
    private final Matrix matrix = new Matrix();
    float mRatio = 0;
    int mCheckTime = 0;

    public LoadingProgressBarView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingProgressBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingProgressBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLUE);
        mPaint.setStrokeWidth(dip2px(getContext(), 12));

        mode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    public void clearTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearTimer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int sc = canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.ALL_SAVE_FLAG);
        matrix.setScale(mScaleX, mScaleY);
        canvas.setMatrix(matrix);

        canvas.drawBitmap(mResultBitmap, 0, 0, null);
        // Clears the part of the arc that has not elapsed yet
        mPaint.setXfermode(mode);
        canvas.drawArc(mCircleRectF, 0, 360 * (1 - mRatio), false, mPaint);
        mPaint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        mWidth = w;
        mHeight = h;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xsxtm8250dnbze);
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        mResultBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        mScaleX = (float) w / bw;
        mScaleY = (float) h / bh;
        matrix.setScale(mScaleX, mScaleY);

        Canvas canvas = new Canvas(mResultBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // In bitmap units: onDraw's matrix scales it to the view.
        mCircleRectF.set(0, 0, bw, bh);
    }

    public void setCheckTime(int checkTime) {
        mCheckTime = checkTime;
    }

    public void setTimeOutCallback(CountdownCallback callback) {
        interactiveTimeOutListener = callback;
    }

    public void startTimer(){
        long millisInFuture = mCheckTime * 1000L;
        mCountDownTimer = new ProgressViewTimer(this, millisInFuture, 50).start();
    }

}
