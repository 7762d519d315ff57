/*
 * Checks the app's read requests after sign-in: credentials, the user's own profile, the group
 * list and one group's detail, topics and members, keyword search over topics, and the order
 * endpoints. Each test builds a request whose callback fills a Got holder and passes the executed
 * request to the inherited ok or send helper. ok yields the response data, while send returns the
 * holder so that an expected failure can be read from its result. The assertions depend on seeded
 * data: groups named Reading Circle and Writing Workshop, members named Demo User and Friend, and
 * a single topic matching the keyword draft.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.network.apireq.request.CreateWeChatOrderRequest;
import com.ellerio.quan.network.apireq.request.GetGroupRequest;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.network.apireq.request.GetMembersRequest;
import com.ellerio.quan.network.apireq.request.GetUnpaidOrdersRequest;
import com.ellerio.quan.network.apireq.request.GetUserInfoRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.SearchTopicsRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.ApiResult;
import app.checkin3.FeeType;

/** The app's read requests (sign-in, user, groups, topics, members, search, orders) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiStandInRequestsTest extends StandInRequests {

    @Test
    public void signInGivesTokenAndUserAndWrongPasswordFails() throws Exception {
        // The wrong password must fail before the valid sign-in. The valid sign-in must then give
        // a non-empty access token and the seeded display name.
        assertTrue(login("demo@quan.local", "wrong").result.isFailed());
        UserLoginRequest.UserLoginResponse r = loginDemo();
        assertFalse(r.getAccessToken().isEmpty());
        assertEquals("Demo User", r.getUserValue().getName());
    }

    @Test
    public void userSelf() throws Exception {
        // The id returned at sign-in is used to ask for the user's info, and the same id must come
        // back.
        long id = loginDemo().getUserValue().getUserId();
        Got<GetUserInfoRequest.GetUserInfoResponse> got = new Got<>();
        GetUserInfoRequest.GetUserInfoResponse r = ok(new GetUserInfoRequest.GetUserInfoBuilder(id, new GetUserInfoRequest.BuilderBase() {
            @Override public void onResult(ApiResult a, GetUserInfoRequest.GetUserInfoResponse d) { got.set(a, d); }
        }).execute(), got);
        assertEquals(id, r.getUser().getUserId());
    }

    /**
     * Returns the group list in the order the server gives it. Tests below take index 0 and expect
     * it to be Reading Circle.
     */
    private static List<Group> groups() throws Exception {
        Got<GroupListRequest.GroupListResponse> got = new Got<>();
        return ok(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(ApiResult a, GroupListRequest.GroupListResponse d) { got.set(a, d); }
        }).execute(), got).getGroups();
    }

    @Test
    public void groupsAndGroupDetail() throws Exception {
        loginDemo();
        List<String> names = new ArrayList<>();
        for (Group g : groups()) names.add(g.getName());
        // The collected names become the assertion message, so a failure shows which groups
        // actually came back.
        assertTrue(names.toString(), names.contains("Reading Circle") && names.contains("Writing Workshop"));

        long id = groups().get(0).getId();
        Got<GetGroupRequest.GroupResponse> got = new Got<>();
        Group g = ok(new GetGroupRequest.GroupBuilder(id, new GetGroupRequest.GroupBaseBuilder() {
            @Override public void onResult(ApiResult a, GetGroupRequest.GroupResponse d) { got.set(a, d); }
        }).execute(), got).getGroup();
        // The group's id is a boxed Long, so the primitive id is boxed for the comparison.
        assertEquals(Long.valueOf(id), g.getId());
        assertEquals("Reading Circle", g.getName());
    }

    @Test
    public void groupTopics() throws Exception {
        loginDemo();
        long id = groups().get(0).getId();
        Got<GetGroupTopicsRequest.GetGroupTopicsResponse> got = new Got<>();
        // The request uses null as the second argument and a count of 20. The list must not be
        // empty, and its first topic must belong to the requested group.
        GetGroupTopicsRequest.GetGroupTopicsResponse r = ok(new GetGroupTopicsRequest.GetGroupTopicsBuilder(id, null, 20, new GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
            @Override public void onResult(ApiResult a, GetGroupTopicsRequest.GetGroupTopicsResponse d) { got.set(a, d); }
        }).execute(), got);
        assertFalse(r.getTopics().isEmpty());
        assertEquals(Long.valueOf(id), r.getTopics().get(0).getGroupId());
    }

    @Test
    public void groupMembers() throws Exception {
        loginDemo();
        long id = groups().get(0).getId();
        Got<GetMembersRequest.GetMembersResponse> got = new Got<>();
        List<String> names = new ArrayList<>();
        // Members of the first group are requested with a count of 20 and null as the third
        // argument. Their names are collected so the assertion message lists what came back.
        for (Member m : ok(new GetMembersRequest.GetMembersRequestBuilder(id, 20, null, new GetMembersRequest.GetMembersCallback() {
            @Override public void onResult(ApiResult a, GetMembersRequest.GetMembersResponse d) { got.set(a, d); }
        }).execute(), got).getMembers()) {
            names.add(m.getName());
        }
        assertTrue(names.toString(), names.contains("Demo User") && names.contains("Friend"));
    }

    @Test
    public void searchTopicsByKeyword() throws Exception {
        loginDemo();
        Got<SearchTopicsRequest.SearchTopicsResponse> got = new Got<>();
        SearchTopicsRequest.Builder b = new SearchTopicsRequest.Builder(new SearchTopicsRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, SearchTopicsRequest.SearchTopicsResponse d) { got.set(a, d); }
        });
        b.setKeyword("draft");
        b.setCount(10);
        SearchTopicsRequest.SearchTopicsResponse r = ok(b.execute(), got);
        // Exactly one seeded topic matches the keyword, and the response's index is expected to be
        // 1.
        assertEquals(1, r.getTopics().size());
        assertEquals(1, r.getIndex());
    }

    @Test
    public void paymentCannotBeMadeAndNothingIsUnpaid() throws Exception {
        loginDemo();
        Got<CreateWeChatOrderRequest.WeChatOrderResponse> order = new Got<>();
        // An order built with 5000 and the membership fee type for the first group is expected to
        // be refused. It goes through send so that the failure can be read from the holder.
        CreateWeChatOrderRequest.CreateWeChatOrderBuilder b = new CreateWeChatOrderRequest.CreateWeChatOrderBuilder(5000, FeeType.MEMBERSHIP_FEE, new CreateWeChatOrderRequest.CreateWeChatOrderRequestBase() {
            @Override public void onResult(ApiResult a, CreateWeChatOrderRequest.WeChatOrderResponse d) { order.set(a, d); }
        });
        b.setGroupId(groups().get(0).getId());
        assertTrue(send(b.execute(), order).result.isFailed());

        Got<GetUnpaidOrdersRequest.GetUnpaidOrdersResponse> got = new Got<>();
        // Afterwards the unpaid order list must be empty, so the refused order leaves nothing
        // pending.
        assertTrue(ok(new GetUnpaidOrdersRequest.GetUnpaidOrdersRequestBuilder(new GetUnpaidOrdersRequest.GetUnpaidOrdersRequestBuilderBase() {
            @Override public void onResult(ApiResult a, GetUnpaidOrdersRequest.GetUnpaidOrdersResponse d) { got.set(a, d); }
        }).execute(), got).getUnpaidOrders().isEmpty());
    }
}
