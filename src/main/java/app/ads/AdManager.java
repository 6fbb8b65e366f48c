/*
 * Process-wide singleton that links a host Activity's lifecycle callbacks to the ad SDK's helpers.
 * initWithListener stores the activity, registers the listener with AdManagerImpl and attaches the
 * banner container; the lifecycle methods then forward each event to ConfigManager, RequestTracker
 * and, when BuildSwitches enables it, NetOptCtrl. The first onActivityResumed also starts SdkCore
 * ads once, using the activity's content view as the container. AppRuntime's foreground flag is
 * set on resume and cleared on pause.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.unity3d.sdk.core.netopt.netopt.NetOptCtrl;

import banner.BannerAttacher;
import codec.StringDecoder;
import dialog.ConfigManager;
import request.RequestTracker;
import app.util.SdkCore;

public class AdManager {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static AdManager INSTANCE = new AdManager();

    /**
     * Set only by initWithListener; it stays null until then and is not cleared when an activity
     * is destroyed.
     */
    public Activity activity = null;

    /**
     * Becomes true in initWithListener and is never reset or read within this class.
     */
    public boolean initialized = false;

    // 首次恢复时是否已启动
    private boolean sdkStarted = false;

    /**
     * Neither read nor written anywhere in this class.
     */
    public boolean adShowing = false;

    // 用户ID
    public String userId = "";

    private AdManager() {}

    public static AdManager getInstance() {
       return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 初始化
     *
     * @param activity  当前Activity
     * @param adapter   广告事件监听器
     * @param container 横幅容器
     */
    public void initWithListener(Activity activity, AdEventListener adapter, ViewGroup container) {
        // The activity is published to AppRuntime before the listener is registered and the banner
        // is attached.
        com.unity3d.sdk.core.AppRuntime.setCurrentActivity(activity);

        AdManagerImpl.getInstance().setAdapter(adapter);

        this.activity = activity;
        initialized = true;

        // 绑定横幅视图
        BannerAttacher.getInstance().attach(activity, container);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 设置用户ID
     * 
     * @param userId 唯一用户标识符
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        ConfigManager.getInstance().onActivityCreated(activity, bundle);
    }

    public void onActivityDestroyed(Activity activity) {
        ConfigManager.getInstance().onActivityDestroyed(activity);

        // 网络优化控制
        if (com.unity3d.sdk.core.BuildSwitches.isNetOptEnabled()) {
            NetOptCtrl.getInstance().onActivityDestroyed(activity);
        }
    }

    public void onActivityResumed(Activity activity) {
        com.unity3d.sdk.core.AppRuntime.inForeground = true;

        Log.v(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + activity.getClass().getSimpleName());

        // 仅在第一次恢复时启动
        if (!sdkStarted) {
            // The started flag is set even when startAds throws, so a failed start is not retried
            // on later resumes; the exception is only printed.
            try {
                // The container is the view with id android.R.id.content under the window's decor
                // view, the root of the activity's content.
                SdkCore.getInstance().startAds(
                        activity, (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            sdkStarted = true;
        }

        ConfigManager.getInstance().onActivityResumed(activity);

        // 网络优化控制
        if (com.unity3d.sdk.core.BuildSwitches.isNetOptEnabled()) {
            NetOptCtrl.getInstance().onActivityResumed(activity);
        }
    }

    public void onActivityStarted(Activity activity) {
        // 网络优化控制
        if (com.unity3d.sdk.core.BuildSwitches.isNetOptEnabled()) {
            NetOptCtrl.getInstance().onActivityStarted(activity);
        }
    }

    /**
     * Activity停止回调（空实现）
     */
    public void onActivityStopped(Activity activity) {

    }

    /**
     * Only the foreground flag and ConfigManager are updated on pause; NetOptCtrl receives no
     * pause event.
     */
    public void onActivityPaused(Activity activity) {
        com.unity3d.sdk.core.AppRuntime.inForeground = false;

        ConfigManager.getInstance().onActivityPaused(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // 网络优化
        if (com.unity3d.sdk.core.BuildSwitches.isNetOptEnabled()) {
            // When enabled, NetOptCtrl sees the result before RequestTracker does.
            NetOptCtrl.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
        RequestTracker.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 权限请求结果回调
     * 
     * @param requestCode 请求码
     * @param permissions 请求的权限数组
     * @param grantResults 授权结果数组
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RequestTracker.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 事件回调接口
     */
    public interface EventCallback {
        /**
         * 事件回调
         * 
         * @param event 事件类型
         * @param data  事件数据
         */
        void onEvent(String event, String data);
    }
}
