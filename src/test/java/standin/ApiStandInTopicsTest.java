/*
 * Drives the wider social features through the app's request classes and, for some calls, Retrofit
 * service interfaces created from ApiRetrofit.retrofit. It covers likers, own topics, the recycle
 * bins and subscriptions, notes and their paging, check-ins, tasks and solutions, scoreboards,
 * combined search, notifications, and comment management. Tests switch between two accounts with
 * loginDemo and friend, and each request acts as the account signed in last, so the order of those
 * calls matters in most tests. Helpers wrap the Got pattern: a request's callback stores its
 * ApiResult and response in a Got, the inherited ok returns the data, and send returns the holder
 * for tests that expect a failure or read a result code.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellerio.quan.data.Checkin;
import com.ellerio.quan.data.CheckinWrapper;
import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.SolutionTopic;
import com.ellerio.quan.data.TaskTopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.dynamic.CreateCommentDynamic;
import com.ellerio.quan.data.dynamic.Dynamic;
import com.ellerio.quan.data.dynamic.LikeDynamic;
import com.ellerio.quan.data2.Note;
import com.ellerio.quan.data2.NoteReferencedType;
import com.ellerio.quan.network.apireq.request.AllSearchRequest;
import com.ellerio.quan.network.apireq.request.CommentReportRequest;
import com.ellerio.quan.network.apireq.request.CreateCommentRequest;
import com.ellerio.quan.network.apireq.request.CreateNoteRequest;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;
import com.ellerio.quan.network.apireq.request.DeleteTopicRequest;
import com.ellerio.quan.network.apireq.request.GetCheckinRequest;
import com.ellerio.quan.network.apireq.request.GetDynamicsRequest;
import com.ellerio.quan.network.apireq.request.GetGroupCheckinsRequest;
import com.ellerio.quan.network.apireq.request.GetMyRecycleBinNotesRequest;
import com.ellerio.quan.network.apireq.request.GetMyRecycleBinTopicsRequest;
import com.ellerio.quan.network.apireq.request.GetSolutionsRequest;
import com.ellerio.quan.network.apireq.request.GetSubscriptionsRequest;
import com.ellerio.quan.network.apireq.request.GetTopicRequest;
import com.ellerio.quan.network.apireq.request.GetTopicLikesRequest;
import com.ellerio.quan.network.apireq.request.GetUserTopicsRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest;
import com.ellerio.quan.network.apireq.request.JoinCheckinRequest;
import com.ellerio.quan.network.apireq.request.SetCommentRequest;
import com.ellerio.quan.network.apireq.request.SubscribeTopicRequest;
import com.ellerio.quan.network.apireq.request.TemplateRequest;
import com.ellerio.quan.network.apireq.request.TopicCommentsRequest;
import com.ellerio.quan.network.apireq.request.TopicLikeRequest;
import com.ellerio.quan.network.retrofit.ApiRetrofit;
import com.ellerio.quan.network.retrofit.Req;
import com.ellerio.quan.network.retrofit.service.CheckinService;
import com.ellerio.quan.network.retrofit.service.CheckinValidityReq;
import com.ellerio.quan.network.retrofit.service.NoteService;
import com.ellerio.quan.network.retrofit.service.PublishCheckinReq;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.ApiResult;
import app.checkin3.DraftTopicType;

/**
 * The jobs of topics, comments, notes, check-ins, tasks, scores, search and notifications, through
 * the app's own requests; a later read by the user sees each change.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiStandInTopicsTest extends StandInRequests {

    /**
     * Finds a group id by exact name in the signed-in user's group list. equals is called on the
     * argument, so it must not be null. A missing group fails the test with an AssertionError.
     */
    private static long group(String name) throws Exception {
        Got<GroupListRequest.GroupListResponse> got = new Got<>();
        for (Group g : ok(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(ApiResult a, GroupListRequest.GroupListResponse d) { got.set(a, d); }
        }).execute(), got).getGroups()) {
            if (name.equals(g.getName())) return g.getId();
        }
        throw new AssertionError("no " + name);
    }

    /**
     * Builds and sends a topic of any type without asserting success, and returns the whole holder
     * so callers can check its result when they expect a refusal. taskId is set only when it is
     * non-null, which is how a solution is tied to its task.
     */
    private static Got<CreateTopicRequest.CreateTopicResponse> publish(long groupId, DraftTopicType type, String text, Long taskId) throws Exception {
        Got<CreateTopicRequest.CreateTopicResponse> got = new Got<>();
        CreateTopicRequest.CreateTopicRequestBuilder b = new CreateTopicRequest.CreateTopicRequestBuilder(groupId, new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(ApiResult a, CreateTopicRequest.CreateTopicResponse d) { got.set(a, d); }
        }).setTopicType(type).setText(text);
        if (taskId != null) b.setTaskId(taskId);
        return send(b.execute(), got);
    }

    /**
     * Wraps publish for a talk that must succeed. describeFailure supplies the assertion message,
     * so a rejected publish reports the server's reason.
     */
    private static Topic talk(long groupId, String text) throws Exception {
        Got<CreateTopicRequest.CreateTopicResponse> got = publish(groupId, DraftTopicType.talk, text, null);
        assertTrue(got.result.describeFailure(), got.result.isSucceed());
        return got.data.getTopic();
    }

    /**
     * Always sends a like, never an unlike, and keeps only the outcome that ok checks.
     */
    private static void like(long topicId) throws Exception {
        Got<TopicLikeRequest.TopicLikeResult> got = new Got<>();
        ok(new TopicLikeRequest.TopicLikeBuilder(topicId, true, new TopicLikeRequest.TopicLikeRequestBase() {
            @Override public void onResult(ApiResult a, TopicLikeRequest.TopicLikeResult d) { got.set(a, d); }
        }).execute(), got);
    }

    /**
     * Posts a comment and returns the created comment. repliedId is passed through even when it is
     * null, which the tests use for top-level comments.
     */
    private static Comment comment(long topicId, String text, Long repliedId) throws Exception {
        Got<CreateCommentRequest.CreateCommentResult> got = new Got<>();
        return ok(new CreateCommentRequest.Builder(topicId, new CreateCommentRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, CreateCommentRequest.CreateCommentResult d) { got.set(a, d); }
        }).setText(text).setRepliedCommentId(repliedId).execute(), got).getComment();
    }

    /**
     * Returns the topic's first page of comments, asked for with a count of 30.
     */
    private static List<Comment> comments(long topicId) throws Exception {
        Got<TopicCommentsRequest.TopicCommentsResult> got = new Got<>();
        return ok(new TopicCommentsRequest.TopicCommentsBuilder(topicId, 30, new TopicCommentsRequest.TopicCommentsRequestBase() {
            @Override public void onResult(ApiResult a, TopicCommentsRequest.TopicCommentsResult d) { got.set(a, d); }
        }).execute(), got).getComments();
    }

    /**
     * Signs in as the second account and returns its user id. Most callers discard the id and want
     * only the sign-in, which makes later requests act as that user.
     */
    private static long friend() throws Exception {
        return login("friend@quan.local", "friend123").data.getUserValue().getUserId();
    }

    @Test
    public void topicShowsItsLikers() throws Exception {
        // The demo user publishes, the second account likes, and after switching back both the
        // likes list and the topic's latest likes must name that liker at index 0.
        loginDemo();
        long topicId = talk(group("Reading Circle"), "Liked by a friend").getId();
        friend();
        like(topicId);
        loginDemo();
        Got<GetTopicLikesRequest.GetTopicLikesResult> got = new Got<>();
        assertEquals("Friend", ok(new GetTopicLikesRequest.Builder(topicId, 20, null, new GetTopicLikesRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, GetTopicLikesRequest.GetTopicLikesResult d) { got.set(a, d); }
        }).execute(), got).getLikes().get(0).getOwner().getName());
        // The topic itself carries its latest likes: the topic screen's likers line.
        Got<GetTopicRequest.GetTopicResponse> topic = new Got<>();
        assertEquals("Friend", ok(new GetTopicRequest.GetTopicBuilder(topicId, new GetTopicRequest.BuilderBase() {
            @Override public void onResult(ApiResult a, GetTopicRequest.GetTopicResponse d) { topic.set(a, d); }
        }).execute(), topic).getTopic().getLatestLikes().get(0).getOwner().getName());
    }

    @Test
    public void myTopicsRecycleBinAndSubscriptionsListWhatTheUserHas() throws Exception {
        // Publishes two talks, deletes one and subscribes to the other, then checks three views.
        // The user's topics include the kept talk but not the deleted one, the recycle bin lists
        // the deleted talk first, and the subscriptions list the kept talk first.
        long demo = loginDemo().getUserValue().getUserId();
        long groupId = group("Reading Circle");
        Topic kept = talk(groupId, "Kept for later");
        Topic deleted = talk(groupId, "Thrown away");
        Got<DeleteTopicRequest.DeleteTopicResponse> removed = new Got<>();
        ok(new DeleteTopicRequest.DeleteTopicRequestBuilder(deleted.getId(), new DeleteTopicRequest.DeleteTopicBuilderBase() {
            @Override public void onResult(ApiResult a, DeleteTopicRequest.DeleteTopicResponse d) { removed.set(a, d); }
        }).execute(), removed);
        Got<SubscribeTopicRequest.SubscribeTopicResponse> subscribed = new Got<>();
        ok(new SubscribeTopicRequest.Builder(kept.getId(), true, new SubscribeTopicRequest.SubscribeTopicRequestOptions() {
            @Override public void onResult(ApiResult a, SubscribeTopicRequest.SubscribeTopicResponse d) { subscribed.set(a, d); }
        }).execute(), subscribed);

        Got<GetUserTopicsRequest.GetUserTopicsResponse> mine = new Got<>();
        List<Long> own = new ArrayList<>();
        // The demo user's id, the same fixed long given to the subscriptions request below, and a
        // count of 30 are passed. Ids are collected so the kept and deleted topics can be looked
        // up in the list.
        for (Topic t : ok(new GetUserTopicsRequest.GetUserTopicsRequestFactory(demo, 32472144000000L, 30, new GetUserTopicsRequest.GetUserTopicsRequestSpec() {
            @Override public void onResult(ApiResult a, GetUserTopicsRequest.GetUserTopicsResponse d) { mine.set(a, d); }
        }).execute(), mine).getTopics()) own.add(t.getId());
        assertTrue(own.contains(kept.getId()));
        assertFalse(own.contains(deleted.getId()));

        Got<GetMyRecycleBinTopicsRequest.GetMyRecycleBinTopicsResponse> bin = new Got<>();
        GetMyRecycleBinTopicsRequest.Builder b = new GetMyRecycleBinTopicsRequest.Builder(new GetMyRecycleBinTopicsRequest.GetMyRecycleBinTopicsRequestOptions() {
            @Override public void onResult(ApiResult a, GetMyRecycleBinTopicsRequest.GetMyRecycleBinTopicsResponse d) { bin.set(a, d); }
        });
        b.setCount(20);
        // The test expects the topic it has just deleted at index 0 of the recycle bin.
        assertEquals(deleted.getId(), ok(b.execute(), bin).getTopics().get(0).getId());

        Got<GetSubscriptionsRequest.SubscriptionsResponse> subs = new Got<>();
        assertEquals(kept.getId(), ok(new GetSubscriptionsRequest.SubscriptionsBuilder(32472144000000L, 20, new GetSubscriptionsRequest.SubscriptionsBaseBuilder() {
            @Override public void onResult(ApiResult a, GetSubscriptionsRequest.SubscriptionsResponse d) { subs.set(a, d); }
        }).execute(), subs).getFavorites().get(0).getTopic().getId());
    }

    @Test
    public void noteQuotesItsTopicAndGoesToTheRecycleBin() throws Exception {
        // Creates a note that quotes text from a new topic. The note's reference must report the
        // Topic type and that topic's id; then the note is read and deleted through NoteService
        // and must head the notes recycle bin.
        loginDemo();
        Topic topic = talk(group("Reading Circle"), "A line worth keeping");
        Got<CreateNoteRequest.RespData> made = new Got<>();
        CreateNoteRequest.CreateNoteRequestBuilder b = new CreateNoteRequest.CreateNoteRequestBuilder(null, new CreateNoteRequest.CreateNoteListener() {
            @Override public void onResult(ApiResult a, CreateNoteRequest.RespData d) { made.set(a, d); }
        });
        b.setText("Why it matters");
        b.setReference(new CreateNoteRequest.Reference("A line worth keeping", topic.getId()));
        long noteId = ok(b.execute(), made).getNote().getNoteId();
        assertEquals(NoteReferencedType.Topic, made.data.getNote().getReference().getType());
        // The topic's id is a Long, so longValue unboxes it to compare with the reference's
        // primitive topic id.
        assertEquals(topic.getId().longValue(), made.data.getNote().getReference().getTopic().getTopicId());

        // NoteService is a Retrofit interface. Its calls run synchronously through execute, and
        // the body is read directly without a Got holder.
        NoteService notes = ApiRetrofit.retrofit.create(NoteService.class);
        assertEquals("Why it matters", notes.getNote(noteId).execute().body().getRespData().getNote().getText());
        assertTrue(notes.deleteNote(noteId).execute().body().getSucceeded());
        Got<GetMyRecycleBinNotesRequest.RespData> bin = new Got<>();
        GetMyRecycleBinNotesRequest.Builder binRequest = new GetMyRecycleBinNotesRequest.Builder(new GetMyRecycleBinNotesRequest.Listener() {
            @Override public void onResult(ApiResult a, GetMyRecycleBinNotesRequest.RespData d) { bin.set(a, d); }
        });
        binRequest.setCount(20);
        assertEquals(noteId, ok(binRequest.execute(), bin).getNotes().get(0).getNoteId());
    }

    @Test
    public void notesComeInPagesOfTheCountAskedBeforeTheTimeGiven() throws Exception {
        // Creates two notes in order, then pages with a count of 1. Asking before the current time
        // returns only the later note, and asking before that note's own create time returns the
        // earlier one.
        loginDemo();
        for (String text : new String[]{"Earlier page", "Later page"}) {
            Got<CreateNoteRequest.RespData> made = new Got<>();
            CreateNoteRequest.CreateNoteRequestBuilder b = new CreateNoteRequest.CreateNoteRequestBuilder(null, new CreateNoteRequest.CreateNoteListener() {
                @Override public void onResult(ApiResult a, CreateNoteRequest.RespData d) { made.set(a, d); }
            });
            b.setText(text);
            ok(b.execute(), made);
        }
        NoteService notes = ApiRetrofit.retrofit.create(NoteService.class);
        List<Note> newest = notes.getSelfNotes(DateTime.now().toString(), 1).execute().body().getRespData().getNotes();
        assertEquals(1, newest.size());
        assertEquals("Later page", newest.get(0).getText());
        // The cursor is the later note's create time turned back into a DateTime string. The
        // earlier note is expected here, so a note created exactly at the cursor must not be
        // returned again.
        Note next = notes.getSelfNotes(newest.get(0).getCreateTime().toDateTime().toString(), 1).execute().body().getRespData().getNotes().get(0);
        assertEquals("Earlier page", next.getText());
    }

    /**
     * Reads one check-in of a group by both ids so tests see its current joined state, joined
     * count and status.
     */
    private static Checkin checkin(long groupId, long checkinId) throws Exception {
        Got<GetCheckinRequest.Response> got = new Got<>();
        return ok(new GetCheckinRequest.Builder(groupId, checkinId, new GetCheckinRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, GetCheckinRequest.Response d) { got.set(a, d); }
        }).execute(), got).getCheckin();
    }

    @Test
    public void checkinIsJoinedByAMemberAndClosedByItsOwner() throws Exception {
        // As the demo user, publishes two check-ins through CheckinService whose arguments differ
        // in text and in the last flag; only the first is followed. Its creator must not count as
        // joined, and the validity request built with true must read back as a long period.
        loginDemo();
        long groupId = group("Reading Circle");
        CheckinService service = ApiRetrofit.retrofit.create(CheckinService.class);
        CheckinWrapper first = service.publish(groupId, new Req<>(new PublishCheckinReq("Read daily", "Ten pages", 7, new CheckinValidityReq(true, null), true))).execute().body().getRespData();
        service.publish(groupId, new Req<>(new PublishCheckinReq("Walk daily", "A photo", 7, new CheckinValidityReq(true, null), false))).execute();
        long checkinId = first.getCheckin().getCheckinId();
        assertFalse(first.getCheckin().isUserSpecificJoined());
        assertTrue(first.getCheckin().isValidityLongPeriod());

        // Signed in as the second account, joining the check-in must make isUserSpecificJoined
        // true for that user when the check-in is read again.
        friend();
        Got<JoinCheckinRequest.JoinCheckinResponse> joined = new Got<>();
        ok(new JoinCheckinRequest.JoinCheckinRequestBuilder(new JoinCheckinRequest.JoinCheckinBuilderBase() {
            @Override public void onResult(ApiResult a, JoinCheckinRequest.JoinCheckinResponse d) { joined.set(a, d); }
        }).setGroupId(groupId).setCheckinId(checkinId).execute(), joined);
        assertTrue(checkin(groupId, checkinId).isUserSpecificJoined());

        // Back as the owner, the joined count must be 1 and closing must succeed. Then the closed
        // check-in must be absent from the ONGOING scope yet still readable with a closed status.
        loginDemo();
        assertEquals(1, checkin(groupId, checkinId).getJoinedCount().intValue());
        assertTrue(service.close(groupId, checkinId, new Req<>(new com.ellerio.quan.network.retrofit.service.CloseCheckinReq())).execute().body().getSucceeded());
        Got<GetGroupCheckinsRequest.GetGroupCheckinsResponse> ongoing = new Got<>();
        GetGroupCheckinsRequest.GroupCheckinsBuilder list = new GetGroupCheckinsRequest.GroupCheckinsBuilder(groupId, new GetGroupCheckinsRequest.GroupCheckinsBuilderBase() {
            @Override public void onResult(ApiResult a, GetGroupCheckinsRequest.GetGroupCheckinsResponse d) { ongoing.set(a, d); }
        });
        list.setScope(GetGroupCheckinsRequest.CheckinScope.ONGOING);
        // The loop forbids only the closed id, so it also passes when the ongoing list is empty.
        for (Checkin c : ok(list.execute(), ongoing).getCheckins()) assertFalse(c.getCheckinId() == checkinId);
        assertTrue(checkin(groupId, checkinId).isClosedStatus());
    }

    @Test
    public void solutionIsListedUnderItsTask() throws Exception {
        // A task is published as the demo user. Then, as the second account, a solution that names
        // a talk as its task is refused, while one naming the real task succeeds; the task's
        // solution list must hold exactly that solution.
        loginDemo();
        long groupId = group("Reading Circle");
        Topic task = publish(groupId, DraftTopicType.task, "Review a chapter", null).data.getTopic();
        assertTrue(task instanceof TaskTopic);
        Topic notATask = talk(groupId, "Only a talk");
        friend();
        // The holder returned by publish is checked directly because this publish is expected to
        // fail.
        assertTrue(publish(groupId, DraftTopicType.solution, "Answers nothing", notATask.getId()).result.isFailed());
        Topic solution = publish(groupId, DraftTopicType.solution, "My review", task.getId()).data.getTopic();
        assertTrue(solution instanceof SolutionTopic);

        Got<GetSolutionsRequest.Response> got = new Got<>();
        List<Topic> solutions = ok(new GetSolutionsRequest.Builder(task.getId(), new GetSolutionsRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, GetSolutionsRequest.Response d) { got.set(a, d); }
        }).execute(), got).getTopics();
        assertEquals(1, solutions.size());
        assertEquals(solution.getId(), solutions.get(0).getId());
    }

    /**
     * Sends the ranking request with send rather than ok, so a non-success result stays readable
     * in the caller's holder. The data from that same holder is also returned.
     */
    private static GroupScoreboardRankingListRequest.RankingListData ranking(long groupId, Got<GroupScoreboardRankingListRequest.RankingListData> got) throws Exception {
        return send(new GroupScoreboardRankingListRequest.RankingListRequestBuilder(groupId, new GroupScoreboardRankingListRequest.RankingListListener() {
            @Override public void onResult(ApiResult a, GroupScoreboardRankingListRequest.RankingListData d) { got.set(a, d); }
        }).execute(), got).data;
    }

    @Test
    public void scoresCountOnceTurnedOn() throws Exception {
        loginDemo();
        long groupId = group("Writing Workshop");
        Got<GroupScoreboardRankingListRequest.RankingListData> off = new Got<>();
        ranking(groupId, off);
        assertEquals(100004, off.result.getCode());

        Got<TemplateRequest.TemplateResponse> on = new Got<>();
        ok(new TemplateRequest.Builder(groupId, new TemplateRequest.Listener() {
            @Override public void onResult(ApiResult a, TemplateRequest.TemplateResponse d) { on.set(a, d); }
        }, null).execute(), on);
        talk(groupId, "A draft that scores");
        GroupScoreboardRankingListRequest.RankingListData data = ranking(groupId, new Got<>());
        assertEquals("Demo User", data.getRankingList().get(0).getMember().getName());
        // The score is a float, so it is compared with a tolerance of 0.001.
        assertEquals(1f, data.getUserSpecific().getScore(), 0.001f);
    }

    @Test
    public void searchFindsGroupsTopicsAndUsers() throws Exception {
        // The keyword circ is part of both the group name and the new topic's text, so both must
        // match under the joined results, while no user matches. A second search for friend must
        // return the second account as the first user.
        loginDemo();
        talk(group("Reading Circle"), "Notes on a circular plot");
        Got<AllSearchRequest.Response> got = new Got<>();
        AllSearchRequest.Builder b = new AllSearchRequest.Builder(new AllSearchRequest.Listener() {
            @Override public void onResult(ApiResult a, AllSearchRequest.Response d) { got.set(a, d); }
        });
        b.setKeyword("circ");
        b.setCount(10);
        AllSearchRequest.Response r = ok(b.execute(), got);
        assertEquals("Reading Circle", r.getJoined().getGroups().get(0).getName());
        List<String> topics = new ArrayList<>();
        // Topic texts are collected so the assertion message lists every matched topic when the
        // expected one is missing.
        for (com.ellerio.quan.data.SearchTopicItem t : r.getJoined().getTopics()) topics.add(t.getTopic().getContentText());
        assertTrue(topics.toString(), topics.contains("Notes on a circular plot"));
        assertTrue(r.getUsers().isEmpty());
        Got<AllSearchRequest.Response> users = new Got<>();
        AllSearchRequest.Builder byName = new AllSearchRequest.Builder(new AllSearchRequest.Listener() {
            @Override public void onResult(ApiResult a, AllSearchRequest.Response d) { users.set(a, d); }
        });
        byName.setKeyword("friend");
        byName.setCount(10);
        assertEquals("Friend", ok(byName.execute(), users).getUsers().get(0).getUser().getName());
    }

    /**
     * Fetches the signed-in user's notifications for one scope. The builder takes a lambda that
     * fills the holder in the same way as the anonymous callbacks elsewhere.
     */
    private static List<Dynamic> dynamics(GetDynamicsRequest.DynamicScope scope) throws Exception {
        Got<GetDynamicsRequest.DynamicsResponse> got = new Got<>();
        GetDynamicsRequest.GetDynamicsBuilder b = new GetDynamicsRequest.GetDynamicsBuilder((a, d) -> got.set(a, d));
        b.setScope(scope);
        return ok(b.execute(), got).getDynamics();
    }

    @Test
    public void likesAndCommentsOnATopicReachItsOwner() throws Exception {
        // The second account likes and then comments. Back as the owner, the GENERAL scope must
        // show the comment first and the like second, newest first, and the LIKE scope must hold
        // only likes, the first naming the topic and the liker.
        loginDemo();
        long topicId = talk(group("Reading Circle"), "Tell me what you think").getId();
        friend();
        like(topicId);
        comment(topicId, "I think it works", null);

        loginDemo();
        List<Dynamic> general = dynamics(GetDynamicsRequest.DynamicScope.GENERAL);
        assertTrue(general.get(0) instanceof CreateCommentDynamic);
        assertEquals(topicId, ((CreateCommentDynamic) general.get(0)).getTopic().getId().longValue());
        assertTrue(general.get(1) instanceof LikeDynamic);
        // This loop passes on an empty list; the get(0) on the next line is what requires at least
        // one like.
        for (Dynamic d : dynamics(GetDynamicsRequest.DynamicScope.LIKE)) assertTrue(d instanceof LikeDynamic);
        LikeDynamic liked = (LikeDynamic) dynamics(GetDynamicsRequest.DynamicScope.LIKE).get(0);
        assertEquals(topicId, liked.getTopic().getId().longValue());
        assertEquals("Friend", liked.getLike().getOwner().getName());
    }

    @Test
    public void commentsAreRepliedToStuckAndDeleted() throws Exception {
        // The second account comments first. The owner then replies to that comment, adds a
        // comment of its own, makes the first comment sticky and deletes its own comment through
        // CommentReportRequest.
        loginDemo();
        long topicId = talk(group("Reading Circle"), "Open for comments").getId();
        friend();
        Comment first = comment(topicId, "First!", null);
        loginDemo();
        Comment reply = comment(topicId, "Welcome", first.getId());
        Comment own = comment(topicId, "A slip", null);

        Got<SetCommentRequest.SetCommentResponse> stuck = new Got<>();
        SetCommentRequest.SetCommentParams sticky = new SetCommentRequest.SetCommentParams(first.getId(), new SetCommentRequest.SetCommentListener() {
            @Override public void onResult(ApiResult a, SetCommentRequest.SetCommentResponse d) { stuck.set(a, d); }
        });
        sticky.setSticky(true);
        ok(sticky.execute(), stuck);

        Got<CommentReportRequest.CommentReportResponse> deleted = new Got<>();
        ok(new CommentReportRequest.CommentReportRequestBuilder(own.getId(), new CommentReportRequest.CommentReportCallback() {
            @Override public void onResult(ApiResult a, CommentReportRequest.CommentReportResponse d) { deleted.set(a, d); }
        }).execute(), deleted);

        List<Comment> left = comments(topicId);
        assertEquals(1, left.size());
        assertTrue(left.get(0).isSticky());
        // The reply sits under the comment it answers instead of the top-level list. That is why
        // one comment remains after three were posted and one was deleted.
        assertEquals(reply.getId(), left.get(0).getRepliedComments().get(0).getId());
        assertEquals("Friend", left.get(0).getRepliedComments().get(0).getRepliee().getName());

        // Another member's comment is only the admins' and its owner's to delete.
        friend();
        // send is used because a refusal is expected: the second account tries to delete the
        // owner's reply.
        Got<CommentReportRequest.CommentReportResponse> refused = new Got<>();
        send(new CommentReportRequest.CommentReportRequestBuilder(reply.getId(), new CommentReportRequest.CommentReportCallback() {
            @Override public void onResult(ApiResult a, CommentReportRequest.CommentReportResponse d) { refused.set(a, d); }
        }).execute(), refused);
        assertTrue(refused.result.isFailed());
    }
}
