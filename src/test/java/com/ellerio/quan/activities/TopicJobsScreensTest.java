/*
 * Drives the topic screens end to end under Robolectric against the ApiStandIn server, which is
 * started once for the whole class, so data one test creates can still be there in the next; that
 * is why texts are made unique with System.nanoTime() or distinct chapter names. Before each test
 * the demo user is signed in and its group is kept in the group field. Each test creates its data
 * through the app's request builders or Retrofit services, opens a screen with that screen's own
 * starter through open(), polls with until() and then asserts on the view tree with the walkers
 * shows, top, onLine and place. After each test the session is cleared and StartActivityTest's
 * process reset runs.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Checkin;
import com.ellerio.quan.data.CheckinStatus;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.SearchResultBean;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.fragments.SearchResultFragment;
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment;
import com.ellerio.quan.network.apireq.request.CreateCommentRequest;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;
import com.ellerio.quan.network.apireq.request.DeleteTopicRequest;
import com.ellerio.quan.network.apireq.request.GetCheckinRequest;
import com.ellerio.quan.network.apireq.request.GetTopicRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.JoinCheckinRequest;
import com.ellerio.quan.network.apireq.request.SubscribeTopicRequest;
import com.ellerio.quan.network.apireq.request.TopicLikeRequest;
import com.ellerio.quan.network.apireq.request.PostVerifyCode2Request;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.network.retrofit.ApiRetrofit;
import com.ellerio.quan.network.retrofit.Req;
import com.ellerio.quan.network.retrofit.service.CheckinService;
import com.ellerio.quan.network.retrofit.service.CheckinValidityReq;
import com.ellerio.quan.network.retrofit.service.PublishCheckinReq;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.SearchBarView2;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import adapter.SearchResultAdapter;
import app.checkin3.DraftTopicType;

/**
 * Screens of the topic jobs, signed in as the stand-in's demo user and opened by their starters:
 * subscriptions and the topic screen's subscribe button, the recycle bin, a check-in's management
 * and its members, search, a task topic's solution buttons, the notifications tab's header, a feed
 * row's buttons and the topic screen's buttons. Runs App's deferred setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsScreensTest {

    /**
     * The group signInDemo returns, replaced before every test; publish and solve post into it,
     * and the check-in and membership tests use its id.
     */
    private Group group;

    /**
     * Runs once before any test of the class, so every test talks to the same ApiStandIn instance
     * and its accumulated state.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void signIn() throws Exception {
        // Several tests later switch users with ReadableSettingsScreensTest.signIn, but every test
        // starts again from the demo user here.
        group = ScreensWithExtrasTest.signInDemo();
        Session.INSTANCE.setLogined(true);
    }

    /**
     * The session is cleared before the process reset, so the screens that resetProcessState
     * closes no longer hold this test's signed-in state.
     */
    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        // resetProcessState reads no instance field, so a fresh StartActivityTest is enough to run
        // it.
        new StartActivityTest().resetProcessState();
    }

    /** Idles until [done] holds, as long as a slow host needs; the assertion after it tells. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 750 rounds: up to 75 s of main-looper time and about 15 s of real sleep, plus
        // the time the rounds themselves take. The condition is checked before each round, so a
        // condition that already holds costs nothing, and when time runs out the method just
        // returns.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            // Advances the main looper's clock by 100 ms and runs what falls due, so delayed posts
            // such as debounced reloads or animations also fire.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Real time for the other threads, such as the HTTP client's, to finish their work and
            // post their answers to the main looper, which the next round then runs.
            Thread.sleep(20);
        }
    }

    /**
     * Builds a bare FragmentActivity only as a host, lets the starter start the screen from it,
     * takes the Intent Robolectric recorded and builds the real screen from that Intent. The
     * screen so gets exactly the extras its own starter packs, and it is taken through the setup
     * lifecycle up to resumed.
     */
    private static <A extends FragmentActivity> A open(Class<A> cls, java.util.function.Consumer<FragmentActivity> starter) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        starter.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static boolean shows(View v, String text) {
        // EditText is left out so that text typed into a box never counts as shown: without it,
        // searching the decor for "quillwort" would already match the search box itself. isShown
        // also needs every ancestor visible.
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().contains(text) && v.isShown()) return true;
        // Depth-first, stopping at the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The group feed's row showing the text, the feed swiped down past the topics that other tests pinned above it. */
    static View feedRow(GroupActivity screen, String text) throws InterruptedException {
        // One-element array, since the lambda cannot assign a local variable.
        View[] row = new View[1];
        until(() -> {
            // The feed can hold more than one TopicsFragment; each is searched in turn.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof TopicsFragment)) continue;
                RecyclerView rows = ((TopicsFragment) f).getViews().mRecyclerView;
                // Only the rows the RecyclerView currently has attached are checked, and a later
                // matching child replaces an earlier one, so the lowest matching row on screen
                // wins.
                for (int i = 0; i < rows.getChildCount(); i++) if (shows(rows.getChildAt(i), text)) row[0] = rows.getChildAt(i);
                // Scrolls 200 px only while nothing has matched yet, so the next round sees the
                // next rows down; once a row is found the list stays put and that row's view stays
                // valid.
                if (row[0] == null) rows.scrollBy(0, 200);
            }
            return row[0] != null;
        });
        // Still null if the row never appeared before until gave up.
        return row[0];
    }

    private long publish(String text) throws Exception {
        // A plain talk topic.
        return publish(DraftTopicType.talk, text);
    }

    private long publish(DraftTopicType type, String text) throws Exception {
        // Filled by the request's callback and read as soon as send returns.
        AtomicReference<CreateTopicRequest.CreateTopicResponse> got = new AtomicReference<>();
        // The topic type and text are set on the builder before execute; the builder is created
        // with the test's group id, so the topic lands in the demo user's group.
        ScreensWithExtrasTest.send(new CreateTopicRequest.CreateTopicRequestBuilder(group.getId(), new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, CreateTopicRequest.CreateTopicResponse d) { got.set(d); }
        }).setTopicType(type).setText(text).execute(), got);
        // The new topic's server id, which the tests pass to the topic screen's starter or to
        // later requests.
        return got.get().getTopic().getId();
    }

    /**
     * Subscribes through the request, not through the screen, then checks that the subscriptions
     * screen lists the topic.
     */
    @Test
    public void subscriptionsListTheSubscribedTopic() throws Exception {
        long topicId = publish("Worth following");
        AtomicReference<Object> subscribed = new AtomicReference<>();
        ScreensWithExtrasTest.send(new SubscribeTopicRequest.Builder(topicId, true, new SubscribeTopicRequest.SubscribeTopicRequestOptions() {
            @Override public void onResult(api.ApiResult a, SubscribeTopicRequest.SubscribeTopicResponse d) { subscribed.set(a); }
        }).execute(), subscribed);

        SubscriptionsActivity activity = open(SubscriptionsActivity.class, SubscriptionsActivity::start);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        until(() -> shows(list, "Worth following"));
        // The adapter must hold at least one row, and one of the shown rows must read the topic's
        // text.
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertTrue(shows(list, "Worth following"));
    }

    /**
     * The button's activated state follows the server: each click sends a request, and until waits
     * for the answer to flip the state before the next click.
     */
    @Test
    public void subscribeButtonLightsOnSubscribingAndGoesOffOnUnsubscribing() throws Exception {
        long topicId = publish("Worth a second look");
        TopicActivity screen = open(TopicActivity.class, h -> TopicActivity.Companion.start(h, new TopicActivity.TopicParam(topicId)));
        until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) != null);
        // The topic's content lives in a fragment that arrives later than the activity, so the
        // button is looked up in that fragment's view once it is there.
        View subscribe = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).requireView().findViewById(R.id.mSubscribeBtn);
        assertFalse(subscribe.isActivated());
        subscribe.performClick();
        until(subscribe::isActivated);
        assertTrue(subscribe.isActivated());
        subscribe.performClick();
        until(() -> !subscribe.isActivated());
        assertFalse(subscribe.isActivated());
    }

    /**
     * Friend asks the demo user a question of 31 lines, and because friendAsks leaves the friend
     * signed in, the screen is opened by the asker.
     */
    @Test
    public void anAskerScrollsALongQuestionToItsDeleteAndDeletesIt() throws Exception {
        long demo = Session.INSTANCE.getUserId();
        Group circle = ChatAndShareTest.group("Reading Circle");
        StringBuilder text = new StringBuilder("Asked by mistake");
        // One heading line plus 30 numbered lines, long enough to push the delete label below the
        // first screenful.
        for (int i = 1; i <= 30; i++) text.append("\nLine ").append(i);
        // The asker stays signed in after this call, which decides what the screen offers below.
        long topicId = friendAsks(circle, demo, text.toString());
        TopicActivity screen = open(TopicActivity.class, h -> TopicActivity.Companion.start(h, new TopicActivity.TopicParam(topicId)));
        // Waits until the label is actually on screen, not merely inflated.
        until(() -> screen.findViewById(R.id.tvDeleteQuestion) != null && screen.findViewById(R.id.tvDeleteQuestion).isShown());
        TextView delete = screen.findViewById(R.id.tvDeleteQuestion);
        assertEquals(screen.getString(R.string.delete_question), delete.getText().toString());
        // The screen scrolls, so Delete the question shows whole below the long question.
        delete.requestRectangleOnScreen(new Rect(0, 0, delete.getWidth(), delete.getHeight()), true);
        // Runs the scroll the request posted before positions are read.
        ShadowLooper.idleMainLooper();
        Rect seen = new Rect();
        // Three checks: some part is visible at all, the visible part is the full height so
        // nothing is clipped, and the label is at least one text line tall so it is not squeezed.
        assertTrue(delete.getGlobalVisibleRect(seen) && seen.height() == delete.getHeight() && delete.getHeight() >= delete.getLineHeight());
        // The asker has no answer panel.
        assertFalse(screen.findViewById(R.id.answerView).isShown());
        // Only the one asked may ignore the question.
        assertFalse(screen.findViewById(R.id.id_ignore).isShown() || screen.findViewById(R.id.id_ignore_tips).isShown());
        // Deleting asks for confirmation first.
        delete.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The screen closes itself once the server has confirmed the deletion.
        until(screen::isFinishing);
        AtomicReference<api.ApiResult> read = new AtomicReference<>();
        // A fresh read of the topic from the server after the screen is gone.
        ScreensWithExtrasTest.send(new GetTopicRequest.GetTopicBuilder(topicId, new GetTopicRequest.BuilderBase() {
            @Override public void onResult(api.ApiResult a, GetTopicRequest.GetTopicResponse d) { read.set(a); }
        }).execute(), read);
        // The read of the deleted topic no longer succeeds.
        assertFalse(read.get().isSucceed());
    }

    /**
     * Friend asks, then the demo user, the one asked, answers through the panel and the editor,
     * and the answer is checked on the server.
     */
    @Test
    public void theOneAskedAnswersInWritingFromTheAnswerPanel() throws Exception {
        long demo = Session.INSTANCE.getUserId();
        Group circle = ChatAndShareTest.group("Reading Circle");
        long topicId = friendAsks(circle, demo, "Where should a new reader start?");
        // Back to the demo user, the questionee, after friendAsks left the friend signed in.
        ReadableSettingsScreensTest.signIn("demo@quan.local", "demo123");
        ScreensWithExtrasTest.bindPhone();
        TopicActivity screen = open(TopicActivity.class, h -> TopicActivity.Companion.start(h, new TopicActivity.TopicParam(topicId)));
        // The answer panel shows only for the one asked.
        until(() -> screen.findViewById(R.id.answerView) != null && screen.findViewById(R.id.answerView).isShown());
        // The panel's actions read what they do, its close shows its icon.
        for (int id : new int[] {R.id.tv_primary_action, R.id.tv_neutral_action, R.id.tv_empty_action, R.id.btn_close}) {
            View action = screen.findViewById(id);
            // An ImageView must carry a drawable and a TextView some text, and the width must be
            // above zero so the view has been laid out with room.
            assertTrue(action.isShown() && action.getWidth() > 0 && (action instanceof ImageView ? ((ImageView) action).getDrawable() != null : ((TextView) action).length() > 0));
        }
        // Unlike the asker's view, the ignore option and its hint show for the one asked.
        assertTrue(screen.findViewById(R.id.id_ignore).isShown() && screen.findViewById(R.id.id_ignore_tips).isShown());
        TextView write = screen.findViewById(R.id.tv_primary_action);
        assertEquals(screen.getString(R.string.answer_panel_write), write.getText().toString());
        write.performClick();
        // The editor is built from the Intent the Write action started, so it gets the question
        // the panel passed it.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertFalse("the hashtag panel waits for Tags", editor.findViewById(R.id.hashTagSelect).isShown());
        ((EditText) editor.findViewById(R.id.etText)).setText("Start with the short stories.");
        // Sends the answer; the check below reads it back from the server.
        editor.findViewById(R.id.btnCreate).performClick();
        AtomicReference<GetTopicRequest.GetTopicResponse> read = new AtomicReference<>();
        // Each round sends a new read, because the answer is saved asynchronously after the
        // editor's send.
        until(() -> {
            // Cleared first so a previous round's response is never taken for this one's.
            read.set(null);
            try {
                ScreensWithExtrasTest.send(new GetTopicRequest.GetTopicBuilder(topicId, new GetTopicRequest.BuilderBase() {
                    @Override public void onResult(api.ApiResult a, GetTopicRequest.GetTopicResponse d) { read.set(d); }
                }).execute(), read);
            } catch (InterruptedException e) { throw new AssertionError(e); }
            // The topic was created as q_and_a, so the response's topic is cast to QATopic to read
            // its answered flag.
            return ((com.ellerio.quan.data.QATopic) read.get().getTopic()).isAnswered();
        });
        // The answer stored is exactly the typed text.
        assertEquals("Start with the short stories.", ((com.ellerio.quan.data.QATopic) read.get().getTopic()).getAnswer().getText());
    }

    /**
     * The topic is deleted through the request, and the recycle bin, opened by its starter, must
     * list it.
     */
    @Test
    public void recycleBinShowsTheDeletedTopic() throws Exception {
        long topicId = publish("Posted by mistake");
        AtomicReference<Object> deleted = new AtomicReference<>();
        ScreensWithExtrasTest.send(new DeleteTopicRequest.DeleteTopicRequestBuilder(topicId, new DeleteTopicRequest.DeleteTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, DeleteTopicRequest.DeleteTopicResponse d) { deleted.set(a); }
        }).execute(), deleted);

        RecycleBinActivity activity = open(RecycleBinActivity.class, RecycleBinActivity.Companion::start);
        // Searches the whole decor view, since where the bin places its rows does not matter here.
        until(() -> shows(activity.getWindow().getDecorView(), "Posted by mistake"));
        assertTrue(shows(activity.getWindow().getDecorView(), "Posted by mistake"));
    }

    /**
     * The demo user publishes a check-in in the own group, sees it in the group's check-in list,
     * then closes it from its settings.
     */
    @Test
    public void checkinShowsInTheListAndItsOwnerClosesIt() throws Exception {
        // As on the group screen that leads here: the full group is at hand.
        AtomicReference<Group> full = new AtomicReference<>();
        // The last argument is true; the test only waits for the success callback and ignores
        // failure, so until below simply runs out if the group never loads.
        FullGroupDelegate.INSTANCE.getFullGroup(group.getId(), new FullGroupDelegate.Callback() {
            @Override public void onSuccess(android.content.Context c, Group g, boolean fromServer) { full.set(g); }
            @Override public void onFailure(android.content.Context c, String error, long code) { }
        }, true);
        until(() -> full.get() != null);
        // The Retrofit call runs synchronously on the test thread, so the check-in exists on the
        // server before any screen opens, and its id comes from the response body.
        long checkinId = ApiRetrofit.retrofit.create(CheckinService.class).publish(group.getId(),
                new Req<>(new PublishCheckinReq("Read daily", "Ten pages", 7, new CheckinValidityReq(true, null), true)))
                .execute().body().getRespData().getCheckin().getCheckinId();
        GroupCheckinsActivity2 list = open(GroupCheckinsActivity2.class, h -> GroupCheckinsActivity2.Companion.start(h, group.getId()));
        until(() -> shows(list.getWindow().getDecorView(), "Read daily"));
        assertTrue(shows(list.getWindow().getDecorView(), "Read daily"));
        // The settings screen gets both the group id and the check-in id.
        SetCheckinActivity activity = open(SetCheckinActivity.class, h -> SetCheckinActivity.Companion.launch(h, group.getId(), checkinId));
        // The close button is bound once the check-in has loaded, and gives way to the closed label.
        until(() -> activity.findViewById(R.id.btn_close_checkin).hasOnClickListeners());
        activity.findViewById(R.id.btn_close_checkin).performClick();
        // The close click opens a confirmation, which is the latest dialog Robolectric saw.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dialog_positive_button).performClick();
        // Waits for the status label rather than a fixed time, since closing goes to the server
        // first.
        until(() -> activity.findViewById(R.id.btn_status_checkin).isShown());

        AtomicReference<Checkin> read = new AtomicReference<>();
        // Reads the check-in back from the server to see the closed status itself, not only the
        // label.
        ScreensWithExtrasTest.send(new GetCheckinRequest.Builder(group.getId(), checkinId, new GetCheckinRequest.BaseBuilder() {
            @Override public void onResult(api.ApiResult a, GetCheckinRequest.Response d) { read.set(d.getCheckin()); }
        }).execute(), read);
        assertEquals(CheckinStatus.CLOSED, read.get().getStatus());
    }

    /**
     * The check-in is published while the demo user is still signed in, then the friend opens its
     * settings.
     */
    @Test
    public void checkinSettingsOfferCloseAndEditToManagersOnly() throws Exception {
        // The friend is a member of the demo user's Reading Circle, not one of its managers.
        Group circle = ChatAndShareTest.group("Reading Circle");
        // Published in the Reading Circle, the group the friend is a member of.
        long checkinId = ApiRetrofit.retrofit.create(CheckinService.class).publish(circle.getId(),
                new Req<>(new PublishCheckinReq("Read daily", "Ten pages", 7, new CheckinValidityReq(true, null), true)))
                .execute().body().getRespData().getCheckin().getCheckinId();
        // Switching users after publishing, so the check-in belongs to the demo user and the
        // friend is only a member.
        ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        SetCheckinActivity settings = open(SetCheckinActivity.class, h -> SetCheckinActivity.Companion.launch(h, circle.getId(), checkinId));
        // Waits for the total days to be filled in, a sign that the check-in has loaded; without
        // it the hidden buttons below could merely be not yet bound rather than withheld.
        until(() -> ((TextView) settings.findViewById(R.id.tv_total_days)).length() > 0);
        assertTrue(settings.findViewById(R.id.tv_total_days).isShown());
        assertFalse(settings.findViewById(R.id.btn_close_checkin).isShown());
        assertFalse(settings.findViewById(R.id.btn_edit_checkin).isShown());
    }

    /**
     * The demo user publishes and joins a check-in, and the members screen must list the demo
     * user.
     */
    @Test
    public void checkinMembersScreenListsTheMemberWhoJoined() throws Exception {
        long checkinId = ApiRetrofit.retrofit.create(CheckinService.class).publish(group.getId(),
                new Req<>(new PublishCheckinReq("Walk daily", "Two miles", 7, new CheckinValidityReq(true, null), true)))
                .execute().body().getRespData().getCheckin().getCheckinId();
        AtomicReference<api.ApiResult> joined = new AtomicReference<>();
        // The group and check-in ids are set on the builder after it is created, before execute.
        ScreensWithExtrasTest.send(new JoinCheckinRequest.JoinCheckinRequestBuilder(new JoinCheckinRequest.JoinCheckinBuilderBase() {
            @Override public void onResult(api.ApiResult a, JoinCheckinRequest.JoinCheckinResponse d) { joined.set(a); }
        }).setGroupId(group.getId()).setCheckinId(checkinId).execute(), joined);
        AtomicReference<Checkin> checkin = new AtomicReference<>();
        // The full Checkin object is fetched because the members screen's starter takes it, not
        // just its id.
        ScreensWithExtrasTest.send(new GetCheckinRequest.Builder(group.getId(), checkinId, new GetCheckinRequest.BaseBuilder() {
            @Override public void onResult(api.ApiResult a, GetCheckinRequest.Response d) { checkin.set(d.getCheckin()); }
        }).execute(), checkin);

        CheckinJoinedMembersActivity members = open(CheckinJoinedMembersActivity.class,
                h -> CheckinJoinedMembersActivity.Companion.start(h, group.getId(), checkin.get(), null, null));
        until(() -> shows(members.getWindow().getDecorView(), "Demo User"));
        // The screen did not close itself on the arguments it got.
        assertFalse(members.isFinishing());
        assertTrue(shows(members.getWindow().getDecorView(), "Demo User"));
    }

    /**
     * Publishes a topic with a rare word and searches for that word from the main search screen.
     */
    @Test
    public void searchShowsTheFoundTopic() throws Exception {
        publish("A rare word: quillwort");
        MainSearchActivity activity = open(MainSearchActivity.class, h -> MainSearchActivity.start(h, MainSearchActivity.SearchMode.Main, null));
        EditText box = ((SearchBarView2) activity.findViewById(R.id.search_bar)).getSearchEditText();
        box.setText("quillwort");
        // Fires the keyboard's search action, as pressing the search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The found row shows the topic's text, its spaces made non-breaking.
        until(() -> shows(activity.getWindow().getDecorView(), "rare"));
        assertTrue(shows(activity.getWindow().getDecorView(), "rare"));
    }

    /**
     * Opens the general search screen, switches to its second tab and searches for "reading"; the
     * group results must include the Reading Circle.
     */
    @Test
    public void searchGroupTabListsTheGroupsFound() throws Exception {
        SearchActivity activity = open(SearchActivity.class, h -> h.startActivity(new Intent(h, SearchActivity.class)));
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        EditText box = activity.findViewById(R.id.search_edit);
        box.setText("reading");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView[] list = new RecyclerView[1];
        // The group results are told apart from the other tabs' fragments by the "type" argument
        // each result fragment carries.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchResultFragment && f.requireArguments().getInt("type") == SearchResultBean.GROUP) list[0] = f.requireView().findViewById(R.id.fragment_recycler_view);
        }
        List<String> groups = new ArrayList<>();
        // Reads the adapter's data instead of the views, and rebuilds the name list each round, so
        // only the latest results are checked.
        until(() -> {
            groups.clear();
            for (SearchResultBean row : ((SearchResultAdapter) list[0].getAdapter()).getData()) {
                // A found group the user belongs to sits under getGroup, one the user has not
                // joined under getNonJoinedGroupItem; either counts.
                Group found = row.getGroup() != null ? row.getGroup() : row.getNonJoinedGroupItem();
                if (found != null) groups.add(found.getName());
            }
            return groups.contains("Reading Circle");
        });
        // The message lists the names found, so a failure shows what the search returned.
        assertTrue(groups.toString(), groups.contains("Reading Circle"));
    }

    /**
     * A task topic's two buttons: one opens the solution editor, the other the task's solutions.
     */
    @Test
    public void taskTopicsButtonsOpenTheSolutionEditorAndTheTasksSolutions() throws Exception {
        ScreensWithExtrasTest.bindPhone();
        long taskId = publish(DraftTopicType.task, "Sum up chapter two");
        TopicActivity screen = open(TopicActivity.class, h -> TopicActivity.Companion.start(h, new TopicActivity.TopicParam(taskId)));
        until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) != null);
        View topic = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).requireView();
        topic.findViewById(R.id.ibWriteSolution).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor stays open once set up, so it accepted the Intent it was given.
        assertFalse(Robolectric.buildActivity(TopicEditorActivity.class, editor).setup().get().isFinishing());
        topic.findViewById(R.id.ibViewTask).performClick();
        Intent solutions = shadowOf(screen).getNextStartedActivity();
        assertEquals(SolutionsActivity.class.getName(), solutions.getComponent().getClassName());
        // getLongExtra falls back to 0 when the extra is missing, which fails the comparison with
        // the task's real id.
        assertEquals(taskId, solutions.getLongExtra(SolutionsActivity.ARG_TASK_ID, 0));
    }

    /**
     * Two solutions to one task, one liked, read on the podium screen.
     */
    @Test
    public void solutionsPodiumReadsTheMostLikedFirstWithItsNameAndLikesUnderItsAvatar() throws Exception {
        long taskId = publish(DraftTopicType.task, "Sum up chapter four");
        // Friend solves it first, then the demo user.
        ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        // Friend's solution is the older one.
        solve(taskId, "Chapter four in a line");
        ReadableSettingsScreensTest.signIn("demo@quan.local", "demo123");
        // The demo user's solution, which the demo user then likes, giving it 1 like against the
        // friend's 0.
        long later = solve(taskId, "Chapter four in a word");
        // The most liked solution takes first place: here the later one.
        AtomicReference<TopicLikeRequest.TopicLikeResult> liked = new AtomicReference<>();
        ScreensWithExtrasTest.send(new TopicLikeRequest.TopicLikeBuilder(later, true, new TopicLikeRequest.TopicLikeRequestBase() {
            @Override public void onResult(api.ApiResult a, TopicLikeRequest.TopicLikeResult d) { liked.set(d); }
        }).execute(), liked);
        SolutionUsersActivity podium = open(SolutionUsersActivity.class, h -> SolutionUsersActivity.start(h, taskId, group.getId()));
        // Waits until the second place's name is filled and its layout has settled, because the
        // positions compared below are only final once no layout is pending.
        until(() -> podium.findViewById(R.id.tv_name_no2) != null && ((TextView) podium.findViewById(R.id.tv_name_no2)).length() > 0
                && !podium.findViewById(R.id.tv_name_no2).isLayoutRequested());
        // First place in the middle, second on its left, each under its own avatar: the name, then
        // the count with its words, centred as the avatar is.
        String[] names = {"Demo User", "Friend"}, counts = {"1", "0"};
        // Per place: the avatar, the name and the like count views.
        int[][] ids = {{R.id.avatar_no1, R.id.tv_name_no1, R.id.tv_like_count_no1}, {R.id.avatar_no2, R.id.tv_name_no2, R.id.tv_like_count_no2}};
        for (int i = 0; i < 2; i++) {
            TextView name = podium.findViewById(ids[i][1]);
            assertEquals(names[i], name.getText().toString());
            // The count and its word are searched for in the same parent as the name.
            View row = (View) name.getParent();
            Rect avatar = place(podium.findViewById(ids[i][0])), named = place(name), count = place(podium.findViewById(ids[i][2]));
            List<TextView> line = new ArrayList<>();
            // Collects every shown, non-empty text in that parent whose top equals the count's
            // top: the number and the word beside it.
            onLine(row, count.top, line);
            line.sort((a, b) -> place(a).left - place(b).left);
            StringBuilder read = new StringBuilder();
            // Joined with single spaces in left-to-right order, so first place reads "1" followed
            // by a space and the like_count string.
            for (TextView t : line) read.append(read.length() > 0 ? " " : "").append(t.getText());
            assertEquals(counts[i] + " " + podium.getString(R.string.like_count), read.toString());
            // Each gap, from the avatar to the name and from the name to the count, is smaller
            // than the name's own height, so the three sit stacked close together.
            assertTrue(named.top - avatar.bottom < named.height() && count.top - named.bottom < named.height());
            // Centres may differ by 2 px at most, allowing for rounding in the layout.
            assertEquals(avatar.centerX(), named.centerX(), 2);
            // The centre of the whole count line, from its first text's left edge to its last
            // one's right edge, lies within 2 px of the avatar's centre; the integer division
            // rounds down.
            assertEquals(avatar.centerX(), (place(line.get(0)).left + place(line.get(line.size() - 1)).right) / 2, 2);
        }
        // Second place's avatar ends before first place's begins, so second place sits to the
        // left.
        assertTrue(place(podium.findViewById(R.id.avatar_no2)).right < place(podium.findViewById(R.id.avatar_no1)).left);
        // No third solution: no third place.
        assertFalse(podium.findViewById(R.id.avatar_no3).isShown() || podium.findViewById(R.id.tv_name_no3).isShown());
        assertEquals(podium.getString(R.string.close), ScreensWithExtrasTest.wordBeside(((ViewGroup) podium.findViewById(R.id.ll_close)).getChildAt(0)));
    }

    /**
     * Four users take part here: the owner, a newcomer who joins without solving at first, and two
     * members who solve; the first half checks the solutions screen, the second the See all path
     * once everyone has solved.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void taskSolutionsScreenReadsThePodiumAboveTheSolutionsSortsThemRemindsAndOpensTheEditorAndAllSolvers() throws Exception {
        ScreensWithExtrasTest.bindPhone();
        long taskId = publish(DraftTopicType.task, "Sum up chapter five");
        // Leaves the newcomer signed in, so the join that follows makes the newcomer a member.
        long newcomer = signUpByPhone("13700137005");
        GroupMembershipScreensTest.join(group.getId());
        ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        // Solving order is Friend, Reader, Demo, so newest first reads Demo, Reader, Friend.
        solve(taskId, "Five, by Friend");
        // The reader joins the group before solving, as the newcomer did.
        ReadableSettingsScreensTest.signIn("reader@quan.local", "reader123");
        GroupMembershipScreensTest.join(group.getId());
        solve(taskId, "Five, by Reader");
        ReadableSettingsScreensTest.signIn("demo@quan.local", "demo123");
        solve(taskId, "Five, by Demo");

        TopicActivity topic = open(TopicActivity.class, h -> TopicActivity.Companion.start(h, new TopicActivity.TopicParam(taskId)));
        until(() -> topic.findViewById(R.id.ibViewTask) != null);
        topic.findViewById(R.id.ibViewTask).performClick();
        SolutionsActivity screen = Robolectric.buildActivity(SolutionsActivity.class, shadowOf(topic).getNextStartedActivity()).setup().get();
        View list = screen.findViewById(R.id.recycler_view);
        // top() returns -1 for a missing row, so waiting for a positive top of the oldest, lowest
        // row means every row is laid out.
        until(() -> top(list, "Five, by Friend") > 0 && screen.findViewById(R.id.tv_notify) != null);
        // The podium, then the solutions, newest first; the sort bar turns them oldest first.
        int podium = place(screen.findViewById(R.id.tv_name_no1)).bottom;
        // Newest first: Demo above Reader above Friend, all under the podium.
        assertTrue(podium < top(list, "Five, by Demo") && top(list, "Five, by Demo") < top(list, "Five, by Reader") && top(list, "Five, by Reader") < top(list, "Five, by Friend"));
        screen.findViewById(R.id.llSort).performClick();
        // Waits for the reorder itself, seen as Friend's row moving above Demo's.
        until(() -> top(list, "Five, by Friend") < top(list, "Five, by Demo"));
        assertTrue(podium < top(list, "Five, by Friend") && top(list, "Five, by Friend") < top(list, "Five, by Reader") && top(list, "Five, by Reader") < top(list, "Five, by Demo"));
        assertTrue(shows(screen.findViewById(R.id.llSort), screen.getString(R.string.create_time_asc)));
        // Three solvers: no See all yet. The owner reminds the one member who has not handed in.
        assertFalse(screen.findViewById(R.id.tv_all).isShown());
        // Of the four members, only the newcomer has not handed in a solution, so the reminder is
        // for the newcomer.
        screen.findViewById(R.id.tv_notify).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        // The button is disabled once the reminder has been sent.
        until(() -> !screen.findViewById(R.id.tv_notify).isEnabled());
        // ApiStandIn's private list of sent notifications is read by reflection to see that the
        // reminder reached the server.
        java.lang.reflect.Field held = standin.ApiStandIn.class.getDeclaredField("dynamics");
        held.setAccessible(true);
        // At least one stored entry must be addressed to the newcomer's id and mention the task's
        // text.
        assertTrue(((List<com.google.gson.JsonObject>) held.get(standin.ApiStandIn.get())).stream().anyMatch(d -> d.get("recipient").getAsLong() == newcomer && d.get("text").getAsString().contains("Sum up chapter five")));
        screen.findViewById(R.id.fab_write_solution).performClick();
        assertEquals(TopicEditorActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The newcomer hands in too: from the feed row's button, See all opens all four solvers.
        signUpByPhone("13700137005");
        solve(taskId, "Five, by the newcomer");
        ReadableSettingsScreensTest.signIn("demo@quan.local", "demo123");
        GroupActivity feed = open(GroupActivity.class, h -> GroupActivity.start(h, group.getId()));
        // The feed row of the task is found by its text, and its solutions button starts the
        // solutions screen from the group screen.
        feedRow(feed, "Sum up chapter five").findViewById(R.id.viewSolutionsBtn).performClick();
        SolutionsActivity again = Robolectric.buildActivity(SolutionsActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        // With four solvers the See all link now shows.
        until(() -> again.findViewById(R.id.tv_all) != null && again.findViewById(R.id.tv_all).isShown());
        again.findViewById(R.id.tv_all).performClick();
        Intent all = shadowOf(again).getNextStartedActivity();
        assertEquals(SolutionUsersActivity.class.getName(), all.getComponent().getClassName());
        // The solvers screen is started for the same task.
        assertEquals(taskId, all.getLongExtra(SolutionUsersActivity.ARG_TASK_ID, 0));
        // Back shows on its toolbar and a tap on it closes the screen.
        ScreensWithExtrasTest.touch(again.findViewById(R.id.activity_toolbar_btn_back));
        assertTrue(again.isFinishing());
    }

    /** The signed-in user hands in a solution to the task; the solution's id. */
    private long solve(long taskId, String text) throws Exception {
        AtomicReference<CreateTopicRequest.CreateTopicResponse> solved = new AtomicReference<>();
        ScreensWithExtrasTest.send(new CreateTopicRequest.CreateTopicRequestBuilder(group.getId(), new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, CreateTopicRequest.CreateTopicResponse d) { solved.set(d); }
        }).setTopicType(DraftTopicType.solution).setTaskId(taskId).setText(text).execute(), solved);
        return solved.get().getTopic().getId();
    }

    /** Signs in through the phone login with the code the stand-in sent, as a new user the first time; the user's id. */
    private static long signUpByPhone(String phone) throws Exception {
        AtomicReference<Object> sent = new AtomicReference<>();
        ScreensWithExtrasTest.send(new PostVerifyCode2Request.VerifyCode2RequestBuilder("86", phone, new PostVerifyCode2Request.VerifyCode2Listener() {
            @Override public void onResult(api.ApiResult a, PostVerifyCode2Request.VerifyCode2Data d) { sent.set(a); }
        }).execute(), sent);
        java.lang.reflect.Field codes = standin.ApiStandIn.class.getDeclaredField("verifyCodes");
        codes.setAccessible(true);
        // The code is whatever ApiStandIn stored for this number, never a fixed value.
        String code = (String) ((java.util.Map<?, ?>) codes.get(standin.ApiStandIn.get())).get(phone);
        AtomicReference<UserLoginRequest.UserLoginResponse> login = new AtomicReference<>();
        ScreensWithExtrasTest.send(new UserLoginRequest.UserLoginRequestBuilder(new UserLoginRequest.UserLoginCallback() {
            // Only the response is kept; the error detail is not looked at.
            @Override public void onResult(api.ApiResult r, UserLoginRequest.UserLoginResponse d, UserLoginRequest.UserLoginErrorDetail e) { login.set(d); }
        }).setPhone("86", phone, code).setDeviceId("robolectric").execute(), login);
        // The user and access token from the login are put into Session, which the requests that
        // follow in the tests run under.
        Session.INSTANCE.getData().setUser(login.get().getUserValue());
        Session.INSTANCE.setAccessToken(login.get().getAccessToken(), false);
        return login.get().getUserValue().getUserId();
    }

    /** The top of the shown text in [view] that holds [text], or -1. */
    private static int top(View view, String text) {
        // Depth-first: the first shown TextView containing the text gives its top in window
        // coordinates.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return place(view).top;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            int top = top(((ViewGroup) view).getChildAt(i), text);
            // A child's -1 means nothing was found in it, so the search goes on with the next
            // child.
            if (top >= 0) return top;
        }
        return -1;
    }

    /** Friend asks [questionee] a free question in [circle]; the question's id. */
    private static long friendAsks(Group circle, long questionee, String text) throws Exception {
        // The friend stays signed in when this returns.
        ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        AtomicReference<CreateTopicRequest.CreateTopicResponse> asked = new AtomicReference<>();
        ScreensWithExtrasTest.send(new CreateTopicRequest.CreateTopicRequestBuilder(circle.getId(), new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, CreateTopicRequest.CreateTopicResponse d) { asked.set(d); }
        }).setTopicType(DraftTopicType.q_and_a).setQuestioneeId(questionee).setText(text).execute(), asked);
        return asked.get().getTopic().getId();
    }

    /** The texts shown in [view] whose top is [top]. */
    private static void onLine(View view, int top, List<TextView> out) {
        // A view that is GONE or INVISIBLE is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only texts whose top equals the given top exactly are collected, so a text one pixel
        // higher or lower is left out.
        if (view instanceof TextView && ((TextView) view).length() > 0 && place(view).top == top) out.add((TextView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) onLine(((ViewGroup) view).getChildAt(i), top, out);
    }

    /**
     * Window coordinates, so rectangles from views in the same window can be compared with each
     * other directly.
     */
    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * The demo user publishes, the friend likes it, and the demo user follows the notifications
     * tab's header to the likes, the examinations and the system messages.
     */
    @Test
    public void notificationsHeaderOpensTheLikesTheExaminationsAndTheSystemMessages() throws Exception {
        long topicId = publish("A passage worth a like");
        ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        AtomicReference<TopicLikeRequest.TopicLikeResult> liked = new AtomicReference<>();
        ScreensWithExtrasTest.send(new TopicLikeRequest.TopicLikeBuilder(topicId, true, new TopicLikeRequest.TopicLikeRequestBase() {
            @Override public void onResult(api.ApiResult a, TopicLikeRequest.TopicLikeResult d) { liked.set(d); }
        }).execute(), liked);
        // Back to the demo user, who receives the like.
        ReadableSettingsScreensTest.signIn("demo@quan.local", "demo123");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the notifications tab, whose header buttons are looked up after it has loaded.
        main.findViewById(R.id.ll_dynamics).performClick();
        until(() -> main.findViewById(R.id.dtv_received_likes) != null);
        main.findViewById(R.id.dtv_received_likes).performClick();
        ReceivedLikesActivity likes = Robolectric.buildActivity(ReceivedLikesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for the liker's name, then checks the liked topic's text is there as well.
        until(() -> shows(likes.getWindow().getDecorView(), "Friend"));
        assertTrue(shows(likes.getWindow().getDecorView(), "A passage worth a like"));
        // Pairs of header button and the title its screen must show.
        for (int[] entry : new int[][] {{R.id.dtv_examinations, R.string.dynamic_title_examination}, {R.id.dtv_system_message, R.string.dynamic_title_system_message}}) {
            main.findViewById(entry[0]).performClick();
            // Each click records a new Intent and getNextStartedActivity takes it off the queue,
            // so each round builds the screen of its own click.
            DynamicActivity dynamics = Robolectric.buildActivity(DynamicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals(main.getString(entry[1]), ((com.ellerio.quan.views.XmqToolbar) dynamics.findViewById(R.id.toolbar)).getTitle());
        }
    }

    /**
     * The friend comments twice on the demo user's topic, and the demo user's comments and
     * mentions entry must list both comments.
     */
    @Test
    public void commentsAndMentionsListsTheCommentsOnTheUsersTopic() throws Exception {
        long topicId = publish("What shall we read in spring?");
        ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        for (String text : new String[] {"A novel, please", "Or some poems"}) {
            AtomicReference<api.ApiResult> commented = new AtomicReference<>();
            ScreensWithExtrasTest.send(new CreateCommentRequest.Builder(topicId, new CreateCommentRequest.BaseBuilder() {
                @Override public void onResult(api.ApiResult a, CreateCommentRequest.CreateCommentResult d) { commented.set(a); }
            }).setText(text).execute(), commented);
        }
        ReadableSettingsScreensTest.signIn("demo@quan.local", "demo123");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_dynamics).performClick();
        until(() -> main.findViewById(R.id.dtv_comment_or_at_me) != null);
        main.findViewById(R.id.dtv_comment_or_at_me).performClick();
        DynamicActivity comments = Robolectric.buildActivity(DynamicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for the second comment, after which the first is checked too.
        until(() -> shows(comments.getWindow().getDecorView(), "Or some poems"));
        assertTrue(shows(comments.getWindow().getDecorView(), "A novel, please"));
        // The messages entry opens the conversations screen instead.
        main.findViewById(R.id.dtv_message).performClick();
        assertEquals(ConversationsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The friend asks the demo user a question in the Reading Circle, and the demo user's
     * unanswered entry must open a screen listing it.
     */
    @Test
    public void waitingForYourAnswerOpensTheQuestionsAskedOfTheUser() throws Exception {
        long demo = Session.INSTANCE.getUserId();
        ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        // Phone binding is done for the friend, the one who asks.
        ScreensWithExtrasTest.bindPhone();
        // The friend asks in the group both are members of.
        AtomicReference<GroupListRequest.GroupListResponse> groups = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(api.ApiResult a, GroupListRequest.GroupListResponse d) { groups.set(d); }
        }).execute(), groups);
        // The circle's id is taken from the friend's group list by name; findFirst().get() throws
        // if the friend is not in it.
        long circle = groups.get().getGroups().stream().filter(g -> "Reading Circle".equals(g.getName())).findFirst().get().getId();
        AtomicReference<api.ApiResult> asked = new AtomicReference<>();
        ScreensWithExtrasTest.send(new CreateTopicRequest.CreateTopicRequestBuilder(circle, new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, CreateTopicRequest.CreateTopicResponse d) { asked.set(a); }
        }).setTopicType(DraftTopicType.q_and_a).setQuestioneeId(demo).setText("Which chapter should we read next?").execute(), asked);
        // Asking must succeed before the screen is checked.
        assertTrue(asked.get().isSucceed());
        ReadableSettingsScreensTest.signIn("demo@quan.local", "demo123");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_dynamics).performClick();
        until(() -> main.findViewById(R.id.dtv_unanswered_questions) != null);
        // The entry must open the screen of questions asked of the user.
        main.findViewById(R.id.dtv_unanswered_questions).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MyQAActivity.class.getName(), opened.getComponent().getClassName());
        MyQAActivity questions = Robolectric.buildActivity(MyQAActivity.class, opened).setup().get();
        until(() -> shows(questions.getWindow().getDecorView(), "Which chapter should we read next?"));
        assertTrue(shows(questions.getWindow().getDecorView(), "Which chapter should we read next?"));
    }

    /**
     * One feed row's like, comment, share and more buttons, each with its word under it.
     */
    @Test
    public void feedRowsButtonsStartALikeACommentAShareAndTheOperationsSheet() throws Exception {
        ScreensWithExtrasTest.bindPhone();
        // A unique text so the row found is this test's and not one left by an earlier test.
        String text = "Worth a tap " + System.nanoTime();
        long topicId = publish(text);
        GroupActivity screen = open(GroupActivity.class, h -> GroupActivity.start(h, group.getId()));
        View row = feedRow(screen, text);
        ImageView like = row.findViewById(R.id.likeBtn);
        // The like button shows and has an icon.
        assertTrue(like.isShown() && like.getDrawable() != null);
        // Each button reads its word under it (the view after it in the row), inside the row.
        ViewGroup buttons = (ViewGroup) like.getParent();
        TextView likeWord = (TextView) ScreensWithExtrasTest.nextTo(like);
        // The word is shown, has width and ends within the buttons' parent, so it is not cut off
        // at the right.
        assertTrue(likeWord.isShown() && likeWord.getWidth() > 0 && likeWord.getRight() <= buttons.getWidth());
        assertEquals(screen.getString(R.string.like), likeWord.getText().toString());
        assertTrue(ScreensWithExtrasTest.wordTaps(like));
        // Liking goes to the server, so the count is polled from a fresh read until it rises.
        like.performClick();
        AtomicReference<GetTopicRequest.GetTopicResponse> read = new AtomicReference<>();
        until(() -> {
            read.set(null);
            try {
                ScreensWithExtrasTest.send(new GetTopicRequest.GetTopicBuilder(topicId, new GetTopicRequest.BuilderBase() {
                    @Override public void onResult(api.ApiResult a, GetTopicRequest.GetTopicResponse d) { read.set(d); }
                }).execute(), read);
            } catch (InterruptedException e) { throw new AssertionError(e); }
            return read.get().getTopic().getLikesCount() > 0;
        });
        // Exactly one like, so a single click counted once.
        assertEquals(1L, read.get().getTopic().getLikesCount());
        // Each entry gives the button, the screen it must start, its word and, for the two sheet
        // buttons, whether the sheet must list the topic's actions.
        for (Object[] tap : new Object[][] {{R.id.commentBtn, EditorActivity.class, R.string.comment}, {R.id.shareBtn, ActionsActivity.class, R.string.share, false},
                {R.id.operationBtn, ActionsActivity.class, R.string.checkin_more, true}}) {
            ImageView button = row.findViewById((Integer) tap[0]);
            assertTrue(button.isShown() && button.getDrawable() != null);
            TextView word = (TextView) ScreensWithExtrasTest.nextTo(button);
            assertTrue(word.isShown() && word.getWidth() > 0 && word.getRight() <= buttons.getWidth());
            assertEquals(screen.getString((Integer) tap[2]), word.getText().toString());
            assertTrue(ScreensWithExtrasTest.wordTaps(button));
            button.performClick();
            // Each click's Intent is taken here, so the next button's check sees only its own
            // Intent.
            android.content.Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(((Class<?>) tap[1]).getName(), started.getComponent().getClassName());
            // The comment entry has only three items, so no sheet is built for it.
            if (tap.length > 3) {
                // Share offers only the share tiles; More the topic's actions too.
                ActionsActivity sheet = Robolectric.buildActivity(ActionsActivity.class, started).setup().get();
                // True when the sheet's action area has any child, compared with the expected
                // Boolean.
                assertEquals(tap[3], ((ViewGroup) sheet.findViewById(R.id.flexActions)).getChildCount() > 0);
            }
        }
    }

    /**
     * A 41-line topic is cut in the feed, and its show-full link opens the topic screen with the
     * whole text.
     */
    @Test
    public void longTopicsFeedRowOpensTheTopicByItsShowFullText() throws Exception {
        StringBuilder text = new StringBuilder("Long notes " + System.nanoTime());
        // Forty numbered lines after the heading line.
        for (int i = 1; i <= 40; i++) text.append("\nLine ").append(i);
        publish(text.toString());
        GroupActivity screen = open(GroupActivity.class, h -> GroupActivity.start(h, group.getId()));
        // The row is found by the first 20 characters, which start with "Long notes " and go on
        // with the nanoTime digits, so the match comes from this test's topic.
        View more = feedRow(screen, text.substring(0, 20)).findViewById(R.id.moreTextView);
        until(more::isShown);
        // The link reads the show-full word.
        assertEquals(screen.getString(R.string.note_show_full), ((TextView) more).getText().toString());
        more.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, opened).setup().get();
        until(() -> topic.findViewById(R.id.tvAnswer) != null && ((TextView) topic.findViewById(R.id.tvAnswer)).getText().toString().contains("Line 40"));
        assertTrue(topic.findViewById(R.id.tvAnswer).isShown());
    }

    /**
     * Every button of the topic screen, once scrolled into view, shows its icon or label fully
     * inside the window, and some of the words open their screens.
     */
    @Test
    public void topicScreensButtonsShowTheirIconOrLabelInsideTheWindow() throws Exception {
        long topicId = publish("Worth a look around");
        TopicActivity screen = open(TopicActivity.class, h -> TopicActivity.Companion.start(h, new TopicActivity.TopicParam(topicId)));
        until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) != null);
        View topic = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).requireView();
        for (int id : new int[] {R.id.operationBtn, R.id.tvSetDigest, R.id.mTopLikeBtn, R.id.btn_admire, R.id.mSubscribeBtn, R.id.share_by_wechat,
                R.id.share_by_moment, R.id.share_by_weibo, R.id.share_by_long_image, R.id.tvWriteComment, R.id.mCommentTextView, R.id.btn_more}) {
            View button = topic.findViewById(id);
            // Each button is scrolled into view at once before being measured, since the list of
            // buttons runs well past one screenful.
            button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
            ShadowLooper.idleMainLooper();
            // For an IconButton, its text view is what is checked.
            View shown = button instanceof IconButton ? ((IconButton) button).getTextView() : button;
            boolean labelled = shown instanceof ImageView ? ((ImageView) shown).getDrawable() != null
                    : ((TextView) shown).length() > 0 || ((TextView) shown).getHint() != null;
            Rect seen = new Rect();
            // The message is the button's resource entry name, so a failure names the button.
            assertTrue(screen.getResources().getResourceEntryName(id), button.isShown() && labelled
                    && button.getGlobalVisibleRect(seen) && seen.height() == button.getHeight());
        }
        // The "Share to" row's buttons read their words under them.
        for (int[] share : new int[][] {{R.id.share_by_wechat, R.string.wechat}, {R.id.share_by_moment, R.string.moments},
                {R.id.share_by_weibo, R.string.weibo}, {R.id.share_by_long_image, R.string.p_long}}) {
            // The word is the view right after the button in its parent.
            TextView word = (TextView) ScreensWithExtrasTest.nextTo(topic.findViewById(share[0]));
            word.requestRectangleOnScreen(new Rect(0, 0, word.getWidth(), word.getHeight()), true);
            ShadowLooper.idleMainLooper();
            Rect seen = new Rect();
            // The word is visible at its full height once scrolled to.
            assertTrue(word.isShown() && word.getGlobalVisibleRect(seen) && seen.height() == word.getHeight());
            assertEquals(screen.getString(share[1]), word.getText().toString());
        }
        // More reads its word beside the bottom bar's and under the topic's button; the words take their buttons' taps (a touch here
        // starts an animation that Robolectric replays without end, so they are clicked): Weibo opens the Weibo long-image page,
        // Long image the generator, each More the topic's actions.
        assertEquals(screen.getString(R.string.checkin_more), ScreensWithExtrasTest.wordBeside(topic.findViewById(R.id.btn_more)));
        assertEquals(screen.getString(R.string.checkin_more), ScreensWithExtrasTest.wordBeside(topic.findViewById(R.id.operationBtn)));
        // Each entry is the button whose word is clicked and the screen the click must start.
        for (Object[] tap : new Object[][] {{R.id.share_by_weibo, ShareLongImageToWeiboActivity.class}, {R.id.share_by_long_image, LongImageGeneratorNGActivity.class},
                {R.id.btn_more, ActionsActivity.class}, {R.id.operationBtn, ActionsActivity.class}}) {
            // The word next to the button is clicked rather than the button itself.
            ScreensWithExtrasTest.nextTo(topic.findViewById((Integer) tap[0])).performClick();
            assertEquals(((Class<?>) tap[1]).getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
