/*
 * Sends a one-time day-two retention event to Firebase Analytics and a second tracker, using a
 * stored first-launch timestamp and a stored sent flag. init must run before sendRetentionEvent:
 * with no FirebaseAnalytics instance, the send method returns before it even records the first
 * launch. The first call that gets past that check stores the launch time, and later calls compare
 * whole-hour counts against it.
 */
package ad.waterfall;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import strings.StringDecoder;
import sdk.SdkContextHelper;
import app.adjust.AdjustTracker;
import app.util.AppHelper;

/**
 * 留存追踪器
 * 追踪用户第二天（24小时后）的留存情况
 * 整体流程：
 * 1. 记录首次启动时间（时间戳）
 * 2. 每次调用时计算当前时间与首次启动时间的差值（小时数）
 * 3. 当差值 > 24 小时且 <= 48 小时时，发送一次留存事件
 * 4. 事件发送后标记已发送，避免重复
 */
public class RetentionTracker {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /** 存储键：已发送留存事件标记 */
    private static String retentionSentKey = "";

    /** 存储键：首次启动时间戳 */
    private static String firstLaunchTimeKey = "";
    static {
        retentionSentKey = StringDecoder.decode(new byte[]{}, "");
        firstLaunchTimeKey = StringDecoder.decode(new byte[]{}, "");
    }

    private static final RetentionTracker instance = new RetentionTracker();

    private RetentionTracker() {
    }

    /**
     * 计算距离首次启动的小时数
     * 说明：
     * - 读取或初始化首次启动时间（毫秒时间戳）
     * - 计算当前时间戳与首次启动时间戳的差值（小时）
     * - 首次调用时记录启动时间
     *
     * @return 距离首次启动的小时数
     */
    private int getHoursSinceFirstLaunch() {
        // 获取首次启动时间戳
        long firstLaunchTime = AppHelper.getLong(
            com.unity3d.sdk.core.AppRuntime.getContext(),
            firstLaunchTimeKey,
            0
        );

        // Both timestamps are floored to whole epoch hours before subtracting, so the result
        // counts the hour boundaries crossed. Example: a first launch at 10:01 and a check at
        // 10:59 the next day give 24, which the window rejects although almost 25 hours have
        // passed.
        long currentTime = System.currentTimeMillis();

        // 转换为小时数
        int currentHours = (int) (currentTime / 3600000);  // 当前时间的小时数
        int firstHours = (int) (firstLaunchTime / 3600000);  // 首次启动时间的小时数

        // 首次调用，记录启动时间
        if (firstLaunchTime == 0) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AppHelper.putLong(com.unity3d.sdk.core.AppRuntime.getContext(), firstLaunchTimeKey, currentTime);
        }

        // On the very first call firstLaunchTime is 0, so firstHours is 0 and this returns the
        // full hour count since the epoch. That is far above 48, so the event does not fire on the
        // call that records the launch.
        return currentHours - firstHours;
    }

    /**
     * 获取实例
     */
    public static RetentionTracker getInstance() {
        return instance;
    }

    /**
     * 发送留存事件
     * 检查 Firebase Analytics 是否已初始化
     * 未初始化，直接返回
     * 计算距离首次启动的小时数
     * 判断是否在 24-48 小时范围内
     * 不在范围内，直接返回
     * 检查是否已发送过留存事件
     * 已发送过，直接返回
     * 上报留存事件并标记已发送
     */
    public void sendRetentionEvent() {
        // 检查 Firebase Analytics 是否已初始化
        if (firebaseAnalytics == null) {
            return;  // 未初始化，直接返回
        }

        // 计算距离首次启动的小时数
        int hoursSinceInstall = getHoursSinceFirstLaunch();

        // 判断是否在 24-48 小时范围内
        if (hoursSinceInstall > 24 && hoursSinceInstall <= 48) {
            // 检查是否已发送过留存事件
            boolean alreadySent = AppHelper.getBoolean(com.unity3d.sdk.core.AppRuntime.getContext(), retentionSentKey, false);

            // The stored flag limits the event to one send. It is read only inside the 25-to-48
            // hour window.
            if (!alreadySent) {
                // 上报留存事件并标记已发送
                firebaseAnalytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackEventInfo(StringDecoder.decode(new byte[]{}, ""));
                // Written after both log calls, so an exception from either leaves the flag false.
                AppHelper.putBoolean(com.unity3d.sdk.core.AppRuntime.getContext(), retentionSentKey, true);
            }
        }
    }

    /** Firebase Analytics 实例 */
    private FirebaseAnalytics firebaseAnalytics = null;

    /**
     * 初始化留存追踪器
     * 初始化 Firebase Analytics
     */
    public void init() {
        // 初始化 Firebase Analytics
        if (firebaseAnalytics == null) {
            // Repeated init calls keep the first instance.
            firebaseAnalytics = FirebaseAnalytics.getInstance(SdkContextHelper.getContext());
        }
    }
}
