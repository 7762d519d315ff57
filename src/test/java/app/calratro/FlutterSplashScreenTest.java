/*
 * Checks both ways transitionToFlutter ends: with a splash view created it fades the view out and
 * then calls the callback once, and without a view the callback runs at once.
 */
package app.calratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.ellerio.quan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The splash view shown while the Flutter route loads, and the fade that ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterSplashScreenTest {

    @Test
    public void inflatesSplashLayoutAndCompletesOnceFaded() {
        // A set-up activity gives createSplashView a themed context to inflate into.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterSplashScreen splash = new FlutterSplashScreen();
        View view = splash.createSplashView(activity, null);
        assertNotNull(view.findViewById(R.id.cover));
        activity.setContentView(view);

        AtomicInteger done = new AtomicInteger();
        splash.transitionToFlutter(done::incrementAndGet);
        // Advances the main looper clock 500 ms, enough for the fade to finish and its end
        // callback to run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, done.get());
        assertEquals(0f, view.getAlpha(), 0f);
    }

    @Test
    public void withoutViewCompletesAtOnce() {
        AtomicInteger done = new AtomicInteger();
        new FlutterSplashScreen().transitionToFlutter(done::incrementAndGet);
        // No view was created, so completion happens inside the call itself, with no looper step.
        assertEquals(1, done.get());
    }
}
