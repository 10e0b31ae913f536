/*
 * Shows the counsel layout as a splash screen and, after about 2.5 seconds, opens GameMainActivity
 * and closes itself. A background thread does the waiting and posts a JOIN_GAME message to a
 * Handler made on the main thread, so the switch of activities runs on the UI thread. With isTest
 * set to true, onCreate instead shows an ad test screen that initializes HDManager and wires
 * buttons to its show calls. The back key is swallowed for as long as this screen is up.
 */
package com.evretix.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.quarovo.manager.HDCallback;
import com.quarovo.manager.HDManager;
import com.jingying.sqgs.mi.R;

public class CounselActivity extends Activity {

    /**
     * Compile-time switch read only in onCreate; while it is false the splash-and-join path runs.
     */
    private static final boolean isTest = false;
    /**
     * Message code the waiting thread sends; handleMessage acts only on this value and ignores any
     * other.
     */
    private static final int JOIN_GAME = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.counsel);

        if (isTest) {
            testView();
            return;
        }

        delayJoinGame();
    }

    private void testView() {
        // Ads are cached only from the init callback, so caching waits until HDManager reports
        // that its SDK is ready, whatever the success flag says.
        HDManager.initAds(this, new HDCallback() {
            @Override
            public void onSdkInitialized(boolean succ, String msg) {
                HDManager.cacheAd("Interstitial");
                HDManager.cacheAd("Rewarded");
            }

            @Override
            public void onBannerAdLoaded(String id) {
            }
            @Override
            public void onBannerAdFailed(String id, String msg) {
            }
            @Override
            public void onInterstitialLoaded(String id) {
            }
            @Override
            public void onInterstitialDisplayed(String id) {
            }
            @Override
            public void onInterstitialFailed(String id, String msg) {
            }
            @Override
            public void onInterstitialDismissed(String id) {
            }
            @Override
            public void onInterstitialFailedToDisplay(String id, String msg) {
            }
            @Override
            public void onRewardedAdLoaded(String id) {
            }
            @Override
            public void onRewardedAdDisplayed(String id) {
            }
            @Override
            public void onRewardedAdFailed(String id, String msg) {
            }
            @Override
            public void onRewardedAdFailedToDisplay(String id, String msg) {
            }
            @Override
            public void onRewardedAdReceived(String id) {
            }
            @Override
            public void onRewardedAdClosed(String id) {
            }
            @Override
            public void onRewardedAdComplete(String id) {
            }
        });
        // Replaces the counsel layout set in onCreate; the button lookups below need ids from this
        // layout.
        setContentView(R.layout.layout_ad_main);
        findViewById(R.id.showbanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HDManager.showBanner(false);
            }
        });
        findViewById(R.id.showInterstial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HDManager.showInterstitial("");
            }
        });
        findViewById(R.id.showNativeBanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById(R.id.showNativeInterstial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById(R.id.showVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HDManager.showRewardedVideo("");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks back presses as handled, so the splash cannot be left before the
        // game starts; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void delayJoinGame() {
        // Created on the main thread during onCreate, so the Handler binds to the main looper and
        // handleMessage runs on the UI thread.
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == JOIN_GAME) {
                    Intent intent = new Intent(CounselActivity.this, GameMainActivity.class);
                    startActivity(intent);

                    // Finishing removes the splash from the back stack, so the game screen becomes
                    // the bottom activity.
                    finish();
                }
            }
        };


        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Sleeping on a worker thread keeps the UI thread free; 2500 ms is the splash
                    // length. An interrupted sleep lands in the empty catch before the message is
                    // built, so no switch happens.
                    Thread.sleep(2500);
                    Message message = new Message();
                    message.what = JOIN_GAME;

                    handler.sendMessage(message);

                } catch (Exception e) {
                }
            }
        };
        new Thread(runnable).start();
    }

}
