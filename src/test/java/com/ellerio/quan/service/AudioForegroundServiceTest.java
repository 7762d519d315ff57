/*
 * Checks both halves of starting the audio foreground service. The static start helper must send a
 * service intent marked for foreground, and the service calls startForeground only when
 * onStartCommand receives a non-null intent.
 */
package com.ellerio.quan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

/**
 * A plain Application replaces the app's own, so none of the app's startup code runs for these
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioForegroundServiceTest {

    @Test
    public void startAsksForAForegroundService() {
        Application app = ApplicationProvider.getApplicationContext();
        AudioForegroundService.start(app);

        // Robolectric records services started on the application. The extra must read true even
        // though the default passed here is false.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(AudioForegroundService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("extra_foreground_service", false));
    }

    @Test
    public void goesForegroundOnlyForARealStartIntent() {
        Application app = ApplicationProvider.getApplicationContext();

        // A restart by the system brings a null intent: the service stays in the background.
        AudioForegroundService restarted = Robolectric.buildService(AudioForegroundService.class).create().get();
        restarted.onStartCommand(null, 0, 1);
        assertNull(shadowOf(restarted).getLastForegroundNotification());

        // Building the service with an intent makes startCommand deliver that intent, which is the
        // path a real start takes.
        AudioForegroundService service = Robolectric.buildService(AudioForegroundService.class,
                new Intent(app, AudioForegroundService.class)).create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        // The test expects 101 as the id given to startForeground, with a notification attached.
        assertEquals(101, shadow.getLastForegroundNotificationId());
        assertNotNull(shadow.getLastForegroundNotification());
    }
}
