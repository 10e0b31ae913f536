/*
 * Holds compile-time constants read by HDFace: the app identity sent with the self ad
 * configuration request, the ad SDK app ID, the slot codes passed to each ad worker and the debug
 * switch given to MimoSdk.setDebug.
 */
package com.quarovo.manager;

public class AdsConfig {
    // 当前APP信息
    public static final String APP_NAME = "四驱高手";
    public static final String APP_DESC = "模版描述";
    /**
     * SELF_APP_ID, SELF_APP_CHANNEL and SELF_APP_VERSION are logged and passed to
     * HDUtils.requestSelfAdData on the background thread that HDFace.initSDK starts.
     */
    public static final String SELF_APP_ID = "2013";
    public static final String SELF_APP_CHANNEL = "XiaoMi";
    public static final String SELF_APP_VERSION = "1.0.1";
    // 自家广告配置服务地址（本机的配置服务）
    public static final String SELF_AD_URL = "http://127.0.0.1:18231/self_ad";

    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    /**
     * Slot code that HDFace.showFloatAd passes to loadAndShow on the float ad worker.
     */
    public static final String AD_CODE_FLOATAD = "ADC_CODE_FLOATAD";
    public static final String AD_CODE_SPLASH = "ADC_CODE_SPLASH";// 启动
    public static final String AD_CODE_NATIVE_BANNER = "ADC_CODE_NATIVE_BANNER";// banner
    public static final String AD_CODE_NATIVE_INTERSTITIAL = "ADC_CODE_NATIVE_INTERSTITIAL";// 插屏
    public static final String AD_CODE_BANNER = "YOUR_BANNER_AD_CODE";// banner
    public static final String AD_CODE_DOWNLOAD = "ADC_CODE_DOWNLOAD";// 下载激励
    public static final String AD_CODE_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_CODE";// 插屏

    public static final String AD_CODE_VIDEO = "YOUR_VIDEO_AD_CODE";
    public static final String AD_CODE_VIDEO_FULL = AD_CODE_VIDEO + "_FULL";//全面屏情况


    //Debug开关
    public static final boolean DEBUG = false;
}
