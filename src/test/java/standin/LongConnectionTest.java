package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellerio.quan.data.session.SessionData;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.GlobalPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import account.session.LoginManager;
import api.events.DynamicsEvent;
import api.events.GroupChangedEvent2;
import app.manager.DeferredRunner;
import app.websocket.WsLongConnection;

/**
 * The long connection as the app runs it: a login opens it at the address the login answered,
 * news from another user (a topic in the group, a like on the user's topic) arrive on it as the
 * app's events, and stopping it closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionTest extends StandInRequests {

    /** What the app's event bus carried. */
    public static final class Events {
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

    @Test
    public void loginOpensTheConnectionThatBringsNewTopicsAndLikes() throws Exception {
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
        ApiStandIn api = ApiStandIn.get();
        List<SessionData> in = new CopyOnWriteArrayList<>();
        LoginManager.INSTANCE.loginByMailbox("demo@quan.local", "demo123", new LoginManager.LoginCallback() {
            @Override public void onLoginSucceeded(SessionData data) { in.add(data); }
            @Override public void onLoginFailed(long code, String error, UserLoginRequest.UserLoginErrorDetail d) { }
        });
        await(() -> !in.isEmpty() && api.ws.connections() == 1);

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            long group = idOf(api.groups, "name", "Reading Circle");
            long welcome = -1;
            for (java.util.Map.Entry<Long, JsonObject> t : api.topics.entrySet()) {
                if (t.getValue().toString().contains("Welcome to the reading circle!")) welcome = t.getKey();
            }
            String friend = post("/v2/access_tokens", null,
                    "{\"req_data\":{\"mailbox\":{\"mailbox\":\"friend@quan.local\",\"password\":\"friend123\"}}}")
                    .getAsJsonObject("resp_data").get("access_token").getAsString();

            post("/v2/groups/" + group + "/topics", friend, "{\"req_data\":{\"type\":\"talk\",\"text\":\"News for the circle\"}}");
            await(() -> events.got.stream().anyMatch(e -> e instanceof GroupChangedEvent2
                    && ((GroupChangedEvent2) e).getGroups().get(0).getId() == group));

            post("/v2/topics/" + welcome + "/likes", friend, "{}"); // demo's welcome topic
            await(() -> events.got.stream().anyMatch(e -> e instanceof DynamicsEvent));
        } finally {
            EventBus.getDefault().unregister(events);
        }

        // What logging out does to it.
        WsLongConnection.INSTANCE.stop();
        await(() -> api.ws.connections() == 0);
    }

    /** The id of the first held object whose key has the value. */
    private static long idOf(java.util.Map<Long, JsonObject> held, String key, String value) {
        for (java.util.Map.Entry<Long, JsonObject> e : held.entrySet()) {
            if (value.equals(e.getValue().get(key).getAsString())) return e.getKey();
        }
        throw new AssertionError("none with " + key + " = " + value);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Another user's device: a plain request to the stand-in. */
    private static JsonObject post(String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(ApiStandIn.PROPERTY) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("Authorization", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            JsonObject o = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertTrue(o.toString(), o.get("succeeded").getAsBoolean());
            return o;
        }
    }
}
