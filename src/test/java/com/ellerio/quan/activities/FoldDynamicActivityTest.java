/*
 * Launches the folded-dynamics screen from a bare host with a list of DynamicSummary objects and
 * checks what it renders. The first test uses one hand-built summary: its text must show, and the
 * control beside the back word must close the screen. The second fetches demo's related replies
 * after friend comments on demo's topic, then hands those summaries to the screen. Each screen is
 * built from the intent that launch() started on the host.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.dynamic.DynamicAction;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.dynamic.DynamicSummary;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.request.CreateCommentRequest;
import com.ellerio.quan.network.apireq.request.GetDynamicsRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.utils.DynamicContentUtils;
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
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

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
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    @Test
    public void showsTheDynamicsItWasLaunchedWith() {
        DynamicSummary.Builder builder =
                new DynamicSummary.Builder(null, 1L, DynamicAction.FOLLOWEE_JOIN_GROUP, 1000L);
        // Only the content text is set, and the screen must show it unchanged.
        builder.setContentText("joined a group");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FoldDynamicActivity.Companion.launch(host, Collections.singletonList(builder.build()));
        Intent next = shadowOf(host).getNextStartedActivity();

        Activity fold = Robolectric.buildActivity(FoldDynamicActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(fold.isFinishing());
        assertEquals("joined a group",
                ((TextView) fold.findViewById(R.id.fold_dynamic_content_view)).getText().toString());
        // The word beside the back icon must be the back string; a touch on the view next to the
        // icon must alone finish the screen.
        assertEquals(fold.getString(R.string.back), ScreensWithExtrasTest.wordBeside(fold.findViewById(R.id.fold_dynamic_back)));
        ScreensWithExtrasTest.touch(ScreensWithExtrasTest.nextTo(fold.findViewById(R.id.fold_dynamic_back)));
        assertTrue(fold.isFinishing());
    }

    @Test
    public void aCommentsRowShowsItsWords() throws Exception {
        // Friend comments on demo's topic in the Reading Circle; demo's replies hold that comment.
        ScreensWithExtrasTest.signInDemo();
        AtomicReference<GroupListRequest.GroupListResponse> groups = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(api.ApiResult a, GroupListRequest.GroupListResponse d) { groups.set(d); }
        }).execute(), groups);
        // The Reading Circle is found by name in demo's group list; get() throws if it is absent.
        Group circle = groups.get().getGroups().stream().filter(g -> g.getName().equals("Reading Circle")).findFirst().get();
        Topic topic = ScreensWithExtrasTest.postTalk(circle.getId(), "What shall we read next?");
        ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        AtomicReference<api.ApiResult> commented = new AtomicReference<>();
        // Friend's comment result is awaited before switching back, so the comment exists on the
        // server when demo's replies are fetched.
        ScreensWithExtrasTest.send(new CreateCommentRequest.Builder(topic.getId(), new CreateCommentRequest.BaseBuilder() {
            @Override public void onResult(api.ApiResult a, CreateCommentRequest.CreateCommentResult d) { commented.set(a); }
        }).setText("A travel book, please").execute(), commented);
        ReadableSettingsScreensTest.signIn("demo@quan.local", "demo123");
        AtomicReference<List<DynamicSummary>> replies = new AtomicReference<>();
        // Up to 20 related-reply dynamics are asked for and turned into summaries by
        // DynamicContentUtils, because launch() takes summaries rather than raw dynamics.
        GetDynamicsRequest.GetDynamicsBuilder replied = new GetDynamicsRequest.GetDynamicsBuilder(
                (a, d) -> replies.set(DynamicContentUtils.INSTANCE.toSummaries(d.getDynamics())));
        replied.setCount(20);
        replied.setScope(GetDynamicsRequest.DynamicScope.RELATED_REPLIES);
        ScreensWithExtrasTest.send(replied.execute(), replies);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FoldDynamicActivity.Companion.launch(host, replies.get());
        Activity fold = Robolectric.buildActivity(FoldDynamicActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        TextView words = fold.findViewById(R.id.fold_dynamic_content_view);
        assertTrue(words.isShown());
        // Only the end of the text is compared, so any text before the comment's words passes; a
        // failure shows the whole text.
        assertTrue(words.getText().toString(), words.getText().toString().endsWith("A travel book, please"));
    }
}
