/*
 * Sends Call objects through ApiRequestTracker to the server ApiStandIn starts for the class, then
 * waits for each with await, which runs the main looper until the call records a response, an
 * error or a cancel. Tests log in first to get a token, then check the answer handed back, a 401
 * without the token, that cancelling one tag leaves another tag's request alone, and that an
 * unbuildable URL ends in onError.
 */
package apiclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.cookie.HttpMethod;
import standin.ApiStandIn;

/**
 * Requests run by ApiRequestTracker through HttpAsyncRequester against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiRequestTrackerTest {

    /**
     * Base URL from ApiStandIn.start(); it must be set before any Call is built, since each Call
     * joins it with its path.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        ApiStandIn.stop();
    }

    /** A NetRequest that records how it ended. */
    static class Call implements NetRequest {
        final HttpMethod method;
        final String url;
        final String token;
        final byte[] body;
        /**
         * -100 means no response yet: done() reads it that way, and a cancelled call still holding
         * -100 shows onResponse never ran.
         */
        int httpCode = -100;
        byte[] response;
        Exception error;
        boolean cancelled;

        Call(HttpMethod method, String path, String token, String body) {
            this.method = method;
            this.url = server + path;
            this.token = token;
            // Encoded once as UTF-8; a null body stays null for requests that send none.
            this.body = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        }

        boolean done() {
            return httpCode != -100 || error != null || cancelled;
        }

        /**
         * Only meaningful after a response with a body; a null body makes new String throw.
         */
        JSONObject json() throws Exception {
            return new JSONObject(new String(response, StandardCharsets.UTF_8));
        }

        @Override public HttpMethod getMethod() { return method; }
        @Override public String getUrl() { return url; }

        @Nullable
        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> h = new HashMap<>();
            // The header carries the raw token and is left out entirely when there is none, which
            // is how the anonymous request gets its 401.
            if (token != null) h.put("Authorization", token);
            return h;
        }

        @Nullable @Override public byte[] getBody() { return body; }

        @Override
        public void onResponse(int httpCode, @Nullable byte[] body, @Nullable Exception exception, @Nullable String info) {
            // Records status and body only; the exception and info passed along are ignored here.
            this.httpCode = httpCode;
            this.response = body;
        }

        @Override public void onError(@NonNull Exception ex) { error = ex; }
        @Override public void cancel() { cancelled = true; }
    }

    private static void await(Call call) throws InterruptedException {
        // At most 2000 rounds of 10 ms, about 20 s; each round runs what is queued on the main
        // looper, so callbacks delivered there can reach the Call.
        for (int i = 0; i < 2000 && !call.done(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Fails here with a clear message instead of at a later assert on unset fields.
        assertTrue("request did not finish", call.done());
    }

    private static String login() throws Exception {
        Call login = new Call(HttpMethod.POST, "/v2/access_tokens", null,
                "{\"req_data\":{\"mailbox\":{\"mailbox\":\"demo@quan.local\",\"password\":\"demo123\"}}}");
        assertTrue(ApiRequestTracker.sendRequest("login", login));
        await(login);
        assertEquals(200, login.httpCode);
        // The token sits at resp_data.access_token and is sent back unchanged as the Authorization
        // header.
        return login.json().getJSONObject("resp_data").getString("access_token");
    }

    @Test
    public void runsRequestsAndHandsBackTheAnswer() throws Exception {
        String token = login();
        Call groups = new Call(HttpMethod.GET, "/v2/groups", token, null);
        ApiRequestTracker.sendRequest("groups", groups);
        await(groups);
        assertEquals(2, groups.json().getJSONObject("resp_data").getJSONArray("groups").length());

        // Without the token the stand-in answers 401, which reaches onResponse with that status.
        Call anonymous = new Call(HttpMethod.GET, "/v2/groups", null, null);
        ApiRequestTracker.sendRequest("groups", anonymous);
        await(anonymous);
        assertEquals(401, anonymous.httpCode);
    }

    @Test
    public void cancellingATagCancelsItsRequestsOnly() throws Exception {
        String token = login();
        Call cancelled = new Call(HttpMethod.GET, "/v2/users/self", token, null);
        Call kept = new Call(HttpMethod.GET, "/v2/users/self", token, null);
        ApiRequestTracker.sendRequest("page-a", cancelled);
        ApiRequestTracker.sendRequest("page-b", kept);
        // Cancelled right after sending, before await has run the main looper for either call.
        ApiRequestTracker.cancelRequests("page-a");
        await(kept);
        await(cancelled);
        assertTrue(cancelled.cancelled);
        assertEquals(-100, cancelled.httpCode);
        assertFalse(kept.cancelled);
        assertNotNull(kept.json().getJSONObject("resp_data").getJSONObject("user"));
    }

    @Test
    public void aRequestWhoseUrlCannotBeBuiltEndsInAnError() throws Exception {
        Call unbuildable = new Call(HttpMethod.GET, "/v2/groups", null, null) {
            // A string with no scheme, so no request URL can be built from it; the failure must
            // arrive through onError, not as a cancel or a status.
            @Override public String getUrl() { return "groups without a scheme"; }
        };
        ApiRequestTracker.sendRequest("page", unbuildable);
        await(unbuildable);
        assertNotNull(unbuildable.error);
        assertFalse(unbuildable.cancelled);
    }
}
