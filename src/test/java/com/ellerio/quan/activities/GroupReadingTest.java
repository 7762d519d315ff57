/*
 * Drives the group-reading screens end to end under Robolectric, using the app's own request
 * builders to seed data on the API server that is started once for the class. Each test runs after
 * signIn, so it starts as the demo owner of `group` with a fresh `host`. Most tests start a screen
 * through its starter, follow the intents it fires with `next()`, and poll the view tree with
 * `until()` until the expected rows are drawn. The helpers fall into three groups: user steps,
 * request senders that block until their callback fires, and readers that flatten views or
 * presenter items into strings. `topicScreen` is set by openNewestTopic and must be set before
 * `write()` runs; one test works on RankingCache alone, without any screen.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.fragments.topics.fragment.TopicType;
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment;
import com.ellerio.quan.network.apireq.request.CreateAnswerRequest;
import com.ellerio.quan.network.apireq.request.CreateCommentRequest;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;
import com.ellerio.quan.network.apireq.request.GetGroupColumnsRequest;
import com.ellerio.quan.network.apireq.request.GetTopicRequest;
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.Member;
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingEntry;
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingListData;
import com.ellerio.quan.network.apireq.request.RecentHashtagsRequest;
import com.ellerio.quan.network.apireq.request.SetTopicRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiResult;
import app.cache.RankingCache;
import app.checkin.TopicDetailView2;
import app.checkin3.DraftTopicType;
import app.dialog.ConfirmDialog;
import app.topics.adapter.Item;

/**
 * Reading a group as its signed-in owner: the feed, a topic with its comments and likes, the
 * group's columns and the time-range, hashtag and digest lists, a hashtag created in the editor
 * opening its topics from the feed, the feed showing the menu picked in its filter sheet, the group screen's icons,
 * each screen started by its own starter against the API stand-in. Runs App's deferred setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupReadingTest {

    /**
     * An empty rule launches no activity of its own; its finders search the Compose content of
     * whatever activities the tests build, which is what `click()` and the `hasText` lookups rely
     * on.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * The demo owner's group, returned by signInDemo; every request, starter and extra below
     * targets its id.
     */
    private Group group;
    /**
     * A bare activity that only starts screens; `next(host, …)` drains the intents it fired, one
     * per call.
     */
    private FragmentActivity host;
    /** The topic screen last opened. */
    private TopicActivity topicScreen;

    /**
     * Runs once for the class, so topics from earlier tests stay on the server; tests add
     * `System.nanoTime()` to their texts so they can find their own topics among them.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    /**
     * Runs before each test: the session and group come first, then a new host, so no intent left
     * queued on an earlier host reaches this test's `next()` calls.
     */
    @Before
    public void signIn() throws Exception {
        group = ScreensWithExtrasTest.signInDemo();
        ScreensWithExtrasTest.bindPhone();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Clears the session singleton and process state so the next test's signIn starts from an
     * empty session.
     */
    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    @Test
    public void feedListsTheGroupsTopicsNewestFirstAndKeepsThemOnRefreshingAndScrolling() throws Exception {
        // The nanoTime suffix makes both texts unique, so the exact `assertEquals` checks against
        // topicTexts cannot match a topic left by another run.
        String older = "Chapter one thoughts " + System.nanoTime();
        String newer = "Who read the second part? " + System.nanoTime();
        // Published before the feed opens, so it is the feed's newest topic and openFeed waits
        // until it is drawn as row 0.
        publish(older);
        TopicsFragment feed = openFeed();
        assertEquals(older, topicTexts(feed).get(0));

        // Published while the feed is open: a pull to refresh brings it in on top.
        publish(newer);
        // SwipeRefreshLayout fires its listener only on a user drag, so the test reads the private
        // `mListener` by reflection and calls `onRefresh()` itself, after setting the refreshing
        // flag as a drag would.
        SwipeRefreshLayout pull = feed.getViews().mSwipeRefreshLayout;
        pull.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        RecyclerView list = feed.getViews().mRecyclerView;
        // Waits for three things: the spinner is off, the list has rows, and row 0 shows the newer
        // text. `rows` reads laid-out children, so this checks what is drawn, while topicTexts
        // reads the presenter's items.
        until(() -> !pull.isRefreshing() && !rows(list).isEmpty() && rows(list).get(0).contains(newer));
        assertFalse(pull.isRefreshing());
        List<String> texts = topicTexts(feed);
        assertEquals(newer, texts.get(0));
        assertEquals(older, texts.get(1));
        assertTrue(rows(feed.getViews().mRecyclerView).get(0).contains(newer));

        // Scrolling to the end loads the next, older page (empty here): the rows stay, closed by the footer.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The presenter's item list, fetched once and then polled while the load-more request
        // triggered by the scroll completes.
        List<Item> items = feed.getMPresenter().getTopicItems();
        // The last item's type must reach 41 before the comparisons that follow; comparing with
        // `texts` shows the empty older page added no topic rows.
        until(() -> items.get(items.size() - 1).getType() == 41);
        assertEquals(texts, topicTexts(feed));
        assertEquals(41, items.get(items.size() - 1).getType());
        // Scrolled to its end, the list shows "No more" above the Write a post button.
        list.scrollBy(0, 100_000);
        until(() -> rows(list).get(list.getChildCount() - 1).contains(feed.getString(R.string.list_no_more)));
        View end = list.getChildAt(list.getChildCount() - 1);
        // Window coordinates of the last row and of the write button. For example, a row at y=1800
        // that is 120 tall ends at 1920 and passes only if the button's top is at 1920 or lower;
        // the message prints both values.
        int[] at = new int[2], button = new int[2];
        end.getLocationInWindow(at);
        feed.requireActivity().findViewById(R.id.fbFakeEdit).getLocationInWindow(button);
        assertTrue(at[1] + end.getHeight() + " > " + button[1], at[1] + end.getHeight() <= button[1]);
    }

    @Test
    public void topicOpensWithItsCommentsAndTakesACommentAndAReply() throws Exception {
        String text = "Topic to discuss " + System.nanoTime();
        Topic topic = publish(text);
        // The comment is written from the friend account so that it belongs to another member,
        // which the reply step further down depends on.
        as("friend@quan.local", "friend123");
        comment(topic.getId(), "Glad to be here");
        as("demo@quan.local", "demo123");

        // The topic just published is the newest, so openNewestTopic lands on it.
        View screen = openNewestTopic();
        assertTrue(texts(screen.findViewById(R.id.mTopicView)).contains(text));
        RecyclerView comments = screen.findViewById(R.id.mCommentsRecyclerView);
        // Comment rows are drawn after the topic view, so row 0 is read only once at least one
        // child exists.
        until(() -> comments.getChildCount() > 0);
        assertTrue(rows(comments).get(0).contains("Glad to be here"));

        // The tap starts the editor from the topic screen; `write` picks it up through
        // `next(topicScreen, …)`.
        screen.findViewById(R.id.tvWriteComment).performClick();
        write("Loved the first chapter");
        // The new comment is drawn as row 1, under the friend's comment, and the counter shows the
        // two comments.
        assertTrue(rows(comments).toString(), rows(comments).get(1).contains("Loved the first chapter"));
        assertEquals("2", ((TextView) screen.findViewById(R.id.mCommentTextView)).getText().toString());

        // A tap on another member's comment answers it.
        comments.getChildAt(0).performClick();
        write("Me too");
        List<String> shown = rows(comments);
        // The friend's comment, the demo comment and the reply give three rows.
        assertEquals(3, shown.size());
        // The reply reads as one sentence: who answers whom, then what.
        assertTrue(shown.toString(), shown.get(1).replace("\u200B", "").contains("Demo User " + screen.getContext().getString(R.string.reply_to) + "Friend:\nMe too"));
    }

    @Test
    public void aQuestionsRowReadsItsAskerAsksBeforeTheQuestion() throws Exception {
        String question = "Where should I start? " + System.nanoTime();
        // Read while the session still holds the demo account, because `as()` replaces the session
        // user on the next line.
        long demo = Session.INSTANCE.getUserId();
        as("friend@quan.local", "friend123");
        ScreensWithExtrasTest.bindPhone();
        // A q_and_a topic with the demo id as questionee, posted under the friend account.
        Topic asked = publish(question, DraftTopicType.q_and_a, demo);
        as("demo@quan.local", "demo123");
        AtomicReference<ApiResult> answered = new AtomicReference<>();
        // The demo account's answer is sent, and awaited through `answered`, before the feed
        // opens.
        ScreensWithExtrasTest.send(new CreateAnswerRequest.CreateAnswerBuilder(asked.getId(), new CreateAnswerRequest.CreateAnswerRequestBase() {
            @Override public void onResult(ApiResult a, CreateAnswerRequest.CreateAnswerResult d) { answered.set(a); }
        }).setText("The first chapter.").execute(), answered);
        View feed = openFeed().requireView();
        // Waits for the question anywhere in the feed's visible texts; the assertion then requires
        // the asker label to come directly before it.
        until(() -> texts(feed).stream().anyMatch(t -> t.contains(question)));
        assertTrue(texts(feed).toString(), texts(feed).stream().anyMatch(t -> t.replace("\u200B", "").contains("Friend asks: " + question)));
    }

    @Test
    public void groupsTabCountsAFriendsNewTopicInWords() throws Exception {
        as("friend@quan.local", "friend123");
        publish("New in the circle " + System.nanoTime());
        as("demo@quan.local", "demo123");
        // MainActivity is built with the session marked as logged in, after switching back to the
        // demo account.
        Session.INSTANCE.setLogined(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] card = new View[1];
        // Scrolled down to the card, as other tests may give demo more groups than the window holds.
        RecyclerView groups = main.findViewById(R.id.rv_groups);
        // Each poll that misses the card scrolls the list 100 px so more cards get bound. The poll
        // ends only once the card is found and its count text is non-empty.
        until(() -> {
            card[0] = groupCard(main.getWindow().getDecorView(), group.getName());
            if (card[0] == null) groups.scrollBy(0, 100);
            return card[0] != null && ((TextView) card[0].findViewById(R.id.tvCount)).length() > 0;
        });
        assertNotNull("card of " + group.getName(), card[0]);
        String count = ((TextView) card[0].findViewById(R.id.tvCount)).getText().toString();
        // The format string is filled with a number pattern and used as a regex; for a format like
        // "%s new" the pattern becomes "[1-9][0-9]* new", matching "3 new" but not "0 new".
        assertTrue(count, count.matches(main.getString(R.string.group_cell_unread_notifications_format_string, "[1-9][0-9]*")));
    }

    /** The groups tab's card that shows the group of that name. */
    private static View groupCard(View view, String name) {
        // Depth-first search that stops at each GroupCardView. A card for another group returns
        // null without its children being searched.
        if (view instanceof com.ellerio.quan.views.GroupCardView) {
            return name.contentEquals(((TextView) view.findViewById(R.id.tvGroupName)).getText()) ? view : null;
        }
        // Children are tried in order, and the first matching card wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View card = groupCard(((ViewGroup) view).getChildAt(i), name);
                if (card != null) return card;
            }
        }
        return null;
    }

    @Test
    public void likingTheTopicAndACommentChangesTheirCounts() throws Exception {
        Topic topic = publish("Worth a like " + System.nanoTime());
        comment(topic.getId(), "A comment worth a like");
        View screen = openNewestTopic();

        // The like is tapped on the topic screen; the next wait needs both the activated button
        // and the demo name in the likers text.
        screen.findViewById(R.id.mTopLikeBtn).performClick();
        until(() -> screen.findViewById(R.id.mTopLikeBtn).isActivated() && texts(screen.findViewById(R.id.tv_like_members)).toString().contains("Demo User"));
        assertTrue(screen.findViewById(R.id.mTopLikeBtn).isActivated());
        assertTrue(texts(screen.findViewById(R.id.tv_like_members)).toString().contains("Demo User"));
        // The like is sent on its own, its answer unread: the server's count is awaited.
        until(() -> readTopic(topic.getId()).getLikesCount() > 0);
        // Exactly one like, the demo account's, after the count first rose above zero.
        assertEquals(1L, readTopic(topic.getId()).getLikesCount());

        RecyclerView comments = screen.findViewById(R.id.mCommentsRecyclerView);
        until(() -> comments.getChildCount() > 0);
        // The count view is itself the click target for a comment like.
        comments.getChildAt(0).findViewById(R.id.comment_like_count).performClick();
        // `contentEquals` compares the CharSequence directly, and row 0 is looked up again on each
        // poll because the list may rebind its children.
        until(() -> "1".contentEquals(((TextView) comments.getChildAt(0).findViewById(R.id.comment_like_count)).getText()));
        assertEquals("1", ((TextView) comments.getChildAt(0).findViewById(R.id.comment_like_count)).getText().toString());
    }

    @Test
    public void columnShowsWhenCreatedHoldsATopicAndIsRenamedAndDeleted() throws Exception {
        Topic topic = publish("For the column " + System.nanoTime());
        // A name of its own (16 letters at most): other tests may leave the group a "Classics" column holding topics.
        String name = "Winter classics";
        // Starts the columns screen from host; `next` builds it from that intent.
        SpecialColumnActivity.Companion.start(host, group.getId());
        SpecialColumnActivity columns = next(host, SpecialColumnActivity.class);
        RecyclerView list = columns.findViewById(R.id.recycler_view_column);

        // The create button opens a name dialog, which `enter` fills in and saves.
        columns.findViewById(R.id.tv_column_create).performClick();
        enter(name);
        until(() -> rows(list).toString().contains(name));
        View row = columnRow(list, name);
        // A new column shows a zero count followed by the count suffix string.
        assertTrue(texts(row).contains("0" + columns.getString(R.string.topic_count_suffix)));

        // The topic's add-to-column screen (ARouter hands it these extras): pick the column, confirm.
        Intent add = new Intent(host, AddTopicToColumnActivity.class)
                .putExtra("GroupId", group.getId()).putExtra("TopicId", topic.getId());
        // The ids are written into the activity's fields before `setup()` runs onCreate, so they
        // are in place when creation reads them.
        ActivityController<AddTopicToColumnActivity> controller = Robolectric.buildActivity(AddTopicToColumnActivity.class, add);
        controller.get().groupId = group.getId();
        controller.get().topicId = topic.getId();
        AddTopicToColumnActivity picker = controller.setup().get();
        // 20 looper steps, at least 1 s of looper time, let the picker's first frame and its
        // loading settle before the intro is skipped.
        idle(20);
        click(picker.getString(R.string.intro_skip));
        // Waits until the Compose tree holds a node whose text is exactly the column name; `click`
        // would fail if no such node existed yet.
        until(() -> !compose.onAllNodes(FiltersKt.hasText(name, false, false), true).fetchSemanticsNodes(false, "").isEmpty());
        click(name);
        click(picker.getString(R.string.confirm));
        // Confirming adds the topic to the column and finishes the picker.
        until(picker::isFinishing);
        assertTrue(picker.isFinishing());

        // The row tap starts the details screen from the columns activity, so `next` reads that
        // activity's intents.
        row.performClick();
        SpecialColumnDetailsActivity details = next(columns, SpecialColumnDetailsActivity.class);
        until(() -> rows(details.findViewById(R.id.recycler_view_column_details)).toString().contains(topic.getContentText()));
        assertTrue(rows(details.findViewById(R.id.recycler_view_column_details)).toString().contains(topic.getContentText()));

        // The row's more menu opens a dialog; `tv_update_02` starts the rename, which `enter`
        // completes.
        row.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_02).performClick();
        enter("Old classics");
        // The server is polled for the new name, then the row is looked up again by that name
        // because the list rebinds it.
        until(() -> columnOnServer("Old classics"));
        row = columnRow(list, "Old classics");

        row.findViewById(R.id.iv_more).performClick();
        // Delete opens a confirmation, which the positive button accepts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_05).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        // The row leaves at once; the delete's answer is unread, so the server is asked until it has gone.
        until(() -> !columnOnServer("Old classics"));
        // The list is reopened so it is built from a fresh load.
        columns.finish();
        SpecialColumnActivity.Companion.start(host, group.getId());
        SpecialColumnActivity reopened = next(host, SpecialColumnActivity.class);
        RecyclerView left = reopened.findViewById(R.id.recycler_view_column);
        // Either the list is hidden because no columns remain, or the adapter holds loaded data;
        // in both cases its rows are final.
        until(() -> left.getVisibility() == View.GONE || !((BaseQuickAdapter<?, ?>) left.getAdapter()).getData().isEmpty());
        // The check is case-sensitive, so a "Classics" column left by other tests does not fail
        // it, while either of this test's names would.
        assertFalse(rows(left).toString().contains("classics"));
    }

    @Test
    public void timeRangeAndHashtagListsShowTheirTopics() throws Exception {
        // A friend's topic: the owner's editors stay free of recent hashtags.
        as("friend@quan.local", "friend123");
        // `#winter#` in the text creates a hashtag when the topic is published.
        String text = "Reading list for #winter# evenings " + System.nanoTime();
        publish(text);
        AtomicReference<RecentHashtagsRequest.RecentHashtagsResponse> tags = new AtomicReference<>();
        // Recent hashtags are read right after the friend's topic; the first entry is taken as the
        // tag just created.
        ScreensWithExtrasTest.send(new RecentHashtagsRequest.RecentHashtagsRequestBuilder(group.getId(), new RecentHashtagsRequest.RecentHashtagsCallback() {
            @Override public void onResult(ApiResult a, RecentHashtagsRequest.RecentHashtagsResponse d) { tags.set(d); }
        }).execute(), tags);
        long hashtagId = tags.get().getHashtags().get(0).getHashtag_id();
        as("demo@quan.local", "demo123");

        // The range runs from one hour before to one hour after now: for now = T it is [T −
        // 3600000, T + 3600000] ms, which holds the topic published moments ago.
        long now = System.currentTimeMillis();
        TimeRangeTopicsActivity.start(host, new TimeRangeTopicsActivity.TimeRangeParams(group, now - 3600_000L, now + 3600_000L, TopicType.TYPE_ALL));
        TopicsFragment range = fragment(next(host, TimeRangeTopicsActivity.class));
        until(() -> topicTexts(range).contains(text));
        assertTrue(topicTexts(range).contains(text));

        // ARouter hands the hashtag screen these extras.
        Intent intent = new Intent(host, HashtagTopicsActivity.class).putExtra("groupId", group.getId())
                .putExtra("hashtagId", hashtagId).putExtra("hashtagTitle", "#winter#");
        // As with the column picker, the fields are set before `setup()` so creation reads them.
        ActivityController<HashtagTopicsActivity> controller = Robolectric.buildActivity(HashtagTopicsActivity.class, intent);
        controller.get().groupId = group.getId();
        controller.get().hashtagId = hashtagId;
        controller.get().hashtagTitle = "#winter#";
        HashtagTopicsActivity hashtag = controller.setup().get();
        // 40 idle steps give the hashtag screen's list time to load before polling starts.
        idle(40);
        until(() -> !topicTexts(fragment(hashtag)).isEmpty());
        List<String> tagged = topicTexts(fragment(hashtag));
        // Exactly one topic carries this tag, since it was created by this test's topic.
        assertEquals(1, tagged.size());
        assertEquals(text, tagged.get(0));
    }

    @Test
    public void aHashtagCreatedInTheEditorOpensItsTopics() throws Exception {
        // The editor sends a hashtag it created with id 0 (PickersTest); the server gives it its id.
        String title = "Poetry" + System.nanoTime();
        // `%23` is the URL encoding of `#`, so the title sits between two `#` marks, like
        // `#winter#`.
        publish("Poems this week <e type=\"hashtag\" hid=\"0\" title=\"%23" + title + "%23\"/>");
        GroupActivity.start(host, group.getId());
        TopicsFragment feed = fragment(next(host, GroupActivity.class));
        RecyclerView list = feed.getViews().mRecyclerView;
        // Row 0 is the new topic, and its tag's title is drawn in it.
        until(() -> !rows(list).isEmpty() && rows(list).get(0).contains(title));
        // The row's tag, as the user taps it.
        assertTrue(tap(list.getChildAt(0), title));
        // The hashtag screen is started by the feed's activity, not by host.
        HashtagTopicsActivity tagged = next(feed.requireActivity(), HashtagTopicsActivity.class);
        until(() -> !topicTexts(fragment(tagged)).isEmpty());
        assertEquals(1, topicTexts(fragment(tagged)).size());
        assertTrue(topicTexts(fragment(tagged)).get(0).startsWith("Poems this week"));
    }

    /** A topic published with this text, then marked a digest as the topic's menu does. */
    private Topic digested(String text) throws Exception {
        // The topic is published first; then a SetTopicRequest marks it digested, and `send` waits
        // for the callback before the topic is returned.
        Topic topic = publish(text);
        AtomicReference<ApiResult> done = new AtomicReference<>();
        SetTopicRequest.Builder digest = new SetTopicRequest.Builder(topic.getId(), new SetTopicRequest.SetTopicBuilderBase() {
            @Override public void onResult(ApiResult a, SetTopicRequest.SetTopicResponse d) { done.set(a); }
        });
        digest.setDigested(true);
        ScreensWithExtrasTest.send(digest.execute(), done);
        return topic;
    }

    @Test
    public void digestsListTheDigestedTopic() throws Exception {
        // Digested before the digest screen opens, so its first load includes the topic.
        Topic topic = digested("Worth a digest " + System.nanoTime());

        EssenceActivity.start(host, group);
        TopicsFragment digests = fragment(next(host, EssenceActivity.class));
        until(() -> topicTexts(digests).contains(topic.getContentText()));
        assertTrue(topicTexts(digests).contains(topic.getContentText()));
    }

    @Test
    public void filterSheetListsTheMenusAndAPickedMenuShowsOnlyItsTopicsInTheFeed() throws Exception {
        Topic plain = publish("Not a digest " + System.nanoTime());
        Topic topic = digested("Digest of the week " + System.nanoTime());

        // openFeed returns only once the feed's first row is drawn, so the filter sheet opens on a
        // loaded feed.
        TopicsFragment feed = openFeed();
        FragmentActivity screen = feed.requireActivity();
        ViewGroup tags = filterTags(screen);
        // The digests menu's title follows two spaces, the first drawn as its badge.
        assertTrue(texts(tags).toString(), tap(tags, "  Digests"));
        // Picking a menu replaces the feed's TopicsFragment, so the wait needs a fragment other
        // than `feed` before reading its topics.
        until(() -> fragment(screen) != feed && topicTexts(fragment(screen)).contains(topic.getContentText()));
        assertTrue(topicTexts(fragment(screen)).contains(topic.getContentText()));
        assertFalse(topicTexts(fragment(screen)).contains(plain.getContentText()));

        // The digests fragment is kept so the switch back to All can be told apart from it in the
        // same way.
        TopicsFragment digests = fragment(screen);
        assertTrue(tap(tags, "All"));
        until(() -> fragment(screen) != digests && topicTexts(fragment(screen)).contains(plain.getContentText()));
        assertTrue(topicTexts(fragment(screen)).containsAll(List.of(plain.getContentText(), topic.getContentText())));
    }

    /** Opens the feed's filter sheet; its menus' tags, once listed. */
    private static ViewGroup filterTags(FragmentActivity screen) throws Exception {
        // The filter icon opens a DialogFragment, and 20 idle steps let it attach.
        screen.findViewById(R.id.ivFilterMore).performClick();
        idle(20);
        // The first DialogFragment among the activity's fragments is taken as the sheet; `get()`
        // throws if none has attached.
        ViewGroup tags = ((DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get()).requireView().findViewById(R.id.flex_box);
        until(() -> tags.getChildCount() > 0);
        return tags;
    }

    @Test
    public void digestsMenusCountRowReadsItsLinkWhichOpensTheGroupsDigestsInTheBrowser() throws Exception {
        digested("Digest to count " + System.nanoTime());
        TopicsFragment feed = openFeed();
        FragmentActivity screen = feed.requireActivity();
        ViewGroup tags = filterTags(screen);
        assertTrue(tap(tags, "  Digests"));
        // Rows are read only after the digests fragment has replaced the feed and drawn a row.
        until(() -> fragment(screen) != feed && !rows(fragment(screen).getViews().mRecyclerView).isEmpty());
        // The first row counts the digests and, below, reads the link to them all.
        List<String> row = texts(fragment(screen).getViews().mRecyclerView.getChildAt(0));
        assertTrue(row.toString(), row.contains(screen.getString(R.string.digests_see_all)));
        assertTrue(tap(fragment(screen).getViews().mRecyclerView, screen.getString(R.string.digests_see_all)));
        // The link's intent is read from the screen's started-activity queue; the assertions check
        // its target and its URL extra.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TBSX5BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("extra_url"), opened.getStringExtra("extra_url").contains("digests/index.html?group_id=" + group.getId()));
    }

    @Test
    public void ownersFilterSheetOffersTheQuestionsWaitingForTheirAnswerAndTheTasks() throws Exception {
        String task = "Sum up chapter two " + System.nanoTime();
        String question = "Which chapter next? " + System.nanoTime();
        long demo = Session.INSTANCE.getUserId();
        // A questionee of 0 makes `publish` skip `setQuestioneeId`, so the task has no questionee.
        publish(task, DraftTopicType.task, 0);
        as("friend@quan.local", "friend123");
        ScreensWithExtrasTest.bindPhone();
        publish(question, DraftTopicType.q_and_a, demo);
        as("demo@quan.local", "demo123");

        FragmentActivity screen = openFeed().requireActivity();
        ViewGroup tags = filterTags(screen);
        List<String> asked = new ArrayList<>();
        // Each entry holds the menu's label, the fragment type it must show, the text that must
        // appear and the text that must not.
        for (Object[] pick : new Object[][] {{"Waiting for my answer", TopicType.TYPE_ASK_ME_QUESTION, question, task}, {"Tasks", TopicType.TYPE_TASK, task, question}}) {
            assertTrue(texts(tags).toString(), tap(tags, (String) pick[0]));
            until(() -> fragment(screen).getFragmentType() == pick[1] && topicTexts(fragment(screen)).contains(pick[2]));
            assertTrue(topicTexts(fragment(screen)).contains(pick[2]));
            // Texts are kept only from the questions menu, where the card shows how often the
            // asker has asked.
            if (pick[1] == TopicType.TYPE_ASK_ME_QUESTION) asked.addAll(texts(fragment(screen).requireView()));
            assertFalse(topicTexts(fragment(screen)).contains(pick[3]));
        }
        // The question's card told the owner how often its asker has asked.
        assertTrue(asked.toString(), asked.contains(screen.getString(R.string.questioner_ask_times) + 1));
    }

    @Test
    public void groupScreenShowsItsHeaderGuestsAndScoreWhoseIconsOpenTheRankings() throws Exception {
        GroupActivity.start(host, group.getId());
        GroupActivity screen = next(host, GroupActivity.class);
        // The feature zone offers the owner the writing clock; the guests card asks a question.
        String clock = screen.getString(R.string.clock_title);
        // The header shows its loading state for 100 ms first.
        compose.getMainClock().advanceTimeBy(1000, false);
        until(() -> !compose.onAllNodes(FiltersKt.hasText(clock, false, false), true).fetchSemanticsNodes(false, "").isEmpty());
        assertFalse(compose.onAllNodes(FiltersKt.hasText(clock, false, false), true).fetchSemanticsNodes(false, "").isEmpty());
        // Tapping the guests card's button must start the questionee picker.
        click("去提问");
        assertEquals(QuestioneeSelectActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The score card must be shown and titled before its icon checks.
        assertTrue(screen.findViewById(R.id.container_score_rank).isShown());
        assertTrue(texts(screen.findViewById(R.id.container_score_rank)).contains(screen.getString(R.string.title_score_ranking)));
        assertWordBeside(screen, screen.findViewById(R.id.ivRankings), screen.getString(R.string.checkin_ranking_list));
        assertWordBeside(screen, screen.findViewById(R.id.ivFilterMore), screen.getString(R.string.filter_topics));
        // Each tap's intent is consumed by `getNextStartedActivity`, so the following assertion
        // reads the next one.
        screen.findViewById(R.id.container_score_rank).performClick();
        assertEquals(ScoreRankingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.ivRankings).performClick();
        assertEquals(RankingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // In the paid workshop, whose scores are off till Turn on below, its owner's Rankings first
        // offer to turn on the member score ranking; Close, the word under its icon, closes the offer.
        long workshop = ChatAndShareTest.group("Writing Workshop").getId();
        GroupActivity.start(host, workshop);
        GroupActivity paid = next(host, GroupActivity.class);
        paid.findViewById(R.id.ivRankings).performClick();
        // `next` builds RankingsActivity; the offer dialog belongs to it, so the wait follows the
        // build.
        next(paid, RankingsActivity.class);
        until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        View window = prompt.getWindow().getDecorView();
        // The window's texts must read in this exact order: the Close word first, then the title,
        // the content and the button.
        assertEquals(Arrays.asList(paid.getString(R.string.close), paid.getString(R.string.dialog_open_score_ranking_title),
                paid.getString(R.string.dialog_open_score_ranking_content), paid.getString(R.string.dialog_open_score_ranking_btn)), texts(window));
        assertEquals(paid.getString(R.string.close), ((TextView) ScreensWithExtrasTest.nextTo(prompt.findViewById(R.id.closeIb))).getText().toString());
        ReadableMainScreensTest.assertReadable(window, prompt.findViewById(R.id.rankingBtn));
        assertTrue(ScreensWithExtrasTest.wordTaps(prompt.findViewById(R.id.closeIb)));
        prompt.findViewById(R.id.closeIb).performClick();
        assertFalse(prompt.isShowing());

        // Turn on gives the workshop the default score rules and turns its scores on; Rankings then offers nothing.
        paid.findViewById(R.id.ivRankings).performClick();
        next(paid, RankingsActivity.class);
        // Waits for a new dialog, not the closed prompt, from the second Rankings visit.
        until(() -> ShadowDialog.getLatestDialog() != prompt);
        ShadowDialog.getLatestDialog().findViewById(R.id.rankingBtn).performClick();
        // The server's internal maps of scoreboards and groups, read by reflection and keyed by
        // group id.
        java.util.Map<Long, JsonObject> boards = held("scoreboards"), groups = held("groups");
        // Waits until the server holds the workshop's board and the client's cached group reports
        // the scoreboard as enabled.
        until(() -> boards.containsKey(workshop) && FullGroupManager.INSTANCE.getFullGroup(workshop).getPolicies().isEnableScoreboard());
        // The default rule gives one point per published topic, compared with a delta of 0.
        assertEquals(1, boards.get(workshop).getAsJsonObject("score_rules").get("topic_published").getAsDouble(), 0);
        assertTrue(groups.get(workshop).getAsJsonObject("policies").get("enable_scoreboard").getAsBoolean());
        // Clears the dialog record, so that a null latest dialog after the next visit means no
        // offer was shown.
        ShadowDialog.reset();
        paid.findViewById(R.id.ivRankings).performClick();
        next(paid, RankingsActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // A topic posted now scores its writer on the Points ranking.
        ScreensWithExtrasTest.postTalk(workshop, "A chapter once scores are on");
        paid.findViewById(R.id.container_score_rank).performClick();
        RecyclerView board = next(paid, ScoreRankingActivity.class).findViewById(R.id.score_recycler);
        // Rows join their texts with " | ", so a Points row reads the name, a separator and a
        // score of at least 1.
        until(() -> rows(board).stream().anyMatch(r -> r.matches("Demo User \\| [1-9].*")));
        assertTrue(rows(board).toString(), rows(board).stream().anyMatch(r -> r.matches("Demo User \\| [1-9].*")));
    }

    @Test
    public void aMemberWhoseWeekScoreFallsToZeroLeavesTheRanksBelowWithoutAGap() {
        // This week's board as fetched for a group (an id the stand-in never gives): Friend, the
        // signed-in user with the one point a like gave, then Reader.
        long groupId = 83L;
        List<RankingEntry> board = new ArrayList<>(Arrays.asList(new RankingEntry(1, new Member(1002L, "Friend", null, null), 5f, null),
                new RankingEntry(2, new Member(1001L, "Demo User", null, null), 1f, null),
                new RankingEntry(3, new Member(1003L, "Reader", null, null), 0.5f, null)));
        RankingEntry self = new RankingEntry(2, new Member(1001L, "Demo User", null, null), 1f, null);
        // The cache holds this data under the group id, with `self` as the signed-in user's entry.
        RankingCache.RankingUpdater.getRankingMapAlt().put(groupId, new RankingListData(null, board, self));
        // The like is taken back: the user's point goes, and with it the user's row.
        RankingCache.RankingUpdater.applyScoreChange(groupId, null, -1f);
        assertEquals(2, board.size());
        assertEquals("Reader", board.get(1).getMember().getName());
        assertEquals(2, board.get(1).getRank());
        // The cache outlives the test, so the entry is removed.
        RankingCache.RankingUpdater.getRankingMapAlt().remove(groupId);
    }

    /** What the API stand-in holds in that field. */
    @SuppressWarnings("unchecked")
    private static <T> T held(String field) throws Exception {
        // Reads the named private field from the running server instance; the unchecked cast means
        // a wrong `T` fails only where the value is used.
        Field f = standin.ApiStandIn.class.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(standin.ApiStandIn.get());
    }

    @Test
    public void groupScreensIconsStartSearchSettingsAndPublishing() throws Exception {
        GroupActivity.start(host, group.getId());
        GroupActivity screen = next(host, GroupActivity.class);
        // The three arrays are parallel: index i pairs an icon, its word and the screen it must
        // start.
        int[] icons = {R.id.mSearchImageView, R.id.mSettingsImageView, R.id.fbFakeEdit};
        int[] words = {R.string.search, R.string.settings_title, R.string.team_square_add_topic_action_write_topic};
        Class<?>[] opened = {SearchInGroupActivity.class, GroupMenuActivity.class, TopicEditorActivity.class};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = screen.findViewById(icons[i]);
            // Each icon must be shown, drawn and described before its word and its tap are
            // checked.
            assertTrue(icon.isShown() && icon.getDrawable() != null && icon.getContentDescription().length() > 0);
            assertWordBeside(screen, icon, screen.getString(words[i]));
            icon.performClick();
            assertEquals(opened[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The icon's word, the view right after it in its parent, reads in the window. */
    private static void assertWordBeside(Activity screen, View icon, String word) {
        // The word is the view after the icon in its parent; the cast fails if that view is not a
        // TextView.
        TextView beside = (TextView) ScreensWithExtrasTest.nextTo(icon);
        assertEquals(word, beside.getText().toString());
        ReadableMainScreensTest.assertReadable(screen.getWindow().getDecorView(), beside);
        assertTrue(word + " taps its icon", ScreensWithExtrasTest.wordTaps(icon));
    }

    // ------------------------------------------------------------------ the user's steps

    /** Opens the group's feed, once it shows its newest topic as the first row. */
    private TopicsFragment openFeed() throws Exception {
        // Opens the group screen and returns its TopicsFragment once the presenter has topics and
        // row 0 draws the first of them.
        GroupActivity.start(host, group.getId());
        TopicsFragment feed = fragment(next(host, GroupActivity.class));
        RecyclerView list = feed.getViews().mRecyclerView;
        until(() -> !topicTexts(feed).isEmpty() && !rows(list).isEmpty() && rows(list).get(0).contains(topicTexts(feed).get(0)));
        return feed;
    }

    /** Taps the text of the feed's first (newest) topic and returns the topic screen's view. */
    private View openNewestTopic() throws Exception {
        TopicsFragment feed = openFeed();
        // The tap goes to the row's text view, which opens the topic; the screen is kept in
        // `topicScreen` for `write`.
        feed.getViews().mRecyclerView.getChildAt(0).findViewById(R.id.textView).performClick();
        topicScreen = next(feed.requireActivity(), TopicActivity.class);
        // The topic's fragment comes once the topic has loaded.
        until(() -> topicScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) != null);
        Fragment shown = topicScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        assertTrue(String.valueOf(shown), shown instanceof TopicFragment);
        return shown.requireView();
    }

    /** Types into the editor that the last tap on the topic screen opened, sends it, and waits till it is listed. */
    private void write(String text) throws Exception {
        RecyclerView comments = topicScreen.findViewById(R.id.mCommentsRecyclerView);
        // The row count before sending, so the last wait can detect the new row.
        int shown = comments.getChildCount();
        // The editor was started by the topic screen, so its intent is taken from there.
        EditorActivity opened = next(topicScreen, EditorActivity.class);
        ((EditText) opened.findViewById(R.id.etText)).setText(text);
        opened.findViewById(R.id.btnCreate).performClick();
        // The editor finishes once the text is sent, and then the list must gain a row.
        until(opened::isFinishing);
        assertTrue(opened.isFinishing());
        until(() -> comments.getChildCount() > shown);
    }

    private static void enter(String name) throws Exception {
        // Fills the latest dialog's input, saves it, and idles so the save's effect is laid out.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText(name);
        input.findViewById(R.id.tv_save).performClick();
        idle(20);
    }

    private void click(String text) {
        // Matches the exact text, case included, in the unmerged tree; `onNode` fails unless
        // exactly one node matches.
        ActionsKt.performClick(compose.onNode(FiltersKt.hasText(text, false, false), true));
    }

    private static View columnRow(RecyclerView list, String name) {
        // Returns the first drawn row whose texts include the name; otherwise it fails with the
        // list's rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not in " + rows(list));
    }

    // ------------------------------------------------------------------ requests, as the app sends them

    private Topic publish(String text) throws Exception {
        // A talk topic with no questionee.
        return publish(text, DraftTopicType.talk, 0);
    }

    /** Publishes a topic of that type in the group, a question asked of the questionee if one is given. */
    private Topic publish(String text, DraftTopicType type, long questionee) throws Exception {
        // `send` blocks until the callback fills `got`, so the created topic is returned
        // synchronously.
        AtomicReference<CreateTopicRequest.CreateTopicResponse> got = new AtomicReference<>();
        CreateTopicRequest.CreateTopicRequestBuilder builder = new CreateTopicRequest.CreateTopicRequestBuilder(group.getId(), new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(ApiResult a, CreateTopicRequest.CreateTopicResponse d) { got.set(d); }
        }).setTopicType(type).setText(text);
        // Zero means the topic has no questionee.
        if (questionee != 0) builder.setQuestioneeId(questionee);
        ScreensWithExtrasTest.send(builder.execute(), got);
        return got.get().getTopic();
    }

    private static void comment(long topicId, String text) throws Exception {
        AtomicReference<ApiResult> got = new AtomicReference<>();
        // The comment is sent as the current session user and awaited before returning.
        ScreensWithExtrasTest.send(new CreateCommentRequest.Builder(topicId, new CreateCommentRequest.BaseBuilder() {
            @Override public void onResult(ApiResult a, CreateCommentRequest.CreateCommentResult d) { got.set(a); }
        }).setText(text).execute(), got);
    }

    /** Whether the server holds a column of that name, as the columns screen's request reads them. */
    private boolean columnOnServer(String name) throws Exception {
        AtomicReference<GetGroupColumnsRequest.RespData> got = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GetGroupColumnsRequest.Builder(group.getId(), new GetGroupColumnsRequest.Listener() {
            @Override public void onResult(ApiResult a, GetGroupColumnsRequest.RespData d) { got.set(d); }
        }).execute(), got);
        // A null column list means no column, so the name is not found.
        return got.get().getColumns() != null && got.get().getColumns().stream().anyMatch(c -> name.equals(c.getName()));
    }

    private static Topic readTopic(long topicId) throws Exception {
        AtomicReference<GetTopicRequest.GetTopicResponse> got = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GetTopicRequest.GetTopicBuilder(topicId, new GetTopicRequest.BuilderBase() {
            // Reads the topic fresh from the server rather than from any screen.
            @Override public void onResult(ApiResult a, GetTopicRequest.GetTopicResponse d) { got.set(d); }
        }).execute(), got);
        return got.get().getTopic();
    }

    /** Switches the session to another account. */
    private static void as(String mailbox, String password) throws Exception {
        // Logs in with the request, then copies the returned user and access token into the
        // session so later requests run as that account.
        AtomicReference<UserLoginRequest.UserLoginResponse> login = new AtomicReference<>();
        ScreensWithExtrasTest.send(new UserLoginRequest.UserLoginRequestBuilder(new UserLoginRequest.UserLoginCallback() {
            @Override public void onResult(ApiResult r, UserLoginRequest.UserLoginResponse d, UserLoginRequest.UserLoginErrorDetail e) { login.set(d); }
        }).setMailbox(mailbox).setPassword(password).setDeviceId("robolectric").execute(), login);
        Session.INSTANCE.getData().setUser(login.get().getUserValue());
        Session.INSTANCE.setAccessToken(login.get().getAccessToken(), false);
    }

    // ------------------------------------------------------------------ screens

    private interface Check { boolean holds() throws Exception; }

    /** Idles until [done] holds, for as long as a slow host needs (20 s at most); the assertion after it tells. */
    private static void until(Check done) throws Exception {
        // Polls `done`, running one idle step between polls, until it holds or 20 s of wall time
        // pass. It returns quietly on timeout, leaving the failure to the assertion that follows.
        for (long end = System.currentTimeMillis() + 20_000; !done.holds() && System.currentTimeMillis() < end; ) idle(1);
    }

    private static void idle(int steps) throws InterruptedException {
        // Each step runs the main looper for 50 ms, then sleeps 20 ms so other threads can finish;
        // idle(20) covers 1 s of looper time and at least 0.4 s of wall time.
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The screen that [from] started next, created and shown once its data arrived. */
    private static <A extends Activity> A next(Activity from, Class<A> cls) throws Exception {
        // `peek` waits without consuming the intent; `get` then removes it, so the next call reads
        // the following intent.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The screen is built from the same intent, so it sees the starter's extras, and 40 idle
        // steps let its first load arrive.
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(40);
        return activity;
    }

    private static TopicsFragment fragment(FragmentActivity activity) {
        // Returns the first TopicsFragment in the manager's list, which after a menu switch is the
        // fragment now showing.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopicsFragment) return (TopicsFragment) f;
        }
        throw new AssertionError("no topics list on " + activity);
    }

    /** The texts of the topic rows the list shows, in order. */
    private static List<String> topicTexts(TopicsFragment list) {
        List<String> texts = new ArrayList<>();
        // Only items whose data holds a topic view are counted; other rows are skipped.
        for (Item item : list.getMPresenter().getTopicItems()) {
            if (item.getData() != null && item.getData().getObj() instanceof TopicDetailView2) {
                texts.add(((TopicDetailView2) item.getData().getObj()).getTopic().getContentText());
            }
        }
        return texts;
    }

    /** Taps the nearest clickable holder of the text shown exactly so. */
    private static boolean tap(View view, String text) {
        // Matches the whole text exactly, then climbs from the TextView to the nearest parent that
        // has a click listener.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view.performClick();
        }
        // Depth-first over the children; the first tap that succeeds ends the search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Each drawn child becomes one string of its shown texts joined with " | ".
        for (int i = 0; i < list.getChildCount(); i++) rows.add(String.join(" | ", texts(list.getChildAt(i))));
        return rows;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A TextView, EditText included, is a leaf: it counts only if shown and non-empty. Other
        // groups are searched in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
