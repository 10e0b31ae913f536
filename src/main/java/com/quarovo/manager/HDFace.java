/*
 * Wraps the ad SDK behind static methods that share one activity, one callback and one worker per
 * ad kind. initSDK starts the SDK and fetches a remote config object on a background thread.
 * initAds must come next, once an Activity exists: it stores that activity and callback and
 * creates the float, interstitial, rewarded video and download reward workers. Later load, show
 * and hide calls act on those shared workers and on containers added to the activity's content
 * frame. The remote config (selfAdData) decides the review flag and the interstitial intervals,
 * with defaults while it is null, and SDK events reach the HDCallback given to initAds.
 */
package com.quarovo.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.jingying.sqgs.mi.R;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.FloatAd;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class HDFace {
    private static final String TAG = "HDSDK: ";

    /**
     * Counts interstitial requests refused since the last show; showInterstitialAd resets it to 0
     * on a show, and canShowInterstitialAd compares it plus one with the win or lost interval.
     */
    private static int curIntervalInterstitial = 0;
    // default interval interstitial if lost
    private static int DEF_INTERVAL_INTERSTITIAL_LOST = 1;
    // default interval interstitial if win
    private static int DEF_INTERVAL_INTERSTITIAL_WIN = 3;
    // default delay for interstitial
    private static int DEF_DELAY_INTERSTITIAL = 0;

    /**
     * The activity passed to initAds; most view and worker methods dereference it, so calling them
     * before initAds throws, in some places outside any try block.
     */
    private static Activity mContext = null;
    private static HDCallback mCallback = null;
    /**
     * Created when the class loads, bound to the looper of the thread that loads it; used only to
     * post delayed rewarded video loads.
     */
    private static Handler handler = new Handler(Looper.myLooper());

    /**
     * Set by the banner worker's onAdLoaded, cleared on dismiss, on failure and by hideBannerAd;
     * read by hasBannerAd.
     */
    private static boolean mHasBanner = false;


    /**
     * Starts true, so initAds builds the workers even if the SDK has not reported yet; the init
     * listener overwrites it and mInitInfo.
     */
    private static boolean mInit = true;
    private static String mInitInfo = "finish";

    private static IAdWorker mFloatAdWorker;

    private static IAdWorker mDownloadReward = null;
    /**
     * Size reported by the download reward worker's onAdLoaded; hasDownloadRewardAd needs it above
     * zero.
     */
    private static int mAdSize = 0;

    private static RelativeLayout mBannerLayout = null;

    private static RelativeLayout mInterstitialLayout = null;

    private static RelativeLayout mCrossPromotionLayout = null;


    /**
     * Layout resource id of the current mBannerLayout; a different id makes getBannerAdContainer
     * drop the container and inflate a new one.
     */
    private static int mCurBannerLayoutType = 0;

    private static IRewardVideoAdWorker mRewardVideoAd = null;
    private static IAdWorker mBannerAd = null;
    private static IAdWorker mInterstitialAd = null;
    /**
     * Remote config written by the initSDK background thread and read from other threads, hence
     * volatile; null until that thread stores a result.
     */
    private static volatile JSONObject selfAdData = null;
    private static boolean curDelayInterstitial = false;
    private static boolean videoIsReady = false;

    private static long loadVideoTime = 0;

    /**
     * 初始化，在Application或游戏开始界面调用
     *
     * @param context      执行上下文
     * @param listener     初始化监听
     */
    public static void initSDK(Context context, HDManager.HDInitListener listener) {
        // A null listener throws when the SDK reports its result.
        //日志开关，上线时关闭
        MimoSdk.setDebug(AdsConfig.DEBUG);
        // The SDK reports its result asynchronously; the listener stores the state that initAds
        // later hands to HDCallback.onSdkInitialized.
        MimoSdk.init(context, AdsConfig.XIAOMI_APP_ID, "fake_app_key", "fake_app_token", new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                mInit = true;
                mInitInfo = "Sdk init success.";
                listener.onInited(true, mInitInfo);
            }

            @Override
            public void onSdkInitFailed() {
                mInit = false;
                mInitInfo = "Sdk init failed.";
                listener.onInited(false, mInitInfo);
            }
        });

        // Fetches the remote config off the calling thread so the request does not block the
        // caller; isReview and canShowInterstitialAd read the stored result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("HDSDK", "self_app_id: " + AdsConfig.SELF_APP_ID);
                Log.i("HDSDK", "self_app_channel: " + AdsConfig.SELF_APP_CHANNEL);
                Log.i("HDSDK", "self_app_version: " + AdsConfig.SELF_APP_VERSION);
                selfAdData = HDUtils.requestSelfAdData(AdsConfig.SELF_APP_ID, AdsConfig.SELF_APP_CHANNEL, AdsConfig.SELF_APP_VERSION);
            }
        }).start();
    }

    /**
     * 初始化广告，在游戏主界面调用
     *
     * @param context  执行上下文
     * @param callback 广告回调
     */
    public static void initAds(Activity context, HDCallback callback) {
        // Stored before the workers are built, since every init method reads mContext and the
        // listeners read mCallback.
        mContext = context;
        mCallback = callback;

        // When the SDK has reported failure before this call, these four workers stay null.
        if (mInit) {
            initFloatAd();
            initInterstitial();
            initRewardVideo(callback);
            initDownloadReward(callback);
        }

        // Reports the current state even if the SDK result has not arrived yet, in which case it
        // is the default true with "finish".
        if (callback != null) {
            callback.onSdkInitialized(mInit, mInitInfo);
        }


    }


    /**
     * 是否为广告审核
     */
    public static boolean isReview() {
        // Returns true while the config is missing or lacks ad_review, so the app acts as under
        // review until the config says otherwise.
        if (selfAdData != null && selfAdData.containsKey("ad_review")) {
            return selfAdData.getBooleanValue("ad_review");
        }
        return true;
    }


    public static void initFloatAd() {
        try {
            // The float ad worker is attached to the decor view, and its listener only logs.
            mFloatAdWorker = AdWorkerFactory.getAdWorker(mContext, (ViewGroup) mContext.getWindow().getDecorView(),
                    new MimoAdListener() {

                        @Override
                        public void onAdPresent() {
                            Log.e(TAG, "initFloat AdonAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            Log.e(TAG, "initFloatAd onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.e(TAG, "initFloatAd onAdDismissed");
                        }

                        @Override
                        public void onAdFailed(String reason) {
                            Log.e(TAG, "initFloatAd onAdFailed : " + reason);
                        }

                        @Override
                        public void onAdLoaded(int size) {
                        }

                        @Override
                        public void onStimulateSuccess() {
                        }
                    }, AdType.AD_FLOAT_AD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showFloatAd() {
        try {
            // Pins the float ad to the left edge, vertically centred, before each load.
            FloatAd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // loadAndShow loads the float ad and shows it once it is loaded.
            if (mFloatAdWorker != null) {

                mFloatAdWorker.loadAndShow(AdsConfig.AD_CODE_FLOATAD);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Banner广告是否存在
     */
    public static boolean hasBannerAd() {
        return mHasBanner;
    }

    /**
     * Banner广告展示
     *
     * @param top 是否在顶部展示，否则在底部
     */
    public static void showBannerAd(boolean top) {
        Log.i("HDSDK", "Call banner ad show");
        // Hiding first clears mBannerAd and mBannerLayout, so showCommonBanner builds a new
        // container and worker at the requested position.
        hideBannerAd();
        showCommonBanner(top);
    }

    /**
     * Banner广告隐藏
     */
    public static void hideBannerAd() {
        Log.i("HDSDK", "Call banner ad hide");
        // Removes the container from the content frame before recycling the worker; mHasBanner is
        // cleared even when neither existed.
        if (mBannerLayout != null) {
            mBannerLayout.removeAllViews();
            FrameLayout layout = getRootContent(mContext);
            if (layout != null) {
                layout.removeView(mBannerLayout);
            }
            mBannerLayout = null;
        }
        if (mBannerAd != null) {
            try {
                mBannerAd.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBannerAd = null;
        }
        mHasBanner = false;
    }

    /**
     * 插屏广告是否可用
     */
    public static boolean hasInterstitialAd() {
        boolean bool = false;
        try {
            // An exception from isReady is logged and counts as no ad.
            if (mInterstitialAd != null && mInterstitialAd.isReady()) {
                bool = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("HDSDK", "Has interstitial: " + bool);
        return bool;
    }

    /**
     * 插屏广告载入
     */
    public static void loadInterstitialAd() {
        Log.i("HDSDK", "Call interstitial ad load");
        // A ready ad is kept; otherwise the worker is recycled and loaded afresh.
        if (!hasInterstitialAd()) {
            hideInterstitialAd();
        }
        loadCommonInterstitial();
    }

    /**
     * 是否可以展现插屏
     *
     * @param scene 当前场景，包含"win"时按胜利间隔计算，否则按失败间隔计算
     */
    public static boolean canShowInterstitialAd(String scene) {
        // 需要等待的次数
        int intervalCount = curIntervalInterstitial + 1;
        // Rule: the interval count is the number of skipped calls plus one. A show is allowed once
        // it reaches the setting. Example: with win set to 3, calls one and two are skipped and
        // the third can show. A show resets the counter, so the interval starts over.
        int intervalSetValue = DEF_INTERVAL_INTERSTITIAL_WIN;

        // Any scene containing win, such as level_win, uses the win interval; every other scene,
        // an empty string included, uses the lost interval, and a null scene throws here.
        if (scene.contains("win")) {
            intervalSetValue = DEF_INTERVAL_INTERSTITIAL_WIN;
            if (selfAdData != null) {
                if (selfAdData.containsKey("interval_interstitial_win")) {
                    intervalSetValue = selfAdData.getIntValue("interval_interstitial_win");
                }
            }
        } else {
            intervalSetValue = DEF_INTERVAL_INTERSTITIAL_LOST;
            if (selfAdData != null) {
                if (selfAdData.containsKey("interval_interstitial_lost")) {
                    intervalSetValue = selfAdData.getIntValue("interval_interstitial_lost");
                }
            }
        }
        Log.i("HDSDK", "Can show interstitial ad: " + intervalCount + "," + intervalSetValue);
        // With the lost interval at its default of 1, intervalCount is at least 1, so every lost
        // request passes this check; a config value of 0 or less acts the same.
        if (intervalCount < intervalSetValue) {
            // 不满足
            return false;
        }
        try {
            // No worker, or one that is not ready yet: the call is skipped and counts as one.
            if (mInterstitialAd == null || !mInterstitialAd.isReady()) {
                Log.i("HDSDK", "无插屏可用: mInterstitialAd == null -> " + (mInterstitialAd == null));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 插屏广告展示
     *
     * @param scene 当前场景，包含"win"时按胜利间隔计算，否则按失败间隔计算
     */
    public static void showInterstitialAd(String scene) {
        // While this flag is set, requests return here without counting toward the interval or
        // starting a load.
        if (curDelayInterstitial) {
            return;
        }

        // Requests refused only because no ad is ready also raise the counter, so once the
        // interval has been reached each later request shows as soon as an ad is ready.
        if (!canShowInterstitialAd(scene)) {
            curIntervalInterstitial++;
            loadInterstitialAd();
            return;
        } else {
            Log.d(TAG, "showInterstitialAd........");
            // The counter resets before show is called, so a show that throws still starts a new
            // interval.
            curIntervalInterstitial = 0;
            try {
                // canShowInterstitialAd has already found the worker ready.
                if (mInterstitialAd != null && !mInterstitialAd.isReady()) {
                    loadInterstitialAd();
                    mInterstitialAd.show();
                } else {
                    mInterstitialAd.show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 插屏广告隐藏
     */
    public static void hideInterstitialAd() {
        if (mInterstitialLayout != null) {
            mInterstitialLayout.removeAllViews();
            FrameLayout layout = getRootContent(mContext);
            if (layout != null) {
                layout.removeView(mInterstitialLayout);
            }
            mInterstitialLayout = null;
        }
        // The worker is recycled but the reference is kept, so loadCommonInterstitial loads the
        // same worker object again.
        if (mInterstitialAd != null) {
            try {
                mInterstitialAd.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void initDownloadReward(HDCallback callback) {
        try {
            // Built on the application context with no container view; onAdLoaded stores the size
            // that hasDownloadRewardAd checks.
            mDownloadReward = AdWorkerFactory.getAdWorker(mContext.getApplicationContext(), null, new MimoAdListener() {

                @Override
                public void onAdPresent() {
                    Log.e(TAG, "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAG, "onAdDismissed");
                }

                @Override
                public void onAdFailed(String reason) {
                    Log.e(TAG, "onAdFailed : " + reason);
                }

                @Override
                public void onAdLoaded(int size) {
                    Log.e(TAG, "onAdLoaded : " + size);
                    mAdSize = size;
                }

                @Override
                public void onStimulateSuccess() {
                    Log.e(TAG, "onStimulateSuccess");
                }
            }, AdType.AD_STIMULATE_DOWNLOAD);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 下载激励视频广告是否存在
     */
    public static boolean hasDownloadRewardAd() {
        boolean bool = false;
        try {
            // Needs both a positive loaded size and isReady; an exception from isReady gives false
            // without a log.
            if (mDownloadReward != null && mAdSize > 0) {
                if (mDownloadReward.isReady()) {
                    bool = true;
                }
            }
        } catch (Exception e) {

        }
        return bool;
    }

    /**
     * 下载激励视频广告展示
     */
    public static void showDownloadRewardAd() {
        if (mDownloadReward != null) {
            try {
                // Shows only a ready ad; otherwise nothing happens and no callback is sent.
                if (mDownloadReward.isReady()) {
                    mDownloadReward.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 简单创建视频广告初始化
     */
    private static void initRewardVideo(HDCallback callback) {
        try {
            // The listener holds the callback given at init time. A later initAds call with a
            // different callback does not reach it.
            mRewardVideoAd = AdWorkerFactory.getRewardVideoAdWorker(mContext, AdsConfig.AD_CODE_VIDEO, AdType.AD_REWARDED_VIDEO);
            // The listener keeps its own completed flag across events: onVideoComplete sets it and
            // onAdDismissed reads and clears it, so each play reports at most one reward.
            mRewardVideoAd.setListener(new MimoRewardVideoListener() {
                private boolean completed = false;

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdPresent() {
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdDismissed() {
                    Log.d("HDSDK:", "onAdDismissed...");
                    if (callback != null) {
                        callback.onRewardedAdClosed(AdsConfig.AD_CODE_VIDEO);
                        // The reward follows the close only when the video played to the end.
                        if (completed) {
                            callback.onRewardedAdReceived(AdsConfig.AD_CODE_VIDEO);
                        }
                    }
                    // Cleared even with a null callback, so a dismissed play never carries over to
                    // the next one.
                    completed = false;
                }

                @Override
                public void onAdFailed(String reason) {
                    Log.d("HDSDK:", "video err: " + reason);
                    if (callback != null) {
                        callback.onRewardedAdFailed(AdsConfig.AD_CODE_VIDEO, reason);
                    }
                }

                @Override
                public void onAdLoaded(int ecpm) {
                    // Reports the configured slot code whatever ecpm the SDK passes.
                    if (callback != null) {
                        callback.onRewardedAdLoaded(AdsConfig.AD_CODE_VIDEO);
                    }
                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoComplete() {
                    Log.d("HDSDK:", "onVideoComplete...");
                    completed = true;
                    if (callback != null) {
                        callback.onRewardedAdComplete(AdsConfig.AD_CODE_VIDEO);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频广告是否可用
     */
    public static boolean hasRewardedVideo() {
        // Unlike hasInterstitialAd, an exception thrown by isReady is not caught here.
        return mRewardVideoAd != null && mRewardVideoAd.isReady();
    }

    /**
     * 视频广告载入，距上次载入不足一分钟时延迟载入
     */
    public static void loadRewardedVideo() {
        Log.i("HDSDK", "Rewarded ad loadVideoTime: " + loadVideoTime);
        try {
            // A ready video is kept; otherwise the worker is recycled before the throttle check.
            // Nothing sets loadVideoTime, so it stays 0 and the first branch always loads at once.
            if (!mRewardVideoAd.isReady()) {
                mRewardVideoAd.recycle();
            }
            if (loadVideoTime == 0) {
                if (!mRewardVideoAd.isReady()) {
                    mRewardVideoAd.load();
                }
                return;
            }
            long time = System.currentTimeMillis() - loadVideoTime;
            Log.i("HDSDK", "Rewarded ad load limit time :" + time);
            // Loads are spaced 60 seconds apart: if the last load was 20 seconds ago, time is
            // 20000 ms and the load is posted on handler 40000 ms later.
            if (time > 60 * 1000) {
                if (!mRewardVideoAd.isReady()) {
                    mRewardVideoAd.load();
                }
            } else {
                time = 60 * 1000 - time;
                Log.i("HDSDK", "Rewarded ad load delay time :" + time);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task checks readiness again, so a video loaded in the
                        // meantime is not loaded twice.
                        if (!mRewardVideoAd.isReady()) {
                            try {
                                mRewardVideoAd.load();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 视频广告展示
     */
    public static void showRewardedVideo(String scene) {
        Log.i("HDSDK", "Rewarded ad call videoIsReady " + videoIsReady);
        // A video that is not ready yields no show and no failure callback.
        if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            try {
                mRewardVideoAd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void initCommonBanner(boolean top) {
        // Returns the top or bottom slot of the inflated banner layout; null means the content
        // frame was missing and no worker is created.
        FrameLayout layout = getBannerAdContainer(mContext, top, R.layout.layout_common_banner_content);
        if (layout == null) {
            return;
        }

        try {
            // The worker renders into the chosen slot, so its position is fixed until hideBannerAd
            // releases it.
            mBannerAd = AdWorkerFactory.getAdWorker(mContext, layout, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e(TAG, "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    mHasBanner = false;
                }

                @Override
                public void onAdFailed(String reason) {
                    mHasBanner = false;
                    Log.d("HDSDK:", "banner failed: " + reason);
                    if (mCallback != null) {
                        mCallback.onBannerAdFailed(AdsConfig.AD_CODE_BANNER, reason);
                    }
                }

                @Override
                public void onAdLoaded(int size) {
                    mHasBanner = true;
                    Log.d("HDSDK:", "banner loaded: " + size);
                    if (mCallback != null) {
                        mCallback.onBannerAdLoaded(AdsConfig.AD_CODE_BANNER);
                    }
                }

                @Override
                public void onStimulateSuccess() {

                }
            }, AdType.AD_BANNER);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void showCommonBanner(boolean top) {
        // Creates the worker lazily; showBannerAd has always cleared it first, so the top argument
        // given here takes effect.
        if (mBannerAd == null) {
            initCommonBanner(top);
        }
        try {
            if (mBannerAd != null) {
                mBannerAd.loadAndShow(AdsConfig.AD_CODE_BANNER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private static void initInterstitial() {
        try {
            // The interstitial worker is attached to the decor view and reused: loaded, shown,
            // recycled on dismiss or failure, then loaded again.
            mInterstitialAd = AdWorkerFactory.getAdWorker(mContext, (ViewGroup) mContext.getWindow().getDecorView(), new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e(TAG, "onAdPresent");
                    if (mCallback != null) {
                        mCallback.onInterstitialDisplayed(AdsConfig.AD_CODE_INTERSTITIAL);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAG, "onAdDismissed");
                    try {
                        // Recycled before the callback is told, so a handler that calls
                        // loadInterstitialAd does so on a recycled worker.
                        mInterstitialAd.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mCallback != null) {
                        mCallback.onInterstitialDismissed(AdsConfig.AD_CODE_INTERSTITIAL);
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    Log.e(TAG, "onAdFailed");
                    Log.d("HDSDK:", "insterstitial err: " + reason);
                    try {
                        mInterstitialAd.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(int size) {
                    Log.e(TAG, "ad loaded");
                    if (mCallback != null) {
                        mCallback.onInterstitialLoaded(AdsConfig.AD_CODE_INTERSTITIAL);
                    }
                }

                @Override
                public void onStimulateSuccess() {

                }
            }, AdType.AD_INTERSTITIAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadCommonInterstitial() {
        try {
            // An ad that is already ready is not reloaded; a null worker throws here and the
            // exception is only logged.
            if (!mInterstitialAd.isReady()) {
                mInterstitialAd.load(AdsConfig.AD_CODE_INTERSTITIAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean hasCrossPromotion() {
        // Set while a promotion is shown, back to null when it is hidden.
        if (mCrossPromotionLayout != null) {
            return true;
        }
        return false;
    }

    /**
     * 显示互推图
     *
     * @param bottomDp 距底部的距离（dp）
     * @param widthDp  互推图宽度（dp）
     */
    public static void showCrossPromotion(float bottomDp, float widthDp) {
        // Removes any promotion already shown, so repeated calls never stack images.
        hideCrossPromotion();
        FrameLayout layout = getRootContent(mContext);
        if (layout == null) {
            return;
        }
        // dp values become pixels by multiplying by density: widthDp 100 at density 2.5 gives 250
        // px, and the int cast truncates any fraction.
        float density = mContext.getResources().getDisplayMetrics().density;
        ImageView image = new ImageView(mContext);
        image.setImageResource(R.drawable.cross_promotion);
        image.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (widthDp * density), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (bottomDp * density);
        mCrossPromotionLayout = new RelativeLayout(mContext);
        mCrossPromotionLayout.addView(image, params);
        layout.addView(mCrossPromotionLayout);
    }


    public static void hideCrossPromotion() {
        if (mCrossPromotionLayout != null) {
            FrameLayout layout = getRootContent(mContext);
            if (layout != null) {
                // The field is cleared even when the content frame is gone, so hasCrossPromotion
                // turns false either way.
                layout.removeView(mCrossPromotionLayout);
            }
            mCrossPromotionLayout = null;
        }
    }

    private static FrameLayout getBannerAdContainer(Activity context, boolean top, int layoutType) {
        // A different layout resource drops the old container, so slots from one layout are never
        // used with another.
        if (mCurBannerLayoutType != layoutType) {
            if (mBannerLayout != null) {
                mBannerLayout.removeAllViews();
                FrameLayout layout = getRootContent(context);
                if (layout != null) {
                    layout.removeView(mBannerLayout);
                }
                mBannerLayout = null;
            }
        }

        if (mBannerLayout == null) {
            FrameLayout layout = getRootContent(context);
            if (layout == null) {
                return null;
            }
            // Inflated with a null parent, so the root's layout params from XML are dropped and
            // addView applies default ones.
            mBannerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutType, null);
            mCurBannerLayoutType = layoutType;
            layout.addView(mBannerLayout);
        }

        // The found view is cast to FrameLayout, so every layout passed in needs banner_top and
        // banner_bottom as FrameLayouts; a missing id returns null.
        if (top) {
            return mBannerLayout.findViewById(R.id.banner_top);
        } else {
            return mBannerLayout.findViewById(R.id.banner_bottom);
        }
    }

    private static FrameLayout getRootContent(Activity context) {
        // The content frame under the decor view, where the banner and promotion containers are
        // added and removed.
        return context.getWindow().getDecorView().findViewById(android.R.id.content);
    }
}
