/*
 * Runs the launch sequence as a smoke test with no assertions. It builds the splash and lets two
 * seconds of main-looper time pass so the splash can start its next activity. It then builds
 * whichever activity that intent names and prints both class names and whether the splash is
 * finishing.
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The host's part of a start: the launcher activity, its splash, then the activity it opens. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        System.out.println("Running: " + splash.getClass().getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // If the splash started no activity, next is null and this line throws, failing the test.
        Activity game = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("Running: " + game.getClass().getName() + " (splash finished: " + splash.isFinishing() + ")");
    }
}
