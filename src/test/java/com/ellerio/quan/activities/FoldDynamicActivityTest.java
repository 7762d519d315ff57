package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.dynamic.DynamicAction;
import com.ellerio.quan.data.dynamic.DynamicSummary;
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

import java.util.Collections;

import app.manager.DeferredRunner;

/**
 * The folded-dynamics screen lists the dynamics handed to launch(). BaseActivity observes the
 * audio player, which reads ObjectBox: runs App's deferred setup (x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class FoldDynamicActivityTest {

    /** The screen builds the app's Retrofit, whose address then holds for the process: the stand-in's. */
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
        new StartActivityTest().resetProcessState();
    }

    @Test
    public void showsTheDynamicsItWasLaunchedWith() {
        DynamicSummary.Builder builder =
                new DynamicSummary.Builder(null, 1L, DynamicAction.FOLLOWEE_JOIN_GROUP, 1000L);
        builder.setContentText("joined a group");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FoldDynamicActivity.Companion.launch(host, Collections.singletonList(builder.build()));
        Intent next = shadowOf(host).getNextStartedActivity();

        Activity fold = Robolectric.buildActivity(FoldDynamicActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(fold.isFinishing());
        assertEquals("joined a group",
                ((TextView) fold.findViewById(R.id.fold_dynamic_content_view)).getText().toString());
    }
}
