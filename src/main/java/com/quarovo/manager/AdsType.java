package com.quarovo.manager;

/**
 * 广告类型定义
 */
public class AdsType {

    /**
     * Labels for the three ad kinds. HDManager.cacheAd matches the type that Unity passes against
     * them, so their text must stay what the Unity scripts send.
     */
    public static final String AD_TYPE_BANNER = "Banner";//banner
    public static final String AD_TYPE_INTERSTITIAL = "Interstitial";//插屏
    public static final String AD_TYPE_REWARDED = "Rewarded";//视频广告

}
