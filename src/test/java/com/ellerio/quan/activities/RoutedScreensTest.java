/*
 * Drives screens the app opens by routing, and the app links its splash screen resolves, as the
 * demo account inside its "Writing Workshop" group. Before each test, signIn logs in, waits until
 * GroupListLoader reports that group, and a bare FragmentActivity host is built. opened then takes
 * the intent a starter recorded on the host or on the application and builds that screen. Test
 * data is put on ApiStandIn by sending requests through ScreensWithExtrasTest.send before a screen
 * reads it. await pumps the main looper with short real sleeps so network callbacks arrive, and
 * the session and process state are reset after each test.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.FragmentActivity;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.session.SessionData;
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment;
import com.ellerio.quan.network.apireq.request.CreateNoteRequest;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;
import com.ellerio.quan.network.apireq.request.GetGroupInviteUrlRequest;
import com.ellerio.quan.network.apireq.request.GetSelfAchievementsSummariesRequest;
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest;
import com.ellerio.quan.network.apireq.request.RecentHashtagsRequest;
import com.ellerio.quan.network.apireq.request.SetTopicRequest;
import com.ellerio.quan.network.apireq.request.TemplateRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.GlobalPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.session.GroupListLoader;
import account.session.LoginManager;
import app.checkin3.DraftTopicType;
import app.manager.DeferredRunner;
import app.manager.ObBoxes;
import app.manager.SettingManager;
import app.viewmodel.NoteListViewModel;

/**
 * Screens the app starts through ARouter, and the app links that lead to them, for the stand-in's
 * demo user signed in through the app's LoginManager with its groups loaded. Runs App's deferred
 * setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class RoutedScreensTest {

    /**
     * The workshop group signIn picked; its id is handed to every starter and link below.
     */
    private Group group;
    /**
     * Plain activity used as the starters' context; its shadow records the intents started from
     * it.
     */
    private FragmentActivity host;

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void signIn() throws Exception {
        group = signIn("demo@quan.local", "demo123");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Signs the account in through LoginManager and returns its Writing Workshop, once its groups are loaded. */
    private Group signIn(String mailbox, String password) throws Exception {
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
        // The callback sets the flag only on success; a failed login leaves it false, so the
        // following await fails its "done in time" assertion.
        AtomicBoolean done = new AtomicBoolean();
        LoginManager.INSTANCE.loginByMailbox(mailbox, password, new LoginManager.LoginCallback() {
            @Override public void onLoginSucceeded(SessionData data) { done.set(true); }
            @Override public void onLoginFailed(long code, String error, UserLoginRequest.UserLoginErrorDetail detail) { }
        });
        await(done::get);
        AtomicReference<Group> workshop = new AtomicReference<>();
        GroupListLoader.create(RuntimeEnvironment.getApplication(), "routed-screens-test", this).loadGroups(new GroupListLoader.GroupListCallback() {
            // Always ready, so the loader hands over its groups as soon as it has them.
            @Override public boolean readyForResult() { return true; }
            @Override public void onGroupsLoaded(List<? extends Group> groups) {
                // Not the first group, whose editors other screen tests open: its recent hashtags stay as they are.
                for (Group g : groups) if ("Writing Workshop".equals(g.getName())) workshop.set(g);
            }
        });
        // If no group is named "Writing Workshop", this wait fails instead of returning null.
        await(() -> workshop.get() != null);
        return workshop.get();
    }

    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /**
     * The condition is checked before each round; after 750 rounds of 100 ms looper time and 20 ms
     * real sleep (about 15 s of wall time) the assertion fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("done in time", i < 750);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The screen the activity started (or, for starters given no context, the application). */
    private static <A extends Activity> A opened(Activity from, Class<A> cls) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local; the host is asked first,
        // then the application, for starters such as UserNotesActivity.launch that take no
        // context.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The component's class name must match before the screen is built, so a starter that
        // routed elsewhere fails here rather than at setup.
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    @Test
    public void startersOpenTheirScreensWithTheirIds() throws Exception {
        TasksActivity.Companion.navigate(host, group.getId());
        TasksActivity tasks = opened(host, TasksActivity.class);
        // The boxed group id is unboxed to compare with the screen's primitive groupId field.
        assertEquals(group.getId().longValue(), tasks.groupId);
        assertFalse(tasks.isFinishing());

        AchievementListActivity.launch(host);
        assertFalse(opened(host, AchievementListActivity.class).isFinishing());

        // Started without a context, so opened finds this intent on the application rather than
        // the host.
        UserNotesActivity.launch(Session.INSTANCE.getUserId());
        assertEquals(Session.INSTANCE.getUserId(), opened(host, UserNotesActivity.class).userId);

        // A Flutter screen hands its group id to the Dart side in its initial route.
        GroupMenuActivity.launch(host, group.getId());
        String route = opened(host, GroupMenuActivity.class).getFlutterEngine().getNavigationChannel().getInitialRoute();
        // Everything after "extraData=" up to the end of the route is URL-decoded, so the check
        // only passes when extraData is the route's last parameter; for group 7 the decoded text
        // must read exactly {"groupId":7}.
        String extraData = URLDecoder.decode(route.substring(route.indexOf("extraData=") + "extraData=".length()), "UTF-8");
        assertEquals("{\"groupId\":" + group.getId() + "}", extraData);
    }

    @Test
    public void notesListEndsAfterItsLastPage() throws Exception {
        // Two notes are created before the list opens; send waits until each listener has filled
        // made.
        for (String text : new String[]{"Older note", "Newer note"}) {
            AtomicReference<CreateNoteRequest.RespData> made = new AtomicReference<>();
            CreateNoteRequest.CreateNoteRequestBuilder note = new CreateNoteRequest.CreateNoteRequestBuilder(null, new CreateNoteRequest.CreateNoteListener() {
                @Override public void onResult(api.ApiResult a, CreateNoteRequest.RespData d) { made.set(d); }
            });
            note.setText(text);
            ScreensWithExtrasTest.send(note.execute(), made);
        }
        UserNotesActivity.launch(Session.INSTANCE.getUserId());
        UserNotesActivity notes = opened(host, UserNotesActivity.class);
        // Idle means the first page has loaded and nothing else is in flight.
        await(() -> notes.getViewModel().getState().getValue() == NoteListViewModel.LoadState.Idle);
        // What the list's footer does once scrolled into view (this host draws no frames, so its
        // effect does not run by itself): the notes before the oldest shown are asked for; none are left.
        notes.getViewModel().loadMore();
        // Waits only until LoadingMore is left; the assertion then requires NoMore, so a further
        // Idle page or any other state fails.
        await(() -> notes.getViewModel().getState().getValue() != NoteListViewModel.LoadState.LoadingMore);
        assertEquals(NoteListViewModel.LoadState.NoMore, notes.getViewModel().getState().getValue());
    }

    @Test
    public void hashtagScreenListsTheHashtagsTopics() throws Exception {
        // The topic text carries the hashtag between hash marks; the recent-hashtags answer is
        // then searched for the title "bookclub" without them to get its id.
        AtomicReference<CreateTopicRequest.CreateTopicResponse> created = new AtomicReference<>();
        ScreensWithExtrasTest.send(new CreateTopicRequest.CreateTopicRequestBuilder(group.getId(), new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, CreateTopicRequest.CreateTopicResponse d) { created.set(d); }
        }).setTopicType(DraftTopicType.talk).setText("Tonight's #bookclub# pick").execute(), created);
        AtomicReference<RecentHashtagsRequest.RecentHashtagsResponse> recent = new AtomicReference<>();
        ScreensWithExtrasTest.send(new RecentHashtagsRequest.RecentHashtagsRequestBuilder(group.getId(), new RecentHashtagsRequest.RecentHashtagsCallback() {
            @Override public void onResult(api.ApiResult a, RecentHashtagsRequest.RecentHashtagsResponse d) { recent.set(d); }
        }).execute(), recent);
        Hashtag bookclub = null;
        for (Hashtag h : recent.get().getHashtags()) {
            if ("bookclub".equals(h.getTitle())) bookclub = h;
        }

        // If no recent hashtag has that title, bookclub stays null and this call throws.
        HashtagTopicsActivity.start(host, group.getId(), bookclub.getHashtag_id(), "#bookclub#");
        HashtagTopicsActivity screen = opened(host, HashtagTopicsActivity.class);
        TopicsFragment topics = (TopicsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The presenter is null until the fragment is created, so both checks are needed before
        // its topics can be read.
        await(() -> topics.getPresenter() != null && !topics.getPresenter().getTopics().isEmpty());
        List<Long> shown = new ArrayList<>();
        for (Topic t : topics.getPresenter().getTopics()) {
            shown.add(t.getId());
        }
        // Exactly one topic id, the one created above, must be listed.
        assertEquals(List.of(created.get().getTopic().getId()), shown);
    }

    private SplashActivity openLink(String link) {
        // Setting the class name gives the VIEW intent an explicit component, so it reaches
        // SplashActivity directly with the link as its data.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        view.setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, view).setup().get();
    }

    @Test
    public void linksOpenTheColumnsAndTheRenewal() throws Exception {
        SplashActivity splash = openLink("xiaomiquan://extract?action=view_columns&group_id=" + group.getId());
        ColumnTopicsActivity columns = opened(splash, ColumnTopicsActivity.class);
        assertEquals(group.getId().longValue(), columns.groupId);
        // The splash finishes once it has started the columns screen.
        assertTrue(splash.isFinishing());

        // The splash closes before the group's answer comes back; the answer still reaches the
        // renewal: the stand-in's demo user owns the group, so renewing is refused.
        splash = openLink("xiaomiquan://extract?action=renew&group_id=" + group.getId());
        // Polled until the latest toast reads the refusal text; the splash finishing is checked
        // only afterwards.
        await(() -> RuntimeEnvironment.getApplication().getString(R.string.renewal_not_allowed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(splash.isFinishing());

        // A member whose paid year can be renewed reaches the renewal screen, with the group's fee.
        Session.INSTANCE.clear();
        // The reader's returned group is not used: the link keeps the workshop id found for the
        // demo account.
        signIn("reader@quan.local", "reader123");
        splash = openLink("xiaomiquan://extract?action=renew&group_id=" + group.getId());
        GroupMemberRenewalActivity renewal = opened(splash, GroupMemberRenewalActivity.class);
        TextView price = renewal.findViewById(R.id.tvPrice);
        // The fee arrives after the screen opens, so its text is polled rather than read at once.
        await(() -> price.getText().toString().equals("50"));
        assertEquals("Writing Workshop", ((TextView) renewal.findViewById(R.id.tvGroupName)).getText().toString());
        assertFalse(renewal.isFinishing());

        // Paying takes the fee (an early renewal costs the same) to the payment, which this host
        // cannot make: no WeChat is installed.
        ShadowToast.reset();
        renewal.findViewById(R.id.ivCurrent).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(renewal.getString(R.string.we_chat_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupLinkInTheBrowserOpensTheGroup() throws Exception {
        // The settings synced at login name the hosts whose links the app resolves itself.
        await(() -> SettingManager.getInstance().getSettings().isLoadedSucceed());
        AtomicReference<String> link = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GetGroupInviteUrlRequest.GetGroupInviteUrlBuilder(group.getId(), new GetGroupInviteUrlRequest.GetGroupInviteUrlCallback() {
            @Override public void onResult(api.ApiResult a, GetGroupInviteUrlRequest.GetGroupInviteUrlResponse d) { link.set(d.getInviteUrl()); }
        }).execute(), link);
        // The page is an image under ApiStandIn's base address from the system property; only the
        // web view's client matters here.
        TBSX5BrowserActivity.start(host, System.getProperty(standin.ApiStandIn.PROPERTY) + "/avatar.png");
        TBSX5BrowserActivity browser = opened(host, TBSX5BrowserActivity.class);
        // A tap on the link in the page asks the web view's client whether the app takes it.
        WebView page = webView(browser.getWindow().getDecorView());
        // true means the client took the URL itself, which here starts GroupActivity; opened finds
        // that intent on the browser or the application.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.get()));
        // Default 0, so a missing groupId extra fails the comparison.
        assertEquals(group.getId().longValue(), opened(browser, GroupActivity.class).getIntent().getLongExtra("groupId", 0));
    }

    /**
     * Depth-first; returns the first WebView found, or null when the tree holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The id of the signed-in user's achievement of the type in the group, as the achievements list gives it. */
    private static long achievementOf(GetSelfAchievementsSummariesRequest.SummarieType type, String groupName) throws Exception {
        // Up to 500 summaries are asked for in one request; among those matching both type and
        // title the last one wins, and 0 is returned when none match.
        AtomicReference<GetSelfAchievementsSummariesRequest.SummariesData> listed = new AtomicReference<>();
        GetSelfAchievementsSummariesRequest.SummariesRequestBuilder list = new GetSelfAchievementsSummariesRequest.SummariesRequestBuilder(new GetSelfAchievementsSummariesRequest.SummariesListener() {
            @Override public void onResult(api.ApiResult a, GetSelfAchievementsSummariesRequest.SummariesData d) { listed.set(d); }
        });
        list.setCount(500);
        ScreensWithExtrasTest.send(list.execute(), listed);
        long found = 0;
        for (GetSelfAchievementsSummariesRequest.Summary a : listed.get().getSummaries()) {
            if (a.getType() == type && groupName.equals(a.getTitle())) found = a.getAchievementId();
        }
        return found;
    }

    @Test
    public void achievementOpensItsScreenWithItsGroupsOwnerAndMembers() throws Exception {
        long founded = achievementOf(GetSelfAchievementsSummariesRequest.SummarieType.GROUP_AGE, group.getName());
        // Started without a context, so opened picks the intent up from the application.
        AchievementActivity.Companion.fetchAndNavigate(founded);
        AchievementActivity screen = opened(host, AchievementActivity.class);
        assertEquals(founded, screen.achievementId);
        assertFalse(screen.isFinishing());
        // The card shows the group's owner and its two members.
        TextView owner = screen.findViewById(R.id.tv_avatar_name);
        // The card fills in after its data loads, so the owner's name is awaited before it is
        // compared.
        await(() -> owner.length() > 0);
        assertEquals("Demo User", owner.getText().toString());
        // The member line is the formatted resource with "2" as its argument.
        assertEquals(screen.getString(R.string.achievement_card_member_number_desc, "2"), ((TextView) screen.findViewById(R.id.tv_member_number_desc)).getText().toString());
    }

    @Test
    public void scoreboardAchievementCardNamesTheRankingsMonth() throws Exception {
        // Scores on in the workshop, where demo's topic puts demo first this week.
        AtomicReference<TemplateRequest.TemplateResponse> on = new AtomicReference<>();
        ScreensWithExtrasTest.send(new TemplateRequest.Builder(group.getId(), new TemplateRequest.Listener() {
            @Override public void onResult(api.ApiResult a, TemplateRequest.TemplateResponse d) { on.set(d); }
        }, null).execute(), on);
        ScreensWithExtrasTest.postTalk(group.getId(), "A draft that scores");
        AtomicReference<GroupScoreboardRankingListRequest.RankingListData> ranking = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GroupScoreboardRankingListRequest.RankingListRequestBuilder(group.getId(), new GroupScoreboardRankingListRequest.RankingListListener() {
            @Override public void onResult(api.ApiResult a, GroupScoreboardRankingListRequest.RankingListData d) { ranking.set(d); }
        }).execute(), ranking);
        // An ON_SCOREBOARD achievement goes through the same starter but opens
        // ComposeAchievementActivity.
        long first = achievementOf(GetSelfAchievementsSummariesRequest.SummarieType.ON_SCOREBOARD, group.getName());
        AchievementActivity.Companion.fetchAndNavigate(first);
        opened(host, ComposeAchievementActivity.class);
        // The month comes from the ranking period's begin time through Joda DateTime in the
        // default zone, numbered from 1, so a begin time in March gives the title "3月积分排行榜".
        int month = new org.joda.time.DateTime(ranking.get().getPeriod().getBegin_time().time()).getMonthOfYear();
        String title = month + "月积分排行榜";
        // The exact title is searched in the unmerged semantics tree; await's own assertion fails
        // the test if it never appears.
        await(() -> !compose.onAllNodes(FiltersKt.hasText(title, false, false), true).fetchSemanticsNodes(false, "").isEmpty());
    }

    @Test
    public void pinnedTopicsRowCollapsesItByTappingCollapse() throws Exception {
        Topic topic = ScreensWithExtrasTest.postTalk(group.getId(), "Read this first");
        AtomicReference<api.ApiResult> pinned = new AtomicReference<>();
        SetTopicRequest.Builder pin = new SetTopicRequest.Builder(topic.getId(), new SetTopicRequest.SetTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, SetTopicRequest.SetTopicResponse d) { pinned.set(a); }
        });
        pin.setSticky(true);
        // Pinning is waited for before the group screen opens, so the first load already includes
        // the pinned topic.
        ScreensWithExtrasTest.send(pin.execute(), pinned);
        GroupActivity.start(host, group.getId());
        GroupActivity screen = opened(host, GroupActivity.class);
        // The collapse row exists and shows only once the pinned topics have loaded.
        await(() -> screen.findViewById(R.id.close_container) != null && screen.findViewById(R.id.close_container).isShown());
        TextView collapse = screen.findViewById(R.id.closeTopicTextView);
        assertEquals(screen.getString(R.string.text_collapse), collapse.getText().toString());
        ((View) collapse.getParent()).performClick();
        // Checked right after the click, with no looper idling in between.
        assertTrue(ObBoxes.INSTANCE.isTopicClosed(topic.getId()));
    }
}
