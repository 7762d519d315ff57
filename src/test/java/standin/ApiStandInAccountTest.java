/*
 * Runs the app's own request builders against ApiStandIn to check account rules: logout, profile
 * validation, follows and remarks, phone sign-in by code, the wallet, and file upload then
 * download. Each test signs in first, builds a request whose anonymous callback stores the
 * ApiResult and payload in a Got, and passes the executed request to ok or send from
 * StandInRequests. ok hands back the payload. send hands back the whole Got, so an expected
 * failure can be asserted on its result. The login state in Session.INSTANCE and the server state
 * in ApiStandIn.get() carry over between a test's calls, so the order of calls inside each test is
 * part of what it checks. The Robolectric runner provides the Android main looper that
 * ShadowLooper drives in the upload test.
 */
package standin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellerio.quan.data.Remark;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.request.FolloweeUpdateRequest;
import com.ellerio.quan.network.apireq.request.GetFileDownloadUrlRequest;
import com.ellerio.quan.network.apireq.request.GetLatestVersionsRequest;
import com.ellerio.quan.network.apireq.request.GetPresetsRequest;
import com.ellerio.quan.network.apireq.request.GetRemarksRequest;
import com.ellerio.quan.network.apireq.request.GetSelfWalletRequest;
import com.ellerio.quan.network.apireq.request.GetUserInfoRequest;
import com.ellerio.quan.network.apireq.request.GetUserStatisticsRequest;
import com.ellerio.quan.network.apireq.request.LogoutRequest;
import com.ellerio.quan.network.apireq.request.PostVerifyCode2Request;
import com.ellerio.quan.network.apireq.request.UpdateUserInformationRequest;
import com.ellerio.quan.network.apireq.request.UpdateUserRemarksRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.network.apireq.request.WithdrawRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiResult;
import app.checkin3.WithdrawChannel;
import app.image2.RequestCallback;
import uploader.FileUploader;

/** The rules behind the account, upgrade, media and wallet jobs, through the app's request classes. */
@RunWith(RobolectricTestRunner.class)
public class ApiStandInAccountTest extends StandInRequests {

    @Test
    public void logoutEndsTheTokenButTokenlessPathsStayAnswered() throws Exception {
        // Signing in first gives Session an access token. After the logout below that token is
        // still held by Session, as the check further down shows, yet the final user-info call
        // comes back with 401.
        loginDemo();
        Got<LogoutRequest.LogoutResult> out = new Got<>();
        ok(new LogoutRequest.Builder(new LogoutRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, LogoutRequest.LogoutResult d) { out.set(a, d); }
        }).execute(), out);

        // A retry that needs no token must not end the (still kept) session with a 401.
        Got<GetPresetsRequest.GetPresetsResponse> presets = new Got<>();
        // The presets and latest-versions calls succeed after logout. The category count of 4 and
        // the title string are the values ApiStandIn returns for these two endpoints.
        assertEquals(4, ok(new GetPresetsRequest.GetPresetsBuilder(new GetPresetsRequest.GetPresetsCallback() {
            @Override public void onResult(ApiResult a, GetPresetsRequest.GetPresetsResponse d) { presets.set(a, d); }
        }).execute(), presets).getCategories().size());
        Got<GetLatestVersionsRequest.Response> latest = new Got<>();
        assertEquals("Version 4.50.0", ok(new GetLatestVersionsRequest.Builder(new GetLatestVersionsRequest.RequestParams() {
            @Override public void onResult(ApiResult a, GetLatestVersionsRequest.Response d) { latest.set(a, d); }
        }).execute(), latest).getLatestVersions().getTitle());
        // This check comes before the token-bearing call, so it shows the tokenless calls did not
        // drop the kept token. It also keeps a cleared token from being hidden by the expected
        // 401.
        assertTrue(Session.INSTANCE.getAccessToken() != null);

        Got<GetUserInfoRequest.GetUserInfoResponse> me = new Got<>();
        // send, not ok, because this call must fail, and the test needs its ApiResult to read the
        // HTTP code.
        send(new GetUserInfoRequest.GetUserInfoBuilder(Session.INSTANCE.getUserId(), new GetUserInfoRequest.BuilderBase() {
            @Override public void onResult(ApiResult a, GetUserInfoRequest.GetUserInfoResponse d) { me.set(a, d); }
        }).execute(), me);
        assertEquals(401, me.result.getHttpCode());
    }

    @Test
    public void uniqueIdMustBeFreeAndNameNotBlank() throws Exception {
        loginDemo();
        // Each row is {name, uniqueId}, and each value goes to its setter as given. Row one asks
        // for "u" plus the friend's id (an id of 7 gives "u7"), a unique id the test expects to be
        // taken already. Row two sets a name of one space, which must count as blank.
        for (String[] change : new String[][]{{null, "u" + friendOf()}, {" ", null}}) {
            Got<UpdateUserInformationRequest.UpdateUserInformationResponse> got = new Got<>();
            UpdateUserInformationRequest.Builder b = new UpdateUserInformationRequest.Builder(new UpdateUserInformationRequest.BaseBuilder() {
                @Override public void onResult(ApiResult a, UpdateUserInformationRequest.UpdateUserInformationResponse d) { got.set(a, d); }
            });
            b.setName(change[0]);
            b.setUniqueId(change[1]);
            assertTrue(send(b.execute(), got).result.isFailed());
        }
    }

    /** The friend's user id, as the demo user's groups list it. */
    private static long friendOf() {
        // The passwords map is keyed by email and password joined with a newline, and it yields
        // that account's user id. This reads the friend's id without logging in as the friend.
        return ApiStandIn.get().passwords.get("friend@quan.local\nfriend123");
    }

    @Test
    public void followsCountAndRemarksSyncBack() throws Exception {
        // loginDemo returns the login payload, and the demo user's own id is taken from it.
        long me = loginDemo().getUserValue().getUserId();
        long friend = friendOf();
        // The friend comes first and self second. The assertion below expects success exactly when
        // whom == friend, so the first follow must pass and the second must fail.
        for (long whom : new long[]{friend, me}) {
            Got<FolloweeUpdateRequest.FolloweeUpdateResult> follow = new Got<>();
            FolloweeUpdateRequest.FolloweeUpdateBuilder b = new FolloweeUpdateRequest.FolloweeUpdateBuilder(whom, new FolloweeUpdateRequest.FolloweeUpdateRequestBase() {
                @Override public void onResult(ApiResult a, FolloweeUpdateRequest.FolloweeUpdateResult d) { follow.set(a, d); }
            });
            b.setFollow(true);
            // Following oneself is refused.
            assertEquals(whom == friend, send(b.execute(), follow).result.isSucceed());
        }
        Got<GetUserStatisticsRequest.GetUserStatisticsResponse> stats = new Got<>();
        // A count of 1 is the demo user's follow made above. The refused self-follow was aimed at
        // the demo user, not the friend, so it cannot change this number.
        assertEquals(1, ok(new GetUserStatisticsRequest.Builder(friend, new GetUserStatisticsRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, GetUserStatisticsRequest.GetUserStatisticsResponse d) { stats.set(a, d); }
        }).execute(), stats).getFollowersCount());

        Got<UpdateUserRemarksRequest.UpdateUserRemarksResponse> set = new Got<>();
        // Stores the demo user's remark on the friend. The GetRemarks calls below read it back by
        // change time.
        ok(new UpdateUserRemarksRequest.UpdateUserRemarksBuilder(friend, "Book buddy", new UpdateUserRemarksRequest.UpdateUserRemarksRequestBuilder() {
            @Override public void onResult(ApiResult a, UpdateUserRemarksRequest.UpdateUserRemarksResponse d) { set.set(a, d); }
        }).execute(), set);
        // A since of 0 takes in every remark. A time one minute ahead of now (60_000 ms) takes in
        // none, because the remark just saved changed before then.
        for (long since : new long[]{0L, System.currentTimeMillis() + 60_000}) {
            Got<GetRemarksRequest.GetRemarksResponse> got = new Got<>();
            ok(new GetRemarksRequest.GetRemarksBuilder(since, new GetRemarksRequest.GetRemarksRequestBuilder() {
                @Override public void onResult(ApiResult a, GetRemarksRequest.GetRemarksResponse d) { got.set(a, d); }
            }).execute(), got);
            // Only remarks changed after begin_time come back.
            assertEquals(since == 0L ? 1 : 0, got.data.getRemarks().size());
            // The loop body runs zero times for the future since, and once for since 0, where it
            // checks the saved text.
            for (Remark r : got.data.getRemarks()) assertEquals("Book buddy", r.getRemarks());
        }
    }

    /** Sends a code to the phone as the phone login screen does; the stand-in keeps what it sent. */
    private static String sendCode(String phone) throws Exception {
        Got<PostVerifyCode2Request.VerifyCode2Data> got = new Got<>();
        ok(new PostVerifyCode2Request.VerifyCode2RequestBuilder("86", phone, new PostVerifyCode2Request.VerifyCode2Listener() {
            @Override public void onResult(ApiResult a, PostVerifyCode2Request.VerifyCode2Data d) { got.set(a, d); }
        }).execute(), got);
        // verifyCodes is keyed by phone number, so reading it right after the send returns the
        // code for this phone.
        return ApiStandIn.get().verifyCodes.get(phone);
    }

    /**
     * Uses send so a refused login still comes back as a Got. The country code "86" matches the
     * one sendCode posts to, and the device id is a fixed string.
     */
    private static Got<UserLoginRequest.UserLoginResponse> phoneLogin(String phone, String code) throws Exception {
        Got<UserLoginRequest.UserLoginResponse> got = new Got<>();
        return send(new UserLoginRequest.UserLoginRequestBuilder(new UserLoginRequest.UserLoginCallback() {
            @Override public void onResult(ApiResult a, UserLoginRequest.UserLoginResponse d, UserLoginRequest.UserLoginErrorDetail e) { got.set(a, d); }
        }).setPhone("86", phone, code).setDeviceId("robolectric").execute(), got);
    }

    @Test
    public void phoneSignsInWithTheSentCodeOnceAndKeepsItsAccount() throws Exception {
        String code = sendCode("13900139000");
        // The wrong code is whichever of the two fixed six-digit strings differs from the sent
        // code, so it can never match the real one by chance.
        assertTrue(phoneLogin("13900139000", code.equals("000000") ? "111111" : "000000").result.isFailed());
        // The first login with the right code yields an account whose phone number is the one
        // signed in with.
        UserLoginRequest.UserLoginResponse first = phoneLogin("13900139000", code).data;
        assertEquals("13900139000", first.getAccountsValue().getPhoneNumber());
        // The same code sent again fails, so a sent code is good for a single login.
        assertTrue(phoneLogin("13900139000", code).result.isFailed());
        // A freshly sent code signs in to the same user id, so the phone keeps its one account
        // instead of getting a new one.
        assertEquals(first.getUserValue().getUserId(), phoneLogin("13900139000", sendCode("13900139000")).data.getUserValue().getUserId());
    }

    @Test
    public void nothingPaidSoNothingCanBeWithdrawn() throws Exception {
        loginDemo();
        Got<GetSelfWalletRequest.GetSelfWalletResponse> wallet = new Got<>();
        // The demo wallet holds an amount of 0 when the test reads it.
        assertEquals(0, ok(new GetSelfWalletRequest.Builder(new GetSelfWalletRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, GetSelfWalletRequest.GetSelfWalletResponse d) { wallet.set(a, d); }
        }).execute(), wallet).getAmount());
        Got<WithdrawRequest.WithdrawResponse> got = new Got<>();
        WithdrawRequest.WithdrawRequestBuilder b = new WithdrawRequest.WithdrawRequestBuilder(new WithdrawRequest.WithdrawCallback() {
            @Override public void onResult(ApiResult a, WithdrawRequest.WithdrawResponse d) { got.set(a, d); }
        });
        // An amount of 100 is more than the 0 just read, so the withdrawal to the WX_WALLET
        // channel must be refused.
        b.setAmount(100);
        b.setChannel(WithdrawChannel.WX_WALLET);
        assertTrue(send(b.execute(), got).result.isFailed());
    }

    @Test
    public void uploadedFileIsServedFromItsDownloadAddress() throws Exception {
        loginDemo();
        byte[] content = "chapter two".getBytes(StandardCharsets.UTF_8);
        // Writes known bytes to a temp file, so the downloaded body can be compared byte for byte.
        File file = File.createTempFile("chapter", ".txt");
        Files.write(file.toPath(), content);
        AtomicReference<Object> uploaded = new AtomicReference<>();
        // Success stores the new file id as a Long, and failure stores the message String. The
        // type held in uploaded therefore tells which callback ran.
        new FileUploader(file.getPath(), "chapter two.txt").start(new RequestCallback<Long>() {
            @Override public void onSuccess(Long id) { uploaded.set(id); }
            @Override public void onFailure(String code, String message, Exception e) { uploaded.set(message); }
        });
        // Waits for up to 500 rounds of 10 ms, about 5 seconds. Each round runs the tasks posted
        // to the main looper, where callbacks can be delivered, then sleeps so background work can
        // go on.
        for (int i = 0; i < 500 && uploaded.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The message prefix puts the failure text into the assertion output when the upload did
        // not return an id.
        assertTrue("uploaded: " + uploaded.get(), uploaded.get() instanceof Long);
        Got<GetFileDownloadUrlRequest.GetFileDownloadUrlResponse> url = new Got<>();
        // The Long id from the upload is the key the download-url request is built with.
        String address = ok(new GetFileDownloadUrlRequest.Builder((Long) uploaded.get(), new GetFileDownloadUrlRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, GetFileDownloadUrlRequest.GetFileDownloadUrlResponse d) { url.set(a, d); }
        }).execute(), url).getDownloadUrl();
        // Fetches the address with a plain URL stream rather than the app's request classes, so
        // the check covers what any client downloading that address receives.
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }
}
