/*
 * Draws the scan overlay over the camera preview. It paints four L-shaped corner marks around the
 * framing rectangle, darkens everything outside it, and then shows either the captured result
 * bitmap or a gradient line sliding down the frame with the candidate points the decoder reported.
 * framingRect, previewSize, paint, the colours and the point lists come from the ViewfinderView
 * superclass. Each onDraw advances the line one step and schedules the next frame, so the
 * animation runs only while drawing keeps succeeding.
 */
package com.java.game;

import com.google.zxing.ResultPoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom viewfinder view with corner marks and a moving scan line
 */
public class CustomViewfinderView extends ViewfinderView {

    /**
     * Field initializers run after super returns, so their getResources calls already see a
     * constructed view.
     */
    public CustomViewfinderView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * 角的长度占扫描区域宽度的比例 0.1 = 10%
     */
    public float cornerLengthRatio = 0.1f;
    /**
     * 角的粗细，单位dp
     */
    public float cornerThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    /**
     * 扫描框角的颜色
     */
    public int mLineColor = Color.GREEN;

    /**
     * 扫描线移动初始位置
     */
    public int scanLineOffset = 0;
    /**
     * 扫描线高度
     */
    public float scanLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    /**
     * 扫描线移动步长
     */
    public float scanLineStep = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());

    /**
     * Rebuilt on every frame at the line's current height, because a LinearGradient's coordinates
     * are fixed when it is created.
     */
    public LinearGradient scanLineGradient;
    /**
     * Stops at 0, 0.5 and 1 pair with the colours below. They are transparent at both ends and
     * opaque white in the middle, so the line fades out toward the left and right edges.
     */
    public float[] gradientStops = new float[]{0.0f, 0.5f, 1.0f};
    public int[] gradientColors = new int[]{0x00FFFFFF, 0xFFFFFFFF, 0x00FFFFFF};


    /**
     * 两次绘制间隔时间
     */
    public static final long frameDelayMs = 16L;


    @Override
    public void onDraw(Canvas canvas) {
        // Refreshes framingRect and previewSize, which stay null until the camera preview
        // has a size.
        refreshSizes();

        // Returning here also skips the redraw request at the end, so nothing animates until
        // something else invalidates the view.
        if (framingRect == null || previewSize == null) {
            return;
        }

        // The full canvas size is used for the dimmed mask, which reaches the view's edges.
        int width = canvas.getWidth();
        int height = canvas.getHeight();


        // Each corner is two rectangles, one horizontal and one vertical, sharing the corner
        // point. For a 600 px wide frame at ratio 0.1, each arm is 60 px long and cornerThickness
        // thick.
        paint.setColor(mLineColor);
        //左上角
        canvas.drawRect(
                framingRect.left, framingRect.top,
                framingRect.left + framingRect.width() * cornerLengthRatio, framingRect.top + cornerThickness,
                paint);
        canvas.drawRect(
                framingRect.left, framingRect.top,
                framingRect.left + cornerThickness, framingRect.top + framingRect.height() * cornerLengthRatio,
                paint);
        //右上角
        canvas.drawRect(
                framingRect.right - framingRect.width() * cornerLengthRatio, framingRect.top,
                framingRect.right, framingRect.top + cornerThickness,
                paint);
        canvas.drawRect(
                framingRect.right - cornerThickness, framingRect.top,
                framingRect.right, framingRect.top + framingRect.height() * cornerLengthRatio,
                paint);
        //左下角
        canvas.drawRect(
                framingRect.left, framingRect.bottom - cornerThickness,
                framingRect.left + framingRect.width() * cornerLengthRatio, framingRect.bottom,
                paint);
        canvas.drawRect(
                framingRect.left, framingRect.bottom - framingRect.height() * cornerLengthRatio,
                framingRect.left + cornerThickness, framingRect.bottom,
                paint);
        //右下角
        canvas.drawRect(
                framingRect.right - framingRect.width() * cornerLengthRatio, framingRect.bottom - cornerThickness,
                framingRect.right, framingRect.bottom,
                paint);
        canvas.drawRect(
                framingRect.right - cornerThickness, framingRect.bottom - framingRect.height() * cornerLengthRatio,
                framingRect.right, framingRect.bottom,
                paint);

        // Draw the exterior (i.e. outside the framing rect) darkened
        //设置四周半透明部分颜色
        paint.setColor(resultBitmap != null ? resultColor : maskColor);

        // The four bands together cover the whole canvas except the frame: top and bottom span the
        // full width, while left and right fill the gap between them.
        canvas.drawRect(0, 0, width, framingRect.top, paint);//上
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, paint);//左
        canvas.drawRect(framingRect.right + 1, framingRect.top, width, framingRect.bottom + 1, paint);//右
        canvas.drawRect(0, framingRect.bottom + 1, width, height, paint);//底


        if (resultBitmap != null) {
            // Draw the result bitmap over the scanning rectangle
            paint.setAlpha(CURRENT_POINT_OPACITY);
            canvas.drawBitmap(resultBitmap, null, framingRect, paint);
        } else {
            // 绘制移动的渐变扫描线

            scanLineOffset += scanLineStep;
            if (scanLineOffset > framingRect.height()) {
                scanLineOffset = 0;
            }
            // A horizontal gradient from the frame's left to its right edge, at the line's current
            // y.
            scanLineGradient = new LinearGradient(framingRect.left, framingRect.top + scanLineOffset, framingRect.right, framingRect.top + scanLineOffset, gradientColors, gradientStops, Shader.TileMode.CLAMP);
            paint.setShader(scanLineGradient);
            canvas.drawRect(framingRect.left, framingRect.top + scanLineOffset, framingRect.right, framingRect.top + scanLineOffset + scanLineHeight, paint);
            // The shader is cleared so the circles below are filled with plain colour, not the
            // gradient.
            paint.setShader(null);

            // Maps preview coordinates onto the frame. With a 600 px frame over a 1200 px preview
            // the scale is 0.5, so a point at x 400 lands 200 px right of the frame's left edge.
            float scaleX = (float) framingRect.width() / (float) previewSize.width;
            float scaleY = (float) framingRect.height() / (float) previewSize.height;

            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = lastPossibleResultPoints;
            int frameLeft = framingRect.left;
            int frameTop = framingRect.top;
            // The lists are swapped on each frame: the points gathered since the last draw become
            // lastPossibleResultPoints, and a fresh list collects new ones. When no new points
            // arrived, the previous set is dropped.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new ArrayList<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setColor(resultPointColor);
                paint.setAlpha(CURRENT_POINT_OPACITY);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop + (int) (point.getY() * scaleY), POINT_SIZE, paint);
                }
            }
            // The previous round's points are drawn again as smaller, faint dots (alpha 80, radius
            // 3), which leaves a short trail.
            if (currentLast != null) {
                paint.setColor(resultPointColor);
                paint.setAlpha(80);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop + (int) (point.getY() * scaleY), 3.0f, paint);
                }
            }

        }

        // Request another update at the animation interval, repainting only the framing rect.
        postInvalidateDelayed(frameDelayMs, framingRect.left, framingRect.top, framingRect.right, framingRect.bottom);
    }
}
