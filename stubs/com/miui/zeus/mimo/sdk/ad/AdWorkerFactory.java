/*
 * Stand-in for the Mimo ad SDK's worker factory. Its workers fetch nothing: a load makes the ad
 * ready at once, a show plays it out through the listener, and loadAndShow puts one plain view
 * into the container.
 */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        return new Worker(context, container, listener);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String adCode, AdType type) {
        return new Worker(context, null, null);
    }

    private static class Worker implements IAdWorker, IRewardVideoAdWorker {
        private final Context context;
        private final ViewGroup container;
        private MimoAdListener listener;
        private TextView view;
        private boolean ready;

        Worker(Context context, ViewGroup container, MimoAdListener listener) {
            this.context = context;
            this.container = container;
            this.listener = listener;
        }

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void load() {
            ready = true;
            listener.onAdLoaded(1);
        }

        @Override
        public void load(String adCode) {
            load();
        }

        @Override
        public void loadAndShow(String adCode) {
            load();
            if (container != null) {
                view = new TextView(context);
                view.setText("Ad " + adCode);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.DKGRAY);
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, 150);
            }
            listener.onAdPresent();
        }

        @Override
        public void show() {
            if (!ready) {
                listener.onAdFailed("no ad loaded");
                return;
            }
            ready = false;
            listener.onAdPresent();
            if (listener instanceof MimoRewardVideoListener) {
                MimoRewardVideoListener video = (MimoRewardVideoListener) listener;
                video.onVideoStart();
                video.onVideoComplete();
            }
            listener.onAdDismissed();
        }

        @Override
        public void recycle() {
            ready = false;
            if (view != null) {
                container.removeView(view);
                view = null;
            }
        }
    }
}
