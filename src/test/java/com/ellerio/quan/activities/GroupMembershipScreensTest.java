/*
 * Runs group-management flows across the demo, friend and reader accounts against the ApiStandIn
 * server. signIn() logs an account in by request and writes the result into Session; create()
 * makes groups as demo, join() joins as whoever is signed in, and fetched() reads back what the
 * server kept. open() starts each screen from a Host activity and builds it from the started
 * intent, and clickInDialog() drives dialogs through ShadowDialog's latest one. Waits are bounded
 * by wall-clock time, and settle() also watches the app's HTTP requester queues so that no request
 * of one account is still running when the next account signs in. Tests that need the group cached
 * in FullGroupManager open GroupActivity first.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.IdentifyMember;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.fragments.main.DiscoverFragment;
import com.ellerio.quan.fragments.main.groups.GroupsFragment;
import com.ellerio.quan.network.apireq.request.CreateGroupRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.JoinGroupRequest;
import com.ellerio.quan.network.apireq.request.UpdateGroupSettingsRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.views.HashtagAddItemView;
import com.ellerio.quan.views.HashtagItemView2;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.SwitchView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.checkin3.GroupType;
import app.checkin3.LivenessCheckCycle;
import app.cookie.HttpAsyncRequester;
import app.manager.DeferredRunner;

/**
 * Finding, joining, leaving and running a group, screen by screen as the users meet them: demo
 * owns the groups (each test makes its own, so the seeded ones other tests read stay as they
 * are), friend finds and joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMembershipScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /**
     * The order of steps matters. settle() first lets the previous account's requests finish; then
     * the session is cleared, consent recorded and deferred work run before the login is sent. The
     * response's user, token and accounts go into Session, and the session is marked logged in
     * last. A null response fails at getUserValue().
     */
    private static void signIn(String mailbox, String password) throws Exception {
        settle();
        Session.INSTANCE.clear();
        com.ellerio.quan.utils.GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
        AtomicReference<UserLoginRequest.UserLoginResponse> login = new AtomicReference<>();
        ScreensWithExtrasTest.send(new UserLoginRequest.UserLoginRequestBuilder(new UserLoginRequest.UserLoginCallback() {
            @Override public void onResult(api.ApiResult r, UserLoginRequest.UserLoginResponse d, UserLoginRequest.UserLoginErrorDetail e) { login.set(d); }
        }).setMailbox(mailbox).setPassword(password).setDeviceId("robolectric").execute(), login);
        Session.INSTANCE.getData().setUser(login.get().getUserValue());
        Session.INSTANCE.setAccessToken(login.get().getAccessToken(), false);
        Session.INSTANCE.setAccounts(login.get().getAccountsValue(), false);
        Session.INSTANCE.setLogined(true);
    }

    private static void signInFriend() throws Exception {
        signIn("friend@quan.local", "friend123");
    }

    /** A free group of demo's, which demo is signed in to run. */
    private static Group create(String name) throws Exception {
        return create(name, GroupType.FREE);
    }

    /**
     * Always signs demo in first, so demo is the session user when this returns, even if friend
     * was signed in before.
     */
    private static Group create(String name, GroupType type) throws Exception {
        signIn("demo@quan.local", "demo123");
        AtomicReference<CreateGroupRequest.CreateGroupResponse> made = new AtomicReference<>();
        CreateGroupRequest.CreateGroupBuilder b = new CreateGroupRequest.CreateGroupBuilder(new CreateGroupRequest.CreateGroupRequestBuilder() {
            @Override public void onResult(api.ApiResult a, CreateGroupRequest.CreateGroupResponse d) { made.set(d); }
        });
        b.setName(name);
        b.setType(type);
        ScreensWithExtrasTest.send(b.execute(), made);
        return made.get().getGroup();
    }

    /** The join the preview's button sends. */
    static String join(long groupId) throws Exception {
        AtomicReference<String> status = new AtomicReference<>();
        ScreensWithExtrasTest.send(new JoinGroupRequest.JoinGroupRequestBuilder(new JoinGroupRequest.JoinGroupRequestBaseBuilder() {
            // The response's status on success and "failed" otherwise; the tests compare it with
            // "allowed", "examining" and "failed".
            @Override public void onResult(api.ApiResult a, JoinGroupRequest.JoinGroupResponse d) { status.set(a.isSucceed() ? d.getStatus() : "failed"); }
        }, groupId).build(), status);
        return status.get();
    }

    /**
     * Looks the group up in the list GroupListRequest returns for the signed-in account, and
     * returns null when the group is not in it.
     */
    private static Group fetched(long groupId) throws Exception {
        AtomicReference<GroupListRequest.GroupListResponse> list = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(api.ApiResult a, GroupListRequest.GroupListResponse d) { list.set(d); }
        }).execute(), list);
        for (Group g : list.get().getGroups()) if (g.getId() == groupId) return g;
        return null;
    }

    /**
     * Each round advances the looper's clock by 100 ms and sleeps 20 ms of real time, so idle(20)
     * gives 2 s of looper time.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Idles until [done] holds, for as long as a slow host needs (20 s at most); the assertion after it tells. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) idle(1);
    }

    /** The texts of [view] once they hold [text]. */
    private static List<String> textsWith(View view, String text) throws InterruptedException {
        // The texts are read again after the wait, so whatever arrived with the match is included.
        // If the wait ran out, the list lacks the text and the caller's contains check fails.
        until(() -> texts(view).contains(text));
        return texts(view);
    }

    /** Whether the mask that a request shows (the dialog shown last) is gone: its answer has come. */
    private static boolean answered() {
        // getLatestDialog() is null when no dialog has been shown in the test, so callers use this
        // only after an action that shows one.
        return !ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * Idles until the requests that the screens sent are answered and handled (none sent, queued
     * or running twice in a row), so that none goes out after a switch of accounts without a token,
     * whose refusal would clear the next account's session.
     */
    private static void settle() throws Exception {
        // Counts consecutive quiet rounds: a round with any request queued or running resets the
        // count to zero, so two rounds in a row with both queues empty end the wait, and 20 s of
        // wall time bounds it.
        int quiet = 0;
        for (long end = System.currentTimeMillis() + 20_000; quiet < 2 && System.currentTimeMillis() < end; ) {
            idle(1);
            quiet = unanswered() == 0 ? quiet + 1 : 0;
        }
    }

    /**
     * Sums the sizes of the requester's private pendingQueue and activeTasks, both read by
     * reflection while synchronized on the requester instance. A renamed field throws rather than
     * counting zero.
     */
    private static int unanswered() throws ReflectiveOperationException {
        int count = 0;
        for (String name : new String[] {"pendingQueue", "activeTasks"}) {
            Field requests = HttpAsyncRequester.class.getDeclaredField(name);
            requests.setAccessible(true);
            synchronized (HttpAsyncRequester.INSTANCE) {
                count += ((Collection<?>) requests.get(HttpAsyncRequester.INSTANCE)).size();
            }
        }
        return count;
    }

    /**
     * Only returns the started intent; callers build the screen from it or check its class.
     */
    private static Intent started(Activity from) throws InterruptedException {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * The starter receives a Host, an app activity themed with AppTheme, rather than a plain
     * Activity. The started intent must name cls exactly; the screen is then built from it and
     * given 20 idle rounds (2 s of looper time) to load.
     */
    private static <A extends Activity> A open(Class<A> cls, Consumer<Activity> starter) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        starter.accept(host);
        Intent intent = started(host);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(20);
        return activity;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree; a null view
        // yields an empty list.
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        // EditText, Button and CheckBox views count too, since each is a TextView; the texts come
        // out in pre-order.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static <T extends View> T find(View view, Class<T> cls, String text) {
        // A null text matches any instance of cls. Otherwise the view must also be a TextView
        // whose text equals text exactly; the search is depth-first and the first match wins.
        if (cls.isInstance(view) && (text == null || view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void clickInDialog(String text) throws InterruptedException {
        // A choice that is not found leaves find() returning null, so performClick throws and the
        // test fails on the missing choice. The ten idle rounds give the click's effects 1 s of
        // looper time.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, text).performClick();
        idle(10);
    }

    /** The list row showing the name, as the list's adapter makes it. */
    private static View row(ListView list, String name) {
        // The adapter builds each position's view with no convertView, so rows off screen are
        // found too. The returned view is a fresh one, not the one attached to the list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (find(v, TextView.class, name) != null) return v;
        }
        return null;
    }

    /** The groups the groups tab of a freshly started main screen lists. */
    private static List<String> groupsTab() throws InterruptedException {
        // Builds a new MainActivity on each call, so the tab reflects the signed-in account's
        // current groups; it returns null if no GroupsFragment was attached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(20);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof GroupsFragment)) continue;
            // Shown from the cache at first; nested scrolling comes on once the server's list has loaded.
            RecyclerView groups = f.requireView().findViewById(R.id.rv_groups);
            // A false isLayoutRequested means the loaded rows have been laid out before their
            // texts are read.
            until(() -> groups.isNestedScrollingEnabled() && !groups.isLayoutRequested());
            return texts(groups);
        }
        return null;
    }

    /** An app screen to start others from. */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it applies to everything the base
            // activity sets up afterwards.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void renewDialogReadsTheFeeAndClosesFromNotNow() throws Exception {
        signIn("reader@quan.local", "reader123");
        AtomicReference<GroupListRequest.GroupListResponse> list = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(api.ApiResult a, GroupListRequest.GroupListResponse d) { list.set(d); }
        }).execute(), list);
        // The reader account looks up the seeded Writing Workshop; get() throws if that group is
        // not in the reader's list.
        long workshop = list.get().getGroups().stream().filter(g -> "Writing Workshop".equals(g.getName())).findFirst().get().getId();
        // The group as its screen has loaded it, whose pop-ups open the dialog.
        open(GroupActivity.class, h -> GroupActivity.start(h, workshop));
        // FullGroupManager holds the group only once GroupActivity has loaded it, and the dialog
        // opens with that loaded group.
        Group group = FullGroupManager.INSTANCE.getFullGroup(workshop);
        RenewDialogActivity dialog = open(RenewDialogActivity.class, h -> RenewDialogActivity.Companion.open(h, group));
        View root = dialog.getWindow().getDecorView();
        assertTrue(textsWith(root, "Renewal fee: ¥50.00").contains("Renewal fee: ¥50.00"));
        // Read in a card of a dialog's width, not a strip of a word a line.
        View content = dialog.findViewById(R.id.dialog_renew_content);
        // 200 dp converted to pixels with the display density: at density 2 the content must be at
        // least 400 px wide.
        assertTrue(content.getWidth() >= 200 * content.getResources().getDisplayMetrics().density);
        find(root, TextView.class, dialog.getString(R.string.renew_dialog_not_now_unfollow)).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void discoverTabRecommendsGroupsOfOthers() throws Exception {
        signInFriend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the discover tab's item switches to its fragment; 40 idle rounds give that
        // fragment 4 s of looper time to load.
        main.findViewById(R.id.ll_discover).performClick();
        idle(40);
        List<String> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) shown = textsWith(f.requireView(), "Writing Workshop");
        }
        // Friend is in the Reading Circle already: only the workshop is recommended.
        assertTrue(shown.toString(), shown.contains("Writing Workshop"));
    }

    @Test
    public void discoversRecommendedGroupWithoutACoverShowsAPlaceholderBesideItsName() throws Exception {
        signInFriend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_discover).performClick();
        textsWith(main.findViewById(R.id.v_recommended_groups), "Writing Workshop");
        TextView name = find(main.findViewById(R.id.v_recommended_groups), TextView.class, "Writing Workshop");
        // The cover is looked up from the name's grandparent, the view this test treats as the
        // card holding both.
        com.facebook.drawee.view.SimpleDraweeView cover = ((View) name.getParent().getParent()).findViewById(R.id.bg_image);
        // The stand-in's groups have no cover.
        assertTrue(cover.getHierarchy().hasPlaceholderImage());
        int[] c = new int[2], n = new int[2];
        cover.getLocationInWindow(c);
        name.getLocationInWindow(n);
        // Beside means the name starts at or right of the cover's right edge, and its top lies
        // above the cover's bottom. For example, a cover at x 16 and 80 wide puts the name at x 96
        // or more.
        assertTrue("beside the name", n[0] >= c[0] + cover.getWidth() && n[1] < c[1] + cover.getHeight());
    }

    @Test
    public void groupRankingsListTheLiveliestGroups() throws Exception {
        signInFriend();
        // Each cycle opens its own ranking screen: the weekly ranking must list the workshop, and
        // the free-liveness ranking the circle.
        assertTrue(textsWith(open(GroupRankingActivity.class, h -> GroupRankingActivity.start(h, LivenessCheckCycle.WEEKLY))
                .findViewById(R.id.ranking_list_ranking_group), "Writing Workshop").contains("Writing Workshop"));
        assertTrue(textsWith(open(GroupRankingActivity.class, h -> GroupRankingActivity.start(h, LivenessCheckCycle.FREE_LIVENESS))
                .findViewById(R.id.ranking_list_ranking_group), "Reading Circle").contains("Reading Circle"));
    }

    @Test
    public void openingAGroupOfOthersLeadsToItsPreview() throws Exception {
        // create() leaves demo signed in; switching to friend makes the group one that another
        // account owns.
        long id = create("Preview Club").getId();
        signInFriend();
        GroupActivity group = open(GroupActivity.class, h -> GroupActivity.start(h, id));
        // For a non-member, the group screen finishes itself and starts the preview; the assertion
        // after the wait reports if it did not.
        until(group::isFinishing);
        assertTrue(group.isFinishing());
        Intent previewing = started(group);
        assertEquals(GroupPreviewActivity.class.getName(), previewing.getComponent().getClassName());
        // Scrolled past its header, the preview says its topics are for members and titles its toolbar.
        GroupPreviewActivity preview = Robolectric.buildActivity(GroupPreviewActivity.class, previewing).setup().get();
        RecyclerView list = preview.findViewById(R.id.topic_group_preview);
        until(() -> texts(list).contains("Preview Club"));
        // Forty steps of 20 px scroll 800 px in all, with an idle round after each step, so the
        // scroll is seen one step at a time.
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 20);
            idle(1);
        }
        assertTrue(textsWith(list, preview.getString(R.string.group_preview_members_only)).contains(preview.getString(R.string.group_preview_members_only)));
        TextView title = preview.findViewById(R.id.activity_toolbar_tv_title);
        // An alpha of exactly 1 means the title has fully faded in.
        assertTrue(title.isShown() && title.getAlpha() == 1f && "Preview Club".equals(title.getText().toString()));
    }

    @Test
    public void readingCirclesPreviewAndGroupInfoNameItsCategory() throws Exception {
        signIn("demo@quan.local", "demo123");
        // The circle's id is read while demo, a member, is signed in, before the reader takes
        // over.
        long id = ChatAndShareTest.group("Reading Circle").getId();
        // The reader, no member, opens its preview as a group of the discover tab's labels does.
        signIn("reader@quan.local", "reader123");
        GroupPreviewActivity preview = open(GroupPreviewActivity.class, h -> GroupPreviewActivity.start(h, id));
        assertTrue(textsWith(preview.findViewById(R.id.group_category_tv), "Reading").contains("Reading"));
        // Its owner's Group info, from the group's attribute screen.
        signIn("demo@quan.local", "demo123");
        GroupAttributeActivity attribute = open(GroupAttributeActivity.class, h -> GroupAttributeActivity.start(h, id));
        // The label gets its click listener only once the attribute screen has loaded the group.
        until(() -> attribute.findViewById(R.id.label_name).hasOnClickListeners());
        attribute.findViewById(R.id.label_name).performClick();
        Activity info = Robolectric.buildActivity(GroupInformationActivity.class, started(attribute)).setup().get();
        assertTrue(textsWith(info.findViewById(R.id.categoryView), "Reading").contains("Reading"));
    }

    @Test
    public void joinedGroupIsListedUntilLeftOnTheExitScreen() throws Exception {
        long id = create("Leaving Club").getId();
        signInFriend();
        // A free group without review lets friend straight in, so the join comes back "allowed".
        assertEquals("allowed", join(id));
        assertTrue(groupsTab().contains("Leaving Club"));
        // Left from the group screen's settings (a Flutter screen, which opens the exit screen).
        GroupActivity screen = open(GroupActivity.class, h -> GroupActivity.start(h, id));
        screen.findViewById(R.id.mSettingsImageView).performClick();
        // The settings click starts GroupMenuActivity, which the test does not build; the exit
        // screen is opened directly instead.
        assertEquals(GroupMenuActivity.class.getName(), started(screen).getComponent().getClassName());
        ExitGroupConfirmActivity exit = open(ExitGroupConfirmActivity.class, h -> ExitGroupConfirmActivity.start(h, id));
        // Its views come once the group has loaded.
        until(() -> exit.findViewById(R.id.exitGroupButton) != null);
        exit.findViewById(R.id.exitGroupButton).performClick();
        until(exit::isFinishing);
        // Back from the settings, the group screen is gone too.
        assertTrue(exit.isFinishing() && screen.isFinishing());
        // A fresh groups tab, built after leaving, must no longer list the group.
        assertFalse(groupsTab().contains("Leaving Club"));
    }

    /** A group of demo's that reviews who joins. */
    private static long reviewed(String name) throws Exception {
        // Demo creates the group and then turns on examination while still signed in, so later
        // joins come back "examining" rather than "allowed".
        long id = create(name).getId();
        AtomicReference<UpdateGroupSettingsRequest.UpdateGroupSettingsResponse> updated = new AtomicReference<>();
        UpdateGroupSettingsRequest.UpdateGroupSettingsBuilder review = new UpdateGroupSettingsRequest.UpdateGroupSettingsBuilder(id,
                new UpdateGroupSettingsRequest.UpdateGroupSettingsBaseBuilder() {
                    @Override public void onResult(api.ApiResult a, UpdateGroupSettingsRequest.UpdateGroupSettingsResponse d) { updated.set(d); }
                });
        review.setNeedExamine(true);
        ScreensWithExtrasTest.send(review.execute(), updated);
        return id;
    }

    @Test
    public void joinLinkToAReviewedGroupReadsTheRequestAboveConfirm() throws Exception {
        long id = reviewed("Asked Club");
        signInFriend();
        // A view intent carrying the join action and the group's id and name is delivered straight
        // to SplashActivity through setClass.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xiaomiquan://extract?action=join_group&group_id=" + id + "&group_name=Asked%20Club"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
        // The null check comes first because no dialog may have shown yet; the wait ends only when
        // the dialog holding a visible confirm view is up.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm).isShown());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Top to bottom: the status icon, the group's name, the status, then Confirm.
        View[] read = {dialog.findViewById(R.id.ic_groupmanage), find(dialog.getWindow().getDecorView(), TextView.class, "「Asked Club」"),
                find(dialog.getWindow().getDecorView(), TextView.class, splash.getString(R.string.common_request_join_group_tips)),
                find(dialog.getWindow().getDecorView(), TextView.class, splash.getString(R.string.confirm))};
        // Each view's bottom (its top plus its height) must be at or above the next view's top;
        // the message gives the index of the lower view.
        for (int i = 1; i < read.length; i++) assertTrue(i + " below", top(read[i - 1]) + read[i - 1].getHeight() <= top(read[i]));
        read[3].performClick();
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    /**
     * The y of the view's top-left corner in window coordinates.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void ownerLetsInARequestFromTheExaminationScreen() throws Exception {
        long id = reviewed("Reviewed Club");
        signInFriend();
        assertEquals("examining", join(id));
        // A join still under review leaves the group out of friend's groups tab.
        assertFalse(groupsTab().contains("Reviewed Club"));

        signIn("demo@quan.local", "demo123");
        fetched(id);
        ExaminationActivity exam = open(ExaminationActivity.class, h -> ExaminationActivity.start(h, id, null));
        ListView requests = exam.findViewById(R.id.list_view);
        // Friend's request must be the first row.
        until(() -> requests.getChildCount() > 0 && find(requests.getChildAt(0), TextView.class, "Friend") != null);
        // Friend's request reads whole in the list, down to the Approve that lets friend in.
        View approve = requests.getChildAt(0).findViewById(R.id.area_check);
        Rect shown = new Rect();
        // The visible rect has the view's full height only when nothing clips it vertically.
        assertTrue(approve.getGlobalVisibleRect(shown) && shown.height() == approve.getHeight());
        approve.performClick();
        // Once its only request is answered, the screen closes.
        until(exam::isFinishing);
        signInFriend();
        // Once approved, the group shows in friend's groups tab.
        assertTrue(groupsTab().contains("Reviewed Club"));
    }

    /** Friend joins demo's group; demo opens its members screen from the group screen's loaded group. */
    private static MembersManagerActivity membersOnceFriendJoined(long id) throws Exception {
        // Leaves demo signed in, with the group cached in FullGroupManager before the members
        // screen opens.
        signInFriend();
        join(id);
        signIn("demo@quan.local", "demo123");
        open(GroupActivity.class, h -> GroupActivity.start(h, id));
        until(() -> FullGroupManager.INSTANCE.getFullGroup(id) != null);
        return open(MembersManagerActivity.class, h -> MembersManagerActivity.start(h, id));
    }

    @Test
    public void membersScreenListsMembersAndTheBlacklistAndRemovesOne() throws Exception {
        long id = create("Managed Club").getId();
        MembersManagerActivity members = membersOnceFriendJoined(id);
        ListView list = members.findViewById(R.id.listview_members);
        until(() -> row(list, "Demo User") != null && row(list, "Friend") != null);
        assertNotNull(row(list, "Demo User"));
        View friend = row(list, "Friend");
        // The long click is called on the activity directly, with the fresh row view built by
        // row() and 0 as both position and id.
        members.onItemLongClick(list, friend, 0, 0);
        clickInDialog(members.getString(R.string.disable_speak));
        clickInDialog(members.getString(R.string.ok));
        // The row's tag is the IdentifyMember of the view that row() built; the wait watches its
        // member until it turns isolated.
        until(() -> ((IdentifyMember) friend.getTag()).mMember.isIsolated());

        MemberBlacklistActivity blacklist = open(MemberBlacklistActivity.class,
                h -> MemberBlacklistActivity.start(h, FullGroupManager.INSTANCE.getFullGroup(id)));
        ListView blacklisted = blacklist.findViewById(R.id.list_view);
        until(() -> row(blacklisted, "Friend") != null);
        blacklist.onItemLongClick(blacklisted, row(blacklisted, "Friend"), 0, 0);
        clickInDialog(blacklist.getString(R.string.remove));
        clickInDialog(blacklist.getString(R.string.ok));
        // An empty adapter shows that the only blacklisted member was removed.
        until(() -> blacklisted.getAdapter().getCount() == 0);
        assertEquals(0, blacklisted.getAdapter().getCount());
        ListView listedAgain = open(MembersManagerActivity.class, h -> MembersManagerActivity.start(h, id)).findViewById(R.id.listview_members);
        until(() -> row(listedAgain, "Demo User") != null);
        // Once the members screen is reopened and demo is listed, friend must not be.
        assertEquals(null, row(listedAgain, "Friend"));
        signInFriend();
        // After removal from the blacklist with remove, friend's join comes back "failed"; after
        // unban in the next test it comes back "allowed".
        assertEquals("failed", join(id));
    }

    @Test
    public void memberRemovedAndKeptOutIsOnTheBlacklistUntilUnbanned() throws Exception {
        long id = create("Barred Club").getId();
        MembersManagerActivity members = membersOnceFriendJoined(id);
        ListView list = members.findViewById(R.id.listview_members);
        until(() -> row(list, "Friend") != null);
        members.onItemLongClick(list, row(list, "Friend"), 0, 0);
        clickInDialog(members.getString(R.string.remove));
        // The box that reads so keeps friend out.
        clickInDialog(members.getString(R.string.member_remove_forbid_join));
        clickInDialog(members.getString(R.string.ok));
        // The removed member's row must disappear from the members list.
        until(() -> row(list, "Friend") == null);

        MemberBlacklistActivity blacklist = open(MemberBlacklistActivity.class,
                h -> MemberBlacklistActivity.start(h, FullGroupManager.INSTANCE.getFullGroup(id)));
        ListView blacklisted = blacklist.findViewById(R.id.list_view);
        until(() -> row(blacklisted, "Friend") != null);
        blacklist.onItemLongClick(blacklisted, row(blacklisted, "Friend"), 0, 0);
        clickInDialog(blacklist.getString(R.string.unban_speak));
        until(() -> blacklisted.getAdapter().getCount() == 0);
        assertEquals(0, blacklisted.getAdapter().getCount());
        signInFriend();
        assertEquals("allowed", join(id));
    }

    @Test
    public void memberRemovedFromTheirCardWithTheBanBoxTickedIsOnTheBlacklist() throws Exception {
        long id = create("Carded Club").getId();
        signInFriend();
        // Friend's user id is read from the session while friend is signed in, for opening
        // friend's card later.
        long friend = Session.INSTANCE.getUserId();
        join(id);
        signIn("demo@quan.local", "demo123");
        // Opened from the group's screen, which has loaded the group.
        open(GroupActivity.class, h -> GroupActivity.start(h, id));
        until(() -> FullGroupManager.INSTANCE.getFullGroup(id) != null);
        UserCardActivity card = open(UserCardActivity.class, h -> UserCardActivity.start(h, friend, id));
        until(() -> card.findViewById(R.id.tv_delete).isShown());
        card.findViewById(R.id.tv_delete).performClick();
        clickInDialog(card.getString(R.string.member_remove_forbid_join));
        clickInDialog(card.getString(R.string.confirm));

        MemberBlacklistActivity blacklist = open(MemberBlacklistActivity.class,
                h -> MemberBlacklistActivity.start(h, FullGroupManager.INSTANCE.getFullGroup(id)));
        ListView blacklisted = blacklist.findViewById(R.id.list_view);
        until(() -> row(blacklisted, "Friend") != null);
        assertNotNull(row(blacklisted, "Friend"));
    }

    @Test
    public void paidMemberRemovedWithTheBanBoxTickedIsOnTheBlacklist() throws Exception {
        signInFriend();
        // The id is read while friend is signed in; create() then signs demo in as the owner.
        long friend = Session.INSTANCE.getUserId();
        long id = create("Paid Barred Club", GroupType.PAY).getId();
        // A paid group is joined only by paying, which the stand-in can't: friend is let in as a paying member would be.
        Method let = standin.ApiStandIn.class.getDeclaredMethod("addMember", long.class, long.class, Long.class);
        let.setAccessible(true);
        let.invoke(standin.ApiStandIn.get(), id, friend, null);
        open(GroupActivity.class, h -> GroupActivity.start(h, id));
        until(() -> FullGroupManager.INSTANCE.getFullGroup(id) != null);
        MembersManagerActivity members = open(MembersManagerActivity.class, h -> MembersManagerActivity.start(h, id));
        ListView list = members.findViewById(R.id.listview_members);
        until(() -> row(list, "Friend") != null);
        members.onItemLongClick(list, row(list, "Friend"), 0, 0);
        clickInDialog(members.getString(R.string.remove));
        // A paid group's member is removed on a screen of its own.
        MemberRemoveActivity remove = Robolectric.buildActivity(MemberRemoveActivity.class, started(members)).setup().get();
        // The ban checkbox is found by its label text.
        CheckBox ban = find(remove.getWindow().getDecorView(), CheckBox.class, remove.getString(R.string.member_remove_forbid_join));
        assertTrue(ban.isShown());
        // Ticking the box brings up a dialog; once it is confirmed, the box must stay checked.
        ban.performClick();
        clickInDialog(remove.getString(R.string.confirm));
        assertTrue(ban.isChecked());
        View confirm = remove.findViewById(R.id.toolbar_container_save);
        // The wait holds until the toolbar's save is enabled, before the removal is sent.
        until(confirm::isEnabled);
        confirm.performClick();
        clickInDialog(remove.getString(R.string.confirm));
        until(remove::isFinishing);

        MemberBlacklistActivity blacklist = open(MemberBlacklistActivity.class,
                h -> MemberBlacklistActivity.start(h, FullGroupManager.INSTANCE.getFullGroup(id)));
        ListView blacklisted = blacklist.findViewById(R.id.list_view);
        until(() -> row(blacklisted, "Friend") != null);
        assertNotNull(row(blacklisted, "Friend"));
    }

    @Test
    public void readLimitWarnsOfDaysOutsideItsRangeAndSavesTheDaysTyped() throws Exception {
        long id = create("Limited Club").getId();
        open(GroupActivity.class, h -> GroupActivity.start(h, id));
        until(() -> FullGroupManager.INSTANCE.getFullGroup(id) != null);
        ContentManageActivity content = open(ContentManageActivity.class, h -> ContentManageActivity.start(h, id));
        content.findViewById(R.id.ltv_member_read_limit).performClick();
        Activity limit = Robolectric.buildActivity(NewMemberReadLimitActivity.class, started(content)).setup().get();
        limit.findViewById(R.id.sv_read_limit).findViewById(R.id.sv_switch_view).performClick();
        EditText days = limit.findViewById(R.id.et_limit_day);
        assertTrue(days.isShown());
        // Three days is outside the range the screen accepts and shows the warning; 30 days is
        // inside it and hides the warning.
        days.setText("3");
        TextView warn = limit.findViewById(R.id.tv_input_warn);
        assertTrue(warn.isShown());
        assertEquals(limit.getString(R.string.new_member_read_limit_days_warn), warn.getText().toString());
        days.setText("30");
        assertFalse(warn.isShown());
        limit.findViewById(R.id.toolbar_container_save).performClick();
        until(limit::isFinishing);
        // The server's policy must now hold the 30 days typed, as a long.
        assertEquals(30L, fetched(id).getPolicies().getNewMembersLimitDays());
    }

    @Test
    public void emptyCheckinsShowTheOwnerOneStartButtonThatOpensANewCheckin() throws Exception {
        long id = create("Quiet Club").getId();
        open(GroupActivity.class, h -> GroupActivity.start(h, id));
        until(() -> FullGroupManager.INSTANCE.getFullGroup(id) != null);
        GroupCheckinsActivity2 checkins = open(GroupCheckinsActivity2.class, h -> GroupCheckinsActivity2.Companion.start(h, id));
        String start = checkins.getString(R.string.checkin_publish_new);
        until(() -> texts(checkins.getWindow().getDecorView()).contains(start));
        // frequency counts the start label among all shown texts, so a second copy of it on the
        // empty screen fails the check.
        assertEquals(1, java.util.Collections.frequency(texts(checkins.getWindow().getDecorView()), start));
        View button = checkins.findViewById(R.id.btn_to_publish);
        assertTrue(button.isShown());
        button.performClick();
        assertEquals(SetCheckinActivity.class.getName(), started(checkins).getComponent().getClassName());
    }

    @Test
    public void joinAndTopicSettingsAreShownOnReopening() throws Exception {
        Group group = create("Settled Club");
        JoinGroupSettingActivity join = open(JoinGroupSettingActivity.class, h -> JoinGroupSettingActivity.start(h, group));
        // Clicks the switch inside the reject-new-members row; its confirmation must be accepted
        // and its request answered before the topic settings open.
        join.findViewById(R.id.switchRejectNewMember).findViewById(R.id.sv_switch_view).performClick();
        clickInDialog(join.getString(R.string.disable_join_group_confirm_text));
        until(GroupMembershipScreensTest::answered);
        TopicPrivilegeSettingActivity topics = open(TopicPrivilegeSettingActivity.class, h -> TopicPrivilegeSettingActivity.Companion.start(h, group));
        topics.findViewById(R.id.ltvCreateTopicPrivilege).performClick();
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the second choice (index 1) of the privilege dialog's list; the reopened screen
        // must then read the owner label.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        idle(10);
        until(GroupMembershipScreensTest::answered);

        // Reopened with the group as the server now holds it.
        Group kept = fetched(group.getId());
        // The screens are reopened with the group from fetched(), not the group created earlier,
        // so they show what the server kept.
        JoinGroupSettingActivity reopenedJoin = open(JoinGroupSettingActivity.class, h -> JoinGroupSettingActivity.start(h, kept));
        assertTrue(((SwitchView) reopenedJoin.findViewById(R.id.switchRejectNewMember)).isChecked());
        TopicPrivilegeSettingActivity reopenedTopics = open(TopicPrivilegeSettingActivity.class, h -> TopicPrivilegeSettingActivity.Companion.start(h, kept));
        assertTrue(texts(reopenedTopics.findViewById(R.id.ltvCreateTopicPrivilege)).contains(TopicPrivilegeSettingActivity.Companion.getOwnerLabel()));
    }

    @Test
    public void ownerAddsAndRemovesADefaultHashtag() throws Exception {
        long id = create("Tagging Club").getId();
        HashtagManagerActivity2 tags = open(HashtagManagerActivity2.class, h -> HashtagManagerActivity2.Companion.start(h, id));
        // The screen shows its content state only after the group's hashtags have loaded.
        until(() -> ((MultiStateView) tags.findViewById(R.id.msv_container)).getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        // The editor opens from the add row; until then neither it nor the timeline help covers the list.
        assertFalse(tags.findViewById(R.id.v_add_hashtag_editor_layout).isShown());
        assertFalse(tags.findViewById(R.id.v_hashtag_timeline_desc_layout).isShown());
        find(tags.findViewById(R.id.v_hashtags), HashtagAddItemView.class, null).performClick();
        assertTrue(tags.findViewById(R.id.et_input_hashtag).isShown());
        ((EditText) tags.findViewById(R.id.et_input_hashtag)).setText("classics");
        tags.findViewById(R.id.v_save).performClick();
        // The list is disabled while the save is sent, enabled again by its answer.
        until(() -> tags.findViewById(R.id.v_hashtags).isEnabled());
        HashtagManagerActivity2 reopened = open(HashtagManagerActivity2.class, h -> HashtagManagerActivity2.Companion.start(h, id));
        assertTrue(textsWith(reopened.findViewById(R.id.v_hashtags), "classics").contains("classics"));
        // The delete icon of the first hashtag item in the list is clicked, and the deletion is
        // confirmed in the dialog that follows.
        find(reopened.findViewById(R.id.v_hashtags), HashtagItemView2.class, null).findViewById(R.id.iv_delete).performClick();
        clickInDialog(reopened.getString(R.string.action_delete));
        until(() -> reopened.findViewById(R.id.v_hashtags).isEnabled());
        HashtagManagerActivity2 left = open(HashtagManagerActivity2.class, h -> HashtagManagerActivity2.Companion.start(h, id));
        // A third opening must load its content without the deleted tag.
        until(() -> ((MultiStateView) left.findViewById(R.id.msv_container)).getViewState() == MultiStateView.VIEW_STATE_CONTENT);
        assertFalse(texts(left.findViewById(R.id.v_hashtags)).contains("classics"));
    }

    @Test
    public void inviteCodesScreenListsTheUsersCodes() throws Exception {
        signIn("demo@quan.local", "demo123");
        String share = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.share);
        // The share label is used as the sign that the codes have loaded.
        List<String> first = textsWith(open(InviteCodesActivity.class, InviteCodesActivity::start).findViewById(R.id.codes_container), share);
        assertTrue(first.toString(), first.contains(share));
        // The same codes on reopening.
        assertEquals(first, textsWith(open(InviteCodesActivity.class, InviteCodesActivity::start).findViewById(R.id.codes_container), share));
    }

    @Test
    public void cancellingASharedInviteCodeOffersItForSharingAgain() throws Exception {
        signIn("demo@quan.local", "demo123");
        String share = RuntimeEnvironment.getApplication().getString(R.string.share);
        ViewGroup codes = open(InviteCodesActivity.class, InviteCodesActivity::start).findViewById(R.id.codes_container);
        textsWith(codes, share);
        // The first row's code is marked shared below, and its row is checked after the screen
        // reopens.
        String code = ((TextView) codes.getChildAt(0).findViewById(R.id.tv_invite_code)).getText().toString();
        // Marked shared, as a share to WeChat marks it: reopened, its row offers cancel, not share.
        AppPrefs.getInstance().setInviteCodeShared(code);
        InviteCodesActivity screen = open(InviteCodesActivity.class, InviteCodesActivity::start);
        ViewGroup reopened = screen.findViewById(R.id.codes_container);
        textsWith(reopened, code);
        // Two parents up from the code's text is the row that holds the cancel and share buttons.
        View row = (View) find(reopened, TextView.class, code).getParent().getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_cancel).getVisibility());
        row.findViewById(R.id.tv_cancel).performClick();
        clickInDialog(screen.getString(R.string.confirm));
        // The mark is gone and the redrawn row offers the share button again.
        assertFalse(AppPrefs.getInstance().isInviteCodeShared(code));
        View redrawn = (View) find(reopened, TextView.class, code).getParent().getParent();
        assertEquals(View.VISIBLE, redrawn.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.GONE, redrawn.findViewById(R.id.tv_cancel).getVisibility());
    }
}
