/*
 * Tests group membership rules against ApiStandIn through the app's requests: free and reviewed
 * joining, paid groups, member paging, admin-only settings, blacklist and removal, and the owner's
 * default hashtags. Tests switch between the demo owner and the friend by logging in again,
 * because each request acts for whoever Session holds at that moment. create signs in as demo and
 * makes a new free group, so each test works on a group of its own. join, get and update wrap
 * their requests with send so refusals can be asserted. The code from get separates a member
 * (success) from an outsider (1005).
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.network.apireq.request.CreateGroupOwnerHashtagRequest;
import com.ellerio.quan.network.apireq.request.CreateGroupRequest;
import com.ellerio.quan.network.apireq.request.DeleteGroupOwnerHashtagRequest;
import com.ellerio.quan.network.apireq.request.ExaminationStatusRequest;
import com.ellerio.quan.network.apireq.request.ExitGroupRequest;
import com.ellerio.quan.network.apireq.request.GetExaminationsRequest;
import com.ellerio.quan.network.apireq.request.GetGroupIsolatesMembersRequest;
import com.ellerio.quan.network.apireq.request.GetGroupOwnerHashtagsRequest;
import com.ellerio.quan.network.apireq.request.GetGroupPublicInfoRequest;
import com.ellerio.quan.network.apireq.request.GetGroupRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.IsolatedMemberRequest;
import com.ellerio.quan.network.apireq.request.JoinGroupRequest;
import com.ellerio.quan.network.apireq.request.RemoveMemberRequest;
import com.ellerio.quan.network.apireq.request.SetGroupOwnerHashtagsSortRequest;
import com.ellerio.quan.network.apireq.request.UpdateGroupSettingsRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import account.session.LoadMembersDelegate;
import api.ApiResult;
import app.checkin3.GroupType;
import app.checkin3.MemberRoleFilter;
import app.checkin3.SortOrder;

/** Joining, review, leaving, members, group settings and default hashtags, through the app's requests. */
@RunWith(RobolectricTestRunner.class)
public class ApiStandInGroupsTest extends StandInRequests {

    /**
     * Signs in as the friend and returns the friend's id. It is also called just for that switch,
     * so the requests after it run as the friend.
     */
    private static long friend() throws Exception {
        return login("friend@quan.local", "friend123").data.getUserValue().getUserId();
    }

    /** A free group of demo's, made as the create screen does. */
    private static long create(String name) throws Exception {
        // create always leaves demo signed in, so a test that needs another user must log in again
        // afterwards.
        loginDemo();
        Got<CreateGroupRequest.CreateGroupResponse> got = new Got<>();
        CreateGroupRequest.CreateGroupBuilder b = new CreateGroupRequest.CreateGroupBuilder(new CreateGroupRequest.CreateGroupRequestBuilder() {
            @Override public void onResult(ApiResult a, CreateGroupRequest.CreateGroupResponse d) { got.set(a, d); }
        });
        b.setName(name);
        b.setType(GroupType.FREE);
        // The FREE type means no payment step, which lets a join succeed without an order.
        return ok(b.execute(), got).getGroup().getId();
    }

    /**
     * The message "Let me in" is what the owner later reads in the review list.
     */
    private static Got<JoinGroupRequest.JoinGroupResponse> join(long groupId) throws Exception {
        Got<JoinGroupRequest.JoinGroupResponse> got = new Got<>();
        return send(new JoinGroupRequest.JoinGroupRequestBuilder(new JoinGroupRequest.JoinGroupRequestBaseBuilder() {
            @Override public void onResult(ApiResult a, JoinGroupRequest.JoinGroupResponse d) { got.set(a, d); }
        }, groupId).setMessage("Let me in").build(), got);
    }

    /**
     * Returns only the ApiResult. Callers check either its code, 1005 for an outsider, or
     * isSucceed for a member.
     */
    private static ApiResult get(long groupId) throws Exception {
        Got<GetGroupRequest.GroupResponse> got = new Got<>();
        return send(new GetGroupRequest.GroupBuilder(groupId, new GetGroupRequest.GroupBaseBuilder() {
            @Override public void onResult(ApiResult a, GetGroupRequest.GroupResponse d) { got.set(a, d); }
        }).execute(), got).result;
    }

    /**
     * The Consumer sets whatever builder fields the caller needs before the request is sent. send
     * keeps a refusal checkable.
     */
    private static Got<UpdateGroupSettingsRequest.UpdateGroupSettingsResponse> update(long groupId, java.util.function.Consumer<UpdateGroupSettingsRequest.UpdateGroupSettingsBuilder> set) throws Exception {
        Got<UpdateGroupSettingsRequest.UpdateGroupSettingsResponse> got = new Got<>();
        UpdateGroupSettingsRequest.UpdateGroupSettingsBuilder b = new UpdateGroupSettingsRequest.UpdateGroupSettingsBuilder(groupId,
                new UpdateGroupSettingsRequest.UpdateGroupSettingsBaseBuilder() {
                    @Override public void onResult(ApiResult a, UpdateGroupSettingsRequest.UpdateGroupSettingsResponse d) { got.set(a, d); }
                });
        set.accept(b);
        return send(b.execute(), got);
    }

    @Test
    public void joiningIsAtOnceOrAfterTheOwnersReview() throws Exception {
        long id = create("Open Club");
        long friend = friend();
        // 1005 is what makes the app open the preview instead of the group.
        assertEquals(1005, get(id).getCode());
        // With no review switched on, isAllowed reads the join status as an immediate entry, and
        // the group then opens for the friend.
        assertTrue(JoinGroupRequest.JoinGroupResponse.isAllowed(join(id).data.getStatus()));
        assertTrue(get(id).isSucceed());
        Got<ExitGroupRequest.ExitGroupResponse> left = new Got<>();
        // Leaving turns the friend back into an outsider, which the next get confirms.
        ok(new ExitGroupRequest.ExitGroupRequestBuilder(id, new ExitGroupRequest.ExitGroupBaseBuilder() {
            @Override public void onResult(ApiResult a, ExitGroupRequest.ExitGroupResponse d) { left.set(a, d); }
        }).execute(), left);
        assertEquals(1005, get(id).getCode());

        loginDemo();
        // Demo, as owner, switches review on, so the friend's next join has to wait.
        assertTrue(update(id, b -> b.setNeedExamine(true)).result.isSucceed());
        friend();
        // isExamining means the request is pending, so the friend is still kept out.
        assertTrue(JoinGroupRequest.JoinGroupResponse.isExamining(join(id).data.getStatus()));
        assertEquals(1005, get(id).getCode());

        loginDemo();
        Got<GetExaminationsRequest.GetExaminationsResult> asked = new Got<>();
        // The owner reads this group's pending requests. Only the friend's exists, and it carries
        // the join message.
        List<com.ellerio.quan.data.Examination> requests = ok(new GetExaminationsRequest.Builder(new GetExaminationsRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, GetExaminationsRequest.GetExaminationsResult d) { asked.set(a, d); }
        }, id).execute(), asked).getExaminations();
        assertEquals(1, requests.size());
        assertEquals("Let me in", requests.get(0).getMessage());
        Got<ExaminationStatusRequest.ExaminationStatusResult> allowed = new Got<>();
        // The status string "allowed" approves the listed examination ids. The reply lists the
        // members this added.
        List<Member> joined = ok(new ExaminationStatusRequest.ExaminationStatusBuilder(Collections.singletonList(requests.get(0).getId()), "allowed",
                new ExaminationStatusRequest.ExaminationStatusRequestBase() {
                    @Override public void onResult(ApiResult a, ExaminationStatusRequest.ExaminationStatusResult d) { allowed.set(a, d); }
                }).execute(), allowed).getMembers();
        assertEquals(Long.valueOf(friend), joined.get(0).getId());
        // Signed in as the friend again, the group now opens as for a member.
        friend();
        assertTrue(get(id).isSucceed());
    }

    @Test
    public void paidGroupShowsItsPriceAndJoinsOnlyThroughAPaidOrder() throws Exception {
        loginDemo();
        Got<GroupListRequest.GroupListResponse> list = new Got<>();
        long workshop = 0;
        // Keeps the id of a payment group from demo's list. If several are paid, the last one
        // listed is kept.
        for (Group g : ok(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(ApiResult a, GroupListRequest.GroupListResponse d) { list.set(a, d); }
        }).execute(), list).getGroups()) {
            if (g.isPaymentGroup()) workshop = g.getId();
        }
        friend();
        Got<GetGroupPublicInfoRequest.GetGroupPublicInfoResponse> info = new Got<>();
        // The friend reads the public info that outsiders see: a price above 0 and not yet paid.
        Group preview = ok(new GetGroupPublicInfoRequest.GroupPublicInfoBuilder(workshop, new GetGroupPublicInfoRequest.GroupPublicInfoBuilderBase() {
            @Override public void onResult(ApiResult a, GetGroupPublicInfoRequest.GetGroupPublicInfoResponse d) { info.set(a, d); }
        }).execute(), info).getGroup();
        assertTrue(preview.getPolicies().getPayment().getAmount() > 0);
        assertFalse(preview.getUserSpecific().isPaid());
        // Without a paid order the join is refused, and the group stays closed to the friend.
        assertTrue(join(workshop).result.isFailed());
        assertEquals(1005, get(workshop).getCode());
    }

    @Test
    public void membersComeInPagesByJoinTimeWithThePrivilegedApart() throws Exception {
        long id = create("Paged Club");
        long friend = friend();
        // The friend joins, so demo's new group has one regular member besides the owner.
        join(id);
        loginDemo();
        List<List<Member>> got = new ArrayList<>();
        // The callback receives regular members and privileged ones as two lists, added to got in
        // that order, so got.get(0) is regular and got.get(1) is privileged.
        LoadMembersDelegate.loadMembersSince(id, SortOrder.DESC, new LoadMembersDelegate.MembersCallback() {
            @Override public void onSuccess(List<Member> regular, List<Member> privileged) { got.add(regular); got.add(privileged); }
            @Override public void onFailure(String errorMessage) { throw new AssertionError(errorMessage); }
        });
        // Waits up to 500 rounds of running the main looper and sleeping 10 ms, until the callback
        // has filled got.
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // There is one regular member, the friend. The owner, "Demo User", shows up only in the
        // privileged list.
        assertEquals(1, got.get(0).size());
        assertEquals(Long.valueOf(friend), got.get(0).get(0).getId());
        assertEquals("Demo User", got.get(1).get(0).getName());
        // The next page starts just before the last join time: nothing is older.
        long before = got.get(0).get(0).getJoinTime() - 1;
        List<List<Member>> next = new ArrayList<>();
        // before is the friend's join time minus 1 ms; a join time of 5000 gives 4999. The owner
        // is listed apart, so this page must come back empty.
        LoadMembersDelegate.loadMembersByJoinTime(id, 0, before, SortOrder.DESC, new LoadMembersDelegate.MemberListCallback() {
            @Override public void onSuccess(List<Member> members) { next.add(members); }
            @Override public void onFailure(String errorMessage) { throw new AssertionError(errorMessage); }
        });
        for (int i = 0; i < 500 && next.isEmpty(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // An empty page, delivered through onSuccess rather than onFailure.
        assertTrue(next.get(0).isEmpty());
    }

    @Test
    public void onlyAdminsChangeSettingsAndTheyAreKept() throws Exception {
        long id = create("Quiet Club");
        friend();
        join(id);
        // The friend is only a plain member here, so the settings change must be refused.
        assertTrue(update(id, b -> b.setAllowJoin(false)).result.isFailed());
        loginDemo();
        // Demo sets two fields in one request, and the group in the response already shows joining
        // turned off.
        Group g = update(id, b -> {
            b.setAllowJoin(false);
            b.setCreateTopicPrivileges(MemberRoleFilter.OWNER);
        }).data.getGroup();
        assertFalse(g.allowJoin());
        Got<GetGroupRequest.GroupResponse> again = new Got<>();
        // A fresh GetGroup read shows both values were stored. The unchanged name shows that
        // fields left unset kept their values.
        g = ok(new GetGroupRequest.GroupBuilder(id, new GetGroupRequest.GroupBaseBuilder() {
            @Override public void onResult(ApiResult a, GetGroupRequest.GroupResponse d) { again.set(a, d); }
        }).execute(), again).getGroup();
        assertFalse(g.allowJoin());
        assertEquals(MemberRoleFilter.OWNER, g.getCreateTopicPrivileges());
        assertEquals("Quiet Club", g.getName());
    }

    @Test
    public void blacklistedMembersAreListedAndRemovedOnesKeptOut() throws Exception {
        long id = create("Strict Club");
        long friend = friend();
        join(id);
        loginDemo();
        Got<IsolatedMemberRequest.IsolatedMemberResponse> isolated = new Got<>();
        // true isolates the friend in this group. The blacklist read below lists the friend with
        // isIsolated set.
        ok(new IsolatedMemberRequest.IsolatedMemberBuilder(id, friend, true, new IsolatedMemberRequest.IsolatedMemberBaseBuilder() {
            @Override public void onResult(ApiResult a, IsolatedMemberRequest.IsolatedMemberResponse d) { isolated.set(a, d); }
        }).execute(), isolated);
        Got<GetGroupIsolatesMembersRequest.GetGroupIsolatesMembersResult> blacklist = new Got<>();
        List<Member> listed = ok(new GetGroupIsolatesMembersRequest.Builder(id, new GetGroupIsolatesMembersRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, GetGroupIsolatesMembersRequest.GetGroupIsolatesMembersResult d) { blacklist.set(a, d); }
        }).execute(), blacklist).getMembers();
        assertEquals(Long.valueOf(friend), listed.get(0).getId());
        assertTrue(listed.get(0).isIsolated());

        Got<RemoveMemberRequest.RemoveMemberResponse> removed = new Got<>();
        // forbidJoin(true) blocks the friend from rejoining, and clearContent(false) leaves the
        // friend's content in place.
        ok(new RemoveMemberRequest.RemoveMemberRequestBuilder(new RemoveMemberRequest.RemoveMemberCallback() {
            @Override public void onResult(ApiResult a, RemoveMemberRequest.RemoveMemberResponse d) { removed.set(a, d); }
        }, id).memberId(friend).forbidJoin(true).clearContent(false).execute(), removed);
        friend();
        // After removal the friend is an outsider again (1005), and the join fails because
        // rejoining was forbidden.
        assertEquals(1005, get(id).getCode());
        assertTrue(join(id).result.isFailed());
    }

    @Test
    public void defaultHashtagsAreAddedOrderedAndRemoved() throws Exception {
        long id = create("Tagged Club");
        List<Long> ids = new ArrayList<>();
        // Three create attempts with titles in #…# form, the last one repeating the first.
        for (String title : new String[]{"#books#", "#films#", "#books#"}) {
            Got<CreateGroupOwnerHashtagRequest.CreateGroupOwnerHashtagResponse> got = new Got<>();
            CreateGroupOwnerHashtagRequest.Builder b = new CreateGroupOwnerHashtagRequest.Builder(id, null, new CreateGroupOwnerHashtagRequest.BaseBuilder() {
                @Override public void onResult(ApiResult a, CreateGroupOwnerHashtagRequest.CreateGroupOwnerHashtagResponse d) { got.set(a, d); }
            });
            b.setTitle(title);
            // Only successful creates add an id, so ids ends as the books id then the films id.
            if (send(b.execute(), got).result.isSucceed()) ids.add(got.data.getHashtag().getHashtag_id());
        }
        // The same title twice is refused.
        assertEquals(2, ids.size());
        Got<SetGroupOwnerHashtagsSortRequest.SetGroupOwnerHashtagsSortResponse> sorted = new Got<>();
        SetGroupOwnerHashtagsSortRequest.Builder sort = new SetGroupOwnerHashtagsSortRequest.Builder(id, new SetGroupOwnerHashtagsSortRequest.SetGroupOwnerHashtagsSortRequestOptions() {
            @Override public void onResult(ApiResult a, SetGroupOwnerHashtagsSortRequest.SetGroupOwnerHashtagsSortResponse d) { sorted.set(a, d); }
        });
        // Sends the films id before the books id to set that order.
        sort.setSorts(Arrays.asList(ids.get(1), ids.get(0)));
        ok(sort.execute(), sorted);
        // defaults lists titles without their # marks, in the group's stored order.
        assertEquals(Arrays.asList("films", "books"), defaults(id));
        Got<DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagResponse> deleted = new Got<>();
        // ids.get(1) is films, so only books should remain.
        ok(new DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagBuilder(id, ids.get(1), new DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagBaseBuilder() {
            @Override public void onResult(ApiResult a, DeleteGroupOwnerHashtagRequest.DeleteGroupOwnerHashtagResponse d) { deleted.set(a, d); }
        }).execute(), deleted);
        assertEquals(Collections.singletonList("books"), defaults(id));
    }

    /**
     * Reads the owner's hashtags in the group's order and keeps each getNoFlagTitle, the title
     * without its # marks; "#books#" yields "books".
     */
    private static List<String> defaults(long groupId) throws Exception {
        Got<GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsResponse> list = new Got<>();
        List<String> titles = new ArrayList<>();
        for (Hashtag h : ok(new GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsRequestBuilder(groupId, new GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsBaseBuilder() {
            @Override public void onResult(ApiResult a, GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsResponse d) { list.set(a, d); }
        }).execute(), list).getHashtags()) {
            titles.add(h.getNoFlagTitle());
        }
        return titles;
    }
}
