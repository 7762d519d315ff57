package com.ellerio.quan.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ellerio.quan.fragments.topics.fragment.RejectedTopicsFragment;
import com.ellerio.quan.utils.GlobalPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.manager.DeferredRunner;

/**
 * The rejected topics screen hosts the Hilt topics fragment, which attaches only to a Hilt entry
 * point activity. BaseActivity observes the audio player, which reads ObjectBox: runs App's
 * deferred setup (x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class RejectedTopicsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void consentGiven() {
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
    }

    @After
    public void resetProcessState() throws Exception {
        new StartActivityTest().resetProcessState();
    }

    @Test
    public void opensWithTheRejectedTopicsFragmentAttached() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RejectedTopicsActivity.start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(RejectedTopicsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(RejectedTopicsActivity.FRAGMENT_TAG);
        assertTrue(fragment instanceof RejectedTopicsFragment);
        assertTrue(fragment.isAdded());
    }
}
