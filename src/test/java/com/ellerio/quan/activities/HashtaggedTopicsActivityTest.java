package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.views.MultiStateView;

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
 * The older hashtag topics screen opens from its own starter for a cached group and asks the API
 * stand-in for the hashtag's topics. BaseActivity observes the audio player, which reads
 * ObjectBox: runs App's deferred setup (x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class HashtaggedTopicsActivityTest {

    private static final long GROUP_ID = 4242L;

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void consentGiven() {
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
    }

    /** Koin and the consent outlive the test's App in this JVM; the next test's App starts them again. */
    @After
    public void resetProcessState() throws Exception {
        SimpleGroupListManager.getInstance().remove(GROUP_ID);
        new StartActivityTest().resetProcessState();
    }

    @Test
    public void unknownHashtagShowsTheRetryView() throws Exception {
        Group.Builder builder = new Group.Builder();
        builder.setId(GROUP_ID);
        builder.setName("Reading club");
        SimpleGroupListManager.getInstance().put(builder.build());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashtaggedTopicsActivity.start(host, GROUP_ID, 987654L, "#Books#");
        Intent next = shadowOf(host).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(HashtaggedTopicsActivity.class, next).setup().get();
        assertFalse(screen.isFinishing());

        MultiStateView state = screen.findViewById(R.id.msv_container);
        // The stand-in knows no such hashtag: once its answer arrives the loading view gives way to
        // the retry view.
        for (int i = 0; i < 300 && state.getViewState() == MultiStateView.VIEW_STATE_LOADING; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(MultiStateView.VIEW_STATE_ERROR, state.getViewState());
    }
}
