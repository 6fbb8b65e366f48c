package sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.facebook.appevents.AppEventsLogger;
import com.unity3d.sdk.core.AppRuntime;

public class SdkContextHelper {

    /**
     * Check if app is debuggable (FLAG_DEBUGGABLE)
     * 检查应用是否为调试模式 (FLAG_DEBUGGABLE)
     *
     * @param context Application context / 应用上下文
     * @return true if debuggable / 如果是调试模式则返回true
     */
    public static boolean isDebuggable(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * @return AppEventsLogger instance
     */
    public static AppEventsLogger getEventLogger() {
        return AppRuntime.getAppEventsLogger();
    }

    /**
     * Get current activity instance
     * 获取当前Activity实例
     *
     * @return current Activity / 当前Activity
     */
    public static Activity getActivity() {
        return AppRuntime.getCurrentActivity();
    }

    /**
     * Get application context
     * 获取应用上下文
     *
     * @return Application instance / Application实例
     */
    public static Application getContext() {
        return AppRuntime.getContext();
    }

    /**
     * Get handler
     * 获取处理器
     *
     * @return Handler instance / Handler实例
     */
    public static Handler getHandler() {
        return AppRuntime.getHandler();
    }

    public static boolean isDebugMode() {
        return AppRuntime.isNewDayLaunch();
    }
}
