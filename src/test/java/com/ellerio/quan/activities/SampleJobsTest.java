/*
 * Walks owner flows end to end against ApiStandIn, driving each screen through its clicks, menu
 * picks and dialog buttons, and following every screen it starts with next. Each test signs in the
 * demo account, binds a phone and gets a bare host activity; data is created by sending requests
 * directly and then checked through the UI, ObBoxes or the Compose semantics tree. next keeps the
 * activity it built last, and that activity's controller, in static fields that the following
 * steps read. until gives up silently after 750 rounds and leaves failure to the assertion after
 * it, while idle advances 50 ms of looper time and sleeps 20 ms per step.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.SemanticsNodeInteractionCollection;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment;
import com.ellerio.quan.network.apireq.request.CreateNoteRequest;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiResult;
import app.checkin.TopicDetailView2;
import app.checkin3.DraftTopicType;
import app.group.UserProfilePresenter;
import app.manager.ObBoxes;
import app.topics.adapter.Item;

/**
 * Jobs of the API stand-in's later paths as a signed-in owner meets them, each through its
 * screen's own buttons and menus: the followee list, an own comment stuck and deleted, a topic
 * stuck, a note quoting a hashtag opened and deleted. Runs App's deferred setup (ObjectBox:
 * x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class SampleJobsTest {

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    private Group group;
    private FragmentActivity host;
    /** The screen opened last, and its controller. */
    private static Activity last;
    /**
     * Static because the static next helper sets them; they keep their value across tests of the
     * class until next overwrites them.
     */
    private static ActivityController<? extends Activity> lastController;

    @BeforeClass
    public static void startServer() throws Exception {
        // Stopping first means the class runs against a freshly started ApiStandIn rather than one
        // an earlier class left running.
        standin.ApiStandIn.stop();
        standin.ApiStandIn.start();
    }

    /** The follow made here is not left to the next class. */
    @AfterClass
    public static void stopServer() {
        standin.ApiStandIn.stop();
    }

    @Before
    public void signIn() throws Exception {
        group = ScreensWithExtrasTest.signInDemo();
        // A phone is bound right after sign-in, before any screen of the test is built.
        ScreensWithExtrasTest.bindPhone();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    @Test
    public void followedFriendIsListedAmongTheFollowees() throws Exception {
        // The friend's user id is read from ApiStandIn's own account map.
        UserDetailsActivity.Companion.start(host, new UserProfilePresenter.Params(friendId()));
        View follow = next(host).findViewById(R.id.tv_follow);
        follow.performClick();
        // The follow button is hidden once the follow succeeds, so GONE marks completion.
        until(() -> follow.getVisibility() == View.GONE);
        UserDetailsActivity.Companion.start(host, new UserProfilePresenter.Params(Session.INSTANCE.getUserId()));
        next(host).findViewById(R.id.fl_followee).performClick();
        // The followee list is started from the profile screen opened just before, hence
        // next(last).
        Activity followees = next(last);
        // rows gives one string per visible row: its shown, non-empty texts joined by " | " in
        // layout order, and List.toString wraps them in brackets, so a row with texts a, b and c
        // prints as [a | b | c].
        until(() -> !rows(followees.findViewById(R.id.recyclerView)).isEmpty());
        // The row marks the friend as followed.
        assertEquals("[Following | Friend | u1002]", rows(followees.findViewById(R.id.recyclerView)).toString());
    }

    @Test
    public void ownCommentIsStuckThenDeletedFromItsMenu() throws Exception {
        // nanoTime keeps the text apart from topics other tests of this class published on the
        // same server.
        publish("Topic for my comment " + System.nanoTime());
        View screen = openNewestTopic();
        screen.findViewById(R.id.tvWriteComment).performClick();
        // The editor is started by the topic screen, which is the activity next built last.
        EditorActivity editor = (EditorActivity) next(last);
        ((EditText) editor.findViewById(R.id.etText)).setText("My own words");
        editor.findViewById(R.id.btnCreate).performClick();
        RecyclerView comments = screen.findViewById(R.id.mCommentsRecyclerView);
        until(() -> comments.getChildCount() > 0);

        // Tapping the own comment raises an action sheet, from which pick chooses by label.
        comments.getChildAt(0).performClick();
        pick(host.getString(R.string.sticky_this_comment));
        until(() -> rows(comments).get(0).contains(host.getString(R.string.comment_sticky)));
        assertTrue(rows(comments).toString(), rows(comments).get(0).contains(host.getString(R.string.comment_sticky)));

        comments.getChildAt(0).performClick();
        pick(host.getString(R.string.delete));
        // The delete asks for confirmation in a dialog; its positive button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        until(() -> comments.getChildCount() == 0);
        // Ten more steps before the recheck, so a late reload that puts the row back still fails
        // the test.
        idle(10);
        assertEquals(0, comments.getChildCount());
        assertEquals(host.getString(R.string.comment), ((TextView) screen.findViewById(R.id.mCommentTextView)).getText().toString());
        // A freshly opened topic screen shows the deletion held on the server, not only in the old
        // screen's list.
        assertEquals(0, ((RecyclerView) openNewestTopic().findViewById(R.id.mCommentsRecyclerView)).getChildCount());
    }

    @Test
    public void topicStuckFromItsMenuLeadsTheFeed() throws Exception {
        String text = "Topic to stick " + System.nanoTime();
        publish(text);
        View screen = openNewestTopic();
        // The count before sticking, so the wait below needs a strict increase.
        long stuck = ObBoxes.INSTANCE.getGroupStickyCount(group.getId());
        screen.findViewById(R.id.btn_more).performClick();
        Activity actions = next(last);
        // click finds the label and climbs to its nearest ancestor with a click listener.
        click(actions.getWindow().getDecorView(), actions.getString(R.string.mp_toggle_sticky));
        until(() -> ObBoxes.INSTANCE.getGroupStickyCount(group.getId()) > stuck);
        // A later topic is published so the stuck one must lead through stickiness, not by being
        // newest.
        publish("A later topic " + System.nanoTime());
        List<String> feed = topicTexts(openFeed());
        assertEquals(text + " [sticky]", feed.get(0));
    }

    @Test
    public void noteIsDeletedFromItsDetailMenu() throws Exception {
        String text = "My note " + System.nanoTime();
        AtomicReference<ApiResult> made = new AtomicReference<>();
        CreateNoteRequest.CreateNoteRequestBuilder note = new CreateNoteRequest.CreateNoteRequestBuilder(null, new CreateNoteRequest.CreateNoteListener() {
            @Override public void onResult(ApiResult a, CreateNoteRequest.RespData d) { made.set(a); }
        });
        note.setText(text);
        // The quoted line holds a hashtag, which the list and the detail show by its title.
        String line = "Quoted <e type=\"hashtag\" hid=\"0\" title=\"%23shelf%23\" />";
        // publish returns the id of a topic published with the quoted line and a nanoTime suffix,
        // and the reference pairs that line with this id.
        note.setReference(new CreateNoteRequest.Reference(line, publish(line + " " + System.nanoTime())));
        ScreensWithExtrasTest.send(note.execute(), made);

        openNotesFromTheMeTab();
        // Substring match in the unmerged tree, so the note's row is found even if it shows more
        // text.
        ActionsKt.performClick(compose.onNode(FiltersKt.hasText(text, true, false), true));
        Activity detail = next(last);
        assertFalse(compose.onAllNodes(FiltersKt.hasText("Quoted #shelf", true, false), true).fetchSemanticsNodes(false, "").isEmpty());
        // The owner's more icon: the only 16dp control.
        SemanticsNodeInteractionCollection clickables = compose.onAllNodes(FiltersKt.hasClickAction(), true);
        // The width is compared as a raw 16 in root coordinates, so this relies on the host's
        // density making 16dp come out as 16; when several match, the last wins, and -1 remains
        // when none do.
        int more = -1;
        for (int i = 0; i < clickables.fetchSemanticsNodes(true, "").size(); i++) {
            if (clickables.get(i).fetchSemanticsNode("").getBoundsInRoot().getWidth() == 16f) more = i;
        }
        ActionsKt.performClick(clickables.get(more));
        idle(10);
        SemanticsNodeInteractionCollection deletes = compose.onAllNodes(FiltersKt.hasText(detail.getString(R.string.delete), false, false), true);
        // Tap the last node whose text is exactly the delete label, the entry of the menu just
        // opened.
        ActionsKt.performClick(deletes.get(deletes.fetchSemanticsNodes(true, "").size() - 1));
        idle(10);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        until(detail::isFinishing);
        // The finished screen goes, as on a device; the host keeps it resumed, and its content may
        // still hold the note. What shows then is the notes list.
        lastController.pause().stop().destroy();
        until(() -> compose.onAllNodes(FiltersKt.hasText(text, true, false), true).fetchSemanticsNodes(false, "").isEmpty());
        assertTrue(detail.isFinishing());
        assertTrue(compose.onAllNodes(FiltersKt.hasText(text, true, false), true).fetchSemanticsNodes(false, "").isEmpty());
    }

    @Test
    public void noteTakenFromATopicsSelectedTextShowsInTheOpenNotesList() throws Exception {
        publish("A line worth keeping " + System.nanoTime());
        openNotesFromTheMeTab();

        // The topic's text selected, "take notes" tapped in its selection menu.
        EditText text = openNewestTopic().findViewById(R.id.tvAnswer);
        // The selection spans characters 2 to 12, so the topic text must be at least 12 characters
        // long.
        text.setSelection(2, 12);
        // The action mode is started by hand with the text's custom callback, and the matching
        // item is passed straight to onActionItemClicked.
        ActionMode menu = text.startActionMode(text.getCustomSelectionActionModeCallback(), ActionMode.TYPE_FLOATING);
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (host.getString(R.string.take_notes).contentEquals(item.getTitle())) text.getCustomSelectionActionModeCallback().onActionItemClicked(menu, item);
        }
        Activity editor = next(last);
        String note = "My note " + System.nanoTime();
        ((EditText) editor.findViewById(R.id.et_content)).setText(note);
        editor.findViewById(R.id.tv_send).performClick();
        until(editor::isFinishing);
        // The notes list opened earlier is still in the semantics tree and must come to show the
        // new note.
        until(() -> !compose.onAllNodes(FiltersKt.hasText(note, false, false), true).fetchSemanticsNodes(false, "").isEmpty());
        assertFalse(compose.onAllNodes(FiltersKt.hasText(note, false, false), true).fetchSemanticsNodes(false, "").isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** The signed-in main screen's Me tab, then its notes cell: the user's notes list. */
    private void openNotesFromTheMeTab() throws Exception {
        // The session is marked as logged in before MainActivity is built.
        Session.INSTANCE.setLogined(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10);
        main.findViewById(R.id.ll_me).performClick();
        idle(40);
        main.findViewById(R.id.view_me_tab_sub_02_self_note_cell_id).performClick();
        next(main);
    }

    private long friendId() throws Exception {
        // Reads ApiStandIn's private passwords map by reflection; its keys are mailbox and
        // password joined by a newline, and its values are user ids.
        java.lang.reflect.Field f = standin.ApiStandIn.class.getDeclaredField("passwords");
        f.setAccessible(true);
        return ((java.util.Map<?, Long>) f.get(standin.ApiStandIn.get())).get("friend@quan.local\nfriend123");
    }

    private long publish(String text) throws Exception {
        AtomicReference<CreateTopicRequest.CreateTopicResponse> got = new AtomicReference<>();
        ScreensWithExtrasTest.send(new CreateTopicRequest.CreateTopicRequestBuilder(group.getId(), new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(ApiResult a, CreateTopicRequest.CreateTopicResponse d) { got.set(d); }
        }).setTopicType(DraftTopicType.talk).setText(text).execute(), got);
        // The topic's id, which callers use as the reference target.
        return got.get().getTopic().getId();
    }

    private TopicsFragment openFeed() throws Exception {
        GroupActivity.start(host, group.getId());
        // The first TopicsFragment among the group screen's fragments; an AssertionError is raised
        // when there is none.
        for (Fragment f : ((FragmentActivity) next(host)).getSupportFragmentManager().getFragments()) {
            if (f instanceof TopicsFragment) return (TopicsFragment) f;
        }
        throw new AssertionError("no topics list");
    }

    /** Taps the feed's newest topic; returns the topic screen's view. */
    private View openNewestTopic() throws Exception {
        TopicsFragment feed = openFeed();
        // The feed's first child row is tapped on its text view, which opens the topic screen.
        feed.getViews().mRecyclerView.getChildAt(0).findViewById(R.id.textView).performClick();
        FragmentActivity topic = (FragmentActivity) next(feed.requireActivity());
        // The topic screen's content is the fragment in fragment_container_view, and its root view
        // is returned.
        return topic.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).requireView();
    }

    /** Picks a labelled item of the action sheet shown last. */
    private static void pick(String label) throws Exception {
        // Idling first lets the sheet show; every adapter item whose String.valueOf equals the
        // label is clicked.
        idle(5);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(items.getAdapter().getItem(i)))) shadowOf(items).performItemClick(i);
        }
        idle(20);
    }

    private static boolean click(View view, String text) {
        // The first TextView in depth-first order with exactly this text; the climb then goes up
        // to the nearest view that has a click listener, and its performClick result is returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            View tile = view;
            while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
            return tile.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Idles until [done] holds, as long as a slow host needs; the assertion after it tells. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) idle(1);
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The screen started last from [from] (or the application), created and shown. */
    private static Activity next(Activity from) throws Exception {
        Intent intent = null;
        // Up to 60 attempts: each asks the given activity, then the application, and idles one
        // step when neither has an intent.
        for (int i = 0; i < 60 && intent == null; i++) {
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) idle(1);
        }
        assertNotNull("a screen was started", intent);
        // The class named by the intent's component is built and set up; asSubclass fails if it is
        // not an Activity.
        lastController = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Activity screen = lastController.get();
        last = screen;
        // Forty idle steps, 2 s of looper time and 0.8 s of real sleep, let the new screen load
        // before it is returned.
        idle(40);
        return screen;
    }

    private static List<String> topicTexts(TopicsFragment list) {
        List<String> texts = new ArrayList<>();
        for (Item item : list.getMPresenter().getTopicItems()) {
            // Only items whose data holds a TopicDetailView2 count; sticky topics get a "
            // [sticky]" suffix.
            if (item.getData() != null && item.getData().getObj() instanceof TopicDetailView2) {
                com.ellerio.quan.data.Topic t = ((TopicDetailView2) item.getData().getObj()).getTopic();
                texts.add(t.getContentText() + (t.isSticky() ? " [sticky]" : ""));
            }
        }
        return texts;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(String.join(" | ", texts(list.getChildAt(i))));
        return rows;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A shown TextView with text adds that text; other views add nothing except through their
        // children when they are ViewGroups.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
