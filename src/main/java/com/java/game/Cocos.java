/*
 * Static entry points that the Cocos script side calls into Java. Most forward to SdkUtils, the
 * position methods forward to Cocos2dxActivity, and send carries a script string back the other
 * way. Every call that needs a context gets it through SdkUtils.getActivity. SaoMa relies on
 * TestActivity.onCreate having already stored scanBridge.
 */
package com.java.game;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Cocos {

    public static void setMaxUID(String uid) {
    }

    public static void openVideo() {
    }

    public static void preloadVideo(String id) {
    }

    public static void openInters() {
    }

    /**
     * 插屏广告可播放状态的实时查询
     *
     * @return 当前固定返回 0
     */
    public static int isLoadInters() {
    	// Returns whatever SdkUtils.isLoadInters returns, which is always 0.
    	return SdkUtils.isLoadInters();
    }

    public static void preloadInters(String id) {
    }

    public static void openBanner(String id) {
    }

    public static void closeBanner() {
    }

    /**
     * 在 Javascript 端执行脚本
     *
     * @param cmd 待执行的脚本
     */
    public static void send(String cmd){
        // The string is run as script by the Cocos bridge, so cmd must be a complete, valid
        // statement. This is the route by which Java results reach the script side.
        Cocos2dxJavascriptJavaBridge.evalString(cmd);
    }

    /**
     * 存入系统剪切板
     *
     * @param str 内容字符串
     */
    public static void copy(String str){
        SdkUtils.copy(str);
    }

    /**
     * 分享
     *
     * @param str 分享文本
     */
    public static void openShare(String str) {
        SdkUtils.openShare(str);
    }

    /**
     * 判断某app是否安装
     *
     * @param packageName 包名
     * @return 1 已安装，0 未安装
     */
    public static int isAvilible(String packageName) {
        return SdkUtils.isAvilible(packageName);
    }

    /**
     * 启动某app
     *
     * @param packageName 包名
     */
    public static void openApp(String packageName) {
        SdkUtils.openApp(packageName);
    }

    /**
     * 跳转商店
     *
     * @param packageName 包名
     */
    public static void jumpShop(String packageName) {
        // Any exception from building or starting the intent is printed and swallowed, so the
        // script side gets no signal. For example, the exception thrown when no app can handle the
        // store link is handled this way.
        try {
            // A null or empty package name returns before any intent is built, so nothing opens.
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // The check is on a constant, so the intent is always pinned to the
            // com.android.vending package and no other store app is offered.
            if (!TextUtils.isEmpty("com.android.vending")) {
                goToMarket.setPackage("com.android.vending");
            }
            // NEW_TASK makes the store page open in its own task rather than on top of the game's.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SdkUtils.getActivity().startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送邮件
     *
     * @param address 目标邮箱地址
     * @param subject 主题
     * @param content 邮件内容
     */
    public static void sendEmail(String address, String subject, String content) {
        SdkUtils.sendEmail(address, subject, content);
    }

    /**
     * 跳转打开网址
     *
     * @param address 目标网址
     */
    public static void openUrl(String address) {
        SdkUtils.openUrl(address);
    }

    /**
     * 扫码逻辑
     */
    public static void SaoMa(String callback) {
        // scanBridge is static and is set only in TestActivity.onCreate. A call made before that
        // activity is created throws NullPointerException. The callback string is handed on to the
        // bridge unchanged.
        TestActivity.scanBridge.startScan(callback);
    }

    /**
     * 获取应用版本信息
     *
     * @return JSON字符串
     */
    public static String getVerInfo() {
        return SdkUtils.getVerInfo();
    }

    /**
     * 获取系统信息
     *
     * @return JSON字符串
     */
    public static String getSystemInfo() {
        return SdkUtils.getSystemInfo();
    }

    /**
     * 统计SDK打点事件
     *
     * @param methodId 打点事件id
     * @param data     打点附带数据json字符串
     */
    public static void UmengOnEvent(String methodId, String data) {
        SdkUtils.UmengOnEvent(methodId, data);
    }

    // 震动
    public static void shake(int millisecond) {
        // Needs the VIBRATE permission in the manifest. The int is widened to the long duration
        // that vibrate takes.
        Vibrator vibrator = (Vibrator) SdkUtils.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(millisecond);
    }

    // 退出程序
    public static void exitApp() {
        // Ends the whole process at once with status 0, without finishing activities or running
        // their lifecycle callbacks.
        System.exit(0);
    }

    // 获取加密key
    public static String getSKey() {
        return AppConfig.sKey;
    }

    /**
     *发送点击操作
     */
    public static void setSimulateClick(int x, int y) {
        // Instrumentation.sendPointerSync throws if it is called on the main thread. It waits
        // until each event has been dispatched before returning.
        Instrumentation mInst = new Instrumentation();
        long mDownTime = SystemClock.uptimeMillis();
        long mEventTime = SystemClock.uptimeMillis();
        float mX = x;
        float mY = y;
        int mMetaState = 0;
        // The down event uses the same time for downTime and eventTime. x and y are screen
        // coordinates in pixels.
        MotionEvent event1 = MotionEvent.obtain(mDownTime, mEventTime,  MotionEvent.ACTION_DOWN, mX, mY, mMetaState);
        mInst.sendPointerSync(event1);
        // The up event takes a fresh timestamp so it follows the down event. It uses the same
        // point, so the pair forms a tap.
        MotionEvent event2 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),MotionEvent.ACTION_UP, mX, mY, mMetaState);
        mInst.sendPointerSync(event2);
    }

    /**
     * 发送礼物节点坐标
     * @param x left
     * @param y top
     * @param width 宽
     * @param height 高
     */
    public static void sendGiftPos(int x,int y,int width,int height){
        // Passes the node's left, top, width and height through unchanged. The four position
        // methods below follow the same pattern.
        Cocos2dxActivity.sendGiftPos(x,y,width,height);
    }

    public static void sendVipPos(int x,int y,int width,int height){
        Cocos2dxActivity.sendVipPos(x,y,width,height);
    }

    public static void sendErJiPos(int x,int y,int width,int height){
        Cocos2dxActivity.sendErJiPos(x,y,width,height);
    }

    public static void sendPhonePos(int x,int y,int width,int height){
        Cocos2dxActivity.sendPhonePos(x,y,width,height);
    }

    public static void sendProcessBoxPos(int x,int y,int width,int height){
        Cocos2dxActivity.sendProcessBoxPos(x,y,width,height);
    }

    public static void sendCoinPro(int x,int y,int width,int height){
        Cocos2dxActivity.sendCoinPro(x,y,width,height);
    }

    /**
     * Same rectangle as the others, plus a count passed through as num.
     */
    public static void sendAutoPaopaoPos(int x,int y,int width,int height,int num){
        Cocos2dxActivity.sendAutoPaopaoPos(x,y,width,height,num);
    }
    public static void setIsCanTouch(boolean isCanTouch){
        Log.d("跳转商店11", "setIsCanTouch: "+isCanTouch);
        Cocos2dxActivity.setIsCanTouch(isCanTouch);
    }
}
