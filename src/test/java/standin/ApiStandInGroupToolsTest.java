/*
 * Exercises group tools against ApiStandIn through the app's requests: admin-only columns, digest
 * notifications, user preferences, hashtags taken from topic text, check-ins published and closed
 * through the Retrofit CheckinService, and agreements. Most tests find the group named "Reading
 * Circle" in the current user's group list. They switch users with login or loginDemo to test who
 * may act. Each write is checked with a second, separate read request. Server state in ApiStandIn
 * carries across a test's calls, so each assertion depends on the writes made earlier in the same
 * test.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellerio.quan.data.Checkin;
import com.ellerio.quan.data.CheckinStatus;
import com.ellerio.quan.data.CheckinWrapper;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.data2.Column;
import com.ellerio.quan.data2.InAppNotification;
import com.ellerio.quan.network.apireq.request.AgreeAgreementsRequest;
import com.ellerio.quan.network.apireq.request.CreateGroupColumnRequest;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;
import com.ellerio.quan.network.apireq.request.GetGroupCheckinsRequest;
import com.ellerio.quan.network.apireq.request.GetGroupColumnsRequest;
import com.ellerio.quan.network.apireq.request.GetHashtagTopicsRequest;
import com.ellerio.quan.network.apireq.request.GetSettingRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.InAppNotificationsRequest;
import com.ellerio.quan.network.apireq.request.RecentHashtagsRequest;
import com.ellerio.quan.network.apireq.request.SelfPreferencesRequest;
import com.ellerio.quan.network.apireq.request.SetSelfPreferencesRequest;
import com.ellerio.quan.network.apireq.request.SetTopicRequest;

import com.ellerio.quan.network.retrofit.ApiRetrofit;
import com.ellerio.quan.network.retrofit.Req;
import com.ellerio.quan.network.retrofit.Resp;
import com.ellerio.quan.network.retrofit.service.CheckinService;
import com.ellerio.quan.network.retrofit.service.CloseCheckinReq;
import com.ellerio.quan.network.retrofit.service.PublishCheckinReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import api.ApiResult;
import app.checkin2.NetworkModule;
import app.checkin3.AgreementType;
import app.checkin3.DraftTopicType;
import app.checkin3.ViewStyle;

/** Columns, digests with their notifications, and the user's preferences, through the app's requests. */
@RunWith(RobolectricTestRunner.class)
public class ApiStandInGroupToolsTest extends StandInRequests {

    /**
     * The group list belongs to whoever is signed in, so callers log in before this. Throws
     * AssertionError, rather than returning a placeholder id, when no group has that exact name.
     */
    private static long readingCircle() throws Exception {
        Got<GroupListRequest.GroupListResponse> got = new Got<>();
        for (Group g : ok(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(ApiResult a, GroupListRequest.GroupListResponse d) { got.set(a, d); }
        }).execute(), got).getGroups()) {
            if ("Reading Circle".equals(g.getName())) return g.getId();
        }
        throw new AssertionError("no Reading Circle");
    }

    /**
     * A null columnId makes a new column, and a set columnId renames that column, as the test
     * below uses it. send keeps a refused save checkable.
     */
    private static Got<CreateGroupColumnRequest.RespData> saveColumn(long group, Long columnId, String name) throws Exception {
        Got<CreateGroupColumnRequest.RespData> got = new Got<>();
        CreateGroupColumnRequest.Builder b = new CreateGroupColumnRequest.Builder(group, new CreateGroupColumnRequest.Listener() {
            @Override public void onResult(ApiResult a, CreateGroupColumnRequest.RespData d) { got.set(a, d); }
        });
        b.setColumnId(columnId);
        b.setName(name);
        return send(b.execute(), got);
    }

    @Test
    public void columnIsCreatedRenamedAndListedForAdminsOnly() throws Exception {
        // The friend signs in first to show that a non-admin's column save is refused.
        login("friend@quan.local", "friend123");
        long group = readingCircle();
        assertTrue(saveColumn(group, null, "Not mine").result.isFailed());

        // The demo user's saves succeed, so this test relies on demo being an admin of Reading
        // Circle.
        loginDemo();
        Got<CreateGroupColumnRequest.RespData> made = saveColumn(group, null, "Classics");
        assertTrue(made.result.isSucceed());
        long columnId = made.data.getColumn().getColumn_id();
        // The rename reuses the returned id. The list below shows it changed that column rather
        // than adding a second one.
        assertTrue(saveColumn(group, columnId, "Old classics").result.isSucceed());

        Got<GetGroupColumnsRequest.RespData> got = new Got<>();
        List<Column> columns = ok(new GetGroupColumnsRequest.Builder(group, new GetGroupColumnsRequest.Listener() {
            @Override public void onResult(ApiResult a, GetGroupColumnsRequest.RespData d) { got.set(a, d); }
        }).execute(), got).getColumns();
        // One column, not two, with the same id and the new name.
        assertEquals(1, columns.size());
        assertEquals(columnId, columns.get(0).getColumn_id());
        assertEquals("Old classics", columns.get(0).getName());
    }

    @Test
    public void digestedTopicIsNotifiedToItsOwner() throws Exception {
        // The friend writes the topic, so that demo digests someone else's topic and the
        // notification should reach the friend.
        login("friend@quan.local", "friend123");
        long group = readingCircle();
        Got<CreateTopicRequest.CreateTopicResponse> made = new Got<>();
        // The chained builder makes a talk topic with plain text, and the new topic's id is read
        // from its identifier.
        long topicId = ok(new CreateTopicRequest.CreateTopicRequestBuilder(group, new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(ApiResult a, CreateTopicRequest.CreateTopicResponse d) { made.set(a, d); }
        }).setTopicType(DraftTopicType.talk).setText("Worth a digest").execute(), made).getTopic().getIdentifier().getId();

        loginDemo();
        Got<SetTopicRequest.SetTopicResponse> set = new Got<>();
        SetTopicRequest.Builder b = new SetTopicRequest.Builder(topicId, new SetTopicRequest.SetTopicBuilderBase() {
            @Override public void onResult(ApiResult a, SetTopicRequest.SetTopicResponse d) { set.set(a, d); }
        });
        // Only the digested flag is set. The test expects that marking it notifies the topic's
        // owner.
        b.setDigested(true);
        ok(b.execute(), set);

        // Switches back to the friend, whose newest notification should be the digest.
        login("friend@quan.local", "friend123");
        Got<InAppNotificationsRequest.NotificationsResponse> got = new Got<>();
        InAppNotificationsRequest.NotificationsBuilder nb = new InAppNotificationsRequest.NotificationsBuilder(new InAppNotificationsRequest.NotificationsListener() {
            @Override public void onResult(ApiResult a, InAppNotificationsRequest.NotificationsResponse d) { got.set(a, d); }
        });
        // Up to 10 are fetched, but only the first is checked, so the digest must be the friend's
        // most recent notification.
        nb.setCount(10);
        List<InAppNotification> list = ok(nb.execute(), got).getInAppNotifications();
        assertFalse(list.isEmpty());
        assertEquals(InAppNotification.Type.DIGESTED_TOPIC, list.get(0).getType());
        assertEquals(topicId, list.get(0).getTopic().getTopic_id());
    }

    @Test
    public void preferencesSetAreReadBack() throws Exception {
        loginDemo();
        Got<SetSelfPreferencesRequest.SetSelfPreferencesResponse> set = new Got<>();
        // setViewStyle returns the builder for chaining, while setPersonalizedService is called on
        // it separately. Both go out in one request.
        SetSelfPreferencesRequest.SetSelfPreferencesRequestBuilder b = new SetSelfPreferencesRequest.SetSelfPreferencesRequestBuilder(new SetSelfPreferencesRequest.SetSelfPreferencesBuilderBase() {
            @Override public void onResult(ApiResult a, SetSelfPreferencesRequest.SetSelfPreferencesResponse d) { set.set(a, d); }
        }).setViewStyle(ViewStyle.LIST_STYLE);
        b.setPersonalizedService(false);
        ok(b.execute(), set);

        Got<SelfPreferencesRequest.SelfPreferencesResult> got = new Got<>();
        // A separate read request shows the values were stored, not only echoed back in the set
        // response.
        SelfPreferencesRequest.SelfPreferencesResult r = ok(new SelfPreferencesRequest.SelfPreferencesBuilder(new SelfPreferencesRequest.SelfPreferencesRequestBase() {
            @Override public void onResult(ApiResult a, SelfPreferencesRequest.SelfPreferencesResult d) { got.set(a, d); }
        }).execute(), got);
        assertEquals(ViewStyle.LIST_STYLE, r.getViewStyle());
        assertFalse(r.isPersonalizedService());
    }

    @Test
    public void hashtagOfAPublishedTopicListsItsTopics() throws Exception {
        loginDemo();
        long group = readingCircle();
        Got<CreateTopicRequest.CreateTopicResponse> made = new Got<>();
        // The text marks the tag with a # on each side. The test expects the server to pull the
        // hashtag out of the published text.
        long topicId = ok(new CreateTopicRequest.CreateTopicRequestBuilder(group, new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(ApiResult a, CreateTopicRequest.CreateTopicResponse d) { made.set(a, d); }
        }).setTopicType(DraftTopicType.talk).setText("Read with me #poetry#").execute(), made).getTopic().getIdentifier().getId();

        Got<RecentHashtagsRequest.RecentHashtagsResponse> recent = new Got<>();
        List<Hashtag> tags = ok(new RecentHashtagsRequest.RecentHashtagsRequestBuilder(group, new RecentHashtagsRequest.RecentHashtagsCallback() {
            @Override public void onResult(ApiResult a, RecentHashtagsRequest.RecentHashtagsResponse d) { recent.set(a, d); }
        }).execute(), recent).getHashtags();
        // The tag comes back first in the recent list, with its title stored without the # marks.
        assertEquals("poetry", tags.get(0).getTitle());

        Got<GetHashtagTopicsRequest.GetHashtagTopicsResponse> got = new Got<>();
        // The hashtag id from the recent list selects its topics. Up to 20 may come back, but
        // exactly one is expected, so no other topic in this run may carry the same tag.
        GetHashtagTopicsRequest.GetHashtagTopicsResponse r = ok(new GetHashtagTopicsRequest.Builder(tags.get(0).getHashtag_id(), new GetHashtagTopicsRequest.GetHashtagTopicsRequestOptions() {
            @Override public void onResult(ApiResult a, GetHashtagTopicsRequest.GetHashtagTopicsResponse d) { got.set(a, d); }
        }).setCount(20L).execute(), got);
        assertEquals("poetry", r.getHashtag().getTitle());
        assertEquals(1, r.getTopics().size());
        // The expected id is boxed so that assertEquals compares two Long objects.
        assertEquals(Long.valueOf(topicId), r.getTopics().get(0).getIdentifier().getId());
    }

    /**
     * Returns the group's check-ins for one scope, ONGOING or CLOSED, through ok.
     */
    private static List<Checkin> checkins(long group, GetGroupCheckinsRequest.CheckinScope scope) throws Exception {
        Got<GetGroupCheckinsRequest.GetGroupCheckinsResponse> got = new Got<>();
        GetGroupCheckinsRequest.GroupCheckinsBuilder b = new GetGroupCheckinsRequest.GroupCheckinsBuilder(group, new GetGroupCheckinsRequest.GroupCheckinsBuilderBase() {
            @Override public void onResult(ApiResult a, GetGroupCheckinsRequest.GetGroupCheckinsResponse d) { got.set(a, d); }
        });
        b.setScope(scope);
        return ok(b.execute(), got).getCheckins();
    }

    @Test
    public void checkinPublishedAndClosedThroughTheServiceIsListedByScope() throws Exception {
        loginDemo();
        long group = readingCircle();
        // Check-ins go through the Retrofit CheckinService that NetworkModule builds on the app's
        // Retrofit, not through a request builder. Retrofit's execute() runs the call on this
        // thread, and body() gives the parsed Resp.
        CheckinService service = new NetworkModule().provideCheckinService(ApiRetrofit.getRetrofit());
        PublishCheckinReq req = new PublishCheckinReq();
        req.setTitle("30 days of reading");
        req.setCheckinDays(30);
        // Req wraps the body the service takes. The new check-in's id comes out of the returned
        // CheckinWrapper.
        Resp<CheckinWrapper> made = service.publish(group, new Req<>(req)).execute().body();
        long checkinId = made.getRespData().getCheckin().getCheckinId();

        // The fresh check-in must be the first ongoing one.
        assertEquals("30 days of reading", checkins(group, GetGroupCheckinsRequest.CheckinScope.ONGOING).get(0).getTitle());
        // Closing sends an empty CloseCheckinReq, and getSucceeded carries the server's outcome.
        assertTrue(service.close(group, checkinId, new Req<>(new CloseCheckinReq())).execute().body().getSucceeded());
        List<Checkin> closed = checkins(group, GetGroupCheckinsRequest.CheckinScope.CLOSED);
        assertEquals(Long.valueOf(checkinId), closed.get(0).getCheckinId());
        assertEquals(CheckinStatus.CLOSED, closed.get(0).getStatus());
        // After closing, the check-in is first among CLOSED with status CLOSED and ONGOING is
        // empty. The group therefore held no other ongoing check-in.
        assertTrue(checkins(group, GetGroupCheckinsRequest.CheckinScope.ONGOING).isEmpty());
    }

    /**
     * Reads must_updated_agreements, the set of agreement names the signed-in user still has to
     * accept, from the user-specific settings.
     */
    private static java.util.Set<String> mustAgree() throws Exception {
        Got<GetSettingRequest.GetSettingResponse> got = new Got<>();
        return ok(new GetSettingRequest.GetSettingRequestFactory(new GetSettingRequest.GetSettingRequestSpec() {
            @Override public void onResult(ApiResult a, GetSettingRequest.GetSettingResponse d) { got.set(a, d); }
        }).execute(), got).getSettings().user_specific.must_updated_agreements;
    }

    @Test
    public void agreedAgreementLeavesTheSettingsMustAgreeList() throws Exception {
        loginDemo();
        // Joining with "" turns the AgreementType into the String form that the set holds.
        assertTrue(mustAgree().contains("" + AgreementType.USER_AGREEMENT));
        Got<AgreeAgreementsRequest.AgreeAgreementsResponse> got = new Got<>();
        ok(new AgreeAgreementsRequest.AgreeAgreementsRequestBuilder(new AgreeAgreementsRequest.AgreeAgreementsBaseBuilder() {
            @Override public void onResult(ApiResult a, AgreeAgreementsRequest.AgreeAgreementsResponse d) { got.set(a, d); }
        }).setType(AgreementType.USER_AGREEMENT).execute(), got);
        assertFalse(mustAgree().contains("" + AgreementType.USER_AGREEMENT));
        // Agreeing to one type removes only that type, so SETTLEMENT_AGREEMENT is still listed.
        assertTrue(mustAgree().contains("" + AgreementType.SETTLEMENT_AGREEMENT));
    }
}
