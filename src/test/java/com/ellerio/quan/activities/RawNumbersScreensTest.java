/*
 * Drives several app screens under Robolectric against a server started once per class, signing in
 * before each test and clearing the session after it. started runs a screen's own static starter
 * from a throwaway host activity and returns the Intent it launched, which each test then builds
 * into the real activity. waitFor and await pump the main looper in 100 ms steps with short real
 * sleeps, so network results that arrive on other threads get posted and run. collect walks the
 * view tree to find views by class, and the tests then check texts, toasts, dialog contents or an
 * EventBus event.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.views.HashtagView;
import com.ellerio.quan.views.search.TopicSearchItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import api.events.LoginExpiredEvent;
import app.checkin3.DraftTopicType;
import app.param.ViewTopicParam;

/**
 * Screens whose code names resources by raw number (2131xxxxxx): each number reaches the resource
 * its use needs. Signed in against the API stand-in; runs App's deferred setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class RawNumbersScreensTest {

    /**
     * Set fresh by signIn before every test; only the comment-editor test reads it, for the group
     * id its requests and editor use.
     */
    private Group group;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class, so every test shares one server and whatever earlier tests
        // created on it.
        standin.ApiStandIn.start();
    }

    @Before
    public void signIn() throws Exception {
        // signInDemo hands back a Group that the tests then address by id.
        group = ScreensWithExtrasTest.signInDemo();
        // As LoginManager does once the login succeeded.
        Session.INSTANCE.setLogined(true);
    }

    @After
    public void signOut() throws Exception {
        // Clears the session first and then resets process-wide state, so the next test's signIn
        // starts from nothing.
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    private static Intent started(java.util.function.Consumer<FragmentActivity> starter) {
        // setup() takes the host through create, start and resume, so starters that need a live
        // activity can use it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        starter.accept(host);
        // Pops the Intent the shadow recorded from the starter; it is null if the starter launched
        // nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    /** Runs the main looper until the screen holds a view of the class. */
    private static <T extends View> List<T> waitFor(Activity activity, Class<T> cls) throws InterruptedException {
        // Bounded at 750 rounds of 100 ms looper time plus 20 ms real sleep, about 15 s of
        // sleeping; an empty list comes back if nothing appears, and a caller's get(0) then
        // throws.
        List<T> found = new ArrayList<>();
        for (int i = 0; i < 750 && found.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            collect(activity.getWindow().getDecorView(), cls, found);
        }
        return found;
    }

    /** Runs the main looper until [done] holds, as long as a slow host needs; the assertion after it tells. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Same 750-round bound as waitFor; running out raises nothing here, which is why every
        // caller asserts the same condition again afterwards.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static <T extends View> void collect(View view, Class<T> cls, List<T> found) {
        // Pre-order and depth-first: the view itself is checked before its children, so parents
        // precede descendants in found.
        if (cls.isInstance(view)) found.add(cls.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), cls, found);
        }
    }

    @Test
    public void commentEditorShowsTheRecentHashtag() throws Exception {
        // Receives the ApiResult from the callback; it is handed to send together with the
        // request.
        AtomicReference<Object> made = new AtomicReference<>();
        CreateTopicRequest.CreateTopicRequestBuilder talk = new CreateTopicRequest.CreateTopicRequestBuilder(group.getId(),
                new CreateTopicRequest.CreateTopicBuilderBase() {
                    @Override public void onResult(api.ApiResult r, CreateTopicRequest.CreateTopicResponse d) { made.set(r); }
                });
        talk.setTopicType(DraftTopicType.talk);
        // The #Poems# tag in this text is what poemsShown later looks for as a chip reading Poems,
        // without the hash marks.
        talk.setText("Read again #Poems#");
        ScreensWithExtrasTest.send(talk.build(), made);
        AtomicReference<GetGroupTopicsRequest.GetGroupTopicsResponse> topics = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GetGroupTopicsRequest.GetGroupTopicsBuilder(group.getId(), null, 20, new GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
            @Override public void onResult(api.ApiResult a, GetGroupTopicsRequest.GetGroupTopicsResponse d) { topics.set(d); }
        }).execute(), topics);
        // Takes the first topic in the response as the one to comment on.
        Topic topic = topics.get().getTopics().get(0);

        // started captures the Intent the editor's own starter builds, so the editor runs with the
        // extras a real caller would pass.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, started(c -> EditorActivity.Companion.startEditor(c,
                EditorActivity.StartEditorParam.createComment(topic.getId(), group.getId(), topic.getOwner(), null)))).setup().get();
        // Tags opens the hashtag panel; the recent hashtags come by their own request, beside the group owner's.
        editor.findViewById(R.id.btnLabel).performClick();
        await(() -> poemsShown(editor));
        // Repeats the awaited check so a timeout fails the test instead of passing silently.
        assertTrue(poemsShown(editor));
    }

    private static boolean poemsShown(Activity editor) {
        List<HashtagView> chips = new ArrayList<>();
        collect(editor.getWindow().getDecorView(), HashtagView.class, chips);
        boolean shown = false;
        for (HashtagView chip : chips) {
            // The |= keeps scanning every chip, so one shown chip reading exactly Poems is enough
            // even when hidden chips carry the same text.
            shown |= chip.isShown() && "Poems".equals(((TextView) chip.findViewById(R.id.tv_title)).getText().toString());
        }
        return shown;
    }

    public static class ExpiryListener {
        final AtomicReference<String> message = new AtomicReference<>();
        @Subscribe public void on(LoginExpiredEvent event) { message.set(event.getMessage()); }
    }

    @Test
    public void anExpiredLoginSaysSo() throws Exception {
        ExpiryListener listener = new ExpiryListener();
        // Registered before the request goes out, so the event it triggers cannot be missed.
        EventBus.getDefault().register(listener);
        try {
            // Replaces the access token with a value the server rejects, so the group-list request
            // below ends in the expired-login path.
            Session.INSTANCE.setAccessToken("expired", false);
            AtomicReference<Object> got = new AtomicReference<>();
            ScreensWithExtrasTest.send(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
                @Override public void onResult(api.ApiResult a, GroupListRequest.GroupListResponse d) { got.set(a); }
            }).execute(), got);
            // The message the app's dialog then shows.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_expired), listener.message.get());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this listener on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void aTopicLinkThatFailsSaysItCouldNotOpen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                started(c -> SplashActivity.start(c, ViewTopicParam.createTopic(987654L, null)))).setup().get();
        // The stand-in does not serve the topic's info: a 404.
        String failed = splash.getString(R.string.open_failed) + ", HttpCode: 404";
        // Waits for both the finish and the toast, since either may land first.
        await(() -> splash.isFinishing() && failed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(splash.isFinishing());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topicSearchShowsItsRows() throws Exception {
        MainSearchActivity search = Robolectric.buildActivity(MainSearchActivity.class, started(c ->
                MainSearchActivity.start(c, MainSearchActivity.SearchMode.ViewerMoreForTopicsOnlyJoined, "draft"))).setup().get();
        // Fills as soon as any row appears; rows later in the list are not awaited.
        List<TopicSearchItemView> rows = waitFor(search, TopicSearchItemView.class);
        assertTrue(rows.get(0).isShown());
        // The stand-in's seeded topic "First draft is up, comments welcome." in Writing Workshop.
        assertTrue(((TextView) rows.get(rows.size() - 1).findViewById(R.id.tv_content)).getText().toString().contains("draft"));
    }

    @Test
    public void inAppBrowserOpensWithItsMenu() throws Exception {
        // The page address is only handed to the starter; the assertions check the toolbar, web
        // view and menu, never the page's content.
        TBSX5BrowserActivity browser = Robolectric.buildActivity(TBSX5BrowserActivity.class,
                started(c -> TBSX5BrowserActivity.start(c, "https://example.org/page"))).setup().get();
        // One idle pass lets the layout and anything posted during setup run before the visibility
        // checks.
        ShadowLooper.idleMainLooper();
        assertTrue(browser.findViewById(R.id.tbBar).isShown());
        assertTrue(browser.findViewById(R.id.web_view).isShown());

        browser.findViewById(R.id.toolbar_right_icon).performClick();
        ShadowLooper.idleMainLooper();
        List<ListView> menu = new ArrayList<>();
        // The menu opens as a dialog, so its ListView is searched in the dialog's own window, not
        // the activity's.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, menu);
        // Eight entries, with the copy-address entry at position 2.
        assertEquals(8, menu.get(0).getAdapter().getCount());
        assertEquals(browser.getString(R.string.copy_url), menu.get(0).getAdapter().getItem(2));
        // Clicks position 2 with id 2; no item view is passed, so the list's click listener must
        // work from the position alone.
        menu.get(0).performItemClick(null, 2, 2);
        await(() -> browser.getString(R.string.copy_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(browser.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }
}
