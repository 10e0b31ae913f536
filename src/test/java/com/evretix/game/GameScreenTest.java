/*
 * Robolectric tests of the game screen that hosts the Unity player, and of the static calls the
 * Unity scripts make on it. These cover toasts, leveled logging, vibration, ad init, each ad kind,
 * message formats and soft input. Each test gets a freshly built activity. Messages sent to Unity
 * are read back from log lines under the Unity tag, filtered to the _ADHelper_ OnAdMessage target.
 */
package com.evretix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evretix.game.adinterface.AdMessage;
import com.jingying.sqgs.mi.R;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.quarovo.manager.HDFace;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game screen and what the Unity scripts call on it. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * Rebuilt before every test, so no test sees another's views.
     */
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity game;
    private ViewGroup content;

    @Before
    public void setUp() {
        // setup() runs create, start, resume and the first layout, so the Unity player is already
        // attached when a test starts.
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        game = controller.get();
        content = game.findViewById(android.R.id.content);
    }

    /** What reached Unity's _ADHelper_.OnAdMessage, in order. */
    private static List<String> adMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Only sends to _ADHelper_'s OnAdMessage count, and the prefix is cut off so just the
            // payload remains.
            if (item.msg.startsWith("UnitySendMessage _ADHelper_ OnAdMessage ")) {
                messages.add(item.msg.substring("UnitySendMessage _ADHelper_ OnAdMessage ".length()));
            }
        }
        return messages;
    }

    @Test
    public void hostsUnityAndConsumesBackAndHome() {
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // A UMConfigure log entry shows that analytics setup ran during creation.
        assertFalse(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        AppStartTest.pressBack(game);
        assertFalse(game.isFinishing());
        // The home item is reported as handled.
        assertTrue(game.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // The remaining lifecycle is driven so that a teardown error would fail this test.
        controller.pause().stop().destroy();
    }

    @Test
    public void toastLogAndShake() {
        GameMainActivity.toast("Hello", Toast.LENGTH_SHORT);
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());

        // Level 2 maps to error, 1 to warn and 0 to info, all under the XDebug tag, as the
        // expected list below checks.
        GameMainActivity.log(2, "a");
        GameMainActivity.log(1, "b");
        GameMainActivity.log(0, "c");
        List<Integer> types = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XDebug")) {
            types.add(item.type);
        }
        assertEquals(Arrays.asList(Log.ERROR, Log.WARN, Log.INFO), types);

        game.Shake(200);
        // Shake's argument is the vibration length in milliseconds.
        assertEquals(200, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void initAdsReportsToUnity() {
        GameMainActivity.initAds();
        // Init sends exactly one message: code, success flag, message text and a null ad code,
        // joined by bars.
        assertEquals(Arrays.asList("OnSdkInitialized|true|Sdk init success.|null"), adMessages());
        HDFace.showFloatAd();
        // The float ad logs under the tag "HDSDK: ", colon and space included, and logged matches
        // tags exactly.
        assertTrue(AppStartTest.logged("HDSDK: ", "initFloat AdonAdPresent"));
    }

    @Test
    public void interstitialLoadsAndALostSceneShowsOnceReady() {
        GameMainActivity.initAds();
        // With nothing loaded, level_lost is refused. Once an ad is cached, the next call shows,
        // with no interval in between as level_win has.
        assertFalse(GameMainActivity.showInterstitial("level_lost"));
        GameMainActivity.cacheAd("Interstitial");
        assertTrue(GameMainActivity.hasInterstitial());
        assertTrue(GameMainActivity.showInterstitial("level_lost"));
        List<String> messages = adMessages();
        // subList(1, ...) skips the init message. One show gives a displayed and then a dismissed
        // message.
        assertEquals(Arrays.asList("OnInterstitialLoaded|false|null|YOUR_INTERSTITIAL_AD_CODE",
                "OnInterstitialDisplayed|false|null|YOUR_INTERSTITIAL_AD_CODE",
                "OnInterstitialDismissed|false|null|YOUR_INTERSTITIAL_AD_CODE"), messages.subList(1, messages.size()));
    }

    @Test
    public void rewardedVideoLoadsAndPlays() {
        GameMainActivity.initAds();
        // Nothing is cached yet, so the first show returns false.
        assertFalse(GameMainActivity.showRewardedVideo("shop"));
        GameMainActivity.cacheAd("Rewarded");
        assertTrue(GameMainActivity.hasRewardedVideo());
        assertTrue(GameMainActivity.showRewardedVideo("shop"));
        // Entries 1 to 4 follow the init message. The reward message, OnRewardedAdReceived, comes
        // after the closed message.
        assertEquals(Arrays.asList("OnRewardedAdLoaded|false|null|YOUR_VIDEO_AD_CODE",
                "OnRewardedAdComplete|false|null|YOUR_VIDEO_AD_CODE",
                "OnRewardedAdClosed|false|null|YOUR_VIDEO_AD_CODE",
                "OnRewardedAdReceived|false|null|YOUR_VIDEO_AD_CODE"), adMessages().subList(1, 5));

        // Closed before the end: no reward.
        Object video = ReflectionHelpers.getStaticField(HDFace.class, "mRewardVideoAd");
        ((MimoRewardVideoListener) ReflectionHelpers.getField(video, "listener")).onAdDismissed();
        // The stored listener's onAdDismissed is called with no completion before it. It adds one
        // closed message, six in all, and no received message.
        List<String> messages = adMessages();
        assertEquals("OnRewardedAdClosed|false|null|YOUR_VIDEO_AD_CODE", messages.get(messages.size() - 1));
        assertEquals(6, messages.size());
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        GameMainActivity.initAds();
        // showBanner reports presence after the show, so true means the banner is up.
        assertTrue(GameMainActivity.showBanner(false));
        assertTrue(GameMainActivity.hasBanner());
        assertEquals("OnBannerAdLoaded|false|null|YOUR_BANNER_AD_CODE", adMessages().get(1));
        // The banner layout is the last child added to the content root.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof RelativeLayout);
        // The ad view goes into the banner_bottom frame as its only child.
        assertEquals(1, ((FrameLayout) banner.findViewById(R.id.banner_bottom)).getChildCount());

        GameMainActivity.hideBanner(false);
        // Hiding removes the whole banner layout from the content root, and hasBanner turns false.
        assertEquals(-1, content.indexOfChild(banner));
        assertFalse(GameMainActivity.hasBanner());
    }

    @Test
    public void crossPromotionShowsAboveTheBottomAndHides() {
        GameMainActivity.initAds();
        assertTrue(GameMainActivity.showCrossPromotion(50, 300));
        assertTrue(GameMainActivity.hasCrossPromotion());
        ViewGroup promotion = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ImageView image = (ImageView) promotion.getChildAt(0);
        float density = game.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
        // Sizes in dp are multiplied by density and truncated to int. For example, at density 2.0
        // a width of 300 becomes 600 px and a bottom margin of 50 becomes 100 px.
        assertEquals((int) (300 * density), params.width);
        assertEquals((int) (50 * density), params.bottomMargin);
        assertNotNull(image.getDrawable());

        GameMainActivity.hideCrossPromotion();
        assertEquals(-1, content.indexOfChild(promotion));
        assertFalse(GameMainActivity.hasCrossPromotion());
    }

    @Test
    public void messagesReachUnityInTheirWireFormats() {
        AdMessage message = new AdMessage();
        message.setCode("OnTest");
        message.setMsg("");
        // The three senders give three wire formats: the plain string as is, the object as
        // bar-joined fields, and the object as JSON.
        UnityMessage.sendMsg("_ADHelper_", "OnAdMessage", "plain");
        UnityMessage.sendObject("_ADHelper_", "OnAdMessage", message);
        UnityMessage.sendJson("_ADHelper_", "OnAdMessage", message);
        List<String> messages = adMessages();
        assertEquals("plain", messages.get(0));
        // The empty msg set above comes out as null, the same as the unset ad code; the unset flag
        // reads false.
        assertEquals("OnTest|false|null|null", messages.get(1));
        assertEquals("OnTest", JSON.parseObject(messages.get(2)).getString("code"));
    }

    @Test
    public void softInputClearWinsAndOnlyStateOneCloses() {
        UnityPlayer player = (UnityPlayer) content.getChildAt(0);
        // The third argument set to true wins over the text: only "input cancelled" is logged, and
        // it is the only Unity log line.
        player.reportSoftInputStr("abc", 0, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppStartTest.logged("Unity", "input cancelled"));
        assertFalse(AppStartTest.logged("Unity", "input: abc"));
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());

        // State 1 without the clear flag delivers the text and logs the close with it.
        player.reportSoftInputStr("abc", 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppStartTest.logged("Unity", "input: abc"));
        assertTrue(AppStartTest.logged("Unity", "soft input closed, input: abc"));
    }
}
