/*
 * Holds string constants naming ad events: interstitial, rewarded and banner blocks plus one for
 * SDK initialization; the class has no methods or state, so each value matters only to code that
 * uses it.
 */
package com.evretix.game.adinterface;

public class AdFunctionName {

    // 插屏广告
    public static final String INTERSTITIAL_LOADED = "OnInterstitialLoaded";
    public static final String INTERSTITIAL_FAILED = "OnInterstitialFailed";
    public static final String INTERSTITIAL_FAILED_TO_DISPLAY = "OnInterstitialFailedToDisplay";
    public static final String INTERSTITIAL_DISPLAYED = "OnInterstitialDisplayed";
    public static final String INTERSTITIAL_DISMISSED = "OnInterstitialDismissed";

    // 激励广告
    public static final String REWARDED_LOADED = "OnRewardedAdLoaded";
    /**
     * Values are plain strings, so changing one changes the event name any matching code sees,
     * with no compile-time check.
     */
    public static final String REWARDED_FAILED = "OnRewardedAdFailed";
    public static final String REWARDED_FAILED_TO_DISPLAY = "OnRewardedAdFailedToDisplay";
    public static final String REWARDED_DISPLAYED = "OnRewardedAdDisplayed";
    public static final String REWARDED_CLOSED = "OnRewardedAdClosed";
    public static final String REWARDED_RECEIVED = "OnRewardedAdReceived";
    public static final String REWARDED_COMPLETE = "OnRewardedAdComplete";


    // banner广告
    public static final String BANNER_LOADED = "OnBannerAdLoaded";
    public static final String BANNER_FAILED = "OnBannerAdFailed";

    // 其他
    public static final String INITIALIZED = "OnSdkInitialized";

}
