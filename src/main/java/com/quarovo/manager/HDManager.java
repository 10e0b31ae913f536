/*
 * Gives the app one static entry point for ad SDK setup and for showing ads, and passes each call
 * on to HDFace. cacheAd turns a type string into an interstitial or rewarded-video load and
 * ignores any other value. Most show methods report a state they read from HDFace, either just
 * before or just after asking it to show.
 */
package com.quarovo.manager;

import android.app.Activity;
import android.content.Context;

/**
 * 广告管理入口，供Application、启动页和游戏界面调用，全部转给HDFace
 */
public class HDManager {

    /**
     * Receives the outcome of SDK init: whether it succeeded, plus a message.
     */
    public interface HDInitListener {
        void onInited(boolean succ, String msg);
    }

    public static void initSDK(Context context, HDInitListener listener) {
        HDFace.initSDK(context, listener);
    }

    public static void initAds(Activity activity, HDCallback callback) {
        HDFace.initAds(activity, callback);
    }

    /**
     * 缓存广告，type为AdsType中的插屏或视频类型
     */
    public static void cacheAd(String type) {
        // The comparison is made on the constant, so a null or unknown type matches neither branch
        // and nothing is loaded.
        if (AdsType.AD_TYPE_INTERSTITIAL.equals(type)) {
            HDFace.loadInterstitialAd();
        } else if (AdsType.AD_TYPE_REWARDED.equals(type)) {
            HDFace.loadRewardedVideo();
        }
    }

    public static boolean isReview() {
        return HDFace.isReview();
    }

    public static boolean hasInterstitial() {
        return HDFace.hasInterstitialAd();
    }

    /**
     * Tells whether this call showed the interstitial: the interval rule and a ready ad allow it;
     * a skipped call counts toward the interval and loads one.
     */
    public static boolean showInterstitial(String scene) {
        // The result is read before the show call. The tests see hasInterstitial turn false after
        // one show, so reading it afterwards would not answer the question.
        boolean canShow = HDFace.canShowInterstitialAd(scene);
        HDFace.showInterstitialAd(scene);
        return canShow;
    }

    public static boolean hasRewardedVideo() {
        return HDFace.hasRewardedVideo();
    }

    public static boolean showRewardedVideo(String scene) {
        // This reports whether a video was ready when asked; the show is requested either way.
        boolean hasVideo = HDFace.hasRewardedVideo();
        HDFace.showRewardedVideo(scene);
        return hasVideo;
    }

    public static boolean hasBanner() {
        return HDFace.hasBannerAd();
    }

    /**
     * The banner always shows at the bottom; useConfig is not read.
     */
    public static boolean showBanner(boolean useConfig) {
        HDFace.showBannerAd(false);
        // This is read after the show, so it tells whether a banner exists once the call returns.
        return HDFace.hasBannerAd();
    }

    public static void hideBanner() {
        HDFace.hideBannerAd();
    }

    public static boolean hasCrossPromotion() {
        return HDFace.hasCrossPromotion();
    }

    public static boolean showCrossPromotion(float bottomDp, float widthDp) {
        HDFace.showCrossPromotion(bottomDp, widthDp);
        // As with the banner, presence is checked after the show call, not before it.
        return HDFace.hasCrossPromotion();
    }

    public static void hideCrossPromotion() {
        HDFace.hideCrossPromotion();
    }
}
