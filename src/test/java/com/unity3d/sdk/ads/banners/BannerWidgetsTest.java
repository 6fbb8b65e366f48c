package com.unity3d.sdk.ads.banners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import promo.PromoUnit;

@RunWith(RobolectricTestRunner.class)
public class BannerWidgetsTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    /**
     * Each callback appends its name, so a test can assert both which callbacks fired and in what
     * order.
     */
    private final BannerAdView.H5Listener listener = new BannerAdView.H5Listener() {
        @Override
        public void onClose() {
            events.add("close");
        }

        @Override
        public void onDismiss() {
            events.add("dismiss");
        }

        @Override
        public void onReward() {
            events.add("reward");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs every main-looper task that falls due within the given span of simulated time. No real
     * time passes.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void backClosesThePageAndOtherKeysReachIt() {
        BannerAdView page = new BannerAdView(activity);
        page.webView = new WebView(activity);
        page.setH5Listener(listener);
        BackKeyListener keys = new BackKeyListener(page);

        // A key other than back returns false, so the web view still receives it, and it fires no
        // callback.
        assertFalse(keys.onKey(page.webView, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(events.isEmpty());
        // Back is consumed and fires onClose only, not onDismiss.
        assertTrue(keys.onKey(page.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(List.of("close"), events);
    }

    @Test
    public void rewardModeCountdownEndsInTheReward() {
        BannerAdView page = new BannerAdView(activity);
        page.unit = new PromoUnit();
        page.unit.mode = ""; // the hidden reward mode
        page.unit.startTime = 2;
        page.progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // The countdown lasts 2 s, and the bar's max is in milliseconds, so a finished countdown
        // leaves progress at 2 × 1000 = 2000.
        page.progressBar.setMax(2000);
        page.setH5Listener(listener);

        page.startTimer();
        // At 1000 ms the countdown is half done, so no reward has fired yet. The next 1100 ms
        // passes the 2000 ms end with 100 ms to spare.
        advance(1000);
        assertTrue(events.isEmpty());
        advance(1100);
        assertEquals(List.of("reward"), events);
        assertTrue(page.finished);
        assertEquals(2000, page.progressBar.getProgress());
    }

    @Test
    public void circularCountdownTicksDownAndEndsFull() {
        LoadingProgressBarView ring = new LoadingProgressBarView(activity);
        activity.addContentView(ring, new FrameLayout.LayoutParams(64, 64));
        List<Long> ticks = new ArrayList<>();
        ring.setTimeOutCallback(new CountdownCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                ticks.add(-1L);
            }
        });
        // This is a 3 s countdown, so the ratio is 0.5 at 1500 ms. The 0.05 tolerance absorbs tick
        // granularity, and 1500 + 1600 = 3100 ms passes the end.
        ring.setCheckTime(3);

        ring.startTimer();
        advance(1500);
        assertEquals(0.5f, ring.mRatio, 0.05f);
        advance(1600);
        assertEquals(-1L, (long) ticks.get(ticks.size() - 1));
        assertEquals(1f, ring.mRatio, 0f);
        // Drawing at a full ratio must not throw.
        ring.draw(new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
    }

    /** The cleared arc spans the view whatever its size against the ring's bitmap. */
    @Test
    public void ringArcFillsAViewOfAnotherSize() {
        LoadingProgressBarView ring = new LoadingProgressBarView(activity);
        ring.layout(0, 0, 128, 96);
        Matrix scale = new Matrix();
        RectF arc = new RectF();
        // This canvas keeps the last matrix it is given and maps the arc's oval through it. The
        // result is the arc in the view's own coordinates.
        ring.draw(new Canvas(Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888)) {
            @Override
            public void setMatrix(Matrix matrix) {
                scale.set(matrix);
                super.setMatrix(matrix);
            }

            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                scale.mapRect(arc, oval);
            }
        });
        // An arc reaching 128 × 96 shows that the ring's bitmap is scaled to the view's size.
        assertEquals(128f, arc.right, 0.01f);
        assertEquals(96f, arc.bottom, 0.01f);
    }
}
