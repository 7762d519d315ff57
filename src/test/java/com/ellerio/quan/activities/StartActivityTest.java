package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.views.PrivacyPolicyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The launcher: until the privacy terms are accepted it shows the privacy dialog; refusing closes
 * it, accepting stores the consent and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Robolectric keeps static state between tests, where a device starts a new process: the
     * consent, the setup queued by each test's App, Koin, the toast queue (whose delayed
     * toasts die with the test's looper) and ARouter's start (which holds the App it began with)
     * are reset here. The screens a test left open are closed first, as a process's end does:
     * left open, they went on answering events and sending requests with no session, and the
     * answers (401) signed the next test's account out. So would a request still in flight: its
     * answer arrives first.
     */
    @After
    public void resetProcessState() throws Exception {
        try {
            answerRequestsInFlight();
            closeOpenScreens();
        } finally {
            GlobalPrefs.INSTANCE.setProtocolAgreed(false);
            java.lang.reflect.Field pending = app.manager.DeferredRunner.class.getDeclaredField("pendingTasks");
            pending.setAccessible(true);
            ((java.util.List<?>) pending.get(null)).clear();
            org.koin.core.context.ContextFunctionsKt.stopKoin();
            // A login's long connection outlives the test, and its thread's toasts would reach the next one.
            app.websocket.WsLongConnection.INSTANCE.stop();
            for (String name : new String[] {"lastToastTime", "pendingToasts"}) {
                java.lang.reflect.Field toasts = com.ellerio.quan.utils.ToastUtils2.class.getDeclaredField(name);
                toasts.setAccessible(true);
                toasts.setLong(null, 0L);
            }
            for (String name : new String[] {"ARouter", "_ARouter"}) {
                java.lang.reflect.Field init = Class.forName("com.alibaba.android.arouter.launcher." + name).getDeclaredField("hasInit");
                init.setAccessible(true);
                init.setBoolean(null, false);
            }
            // The state changes the closed screens left are applied, as Compose's snapshot manager
            // does on a device's main thread (the host's reset between tests can drop its next turn).
            androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
        }
    }

    /** Lets the requests in flight end and their answers run, as they would go on doing on a device. */
    private static void answerRequestsInFlight() throws Exception {
        boolean quiet = false;
        for (int i = 0; i < 500 && !quiet; i++) {
            // Quiet once nothing was in flight before and after the answers posted so far ran.
            boolean before = nothingInFlight();
            ShadowLooper.idleMainLooper();
            quiet = before && nothingInFlight();
            if (!quiet) Thread.sleep(10);
        }
    }

    private static boolean nothingInFlight() throws Exception {
        Object requester = app.cookie.HttpAsyncRequester.INSTANCE;
        synchronized (requester) {
            for (String name : new String[] {"activeTasks", "pendingQueue"}) {
                java.lang.reflect.Field tasks = requester.getClass().getDeclaredField(name);
                tasks.setAccessible(true);
                if (!((java.util.Collection<?>) tasks.get(requester)).isEmpty()) return false;
            }
        }
        for (okhttp3.Call call : app.cookie.HttpClientHolder.getClient().dispatcher().runningCalls()) {
            // A long connection's call runs for as long as it is open.
            if (call.request().header("Upgrade") == null) return false;
        }
        return true;
    }

    static void closeOpenScreens() throws Exception {
        // What the test's last step posted runs first, while its screens are still there.
        ShadowLooper.idleMainLooper();
        java.lang.reflect.Field open = app.manager.ActivityStackManager.class.getDeclaredField("activities");
        open.setAccessible(true);
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (android.app.Activity screen : new java.util.ArrayList<>((java.util.List<android.app.Activity>) open.get(app.manager.ActivityStackManager.getInstance()))) {
            androidx.lifecycle.Lifecycle.State state = ((androidx.lifecycle.LifecycleOwner) screen).getLifecycle().getCurrentState();
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) host.callActivityOnPause(screen);
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(android.app.Activity.class, screen, "performStop",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "test end"));
            }
            host.callActivityOnDestroy(screen);
            // As the system does once a screen is destroyed, its window goes too.
            View window = screen.getWindow().peekDecorView();
            if (window != null && window.isAttachedToWindow()) screen.getWindowManager().removeViewImmediate(window);
        }
        // The closed screens' Compose work ends on the main thread, as it goes on running on a device.
        ShadowLooper.idleMainLooper();
    }

    private StartActivity startWithoutConsent() {
        GlobalPrefs.INSTANCE.setProtocolAgreed(false);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // The dialog is posted 500 ms after onCreate.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return controller.get();
    }

    private Dialog privacyDialog(StartActivity activity) {
        PrivacyPolicyDialog dialog = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyPolicyDialog) {
                dialog = (PrivacyPolicyDialog) f;
            }
        }
        assertNotNull("privacy dialog shown", dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getDialog();
    }

    @Test
    public void refusingConsentClosesTheApp() {
        StartActivity activity = startWithoutConsent();
        View cancel = privacyDialog(activity).findViewById(R.id.mCancelButton);
        cancel.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertFalse(GlobalPrefs.INSTANCE.isProtocolAgreed());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void acceptingConsentStoresItAndOpensLogin() {
        StartActivity activity = startWithoutConsent();
        View ok = privacyDialog(activity).findViewById(R.id.mOkButton);
        ok.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);

        assertTrue(GlobalPrefs.INSTANCE.isProtocolAgreed());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void givenConsentSkipsTheDialog() {
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);

        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof PrivacyPolicyDialog);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
