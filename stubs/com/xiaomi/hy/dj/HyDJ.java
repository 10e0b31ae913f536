/*
 * Stand-in for the billing SDK: init reports success; it sells nothing and reaches no server.
 */
package com.xiaomi.hy.dj;

import android.app.Application;
import android.util.Log;

public class HyDJ {
    private static final String TAG = "HyDJ";
    private static final HyDJ INSTANCE = new HyDJ();

    public static void init(Application application, String appId, String appKey, InitCallback callback) {
        Log.i(TAG, "init " + appId);
        callback.onInitCompleted();
    }

    public static HyDJ getInstance() {
        return INSTANCE;
    }

    public void onTerminate(Application application) {
        Log.i(TAG, "onTerminate");
    }
}
