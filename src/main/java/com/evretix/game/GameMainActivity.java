/*
 * Hosts the Unity player and bridges the game to the HDManager ad SDK. onCreate stores the
 * instance in a static field and starts the analytics SDK; the static helpers use that instance
 * for toasts and ad init, so they depend on onCreate having run. Ad requests pass straight through
 * to HDManager, while every ad event HDManager reports back to this activity, as its callback, is
 * packed into an AdMessage with an event code and sent to the _ADHelper_ Unity object's
 * OnAdMessage method. Pause and resume are fed to analytics.
 */
package com.evretix.game;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import com.quarovo.manager.HDCallback;
import com.quarovo.manager.HDManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;
import com.evretix.game.adinterface.AdMessage;

public class GameMainActivity extends UnityPlayerActivity implements HDCallback {

    /**
     * Name of the Unity GameObject that receives every ad event; the receiving object is looked up
     * by this name.
     */
    private static final String UNITY_MSG_AD_HELPER = "_ADHelper_";
    /**
     * Method called on that object, once per event, with one string argument.
     */
    private static final String UNITY_MSG_FUNCTION = "OnAdMessage";

    private static final String TAG = "GameMainActivity";

    /**
     * Static handle to the most recently created instance, set in onCreate and read by toast and
     * initAds; it is null until onCreate runs.
     */
    private static GameMainActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;

        // Started here so the MobclickAgent calls in onPause and onResume act on an initialized
        // SDK.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button is consumed without any navigation.
        if (id == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here and never reach the Unity player's own key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetched lazily on the first Shake call and reused afterwards.
     */
    private Vibrator vibrator;

    public void Shake(int milliseconds) {
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Vibrates for the given length in milliseconds; for example Shake(200) gives one 200 ms
        // pulse.
        vibrator.vibrate(milliseconds);
    }

    /**
     * 显示Toast消息
     */
    public static void toast(String msg, int duration) {
        // Any exception from building or showing the toast is printed and dropped, so callers
        // never see a failure.
        try {
            Toast.makeText(mActivity, msg, duration).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void log(int priority, String msg) {
        String TAG = "XDebug";
        // Maps priority to log level: 2 or more is error, 1 is warning, anything lower, negatives
        // included, is info; for example priority 3 logs as an error under XDebug.
        if (priority >= 2)
            Log.e(TAG, msg);
        else if (priority >= 1)
            Log.w(TAG, msg);
        else
            Log.i(TAG, msg);
    }

    public static void initAds() {
        // Passes the stored activity twice, as context and as the HDCallback, so ad events come
        // back to the callback methods below.
        HDManager.initAds(mActivity, mActivity);
    }

    /*--------------------------- AD Manager Start------------------------------*/
    /**
     * 缓存广告
     */
    public static void cacheAd(String adUnitId) {
        // Like the wrappers below, this only forwards to HDManager and returns its result
        // unchanged.
        HDManager.cacheAd(adUnitId);
    }

    /**
     * 是否屏蔽广告
     */
    public static boolean isReview() {
        return HDManager.isReview();
    }
    /**
     * 插屏广告是否已加载
     */
    public static boolean hasInterstitial() {
        return HDManager.hasInterstitial();
    }

    /**
     * 显示插屏
     */
    public static boolean showInterstitial(String adUnitId) {
        return HDManager.showInterstitial(adUnitId);
    }

    /**
     * 视频广告是否已加载
     */
    public static boolean hasRewardedVideo() {
        return HDManager.hasRewardedVideo();
    }

    /**
     * 显示视频广告
     */
    public static boolean showRewardedVideo(String adUnitId) {
        return HDManager.showRewardedVideo(adUnitId);
    }

    /**
     * Banner广告是否已加载
     */
    public static boolean hasBanner() {
        return HDManager.hasBanner();
    }

    /**
     * 显示广告条
     */
    public static boolean showBanner(boolean useConfig) {
        return HDManager.showBanner(useConfig);
    }

    /**
     * 隐藏广告条
     */
    public static void hideBanner(boolean useConfig) {
        HDManager.hideBanner();
    }

    /**
     * 是否有互推图
     */
    public static boolean hasCrossPromotion() {
        return HDManager.hasCrossPromotion();
    }

    /**
     * 显示互推图
     */
    public static boolean showCrossPromotion(float bottomDp, float widthDp) {
        return HDManager.showCrossPromotion(bottomDp, widthDp);
    }

    /**
     * 隐藏互推图
     */
    public static void hideCrossPromotion() {
        HDManager.hideCrossPromotion();
    }

    /*-------------------------------AD Callback-------------------------------------*/
    @Override
    public void onSdkInitialized(boolean succ, String msg) {
        // Only this event sets succ; the other callbacks leave it unset and carry the ad unit id
        // instead.
        AdMessage message = new AdMessage();
        message.setSucc(succ);
        message.setMsg(msg);
        message.setCode("OnSdkInitialized");

        // sendObject sends message.toString(), so the string Unity receives is whatever
        // AdMessage's toString builds from these fields.
        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onBannerAdLoaded(String id) {
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setCode("OnBannerAdLoaded");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onBannerAdFailed(String id, String msg) {
        // Failure callbacks also copy the SDK's message text, while load and display events carry
        // only the id and code.
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setMsg(msg);
        message.setCode("OnBannerAdFailed");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onInterstitialLoaded(String id) {
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setCode("OnInterstitialLoaded");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onInterstitialDisplayed(String id) {
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setCode("OnInterstitialDisplayed");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onInterstitialFailed(String id, String msg) {
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setMsg(msg);
        message.setCode("OnInterstitialFailed");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onInterstitialFailedToDisplay(String id, String msg) {
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setMsg(msg);
        message.setCode("OnInterstitialFailedToDisplay");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onInterstitialDismissed(String id) {
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setCode("OnInterstitialDismissed");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onRewardedAdLoaded(String id) {
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setCode("OnRewardedAdLoaded");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onRewardedAdDisplayed(String id) {
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setCode("OnRewardedAdDisplayed");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onRewardedAdFailed(String id, String msg) {
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setMsg(msg);
        message.setCode("OnRewardedAdFailed");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onRewardedAdFailedToDisplay(String id, String msg) {
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setMsg(msg);
        message.setCode("OnRewardedAdFailedToDisplay");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onRewardedAdReceived(String id) {
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setCode("OnRewardedAdReceived");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onRewardedAdClosed(String id) {
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setCode("OnRewardedAdClosed");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

    @Override
    public void onRewardedAdComplete(String id) {
        // Every code string is the callback's name with its first letter upper-cased; here
        // onRewardedAdComplete sends OnRewardedAdComplete.
        AdMessage message = new AdMessage();
        message.setAdUnitId(id);
        message.setCode("OnRewardedAdComplete");

        UnityMessage.sendObject(UNITY_MSG_AD_HELPER, UNITY_MSG_FUNCTION, message);
    }

}
