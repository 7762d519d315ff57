package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.views.MultiStateView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.KoinContextHandler;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import app.cache.ObjectRegistry;
import app.manager.DeferredRunner;
import app.checkin3.DraftTopicType;

/**
 * Older topic and hashtag screens, opened for a signed-in user with the extras their starters pass,
 * against the API stand-in. Runs App's deferred setup (ObjectBox included: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTopicsTest {

    private Group group;

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void signIn() throws Exception {
        // BaseActivity observes the audio player, which reads ObjectBox: the deferred App setup
        // runs as StartActivity has it run once the privacy terms are accepted (unless consent
        // left by an earlier test class already ran it).
        if (KoinContextHandler.INSTANCE.getOrNull() == null) {
            GlobalPrefs.INSTANCE.setProtocolAgreed(true);
            DeferredRunner.INSTANCE.runPending();
        }
        signIn("demo@quan.local", "demo123");
        AtomicReference<GroupListRequest.GroupListResponse> groups = new AtomicReference<>();
        send(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(api.ApiResult a, GroupListRequest.GroupListResponse d) { groups.set(d); }
        }).execute(), groups);
        for (Group g : groups.get().getGroups()) {
            // The stand-in's friend is a member of this one.
            if ("Reading Circle".equals(g.getName())) group = g;
        }
    }

    /** Koin and the consent outlive the test's App in this JVM; the next test's App starts them again. */
    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    private static UserLoginRequest.UserLoginResponse signIn(String mailbox, String password) throws Exception {
        AtomicReference<UserLoginRequest.UserLoginResponse> login = new AtomicReference<>();
        send(new UserLoginRequest.UserLoginRequestBuilder(new UserLoginRequest.UserLoginCallback() {
            @Override
            public void onResult(api.ApiResult r, UserLoginRequest.UserLoginResponse d, UserLoginRequest.UserLoginErrorDetail e) {
                login.set(d);
            }
        }).setMailbox(mailbox).setPassword(password).setDeviceId("robolectric").execute(), login);
        Session.INSTANCE.getData().setUser(login.get().getUserValue());
        Session.INSTANCE.setAccessToken(login.get().getAccessToken(), false);
        return login.get();
    }

    private static <T> void send(ApiRequest<?> request, AtomicReference<T> got) throws InterruptedException {
        RequestTagHandler.Companion.sendRequest("older-screens-test", request);
        for (int i = 0; i < 1500 && got.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("request answered", got.get());
    }

    /** Idles until [done] holds, as long as a slow host needs; the assertion after it tells. */
    private static void idleUntil(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.get(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** The intent a starter sends from a screen of the app. */
    private static Intent started(Consumer<FragmentActivity> starter) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        starter.accept(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("started", next);
        return next;
    }

    /** As BaseActivity's starters hand a parameter over. */
    private static Intent withParam(Class<? extends Activity> cls, Object param) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("DataCache_PARAM_ID", ObjectRegistry.getInstance().register(param));
        return intent;
    }

    private static <A extends Activity> A open(Class<A> cls, Intent intent) {
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(cls.getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    @Test
    public void hashtagManagerShowsTheLoadError() throws Exception {
        // A group the stand-in doesn't hold has no default hashtags to load: the screen shows the error state.
        HashtagManagerActivity activity = open(HashtagManagerActivity.class, withParam(HashtagManagerActivity.class, 999999L));
        MultiStateView state = activity.findViewById(R.id.state_view);
        idleUntil(() -> state.getViewState() != 3);
        assertEquals(1, state.getViewState());
        // Without a group id it closes.
        assertTrue(Robolectric.buildActivity(HashtagManagerActivity.class).setup().get().isFinishing());
    }

    @Test
    public void selectHashtagShowsTheGroupsHashtags() throws Exception {
        SelectHashTagActivity activity = open(SelectHashTagActivity.class,
                started(c -> SelectHashTagActivity.startForResult(c, group.getId(), 1)));
        View panel = activity.findViewById(R.id.shp_select_hashtag);
        idleUntil(panel::isShown);
        assertTrue(panel.isShown());
        assertFalse(activity.findViewById(R.id.ilv_select_hashtag).isShown());
    }

    @Test
    public void solutionsTopShowsTheLoadError() throws Exception {
        // The stand-in answers no task's solutions: the error state shows. A task of another
        // user gets no statistics.
        long other = Session.INSTANCE.getUserId() + 1;
        SolutionsTopActivity activity = open(SolutionsTopActivity.class,
                started(c -> SolutionsTopActivity.start(c, 1L, other, group.getId())));
        MultiStateView state = activity.findViewById(R.id.msv_container);
        idleUntil(() -> state.getViewState() != 3);
        assertEquals(1, state.getViewState());
        assertFalse(activity.findViewById(R.id.v_statistics).isShown());
    }

    @Test
    public void previewGroupKeepsJoinDisabledUntilTheGroupLoads() throws Exception {
        // A group the stand-in doesn't hold has no preview (public_info): the group never arrives.
        PreviewGroupActivity activity = open(PreviewGroupActivity.class,
                started(c -> PreviewGroupActivity.start(c, 999999L)));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.v_join).isShown());
        assertFalse(activity.findViewById(R.id.v_join).isEnabled());
    }

    @Test
    public void answerQuestionOpensForAnUnansweredQuestion() throws Exception {
        long friend = signIn("friend@quan.local", "friend123").getUserValue().getUserId();
        signIn("demo@quan.local", "demo123");
        AtomicReference<CreateTopicRequest.CreateTopicResponse> asked = new AtomicReference<>();
        send(new CreateTopicRequest.CreateTopicRequestBuilder(group.getId(), new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, CreateTopicRequest.CreateTopicResponse d) { asked.set(d); }
        }).setTopicType(DraftTopicType.q_and_a).setQuestioneeId(friend).setText("Which book next?").execute(), asked);
        QATopic question = (QATopic) asked.get().getTopic();

        AnswerQuestionActivity activity = open(AnswerQuestionActivity.class,
                started(c -> AnswerQuestionActivity.start(c, question)));
        assertTrue(activity.findViewById(R.id.answer_view).isShown());
        assertTrue(activity.findViewById(R.id.topic_view).isShown());
        // The record button's word reads right after it.
        assertEquals(activity.getString(R.string.answer_panel_record), ScreensWithExtrasTest.wordBeside(activity.findViewById(R.id.iv_record)));
        assertTrue(ScreensWithExtrasTest.wordTaps(activity.findViewById(R.id.iv_record)));
    }
}
