package com.java.game;

/**
 * Static configuration read by SdkUtils and Cocos; the event names are the string ids used for ad
 * tracking.
 */
class AppConfig {
    /**
     * Returned unchanged by Cocos.getSKey.
     */
    static String sKey = "";
    // 启用日志
    static boolean logEnabled = true;

    // 广告
    // banner
    static String adKeyBanner = "";
    // 插屏
    static String adKeyInter = "";
    // 激励
    static String adKeyVideo = "";
    // 原生
    static String adKeyNative = "";

    // 广告相关事件
    // 激励视频
    // 申请
    static String videoApplyEvent = "video_apply";
    // 加载
    static String videoLoadEvent = "video_load";
    // 失败
    static String videoFailEvent = "video_fail";
    // 展示
    static String videoShowEvent = "video_show";
    // 点击
    static String videoClickEvent = "video_click";
    // 完成
    static String videoSucEvent = "video_suc";

    // banner
    // 申请
    static String bannerApplyEvent = "banner_apply";
    // 加载
    static String bannerLoadEvent = "banner_load";
    // 失败
    static String bannerFailEvent = "banner_fail";
    // 展示
    static String bannerShowEvent = "banner_show";
    // 点击
    static String bannerClickEvent = "banner_click";

    // 插屏
    // 申请
    static String interApplyEvent = "inter_apply";
    // 加载
    static String interLoadEvent = "inter_load";
    // 失败
    static String interFailEvent = "inter_fail";
    // 展示
    static String interShowEvent = "inter_show";
    // 点击
    static String interClickEvent = "inter_click";
}
