/*
 * Stand-in for the Mimo ad SDK's float ad settings.
 */
package com.miui.zeus.mimo.sdk.ad;

public class FloatAd {
    static int gravity;

    public static void setGravity(int value) {
        gravity = value;
    }
}
