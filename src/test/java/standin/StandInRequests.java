package standin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.GlobalPrefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.KoinContextHandler;
import org.robolectric.shadows.ShadowLooper;

import api.ApiResult;

/**
 * Runs the app's request classes against the API stand-in as the app does: built by their
 * builders, handed to RequestTagHandler, answered on the main looper to their listeners.
 */
abstract class StandInRequests {

    @BeforeClass
    public static void startServer() throws Exception {
        resetProcessState();
        ApiStandIn.start();
    }

    /**
     * Robolectric keeps static state between test classes where a device starts a new process:
     * consent left by an earlier test (the MMKV stand-in keeps it) would run App's whole start-up
     * again and start Koin a second time. A running Koin tells that this happened.
     */
    private static void resetProcessState() {
        if (KoinContextHandler.INSTANCE.getOrNull() != null) {
            GlobalPrefs.INSTANCE.setProtocolAgreed(false);
            ContextFunctionsKt.stopKoin();
        }
    }

    /** Drops the setup each test's App queued (see StartActivityTest). */
    @org.junit.After
    public void resetQueuedSetup() throws Exception {
        new com.ellerio.quan.activities.StartActivityTest().resetProcessState();
    }

    @AfterClass
    public static void stopServer() {
        ApiStandIn.stop();
    }

    /** What a listener was handed. */
    static final class Got<T> {
        ApiResult result;
        T data;

        void set(ApiResult result, T data) {
            this.result = result;
            this.data = data;
        }
    }

    /** Sends the request and waits until its listener has the result. */
    static <T> Got<T> send(ApiRequest<?> request, Got<T> got) throws InterruptedException {
        assertNotNull("the builder built no request", request);
        RequestTagHandler.Companion.sendRequest("standin-test", request);
        for (int i = 0; i < 500 && got.result == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("request did not finish", got.result);
        return got;
    }

    /** Like send, and the request must have succeeded. */
    static <T> T ok(ApiRequest<?> request, Got<T> got) throws InterruptedException {
        send(request, got);
        assertTrue(got.result.describeFailure(),
                got.result.isSucceed());
        return got.data;
    }

    /** Signs in through UserLoginRequest and keeps the token and user in the Session, as the app does. */
    static Got<UserLoginRequest.UserLoginResponse> login(String mailbox, String password) throws InterruptedException {
        Got<UserLoginRequest.UserLoginResponse> got = new Got<>();
        send(new UserLoginRequest.UserLoginRequestBuilder(new UserLoginRequest.UserLoginCallback() {
            @Override
            public void onResult(ApiResult r, UserLoginRequest.UserLoginResponse d, UserLoginRequest.UserLoginErrorDetail e) {
                got.set(r, d);
            }
        }).setMailbox(mailbox).setPassword(password).setDeviceId("robolectric").execute(), got);
        if (got.result.isSucceed()) {
            Session.INSTANCE.getData().setUser(got.data.getUserValue());
            Session.INSTANCE.setAccessToken(got.data.getAccessToken(), false);
        }
        return got;
    }

    static UserLoginRequest.UserLoginResponse loginDemo() throws InterruptedException {
        Got<UserLoginRequest.UserLoginResponse> got = login("demo@quan.local", "demo123");
        assertTrue(got.result.describeFailure(), got.result.isSucceed());
        return got.data;
    }
}
