/*
 * Drives GroupActivityEx and ChatActivity2 against a freshly restarted ApiStandIn server. A
 * signed-in demo user sees a group's seeded topic. A user who is no member gets the server's
 * refusal as a toast and an empty list. The chat screen closes when no conversation is handed in.
 * Helpers sign in, look up a group id by name and open the group screen with its id registered in
 * ObjectRegistry, each waiting on the main looper until a callback has stored its result. The
 * deferred App setup runs before a test only when no Koin context exists, and session and process
 * state are cleared after each test.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.GlobalPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.KoinContextHandler;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.cache.ObjectRegistry;
import app.manager.DeferredRunner;

/**
 * The older group topics and chat screens, opened as their code expects, against the API stand-in.
 * BaseActivity observes the audio player, which reads ObjectBox: App's deferred setup runs first
 * (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensChatGroupTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh stand-in: earlier test classes may have changed who is a member of what.
        standin.ApiStandIn.stop();
        standin.ApiStandIn.start();
    }

    @Before
    public void runDeferredSetup() {
        // A missing Koin context means App's deferred setup has not yet run in this process; when
        // one exists, the setup is not run again.
        if (KoinContextHandler.INSTANCE.getOrNull() == null) {
            GlobalPrefs.INSTANCE.setProtocolAgreed(true);
            DeferredRunner.INSTANCE.runPending();
        }
    }

    @After
    public void resetProcessState() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /**
     * Polls the condition, advancing the main looper by 100 ms of virtual time and sleeping 10 ms
     * of real time each round, until it holds or 20 s of wall-clock time have passed. The final
     * assertion turns a timeout into a test failure rather than a silent return.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // As long as a slow host needs, 20 s at most; the assertion after it tells.
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // Time passes too: toasts keep three seconds apart.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Sends under a fixed tag and returns whatever the request's callback stored in got; if the
     * callback never stores a non-null value, waitFor fails the test.
     */
    private static <T> T send(ApiRequest<?> request, AtomicReference<T> got) throws InterruptedException {
        RequestTagHandler.Companion.sendRequest("chat-group-test", request);
        waitFor(() -> got.get() != null);
        return got.get();
    }

    /**
     * Logs in and puts the returned user and access token into Session, so later requests go out
     * as that user. A null response never satisfies send's wait, so a refused login fails inside
     * waitFor.
     */
    private static void signIn(String mailbox, String password) throws Exception {
        AtomicReference<UserLoginRequest.UserLoginResponse> login = new AtomicReference<>();
        send(new UserLoginRequest.UserLoginRequestBuilder(new UserLoginRequest.UserLoginCallback() {
            @Override
            public void onResult(api.ApiResult r, UserLoginRequest.UserLoginResponse d, UserLoginRequest.UserLoginErrorDetail e) {
                login.set(d);
            }
        }).setMailbox(mailbox).setPassword(password).setDeviceId("robolectric").execute(), login);
        Session.INSTANCE.getData().setUser(login.get().getUserValue());
        Session.INSTANCE.setAccessToken(login.get().getAccessToken(), false);
    }

    /** The demo user's group of that name. */
    private static long groupId(String name) throws Exception {
        // Lists the signed-in user's groups and returns the id of the first group whose name
        // matches exactly; if none matches, it throws AssertionError.
        AtomicReference<GroupListRequest.GroupListResponse> groups = new AtomicReference<>();
        send(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(api.ApiResult a, GroupListRequest.GroupListResponse d) { groups.set(d); }
        }).execute(), groups);
        for (Group g : groups.get().getGroups()) {
            if (name.equals(g.getName())) return g.getId();
        }
        throw new AssertionError("no group " + name);
    }

    /** As BaseActivity's starters hand the group id on. */
    private static GroupActivityEx openGroup(long groupId) {
        // The group id is not put in the intent itself; only the key that ObjectRegistry.register
        // returns travels, under DataCache_PARAM_ID.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivityEx.class);
        intent.putExtra("DataCache_PARAM_ID", ObjectRegistry.getInstance().register(groupId));
        return Robolectric.buildActivity(GroupActivityEx.class, intent).setup().get();
    }

    @Test
    public void groupScreenListsTheGroupsTopics() throws Exception {
        signIn("demo@quan.local", "demo123");
        GroupActivityEx activity = openGroup(groupId("Reading Circle"));
        ListView list = activity.findViewById(R.id.lv_topic_summary);
        ListAdapter adapter = list.getAdapter();
        // Topics arrive asynchronously, so the row count is awaited before any row is read.
        waitFor(() -> adapter.getCount() > 0);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row view is inflated fresh through the adapter, with no recycled view, and its
            // tv_text is read; the collected list doubles as the failure message.
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_text)).getText().toString());
        }
        assertTrue(texts.toString(), texts.contains("Welcome to the reading circle!"));
    }

    @Test
    public void groupScreenToastsARefusedLoad() throws Exception {
        signIn("demo@quan.local", "demo123");
        // The workshop id is looked up while signed in as demo, because groupId only sees the
        // signed-in user's groups.
        long workshop = groupId("Writing Workshop");
        // The friend is no member of the workshop: the stand-in refuses its topics.
        signIn("friend@quan.local", "friend123");
        GroupActivityEx activity = openGroup(workshop);
        // The looper time that waitFor advances lets the toast be posted before its text is
        // compared.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("not a member of this group", ShadowToast.getTextOfLatestToast());
        // After the refusal, the topic list stays empty.
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_topic_summary)).getAdapter().getCount());
    }

    @Test
    public void chatScreenClosesWithoutAConversation() {
        // Only a conversation holder passes its check; none is handed on here, so it closes before
        // it shows its layout.
        ChatActivity2 activity = Robolectric.buildActivity(ChatActivity2.class).setup().get();
        assertTrue(activity.isFinishing());
        // A null recycler_view shows the layout was never set before the screen finished.
        assertNull(activity.findViewById(R.id.recycler_view));
    }
}
