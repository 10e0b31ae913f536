/*
 * Robolectric tests of app start and end. They check that the application's SDK init leaves its
 * log lines, that the splash ignores Back and then starts the game screen and finishes, and that
 * application termination logs onTerminate. logged and pressBack are shared with the other tests
 * in this package.
 */
package com.evretix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jingying.sqgs.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** App start, the splash and app end. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * This scans every entry logged under the tag for an exact message match; an entry that only
     * contains the text does not count.
     */
    static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    /** A Back press as Android delivers it: key down, then key up. */
    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling the main looper runs whatever the key events posted, so the assertions after a
        // press see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationInitsBothSdks() {
        // Robolectric builds the application class named in the manifest, so this checks that the
        // manifest declares MainApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(logged("HDSDK", "HyDJ init completed."));
        assertTrue(logged("HDSDK", "sdk inited succ: true, msg: Sdk init success."));
    }

    @Test
    public void splashSwallowsBackThenHandsOffToTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent for the package must point at the splash activity.
        assertEquals(CounselActivity.class.getName(), launch.getComponent().getClassName());
        CounselActivity splash = Robolectric.buildActivity(CounselActivity.class, launch).setup().get();
        // The splash title is taken as the first child of its content view.
        TextView title = (TextView) ((ViewGroup) shadowOf(splash).getContentView()).getChildAt(0);
        assertEquals(app.getString(R.string.app_name), title.getText().toString());

        pressBack(splash);
        // Back is consumed on the splash: the activity keeps running.
        assertFalse(splash.isFinishing());

        // The hand-off to the game has to be due within 2.7 s of real time. The idle that follows
        // runs it on the main looper.
        Thread.sleep(2700);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void applicationEndTerminatesBilling() {
        RuntimeEnvironment.getApplication().onTerminate();
        // The onTerminate entry under the HyDJ tag is the only evidence checked that billing was
        // ended.
        assertTrue(logged("HyDJ", "onTerminate"));
    }
}
