/*
 * Runs the app under Robolectric and replays a script of Unity calls against it. It starts the
 * launcher activity, waits out the splash, and starts the activity the splash hands off to. Each
 * script line names a method and its whitespace-separated arguments; the method is looked up first
 * on the game activity and then on its UnityPlayer. After each call the main looper is idled, and
 * the result is printed along with any change to the content tree, a new toast or a new vibration
 * length. The local self-ad server runs for the whole class.
 */
package com.evretix.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.quarovo.manager.SelfAdServer;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The app's start, not a test (surefire's name patterns skip it): Robolectric plays Android and
 * this class plays the Unity scripts, one call a line from a calls file.
 * mvn -q test -Dtest=UnityHost -Drobolectric.logging=stdout [-Dunity.calls=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started before any activity, so the application's config fetch can reach
        // it.
        SelfAdServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SelfAdServer.stop();
    }

    @Test
    public void play() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // start builds the activity from the class named in the intent.
        Activity splash = start(launch);
        System.out.println("== splash: " + splash.getClass().getName() + ", waiting for the hand-off");
        // This uses the same 2.7 s real-time wait for the splash hand-off as AppStartTest.
        Thread.sleep(2700);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== splash finishing: " + splash.isFinishing());
        Activity game = start(next);
        // The player is read from the private mUnityPlayer field and is the second place calls are
        // looked up.
        Field field = UnityPlayerActivity.class.getDeclaredField("mUnityPlayer");
        field.setAccessible(true);
        UnityPlayer player = (UnityPlayer) field.get(game);

        ShadowVibrator vibrator = shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
        // The default path is relative to the working directory.
        String calls = System.getProperty("unity.calls", "stubs/unity_calls.txt");
        System.out.println("== Unity calls from " + calls);
        ViewGroup content = game.findViewById(android.R.id.content);
        // These hold the last printed screen, toast count and vibration length; a change is
        // printed only when the current value differs from them.
        String screen = describe(content);
        int toasts = ShadowToast.shownToastCount();
        long vibration = 0;
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Words are split on runs of whitespace, so an argument cannot hold a space; the first
            // word names the method.
            String[] words = line.split("\\s+");
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            // Methods are matched by name and argument count only. If a name has several overloads
            // with the same count, the first that getMethods lists is used.
            Method method = find(game.getClass(), words[0], args.length);
            Object target = game;
            if (method == null) {
                method = find(UnityPlayer.class, words[0], args.length);
                target = player;
            }
            if (method == null) {
                System.out.println("> " + line + " -> error: no such call");
                continue;
            }
            try {
                // Static methods are invoked with a null target.
                Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, convert(method.getParameterTypes(), args));
                System.out.println("> " + line + (method.getReturnType() == void.class ? "" : " -> " + result));
            } catch (Exception e) {
                // A throw inside the called method arrives wrapped, so its cause is printed. A
                // parse error from convert has no cause and is printed itself.
                System.out.println("> " + line + " -> error: " + (e.getCause() != null ? e.getCause() : e));
            }
            // Idling runs what the call posted to the main thread before the screen is compared.
            shadowOf(Looper.getMainLooper()).idle();
            String now = describe(content);
            if (!now.equals(screen)) {
                screen = now;
                System.out.println("  content root: " + screen);
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  toast shows: " + ShadowToast.getTextOfLatestToast());
            }
            // A length is printed only while vibrating and when it differs from the last one
            // printed, so two equal vibrations in a row print once.
            if (vibrator.isVibrating() && vibrator.getMilliseconds() != vibration) {
                vibration = vibrator.getMilliseconds();
                System.out.println("  vibrates for " + vibration + " ms");
            }
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("== start " + intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A view and its children, with the width and bottom margin that their layout gives them. */
    private static String describe(View view) {
        StringBuilder text = new StringBuilder(view.getClass().getSimpleName());
        // Only views whose params carry margins get width and bottom margin, where -1 is
        // MATCH_PARENT and -2 WRAP_CONTENT.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            text.append(" (width ").append(params.width).append(", bottom margin ").append(params.bottomMargin).append(")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            text.append(" [");
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(i > 0 ? ", " : "").append(describe(group.getChildAt(i)));
            }
            text.append("]");
        }
        return text.toString();
    }

    private static Method find(Class<?> type, String name, int count) {
        // getMethods lists public methods, inherited ones included, so methods from
        // UnityPlayerActivity and Activity can be called too.
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == count) {
                return method;
            }
        }
        return null;
    }

    private static Object[] convert(Class<?>[] types, String[] args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // Only int, float and boolean parameters are parsed. parseBoolean gives false for any
            // word but "true" in any case, and parseInt throws on "1.5", which is reported as an
            // error.
            if (types[i] == int.class) {
                values[i] = Integer.parseInt(args[i]);
            } else if (types[i] == float.class) {
                values[i] = Float.parseFloat(args[i]);
            } else if (types[i] == boolean.class) {
                values[i] = Boolean.parseBoolean(args[i]);
            } else {
                values[i] = args[i];
            }
        }
        return values;
    }
}
