package com.unity3d.sdk.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ConfigManager;
import app.util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class RuntimeTest {

    private static void relaunch(Application app) throws Exception {
        // Clearing the static flag makes init evaluate the launch flags again, as on a fresh
        // process.
        Field firstLaunch = AppRuntime.class.getDeclaredField("firstLaunch");
        firstLaunch.setAccessible(true);
        firstLaunch.set(null, null);
        AppRuntime.init(app);
    }

    @Test
    public void initGivesTheGlobalsAndTheFirstLaunchAndNewDayFlags() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        relaunch(app);
        assertSame(app, AppRuntime.getContext());
        assertSame(Looper.getMainLooper(), AppRuntime.getHandler().getLooper());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AppRuntime.setCurrentActivity(activity);
        assertSame(activity, AppRuntime.getCurrentActivity());
        // On clean storage, the first init is both a first launch and a new-day launch.
        assertTrue(AppRuntime.isFirstLaunch());
        assertTrue(AppRuntime.isNewDayLaunch());

        // A second init on the same day is neither.
        relaunch(app);
        assertFalse(AppRuntime.isFirstLaunch());
        assertFalse(AppRuntime.isNewDayLaunch());

        // Backdating the stored launch time by 24 × 3600 × 1000 = 86,400,000 ms makes the next
        // init a new day, though not a first launch.
        AppHelper.putLong(app, StorageKeys.APP_LAUNCH_TIME_KEY, System.currentTimeMillis() - 24 * 3600 * 1000L);
        relaunch(app);
        assertFalse(AppRuntime.isFirstLaunch());
        assertTrue(AppRuntime.isNewDayLaunch());
    }

    @Test
    public void configTakesTheServerUrlsFromTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        relaunch(app);
        ConfigManager.getInstance().init();
        assertArrayEquals(DefaultServers.urls, ConfigManager.getInstance().getUrls());   // the settings' list, unless a test pointed it at its server
        // The settings point at a local WebSocket server.
        assertTrue(ConfigManager.getInstance().getUrls()[0].startsWith("ws://localhost:"));
        assertEquals("", ConfigManager.getInstance().getPrimaryId());
        assertEquals("", ConfigManager.getInstance().getTertiaryId());
    }
}
