/*
 * Tests that the review flag follows the self-ad config server. They also test that, with no
 * server, the interstitial interval rule for the level_win scene holds. The application fetches
 * the config on a worker thread, so each test first waits for the flag.
 */
package com.evretix.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarovo.manager.AdsConfig;
import com.quarovo.manager.HDUtils;
import com.quarovo.manager.SelfAdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The self-ad config, the review flag and the interstitial interval rule that rest on it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /** The application fetches the config on a worker thread: wait for the review flag. */
    private static void awaitReview(boolean review) throws InterruptedException {
        // This polls up to 100 times at 50 ms, about 5 s, and then asserts, so a flag that never
        // changes fails the test instead of hanging it.
        for (int i = 0; i < 100 && GameMainActivity.isReview() != review; i++) {
            Thread.sleep(50);
        }
        assertTrue(GameMainActivity.isReview() == review);
    }

    @Test
    public void reviewFollowsTheServer() throws Exception {
        SelfAdServer.start();
        try {
            RuntimeEnvironment.getApplication().onCreate();
            // With the local server answering, the fetched config turns review off.
            awaitReview(false);
            // The server has no entry for app id 0 and answers 404, which requestSelfAdData turns
            // into null.
            assertNull(HDUtils.requestSelfAdData("0", AdsConfig.SELF_APP_CHANNEL, AdsConfig.SELF_APP_VERSION));
        } finally {
            SelfAdServer.stop();
        }
    }

    @Test
    public void withNoServerReviewAndDefaultWinIntervalHold() throws Exception {
        // No server runs here, so the fetch fails and review stays on.
        awaitReview(true);
        Robolectric.setupActivity(GameMainActivity.class);
        GameMainActivity.initAds();
        assertFalse(GameMainActivity.hasInterstitial());
        // On the first level_win call nothing is loaded and the interval has not been reached, so
        // it returns false. The skipped call loads an ad, as the next line shows.
        assertFalse(GameMainActivity.showInterstitial("level_win"));
        assertTrue(GameMainActivity.hasInterstitial());
        // The second call is still refused even though an ad is ready, because the interval has
        // not run out.
        assertFalse(GameMainActivity.showInterstitial("level_win"));
        // The third call is the first that the default interval lets through, and it consumes the
        // ready ad.
        assertTrue(GameMainActivity.showInterstitial("level_win"));
        assertFalse(GameMainActivity.hasInterstitial());
        // The show starts the interval over.
        GameMainActivity.cacheAd("Interstitial");
        assertFalse(GameMainActivity.showInterstitial("level_win"));
    }
}
