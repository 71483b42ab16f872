/*
 * Shared test helpers. start launches the BackendServer once per JVM and sets the app.server
 * property, which the app reads to address its requests. Tests then call idleUntil or advance so
 * replies from Volley's network thread run on the paused main looper. signIn writes the preference
 * keys a signed-in session uses. texts walks the view tree through collect.
 */
package ir.torlario.bazarkhodro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * Test support: starts the backend stand-in once, points the app's request queue at it (app.server),
 * and idles the paused main looper while Volley's network thread works.
 */
public final class Backend {
    /**
     * Static and shared by every test class in the JVM; it stays null until the first start.
     */
    public static BackendServer server;

    public static BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // This is set on every call, not only the first, so a @Before that calls start puts back
        // the plain address after replyNotData changed it.
        System.setProperty("app.server", server.url());
        return server;
    }

    /** Idles the main looper until done holds, for five seconds at most. */
    public static boolean idleUntil(BooleanSupplier done) {
        // 250 rounds with a 20 ms sleep make the five-second limit. The sleep gives the network
        // thread time, and the condition is checked after each idle, so a condition already true
        // still costs one idle.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void advance(long millis) {
        // idleFor runs every task that falls due within the window, so posted delays of up to
        // millis fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Stores a signed-in user the way the login screen does. */
    public static void signIn(Context context, int uid, String name, String mobile) {
        // commit writes synchronously, so the next activity built reads the user at once; active
        // is set to 1 as well.
        context.getSharedPreferences("setting", 0).edit().putInt("userid", uid)
                .putString("username", name).putString("mobile", mobile).putInt("active", 1).commit();
    }

    /** The texts a person sees on the activity, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree adds
        // nothing.
        if (!view.isShown())
            return;
        // Empty texts are skipped, and output follows depth-first child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
