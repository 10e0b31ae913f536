package com.quarovo.manager;

public interface HDCallback {
    /**
     * sdk初始化结果回调
     *
     * @param status 初始化状态
     * @param info   初始化信息
     */
    void onSdkInitialized(boolean status, String info);

    /**
     * 视频广告完播回调
     */
    void onRewardedAdComplete(String codeId);

    /**
     * 视频广告关闭回调
     */
    void onRewardedAdClosed(String codeId);

    /**
     * 视频广告展示异常回调
     *
     * @param codeId 广告位
     * @param msg    异常描述
     */
    void onRewardedAdFailedToDisplay(String codeId, String msg);

    /**
     * 视频广告显示回调
     */
    void onRewardedAdDisplayed(String codeId);

    /**
     * 视频广告加载成功回调
     */
    void onRewardedAdLoaded(String codeId);

    /**
     * 视频广告加载异常回调
     *
     * @param codeId 广告位
     * @param msg    异常描述
     */
    void onRewardedAdFailed(String codeId, String msg);

    /**
     * Fired right after onRewardedAdClosed when a rewarded video that played to the end is
     * dismissed.
     */
    void onRewardedAdReceived(String codeId);

    /**
     * 插屏广告加载成功回调
     */
    void onInterstitialLoaded(String codeId);

    /**
     * 插屏广告显示回调
     */
    void onInterstitialDisplayed(String codeId);

    /**
     * Fired after the interstitial worker has been recycled on dismiss, so the ad must be loaded
     * again before the next show.
     */
    void onInterstitialDismissed(String codeId);

    /**
     * Nothing shown calls this. A failure to load or show arrives through onInterstitialFailed or
     * only in the log.
     */
    void onInterstitialFailedToDisplay(String codeId, String msg);

    /**
     * 插屏广告加载异常回调
     *
     * @param codeId 广告位
     * @param msg    异常描述
     */
    void onInterstitialFailed(String codeId, String msg);

    /**
     * Banner广告加载成功回调
     */
    void onBannerAdLoaded(String codeId);

    /**
     * Fired on banner load failure. hasBannerAd has already turned false by the time this runs.
     */
    void onBannerAdFailed(String codeId, String msg);

}
