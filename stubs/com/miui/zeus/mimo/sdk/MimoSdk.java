/*
 * Stand-in for the Mimo ad SDK's entry point: no ad network is reached; init always succeeds.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    private static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        if (debug) {
            Log.d("MimoSdk", "init " + appId);
        }
        listener.onSdkInitSuccess();
    }
}
