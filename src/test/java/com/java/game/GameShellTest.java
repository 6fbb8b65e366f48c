package com.java.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.Toast;



import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.SourceData;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

    private TestActivity activity;
    private Application app;

    @Before
    public void startFromLauncher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Launcher order follows the manifest; index 0 must stay this shell's activity.
        assertEquals(2, launchers.size());   // this shell's, then the main game activity's (AdUnitActivity)
        Class<?> cls = Class.forName(launchers.get(0).activityInfo.name);
        // The shell's launcher class has to be TestActivity or a subclass, or this cast fails.
        activity = (TestActivity) Robolectric.buildActivity(cls.asSubclass(Activity.class), main).setup().get();
        // evaluated is static; clearing it makes get(0) the first script of this test.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        // The capture screen's beep plays a raw resource; the media player here needs to be told it is a sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherIsTheEngineActivityHoldingTheScanBridge() {
        assertEquals(activity, Cocos2dxActivity.getContext());
        assertNotNull(TestActivity.scanBridge);
    }

    @Test
    public void copyPutsTextOnTheClipboard() throws Exception {
        Cocos.copy("hello game");
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Polls up to 100 × 20 ms = 2 s, since the copy may land on the clipboard from another
        // thread.
        for (int i = 0; i < 100 && !cm.hasPrimaryClip(); i++) {
            Thread.sleep(20);
        }
        assertEquals("hello game", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void intentsOfTheScriptBridge() {
        Cocos.openShare("share me");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("share me", send.getStringExtra(Intent.EXTRA_TEXT));

        Cocos.jumpShop("com.example.other");
        Intent market = nextStarted();
        assertEquals("market://details?id=com.example.other", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
        Cocos.jumpShop("");
        // An empty package name starts no activity.
        assertNull(nextStarted());

        Cocos.sendEmail("a@b.c", "subj", "body");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:a@b.c", mail.getDataString());
        assertEquals("subj", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("body", mail.getStringExtra(Intent.EXTRA_TEXT));

        Cocos.openUrl("https://localhost/page");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://localhost/page", view.getDataString());

        Cocos.openApp(app.getPackageName());
        // An installed package opens through its launch intent; an absent one starts nothing.
        assertEquals(TestActivity.class.getName(), nextStarted().getComponent().getClassName());
        Cocos.openApp("com.example.absent");
        assertNull(nextStarted());
    }

    /** A clip copied without a label, or holding a URI and no text, is read without a crash. */
    @Test
    public void clipboardReaderTakesClipsWithoutLabelOrText() throws Exception {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // One clip has a null label, the other holds only a URI and no text.
        for (ClipData clip : new ClipData[]{ClipData.newPlainText(null, "code"),
                ClipData.newRawUri("link", Uri.parse("content://game/1"))}) {
            cm.setPrimaryClip(clip);
            Throwable[] failure = new Throwable[1];
            ClipboardReader reader = new ClipboardReader();
            // The reader runs on its own thread, where a throw would not fail the test; the
            // handler catches it instead.
            reader.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
            reader.start();
            // The 5 s bound keeps a hung reader from blocking the test run.
            reader.join(5000);
            assertNull(failure[0]);
        }
    }

    @Test
    public void isAvilibleTellsInstalledPackages() {
        // The answer is an int, 1 or 0, not a boolean.
        assertEquals(1, Cocos.isAvilible(app.getPackageName()));
        assertEquals(0, Cocos.isAvilible("com.example.absent"));
    }

    @Test
    public void infoJsonForTheScript() throws Exception {
        JSONObject ver = new JSONObject(Cocos.getVerInfo());
        assertEquals("1.0.4", ver.getString("ver"));
        assertEquals(104, ver.getInt("ver_code"));

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3})};
        JSONObject sys = new JSONObject(Cocos.getSystemInfo());
        // No advertising id is available here, so GAID is empty.
        assertEquals("", sys.getString("GAID"));
        assertEquals(android.os.Build.VERSION.SDK_INT, sys.getInt("sdk_ver"));
        assertEquals(android.os.Build.MODEL, sys.getString("model"));
        assertEquals(java.util.TimeZone.getDefault().getID(), sys.getString("tz"));
        assertTrue(sys.getString("resolution").matches("\\d+x\\d+"));
        assertEquals(0, sys.getInt("root"));
        assertEquals("MOBILE", sys.getString("network"));
        assertEquals(String.valueOf(android.os.Process.myUid()), sys.getString("uid"));
        String sha1 = "7037807198C22A7D2B0807371D763779A84FDFCF";
        assertEquals(sha1.substring(0, 39), sys.getString("pg_hash"));
        assertTrue(sys.getBoolean("cheack"));
    }

    @Test
    public void shakeVibratesAndKeyIsGiven() {
        Cocos.shake(300);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The duration is passed on to the vibrator unchanged.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        assertEquals(AppConfig.sKey, Cocos.getSKey());
    }

    @Test
    public void scriptAndEngineCallsReachTheEngine() {
        Cocos.send("cc.log('x')");
        assertEquals("cc.log('x')", Cocos2dxJavascriptJavaBridge.evaluated.get(0));

        Cocos.sendGiftPos(1, 2, 3, 4);
        Cocos.sendAutoPaopaoPos(5, 6, 7, 8, 9);
        Cocos.setIsCanTouch(false);
        // Each node's coordinates are kept in call order under its own name.
        assertArrayEquals(new int[]{1, 2, 3, 4}, Cocos2dxActivity.nodePositions.get("gift"));
        assertArrayEquals(new int[]{5, 6, 7, 8, 9}, Cocos2dxActivity.nodePositions.get("autoPaopao"));
        assertEquals(false, Cocos2dxActivity.isCanTouch);
    }

    private static void assertArrayEquals(int[] expected, int[] actual) {
        org.junit.Assert.assertArrayEquals(expected, actual);
    }

    @Test
    public void simulatedClickRunsOffTheMainThread() throws Exception {
        Throwable[] failure = new Throwable[1];
        // Runs on a plain thread to show the simulated click needs no main-thread looper; any
        // throw is kept for the assertion.
        Thread t = new Thread(() -> {
            try {
                Cocos.setSimulateClick(10, 20);
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        t.start();
        t.join(5000);
        assertNull(failure[0]);
    }

    /** SaoMa opens the capture screen; its decoded result reaches the toast and the script callback. */
    @Test
    public void scanFromScriptReturnsToCallback() throws Exception {
        Cocos.SaoMa("onScan");
        Intent scan = nextStarted();
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The image must be enabled, since the result is expected to carry an image path.
        assertTrue(scan.getBooleanExtra(Intents.Scan.BARCODE_IMAGE_ENABLED, false));

        Intent result = scanOnCaptureScreen(scan, "hello \"qr\"");
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        assertEquals("扫描内容:hello \"qr\"", ShadowToast.getTextOfLatestToast());
        // The text is passed as a quoted argument with its quotes escaped: hello "qr" becomes
        // onScan("hello \"qr\"").
        assertEquals("onScan(\"hello \\\"qr\\\"\")", Cocos2dxJavascriptJavaBridge.evaluated.get(0));
    }

    @Test
    public void scanButtonOpensFrontCameraCaptureScreenWhichCloses() throws Exception {
        CustomAAC aac = Robolectric.buildActivity(CustomAAC.class).setup().get();
        aac.findViewById(R.id.activity_bt).performClick();
        Intent scan = shadowOf(aac).getNextStartedActivity();
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The button asks for camera 1 and turns the beep off.
        assertEquals(1, scan.getIntExtra(Intents.Scan.CAMERA_ID, -1));
        assertEquals(false, scan.getBooleanExtra(Intents.Scan.BEEP_ENABLED, true));

        Intent result = scanOnCaptureScreen(scan, "from button");
        shadowOf(aac).receiveResult(scan, Activity.RESULT_OK, result);
        assertEquals("扫描内容:from button", ShadowToast.getTextOfLatestToast());

        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class, scan).setup().get();
        // The custom viewfinder sits under the library's viewfinder id.
        assertTrue(capture.findViewById(com.google.zxing.client.android.R.id.zxing_viewfinder_view) instanceof CustomViewfinderView);
        capture.findViewById(R.id.capture_close).performClick();
        assertTrue(capture.isFinishing());
    }

    /** Starts the capture screen and hands its decoder a result, as a camera frame would. */
    private Intent scanOnCaptureScreen(Intent scan, String text) throws Exception {
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class, scan).setup().get();
        // Reads the library's private fields "capture" and "callback"; renaming either in the
        // library breaks this helper.
        Object manager = field(com.journeyapps.barcodescanner.CaptureActivity.class, "capture").get(capture);
        BarcodeCallback callback = (BarcodeCallback) field(manager.getClass(), "callback").get(manager);
        // An NV21 frame needs width × height × 3 / 2 bytes: 16 × 16 × 3 / 2 = 384.
        SourceData frame = new SourceData(new byte[16 * 16 * 3 / 2], 16, 16, android.graphics.ImageFormat.NV21, 0);
        // The crop rectangle covers the whole 16 × 16 frame.
        frame.setCropRect(new android.graphics.Rect(0, 0, 16, 16));
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), frame));
        // Idling the main looper runs the posted result handling and finish.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
        Intent data = shadowOf(capture).getResultIntent();
        assertNotNull(data.getStringExtra(Intents.Scan.RESULT_BARCODE_IMAGE_PATH));
        return data;
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
