/*
 * Stand-in for the Mimo ad SDK's worker of banner, interstitial, float and download ads.
 */
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    boolean isReady();

    void load(String adCode);

    void loadAndShow(String adCode);

    void show();

    void recycle();
}
