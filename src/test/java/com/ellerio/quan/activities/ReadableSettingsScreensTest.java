package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.recyclerview.widget.RecyclerView;


import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.SearchResultBean;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.request.ClockWriteRequest;
import com.ellerio.quan.network.apireq.request.FolloweeUpdateRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.views.EditLayout;
import com.ellerio.quan.views.SearchBarView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import adapter.SearchResultAdapter;
import app.group.UserProfilePresenter;

/**
 * The settings, profile, group owner's, members and search screens, opened from their starters for
 * the stand-in's signed-in demo user, show the texts their code fills inside the window (or inside
 * a list or scroll view that brings them in), none squeezed to nothing; weekly writing is turned on from
 * the group's feature zone with a goal picked. Runs App's deferred setup
 * (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadableSettingsScreensTest {

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    private Group group;
    private Activity host;

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void signIn() throws Exception {
        group = ScreensWithExtrasTest.signInDemo();
        Session.INSTANCE.setLogined(true);
        host = Robolectric.buildActivity(GroupRankActivity.class).setup().get();
    }

    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    private static void idle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The screen a starter opens from the host, once its requests have answered. */
    private Activity open(Consumer<Activity> starter) throws Exception {
        starter.accept(host);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            next = shadowOf(host).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) idle(1);
        }
        assertNotNull("started", next);
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(30);
        return screen;
    }

    /** The text is shown with a size, inside the window or inside a scrolling parent that is. */
    private static void assertReadable(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        TextView view = find(root, text);
        assertNotNull(text + " shown", view);
        ReadableMainScreensTest.assertReadable(root, view);
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        // Found words are highlighted with their spaces made non-breaking.
        if (view instanceof TextView && ((TextView) view).getText().toString().replace('\u00a0', ' ').equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void groupOwnerScreensShowTheGroup() throws Exception {
        open(a -> GroupActivity.start(a, group.getId()));
        Activity setting = open(a -> GroupSettingActivity.open((BaseActivity) a, group.getId()));
        assertReadable(setting, group.getDescription());
        // The demo's groups let all members publish: the row says so.
        assertReadable(setting, setting.getString(R.string.group_setting_all_members_publish));
        Activity attribute = open(a -> GroupAttributeActivity.start(a, group.getId()));
        assertReadable(attribute, attribute.getString(R.string.owner));
        // The toolbar's back button reads its word under its arrow.
        assertReadable(attribute, attribute.getString(R.string.back));
    }

    @Test
    public void profileShowsTheUserAndTheirTopics() throws Exception {
        long friend = signIn("friend@quan.local", "friend123");
        ScreensWithExtrasTest.signInDemo();
        Activity page = open(a -> UserDetailsActivity.Companion.start(a, new UserProfilePresenter.Params(friend)));
        assertReadable(page, "Friend");
        // Other tests may have given the friend newer topics: the list is scrolled down to the seeded one.
        RecyclerView topics = page.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < topics.getAdapter().getItemCount() && find(page.getWindow().getDecorView(), "Chapter one, read aloud.") == null; i++) {
            topics.scrollToPosition(i);
            idle(2);
        }
        assertReadable(page, "Chapter one, read aloud.");
    }

    @Test
    public void membersAndTheMemberSearchShowTheMembers() throws Exception {
        // As from the group's screen, which has loaded the full group.
        open(a -> GroupActivity.start(a, group.getId()));
        MembersManagerActivity members = (MembersManagerActivity) open(a -> MembersManagerActivity.start(a, group.getId()));
        assertReadable(members, "Demo User");
        members.findViewById(R.id.extra_container).performClick();
        idle(10);
        ((EditLayout) members.findViewById(R.id.search_input_layout)).setText("Demo");
        idle(20);
        assertReadable(members, "Demo");
        View search = members.findViewById(R.id.view_search);
        TextView found = find(search.findViewById(R.id.member_listview), "Demo User");
        assertNotNull("found member listed", found);
        int[] at = new int[2];
        found.getLocationInWindow(at);
        assertTrue("found member readable", found.getHeight() > 0 && found.getWidth() > 0 && at[1] < search.getHeight());
    }

    @Test
    public void searchesListWhatTheyFound() throws Exception {
        Activity search = open(a -> a.startActivity(new Intent(a, SearchActivity.class)));
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("reading");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(30);
        assertReadable(search, "Reading Circle");
        // The group tab's page, which the pager slides in, lists it too.
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle(30);
        TextView inGroupPage = find(((ViewGroup) search.findViewById(R.id.search_result_recycler_view)).getChildAt(1), "Reading Circle");
        assertTrue("group tab lists it", inGroupPage != null && inGroupPage.getHeight() > 0);

        // A tap on a found row opens it: the joined group, a topic, a group to preview, a file, and the
        // user's page from the avatar (once the server has the user).
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(0).select();
        View all = ((ViewGroup) search.findViewById(R.id.search_result_recycler_view)).getChildAt(0);
        Object[][] taps = {{"reading", "Reading Circle", GroupActivity.class}, {"the reading circle", "Welcome to the reading circle!", TopicActivity.class},
                {"Chess", "Chess Club", GroupPreviewActivity.class}, {"Chapter", "Chapter one.wav", NetMusicActivity.class}, {"Friend", "Friend", UserDetailsActivity.class}};
        for (Object[] tap : taps) {
            box.setText((String) tap[0]);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle(30);
            TextView row = find(all, (String) tap[1]);
            ShareAndPickScreensTest.tap(tap[2] == UserDetailsActivity.class ? ((View) row.getParent()).findViewById(R.id.iv_user_avatar) : row);
            for (int i = 0; i < 30 && shadowOf(search).peekNextStartedActivity() == null; i++) idle(1);
            Intent opened = shadowOf(search).getNextStartedActivity();
            assertEquals((String) tap[1], ((Class<?>) tap[2]).getName(), opened == null ? null : opened.getComponent().getClassName());
        }
        // Search more, under a section cut to its first rows (here the groups holding an "o"), turns to the section's tab.
        box.setText("o");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(30);
        RecyclerView list = all.findViewById(R.id.fragment_recycler_view);
        int more = 0;
        while (((SearchResultAdapter) list.getAdapter()).getData().get(more).getType() != SearchResultBean.MORE) more++;
        list.scrollToPosition(more);
        idle(2);
        ShareAndPickScreensTest.tap(find(all, search.getString(R.string.search_more)));
        assertEquals(1, ((TabLayout) search.findViewById(R.id.tab_layout)).getSelectedTabPosition());

        // Users are searched among the demo user's followers: the friend follows the demo user first.
        long demo = Session.INSTANCE.getUserId();
        follow(demo, true);
        try {
            Activity users = open(SearchUsersActivity::start);
            EditText input = ((SearchBarView) users.findViewById(R.id.search_bar)).getContentEditText();
            input.setText("Friend");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle(30);
            assertReadable(users, "Friend");
            // The row's Unfollow, then its Follow, each a labelled button beside the name.
            for (int button : new int[] {R.id.bt_follow, R.id.bt_unfollow}) {
                TextView shown = ((View) find(users.findViewById(R.id.search_user_list), "Friend").getParent()).findViewById(button);
                assertTrue(shown.isShown() && shown.length() > 0);
                shown.performClick();
                idle(30);
            }
            assertTrue(((View) find(users.findViewById(R.id.search_user_list), "Friend").getParent()).findViewById(R.id.bt_follow).isShown());
        } finally {
            follow(demo, false);
        }
    }

    @Test
    public void weeklyWritingIsTurnedOnWithTheGoalPickedOnItsScreen() throws Exception {
        open(a -> GroupActivity.start(a, group.getId()));
        String title = host.getString(R.string.clock_title);
        // The feature zone's entry shows once the header has loaded.
        compose.getMainClock().advanceTimeBy(1000, false);
        for (int i = 0; i < 100 && compose.onAllNodes(FiltersKt.hasText(title, false, false), true).fetchSemanticsNodes(false, "").isEmpty(); i++) idle(1);
        Activity clock = open(a -> ActionsKt.performClick(compose.onNode(FiltersKt.hasText(title, false, false), true)));
        // The goal's row, its title over the count, opens the picker.
        ((View) find(clock.getWindow().getDecorView(), clock.getString(R.string.clock_write_weekly_goal)).getParent()).performClick();
        idle(10);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((RecyclerView) picker.findViewById(R.id.rv_content_73)).getChildAt(2).performClick();
        find(picker.getWindow().getDecorView(), clock.getString(R.string.confirm)).performClick();
        TextView turnOn = find(clock.getWindow().getDecorView(), clock.getString(R.string.confirm_enable));
        assertNotNull(turnOn);
        turnOn.performClick();
        idle(30);
        AtomicReference<ClockWriteRequest.ClockWriteData> plan = new AtomicReference<>();
        ScreensWithExtrasTest.send(new ClockWriteRequest.ClockWriteBuilder(group.getId(), false, new ClockWriteRequest.ClockWriteListener() {
            @Override public void onResult(api.ApiResult a, ClockWriteRequest.ClockWriteData d) { plan.set(d); }
        }).execute(), plan);
        assertTrue(plan.get().getEnabled());
        assertEquals(3, plan.get().getStatistics().getTargetTopicCount());
    }

    /** Signs the user in as the login screen does; returns the user's id. */
    static long signIn(String mailbox, String password) throws Exception {
        AtomicReference<UserLoginRequest.UserLoginResponse> login = new AtomicReference<>();
        ScreensWithExtrasTest.send(new UserLoginRequest.UserLoginRequestBuilder(new UserLoginRequest.UserLoginCallback() {
            @Override public void onResult(api.ApiResult r, UserLoginRequest.UserLoginResponse d, UserLoginRequest.UserLoginErrorDetail e) { login.set(d); }
        }).setMailbox(mailbox).setPassword(password).setDeviceId("robolectric").execute(), login);
        Session.INSTANCE.getData().setUser(login.get().getUserValue());
        Session.INSTANCE.setAccessToken(login.get().getAccessToken(), false);
        return login.get().getUserValue().getUserId();
    }

    /** The friend follows (or no longer follows) the demo user; the demo user is signed in again. */
    private static void follow(long demo, boolean follow) throws Exception {
        signIn("friend@quan.local", "friend123");
        AtomicReference<api.ApiResult> done = new AtomicReference<>();
        FolloweeUpdateRequest.FolloweeUpdateBuilder request = new FolloweeUpdateRequest.FolloweeUpdateBuilder(demo,
                new FolloweeUpdateRequest.FolloweeUpdateRequestBase() {
                    @Override public void onResult(api.ApiResult a, FolloweeUpdateRequest.FolloweeUpdateResult d) { done.set(a); }
                });
        request.setFollow(follow);
        ScreensWithExtrasTest.send(request.execute(), done);
        ScreensWithExtrasTest.signInDemo();
    }
}
