/*
 * Starts two SDKs once per process, before any activity: HyDJ with an id, a key and a callback,
 * then HDManager with the application context. Both report results only to the log under the HDSDK
 * tag, as their callbacks do nothing else.
 */
package com.evretix.game;

import android.app.Application;
import android.util.Log;

import com.quarovo.manager.HDManager;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

public class MainApplication extends Application {

	private final String TAG = "HDSDK";

	@Override
	public void onCreate() {
		super.onCreate();

		HyDJ.init(this, "YOUR_APP_ID", "YOUR_APP_KEY", new InitCallback() {
			@Override
			public void onInitCompleted() {
				Log.i(TAG, "HyDJ init completed.");
			}

			@Override
			public void onInitFail(String msg) {
				Log.i(TAG, "HyDJ init fail. " + msg);
			}
		});

		HDManager.initSDK(getApplicationContext(), new HDManager.HDInitListener() {
			@Override
			public void onInited(boolean succ, String msg) {
				Log.d(TAG, "sdk inited succ: " + succ + ", msg: " + msg);
			}
		});
		
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		HyDJ.getInstance().onTerminate(this);
	}

}
