/*
 * Checks that RejectedTopicsActivity, opened through its static starter, comes up with a
 * RejectedTopicsFragment attached under FRAGMENT_TAG. It also checks that for the signed-in demo
 * account the screen shows the empty-list text under a toolbar carrying the screen's title. Each
 * test builds a plain host activity, lets the starter record an intent on it, and then builds the
 * real screen from that recorded intent. ApiStandIn is started once for the class, consent and
 * queued deferred work are settled before each test, and session and process state are reset after
 * each.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ellerio.quan.R;
import com.ellerio.quan.data.session.Session;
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

import java.util.concurrent.TimeUnit;

import app.manager.DeferredRunner;

/**
 * The rejected topics screen hosts the Hilt topics fragment, which attaches only to a Hilt entry
 * point activity; signed in, an empty list shows its empty row under the titled toolbar.
 * BaseActivity observes the audio player, which reads ObjectBox: runs App's deferred setup (x86
 * only).
 */
@RunWith(RobolectricTestRunner.class)
public class RejectedTopicsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void consentGiven() {
        // Consent is stored and DeferredRunner's queued work is run before any activity is built
        // in the test.
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
    }

    @After
    public void resetProcessState() throws Exception {
        // The session is cleared first; StartActivityTest's reset is then reused, so the next test
        // starts from a signed-out process.
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    @Test
    public void opensWithTheRejectedTopicsFragmentAttached() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The starter only records its intent on the host's shadow; getNextStartedActivity takes
        // it, so building the screen from it exercises the extras the starter put in.
        RejectedTopicsActivity.start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(RejectedTopicsActivity.class, next).setup().get();
        // Idling the main looper lets posted fragment transactions commit before the fragment
        // manager is asked for the tag.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(RejectedTopicsActivity.FRAGMENT_TAG);
        assertTrue(fragment instanceof RejectedTopicsFragment);
        assertTrue(fragment.isAdded());
    }

    @Test
    public void emptyListSaysSoUnderItsTitle() throws Exception {
        ScreensWithExtrasTest.signInDemo();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RejectedTopicsActivity.start(host);
        FragmentActivity activity = Robolectric.buildActivity(RejectedTopicsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        // The demo user has no rejected topic: once the list has loaded, its empty row tells so.
        for (int i = 0; i < 300 && !shows(root, activity.getString(R.string.rejected_list_empty)); i++) {
            // Each round advances 100 ms of looper time and sleeps 20 ms of real time so
            // background responses can post back; 300 rounds allow about 6 s of real waiting.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(shows(root, activity.getString(R.string.rejected_list_empty)));
        assertTrue(shows(activity.findViewById(R.id.toolbar), activity.getString(R.string.rejected_topics_title)));
    }

    /**
     * Depth-first search: true only for a TextView whose text equals the given string and that
     * isShown, which also needs every ancestor visible; any other leaf gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return view.isShown() && text.contentEquals(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
