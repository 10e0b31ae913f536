/*
 * Stand-in for the Unity engine's player view. It runs no game: UnitySendMessage logs each
 * message that would reach a script, and the soft keyboard's input is kept and logged.
 */
package com.unity3d.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    private String inputString;

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " " + message);
    }

    /** What the keyboard reports, run on the main thread as the engine does. */
    public void reportSoftInputStr(String text, int state, boolean clear) {
        new Handler(Looper.getMainLooper()).post(new UnityPlayer$11(this, clear, text, state));
    }

    static void access$18800(UnityPlayer player) {
        player.inputString = null;
        Log.i(TAG, "input cancelled");
    }

    void nativeSetInputString(String text) {
        inputString = text;
        Log.i(TAG, "input: " + inputString);
    }

    void nativeSoftInputClosed() {
        Log.i(TAG, "soft input closed, input: " + inputString);
    }

    abstract class d implements Runnable {
        d(byte unused) {
        }

        @Override
        public final void run() {
            a();
        }

        public abstract void a();
    }
}
