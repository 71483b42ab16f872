/*
 * Runs the app from Splash to its main screen against the local BackendServer and prints the
 * visible texts of each screen, failing only when Splash starts nothing.
 */
package ir.torlario.bazarkhodro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (README): starts the backend stand-in, launches Splash, follows it to the main
 * screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Backend.start();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("== Splash\n" + Backend.texts(splash));
        // The clock moves on 2600 ms first, and polling then goes on in 100 ms steps until Splash
        // has started an activity.
        Backend.advance(2600);
        Intent[] next = new Intent[1];
        // Each round moves the clock 100 ms and stores the next started intent in the one-element
        // array, because a lambda cannot assign a local.
        Backend.idleUntil(() -> {
            Backend.advance(100);
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        if (next[0] == null)
            throw new AssertionError("Splash opened nothing");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        // A condition that is never true runs all 250 rounds, about five seconds, so the main
        // screen's requests land before its texts are printed.
        Backend.idleUntil(() -> false);
        System.out.println("== " + main.get().getClass().getSimpleName() + "\n" + Backend.texts(main.get()));
    }
}
