package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.GroupActivity;
import com.ellerio.quan.activities.MainActivity;
import com.ellerio.quan.data.session.SessionData;
import com.ellerio.quan.fragments.main.groups.GroupsFragment;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.GlobalPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import account.session.LoginManager;
import api.events.DynamicsEvent;
import api.events.GroupChangedEvent2;
import app.manager.DeferredRunner;
import app.websocket.WsLongConnection;

/**
 * The long connection as the app runs it: a login opens it at the address the login answered,
 * news from another user (a topic in the group, a like on the user's topic) arrive on it as the
 * app's events, an owner's removing the user or letting them in shows on the user's screens, and
 * stopping it closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionTest extends StandInRequests {

    /** What the app's event bus carried. */
    public static final class Events {
        /**
         * The list is concurrent so that await can stream over it on the test thread while another
         * thread may be posting events into it.
         */
        final List<Object> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(DynamicsEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(GroupChangedEvent2 e) {
            got.add(e);
        }
    }

    /** Signs in as the login screen does once the mailbox and password are entered, which opens the connection. */
    private static void signIn(String mailbox, String password) throws InterruptedException {
        // Turns off the image pipeline's native code before any screen can use it.
        com.facebook.imagepipeline.core.NativeCodeSetup.setUseNativeCode(false);
        // Consent has to be set before runPending, so the deferred start-up work runs as it would
        // after the user agreed.
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
        // The login callback may come on another thread, so the result is kept in a concurrent
        // list.
        List<SessionData> in = new CopyOnWriteArrayList<>();
        LoginManager.INSTANCE.loginByMailbox(mailbox, password, new LoginManager.LoginCallback() {
            @Override public void onLoginSucceeded(SessionData data) { in.add(data); }
            @Override public void onLoginFailed(long code, String error, UserLoginRequest.UserLoginErrorDetail d) { }
        });
        await(() -> !in.isEmpty() && ApiStandIn.get().ws.connections() == 1);
    }

    @Test
    public void loginOpensTheConnectionThatBringsNewTopicsAndLikes() throws Exception {
        signIn("demo@quan.local", "demo123");
        ApiStandIn api = ApiStandIn.get();

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            long group = idOf(api.groups, "name", "Reading Circle");
            long welcome = -1;
            for (java.util.Map.Entry<Long, JsonObject> t : api.topics.entrySet()) {
                if (t.getValue().toString().contains("Welcome to the reading circle!")) welcome = t.getKey();
            }
            // The friend's token comes from a separate login, so the friend acts as another device
            // and not through the app's session.
            String friend = token("friend@quan.local", "friend123");

            request("POST", "/v2/groups/" + group + "/topics", friend, "{\"req_data\":{\"type\":\"talk\",\"text\":\"News for the circle\"}}");
            // Other group events may arrive first, so the wait only passes on an event whose first
            // group is the one posted to.
            await(() -> events.got.stream().anyMatch(e -> e instanceof GroupChangedEvent2
                    && ((GroupChangedEvent2) e).getGroups().get(0).getId() == group));

            request("POST", "/v2/topics/" + welcome + "/likes", friend, "{}"); // demo's welcome topic
            await(() -> events.got.stream().anyMatch(e -> e instanceof DynamicsEvent));
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus even when an
            // await fails.
            EventBus.getDefault().unregister(events);
        }

        // What logging out does to it.
        WsLongConnection.INSTANCE.stop();
        await(() -> api.ws.connections() == 0);
    }

    @Test
    public void aMemberRemovedWhileOnTheGroupScreenIsToldAndTheScreenCloses() throws Exception {
        ApiStandIn api = ApiStandIn.get();
        long circle = idOf(api.groups, "name", "Reading Circle");
        long friend = idOf(api.users, "name", "Friend");
        signIn("friend@quan.local", "friend123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> groupsTab(main).contains("Reading Circle"));
        GroupActivity.start(main, circle);
        // The activity is built from the intent that GroupActivity.start fired on main, so it gets
        // the same group id.
        GroupActivity screen = Robolectric.buildActivity(GroupActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> "Reading Circle".equals(((TextView) screen.findViewById(R.id.mGroupNameTextView)).getText().toString()));

        // Demo removes friend from friend's card: Remove, then Confirm.
        request("DELETE", "/v2/groups/" + circle + "/members/" + friend + "?forbid_join=false&clear_content=false", token("demo@quan.local", "demo123"), null);
        // The removal reaches the app only over the connection, and the screen must close itself.
        await(screen::isFinishing);
        assertEquals("You were removed from Reading Circle.", ShadowToast.getTextOfLatestToast());
        await(() -> !groupsTab(main).contains("Reading Circle"));
        // The server is started once per class, so membership is restored here for tests that run
        // later.
        api.members.get(circle).add(friend); // a member again, as the stand-in started, for the other tests
    }

    @Test
    public void aRequestToJoinThatTheOwnerAcceptsIsListedAtOnce() throws Exception {
        ApiStandIn api = ApiStandIn.get();
        long circle = idOf(api.groups, "name", "Reading Circle");
        String demo = token("demo@quan.local", "demo123");
        // Examination is turned on, and the reader applies before signing in. The accepted request
        // is therefore the only thing that can add the group to the tab later.
        request("PUT", "/v2/groups/" + circle, demo, "{\"req_data\":{\"policies\":{\"need_examine\":true}}}");
        request("POST", "/v2/groups/" + circle + "/examinations", token("reader@quan.local", "reader123"), "{\"req_data\":{}}");
        signIn("reader@quan.local", "reader123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> groupsTab(main).contains("Writing Workshop"));
        assertFalse(groupsTab(main).contains("Reading Circle"));

        request("PUT", "/v2/examinations", demo, "{\"req_data\":{\"examination_ids\":[" + api.examinations.keySet().iterator().next() + "],\"status\":\"allowed\"}}");
        await(() -> groupsTab(main).contains("Reading Circle"));
    }

    /** The texts of the main screen's groups tab. */
    private static List<String> groupsTab(MainActivity main) {
        List<String> texts = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupsFragment) texts(f.requireView().findViewById(R.id.rv_groups), texts);
        }
        return texts;
    }

    /**
     * Walks the view tree depth first, collecting texts in layout order. The loop checks
     * instanceof ViewGroup on each pass, so a plain View ends after zero rounds.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
    }

    /** The access token of the account's login on its own device. */
    private static String token(String mailbox, String password) throws Exception {
        // Login sends no Authorization header. The JSON is built by concatenation, so a mailbox or
        // password containing a quote would break the body.
        return request("POST", "/v2/access_tokens", null, "{\"req_data\":{\"mailbox\":{\"mailbox\":\"" + mailbox
                + "\",\"password\":\"" + password + "\"}}}").getAsJsonObject("resp_data").get("access_token").getAsString();
    }

    /** The id of the first held object whose key has the value. */
    private static long idOf(java.util.Map<Long, JsonObject> held, String key, String value) {
        // The map's iteration order decides which match counts as first. If none matches, the test
        // fails with an AssertionError.
        for (java.util.Map.Entry<Long, JsonObject> e : held.entrySet()) {
            if (value.equals(e.getValue().get(key).getAsString())) return e.getKey();
        }
        throw new AssertionError("none with " + key + " = " + value);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds. Each round advances the main looper by 100 ms and sleeps 20 ms, so
        // the wait gives up after roughly 20 s of real time. The final assert fails, with no
        // message, if the condition is still false.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Another user's device: a plain request to the stand-in. */
    private static JsonObject request(String method, String path, String token, String body) throws Exception {
        // The base address is read from the system property that ApiStandIn sets when it starts.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(ApiStandIn.PROPERTY) + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200 fails before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            JsonObject o = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertTrue(o.toString(), o.get("succeeded").getAsBoolean());
            return o;
        }
    }
}
