/*
 * Exercises the app's write requests end to end: each test signs in, performs a create, like or
 * answer request, and then reads the data back with a separate request to check that the change is
 * visible. Every request follows one pattern: a Got holder is created, the request's callback
 * stores the ApiResult and response into it through set, and the inherited ok or send helper runs
 * the executed request. ok yields the response data, while send returns the holder itself. The
 * private helpers wrap that pattern for groups, topics, likes and answers so tests can chain them.
 * Sign-in persists between calls, so the order of login calls decides which account each following
 * request acts as.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.network.apireq.request.CreateAnswerRequest;
import com.ellerio.quan.network.apireq.request.CreateCommentRequest;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.network.apireq.request.GetTopicRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.PreUploadFileRequest;
import com.ellerio.quan.network.apireq.request.SearchFilesRequest;
import com.ellerio.quan.network.apireq.request.TopicCommentsRequest;
import com.ellerio.quan.network.apireq.request.TopicLikeRequest;

import com.ellerio.quan.data.SearchFileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.checkin3.DraftTopicType;

import api.ApiResult;

/** The app's write requests (topics, comments, likes, questions, answers); a later read sees each. */
@RunWith(RobolectricTestRunner.class)
public class ApiStandInPublishTest extends StandInRequests {

    /**
     * Lists the groups and returns the id of the first one named Reading Circle. Calling equals on
     * the literal means a group with a null name is skipped rather than throwing. If nothing
     * matches, an AssertionError fails the test, so every caller signs in first.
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
     * Runs a builder the caller has already configured and returns the created topic. The got
     * passed here must be the same holder that topicBuilder wired into the builder's callback;
     * otherwise the response would land in a different holder than the one read here.
     */
    private static Topic publish(CreateTopicRequest.CreateTopicRequestBuilder b, Got<CreateTopicRequest.CreateTopicResponse> got) throws Exception {
        return ok(b.execute(), got).getTopic();
    }

    /**
     * Creates a topic builder for the group whose callback writes into got. Callers set the type,
     * text and any extras before handing the builder and the same holder to publish.
     */
    private static CreateTopicRequest.CreateTopicRequestBuilder topicBuilder(long groupId, Got<CreateTopicRequest.CreateTopicResponse> got) {
        return new CreateTopicRequest.CreateTopicRequestBuilder(groupId, new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(ApiResult a, CreateTopicRequest.CreateTopicResponse d) { got.set(a, d); }
        });
    }

    /**
     * Fetches the topic again by id, so assertions see the current comment count, like count and
     * answer rather than the object returned when it was created.
     */
    private static Topic readTopic(long topicId) throws Exception {
        Got<GetTopicRequest.GetTopicResponse> got = new Got<>();
        return ok(new GetTopicRequest.GetTopicBuilder(topicId, new GetTopicRequest.BuilderBase() {
            @Override public void onResult(ApiResult a, GetTopicRequest.GetTopicResponse d) { got.set(a, d); }
        }).execute(), got).getTopic();
    }

    /**
     * Publishes a talk with the given text and returns the created topic. The text is sent
     * unchanged, including the #...# markers that the first test compares.
     */
    private static Topic talk(long groupId, String text) throws Exception {
        Got<CreateTopicRequest.CreateTopicResponse> got = new Got<>();
        return publish(topicBuilder(groupId, got).setTopicType(DraftTopicType.talk).setText(text), got);
    }

    /**
     * A freshly published talk must come back with its text intact and must sit at index 0 of the
     * group's first page of topics, so the list is ordered newest first.
     */
    @Test
    public void publishedTopicIsFirstInTheGroupsTopics() throws Exception {
        loginDemo();
        long group = readingCircle();
        Topic t = talk(group, "A new talk about #novels#");
        assertEquals("A new talk about #novels#", t.getContentText());

        Got<GetGroupTopicsRequest.GetGroupTopicsResponse> got = new Got<>();
        // The group's topics are requested with null as the second argument and a count of 20.
        // Only the first element is compared, by its identifier id.
        Topic first = ok(new GetGroupTopicsRequest.GetGroupTopicsBuilder(group, null, 20, new GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
            @Override public void onResult(ApiResult a, GetGroupTopicsRequest.GetGroupTopicsResponse d) { got.set(a, d); }
        }).execute(), got).getTopics().get(0);
        assertEquals(t.getIdentifier().getId(), first.getIdentifier().getId());
    }

    /**
     * Adds one comment to a topic created in this test and checks it in three places: the create
     * response, the topic's comment list, and the comment count of the topic read again. Exactly
     * one comment is expected because the topic is new.
     */
    @Test
    public void commentIsListedAndCounted() throws Exception {
        loginDemo();
        long topicId = talk(readingCircle(), "Comment on me").getIdentifier().getId();

        Got<CreateCommentRequest.CreateCommentResult> made = new Got<>();
        Comment c = ok(new CreateCommentRequest.Builder(topicId, new CreateCommentRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, CreateCommentRequest.CreateCommentResult d) { made.set(a, d); }
        }).setText("Nice one").execute(), made).getComment();
        assertEquals("Nice one", c.getText());

        Got<TopicCommentsRequest.TopicCommentsResult> got = new Got<>();
        TopicCommentsRequest.TopicCommentsResult r = ok(new TopicCommentsRequest.TopicCommentsBuilder(topicId, 30, new TopicCommentsRequest.TopicCommentsRequestBase() {
            @Override public void onResult(ApiResult a, TopicCommentsRequest.TopicCommentsResult d) { got.set(a, d); }
        }).execute(), got);
        assertEquals(1, r.getComments().size());
        assertEquals("Nice one", r.getComments().get(0).getText());
        assertEquals(1, readTopic(topicId).getCommentsCount());
    }

    /**
     * Sends a like when like is true and an unlike when it is false. Only the outcome checked by
     * ok is used; the response body is dropped.
     */
    private static void like(long topicId, boolean like) throws Exception {
        Got<TopicLikeRequest.TopicLikeResult> got = new Got<>();
        ok(new TopicLikeRequest.TopicLikeBuilder(topicId, like, new TopicLikeRequest.TopicLikeRequestBase() {
            @Override public void onResult(ApiResult a, TopicLikeRequest.TopicLikeResult d) { got.set(a, d); }
        }).execute(), got);
    }

    /**
     * Likes and then unlikes the same new topic, reading it again after each step. The count must
     * go from 0 to 1 and back to 0, which shows that the unlike undoes the like.
     */
    @Test
    public void likeAndUnlikeChangeTheCount() throws Exception {
        loginDemo();
        long topicId = talk(readingCircle(), "Like me").getIdentifier().getId();
        like(topicId, true);
        assertEquals(1, readTopic(topicId).getLikesCount());
        like(topicId, false);
        assertEquals(0, readTopic(topicId).getLikesCount());
    }

    @Test
    public void questionIsAnsweredByTheQuestioneeOnly() throws Exception {
        // Signing in as the second account here serves only to learn its user id. The demo sign-in
        // that follows makes the demo user the asker and the second account the questionee.
        long friend = login("friend@quan.local", "friend123").data.getUserValue().getUserId();
        loginDemo();
        Got<CreateTopicRequest.CreateTopicResponse> asked = new Got<>();
        // The cast holds because a q_and_a topic comes back as a QATopic. The new question starts
        // unanswered.
        QATopic q = (QATopic) publish(topicBuilder(readingCircle(), asked).setTopicType(DraftTopicType.q_and_a)
                .setQuestioneeId(friend).setText("Which book next?"), asked);
        long topicId = q.getIdentifier().getId();
        assertFalse(q.isAnswered());

        // The asker may not answer.
        Got<CreateAnswerRequest.CreateAnswerResult> refused = new Got<>();
        // send is used instead of ok because this answer, from the asker, is expected to be
        // refused; the holder's result is checked instead.
        send(answer(topicId, "Mine", refused), refused);
        assertTrue(refused.result.isFailed());

        // Switching to the questionee's account makes the next answer come from the user that the
        // question names.
        login("friend@quan.local", "friend123");
        Got<CreateAnswerRequest.CreateAnswerResult> got = new Got<>();
        ok(answer(topicId, "Try the classics", got), got);
        // Reading the topic again confirms that the answer is stored on the question and is not
        // only echoed in the create response.
        QATopic read = (QATopic) readTopic(topicId);
        assertTrue(read.isAnswered());
        assertEquals("Try the classics", read.getAnswer().getText());
    }

    /**
     * Builds and executes an answer request without checking its outcome. The caller then chooses
     * ok for an expected success or send for an expected refusal.
     */
    private static CreateAnswerRequest answer(long topicId, String text, Got<CreateAnswerRequest.CreateAnswerResult> got) {
        return new CreateAnswerRequest.CreateAnswerBuilder(topicId, new CreateAnswerRequest.CreateAnswerRequestBase() {
            @Override public void onResult(ApiResult a, CreateAnswerRequest.CreateAnswerResult d) { got.set(a, d); }
        }).setText(text).execute();
    }

    /**
     * Registers a file by name through the pre-upload request, attaches the returned file id to a
     * new talk, then searches files by a keyword. The single hit must carry both the file name and
     * the id of the topic it was attached to.
     */
    @Test
    public void fileAttachedToATopicIsFoundBySearch() throws Exception {
        loginDemo();
        long group = readingCircle();
        Got<PreUploadFileRequest.Response> registered = new Got<>();
        long fileId = ok(new PreUploadFileRequest.Builder(new PreUploadFileRequest.RequestParams() {
            @Override public void onResult(ApiResult a, PreUploadFileRequest.Response d) { registered.set(a, d); }
        }, "reading-list.pdf", "5d41402abc4b2a76").execute(), registered).getFileId();

        Got<CreateTopicRequest.CreateTopicResponse> got = new Got<>();
        // addFileIds takes a list, so the single file id is wrapped in a one-element list.
        long topicId = publish(topicBuilder(group, got).setTopicType(DraftTopicType.talk).setText("This month's list")
                .addFileIds(Collections.singletonList(fileId)), got).getIdentifier().getId();

        Got<SearchFilesRequest.SearchFilesResponse> found = new Got<>();
        SearchFilesRequest.SearchFilesRequestBuilder b = new SearchFilesRequest.SearchFilesRequestBuilder(new SearchFilesRequest.SearchFilesRequestBaseBuilder() {
            @Override public void onResult(ApiResult a, SearchFilesRequest.SearchFilesResponse d) { found.set(a, d); }
        });
        // The keyword is only the start of the file name, so the search must match part of a name.
        b.setKeyword("reading-list");
        b.setCount(10);
        List<SearchFileItem> files = ok(b.execute(), found).getFiles();
        assertEquals(1, files.size());
        assertEquals("reading-list.pdf", files.get(0).getFile().getName());
        assertEquals(topicId, files.get(0).getTopicId());
    }
}
