package com.quarovo.manager;

/**
 * 广告类型定义
 */
public class AdsType {

    /**
     * Plain labels for the three ad kinds. Nothing shown compares against them, so their text is
     * free to change.
     */
    public static final String AD_TYPE_BANNER = "Banner";//banner
    public static final String AD_TYPE_INTERSTITIAL = "Interstitial";//插屏
    public static final String AD_TYPE_REWARDED = "Rewarded";//视频广告

}
