package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Accounts;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.fragments.JoinGroupSettingFragment;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.network.retrofit.ApiRetrofit;
import com.ellerio.quan.network.retrofit.service.NoteService;
import com.ellerio.quan.utils.GlobalPrefs;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.checkin3.DraftTopicType;
import app.manager.DeferredRunner;

/**
 * Screens the app only starts with extras (a group, a topic, editor parameters) and for a signed-in
 * user: each is started by its own starter after a login against the API stand-in. Runs App's
 * deferred setup (Fresco, ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensWithExtrasTest {

    private Group group;

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void signIn() throws Exception {
        group = signInDemo();
    }

    /** Accepts the terms, signs the stand-in's demo user in, and returns its first group. */
    /** Publishing, commenting and asking ask for a bound phone (PhoneBindingGate): as after binding one. */
    static void bindPhone() {
        Accounts accounts = Session.INSTANCE.getAccounts();
        accounts.setPhone(new Accounts.Phone("86", "13800000000"));
        Session.INSTANCE.setAccounts(accounts, false);
    }

    static Group signInDemo() throws Exception {
        // As StartActivity does once the privacy terms are accepted, with Fresco told first that
        // this host has no native code for it.
        com.facebook.imagepipeline.core.NativeCodeSetup.setUseNativeCode(false);
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
        AtomicReference<UserLoginRequest.UserLoginResponse> login = new AtomicReference<>();
        send(new UserLoginRequest.UserLoginRequestBuilder(new UserLoginRequest.UserLoginCallback() {
            @Override
            public void onResult(api.ApiResult r, UserLoginRequest.UserLoginResponse d, UserLoginRequest.UserLoginErrorDetail e) {
                login.set(d);
            }
        }).setMailbox("demo@quan.local").setPassword("demo123").setDeviceId("robolectric").execute(), login);
        Session.INSTANCE.getData().setUser(login.get().getUserValue());
        Session.INSTANCE.setAccessToken(login.get().getAccessToken(), false);
        Session.INSTANCE.setAccounts(login.get().getAccountsValue(), false);

        AtomicReference<GroupListRequest.GroupListResponse> groups = new AtomicReference<>();
        send(new GroupListRequest.GroupListRequestBuilder(new GroupListRequest.GroupListCallback() {
            @Override public void onResult(api.ApiResult a, GroupListRequest.GroupListResponse d) { groups.set(d); }
        }).execute(), groups);
        return groups.get().getGroups().get(0);
    }

    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /** The view just after a button in its parent, where its word stands. */
    static android.view.View nextTo(android.view.View button) {
        android.view.ViewGroup parent = (android.view.ViewGroup) button.getParent();
        return parent.getChildAt(parent.indexOfChild(button) + 1);
    }

    /** The word a user reads just after (beside or under) a button in its parent once drawn, or null if none shows. */
    static String wordBeside(android.view.View button) {
        ShadowLooper.idleMainLooper(); // the next frame lays the screen out
        android.view.View word = nextTo(button);
        return word instanceof TextView && word.isShown() && word.getWidth() > 0 && word.getHeight() > 0 ? ((TextView) word).getText().toString() : null;
    }

    /** A finger's tap (down, then up) on the middle of what shows of the view in its window. */
    static void touch(android.view.View view) {
        android.graphics.Rect seen = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        view.requestRectangleOnScreen(seen, true); // scrolled into the window first, as a user would
        ShadowLooper.idleMainLooper();
        view.getGlobalVisibleRect(seen);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, action, seen.exactCenterX(), seen.exactCenterY(), 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** Whether a finger's tap on the word beside a button (the view after it) taps the button; its action waits aside meanwhile. */
    static boolean wordTaps(android.view.View button) {
        return wordTaps(nextTo(button), button);
    }

    static boolean wordTaps(android.view.View word, android.view.View button) {
        ShadowLooper.idleMainLooper(); // laid out
        android.view.View.OnClickListener action = shadowOf(button).getOnClickListener();
        boolean[] tapped = {false};
        button.setOnClickListener(v -> tapped[0] = true);
        touch(word);
        button.setOnClickListener(action);
        return tapped[0];
    }

    /** Sends a request as the app does and runs the main looper until its listener got data. */
    static <T> void send(ApiRequest<?> request, AtomicReference<T> got) throws InterruptedException {
        RequestTagHandler.Companion.sendRequest("screens-test", request);
        for (int i = 0; i < 2000 && got.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("request answered", got.get());
    }

    /** A talk with the text, posted to the group by the signed-in user. */
    static Topic postTalk(long groupId, String text) throws InterruptedException {
        AtomicReference<CreateTopicRequest.CreateTopicResponse> made = new AtomicReference<>();
        send(new CreateTopicRequest.CreateTopicRequestBuilder(groupId, new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, CreateTopicRequest.CreateTopicResponse d) { made.set(d); }
        }).setTopicType(DraftTopicType.talk).setText(text).execute(), made);
        return made.get().getTopic();
    }

    /** The intent the starter sends from a screen of the app. */
    private static Intent started(Consumer<FragmentActivity> starter) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        starter.accept(host);
        // Some starters fetch the group first.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("started", next);
        return next;
    }

    /** Runs the main looper until [done] holds, as long as a slow host needs; the assertion after it tells. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static <A extends Activity> A open(Class<A> cls, Consumer<FragmentActivity> starter) throws InterruptedException {
        Intent intent = started(starter);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(cls.getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    @Test
    public void profileOpensForTheSignedInUser() throws Exception {
        // The screen shows the session's user (MeFragment opens it only when signed in).
        ProfileActivity activity = open(ProfileActivity.class, ProfileActivity::start);
        assertTrue(activity.findViewById(R.id.ivPortrait).isShown());
    }

    @Test
    public void joinSettingOpensForTheOwnersGroup() throws Exception {
        JoinGroupSettingActivity activity = open(JoinGroupSettingActivity.class,
                c -> JoinGroupSettingActivity.start(c, group));
        boolean shown = false;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof JoinGroupSettingFragment && f.isVisible();
        }
        assertTrue(shown);
    }

    private com.ellerio.quan.data.Topic firstTopic() throws InterruptedException {
        AtomicReference<GetGroupTopicsRequest.GetGroupTopicsResponse> topics = new AtomicReference<>();
        send(new GetGroupTopicsRequest.GetGroupTopicsBuilder(group.getId(), null, 20, new GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
            @Override public void onResult(api.ApiResult a, GetGroupTopicsRequest.GetGroupTopicsResponse d) { topics.set(d); }
        }).execute(), topics);
        return topics.get().getTopics().get(0);
    }

    @Test
    public void commentEditorNamesTheTopicOwner() throws Exception {
        com.ellerio.quan.data.Topic topic = firstTopic();

        EditorActivity activity = open(EditorActivity.class, c -> EditorActivity.Companion.startEditor(c,
                EditorActivity.StartEditorParam.createComment(topic.getId(), group.getId(), topic.getOwner(), null)));
        TextView description = activity.findViewById(R.id.tvDescription);
        assertEquals(activity.getString(R.string.comment_to) + topic.getOwner().getName(), description.getText().toString());
        assertEquals(activity.getString(R.string.picture), wordBeside(activity.findViewById(R.id.vAddImage)));
        assertEquals(activity.getString(R.string.chat_emoji), wordBeside(activity.findViewById(R.id.vFace)));
        for (int id : new int[] {R.id.btnLabel, R.id.vAddFile, R.id.vAddImage, R.id.vFace}) assertTrue(wordTaps(activity.findViewById(id)));
        // The hashtag panel opens on the first tap on Tags.
        assertFalse(activity.findViewById(R.id.hashTagSelect).isShown());
        activity.findViewById(R.id.btnLabel).performClick();
        assertTrue(activity.findViewById(R.id.hashTagSelect).isShown());
    }

    @Test
    public void noteEditorShowsTheNoteBeingEdited() throws Exception {
        NoteEditorActivity activity = open(NoteEditorActivity.class,
                c -> NoteEditorActivity.Companion.startEditNote(c, 7L, "my note", "quoted", "Demo User", 5L));
        EditText content = activity.findViewById(R.id.et_content);
        assertEquals("my note", content.getText().toString());
    }

    @Test
    public void theNoteEditorsEmojiPanelShowsItsPageDotsInARowUnderTheEmoji() throws Exception {
        NoteEditorActivity activity = open(NoteEditorActivity.class,
                c -> NoteEditorActivity.Companion.startEditNote(c, 7L, "my note", "quoted", "Demo User", 5L));
        activity.findViewById(R.id.ib_face).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        android.view.ViewGroup dots = activity.findViewById(R.id.rg_indicators);
        int[] at = new int[2], pager = new int[2];
        dots.getChildAt(0).getLocationInWindow(at);
        activity.findViewById(R.id.vp_emoji).getLocationInWindow(pager);
        assertTrue("dots under the emoji", at[1] >= pager[1] + activity.findViewById(R.id.vp_emoji).getHeight());
        for (int i = 1; i < dots.getChildCount(); i++) {
            assertEquals("dot " + i + " in the row", dots.getChildAt(0).getTop(), dots.getChildAt(i).getTop());
            assertTrue("dot " + i + " right of the one before", dots.getChildAt(i).getLeft() > dots.getChildAt(i - 1).getLeft());
        }
    }

    @Test
    public void theNoteEditorOpensWithoutItsEmojiPanelAndReadsATwoLineQuoteAboveTheCount() throws Exception {
        com.ellerio.quan.data.Topic topic = firstTopic();
        NoteEditorActivity activity = open(NoteEditorActivity.class, c -> NoteEditorActivity.Companion.startNewNote(c,
                "A quoted line,\nand the line after it", topic));
        android.view.View panel = activity.findViewById(R.id.v_emoticon_view);
        assertFalse(panel.isShown());
        assertEquals(activity.getString(R.string.chat_emoji), wordBeside(activity.findViewById(R.id.ib_face)));
        assertTrue(wordTaps(activity.findViewById(R.id.ib_face)));
        activity.findViewById(R.id.ib_face).performClick();
        assertTrue(panel.isShown());
        ((EditText) activity.findViewById(R.id.et_content)).setText("My note");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TextView quote = activity.findViewById(R.id.tv_referenced_text), count = activity.findViewById(R.id.tv_remain_count);
        assertEquals(2, quote.getLayout().getLineCount());
        assertEquals(0, quote.getLayout().getEllipsisCount(1));
        assertTrue("the count under the quote", count.getTop() >= quote.getBottom());
        assertEquals("(7/10000)", count.getText().toString());
    }

    @Test
    public void aNoteOnATopicIsSentByTappingSend() throws Exception {
        com.ellerio.quan.data.Topic topic = firstTopic();
        NoteEditorActivity activity = open(NoteEditorActivity.class,
                c -> NoteEditorActivity.Companion.startNewNote(c, "a quoted line", topic));
        String note = "My note " + System.nanoTime();
        ((EditText) activity.findViewById(R.id.et_content)).setText(note);
        TextView sendButton = activity.findViewById(R.id.tv_send);
        assertTrue(sendButton.isShown());
        assertEquals(activity.getString(R.string.editor_send), sendButton.getText().toString());
        sendButton.performClick();
        NoteService notes = ApiRetrofit.retrofit.create(NoteService.class);
        await(() -> newestNote(notes).equals(note));
        assertEquals(note, newestNote(notes));
    }

    private static String newestNote(NoteService notes) {
        try {
            return notes.getSelfNotes(DateTime.now().toString(), 1).execute().body().getRespData().getNotes().get(0).getText();
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void distributionSettingRefusesAGroupNotAllowedIt() throws Exception {
        // The stand-in's groups carry no distribution policy: the screen says so and closes in
        // onCreate (a device then never resumes it).
        Activity activity = Robolectric.buildActivity(GroupDistributionSettingActivity.class,
                started(c -> GroupDistributionSettingActivity.start(c, group))).create().get();
        // ToastUtils2 posts the toast, and spaces toasts 3 s apart.
        String refused = activity.getString(R.string.display_text_reward_setting_smaller_5500);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topicEditorOpensForATalk() throws Exception {
        bindPhone();
        TopicEditorActivity activity = open(TopicEditorActivity.class,
                c -> TopicEditorActivity.startForTalk(c, group.getId(), group.getName()));
        // The content shows once the editor's group data and video settings have loaded.
        await(() -> activity.findViewById(R.id.v_content).isShown());
        assertTrue(activity.findViewById(R.id.v_content).isShown());
        assertFalse(activity.findViewById(R.id.v_no_publish_topic_permission).isShown());
    }

    @Test
    public void invitePartnerLinksItsExample() throws Exception {
        InvitePartnerActivity activity = open(InvitePartnerActivity.class, c -> InvitePartnerActivity.start(c, group));
        Spanned sample = (Spanned) ((TextView) activity.findViewById(R.id.invite_partner_sample)).getText();
        URLSpan[] links = sample.getSpans(0, sample.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals(activity.getString(R.string.example),
                sample.subSequence(sample.getSpanStart(links[0]), sample.getSpanEnd(links[0])).toString());
    }

    @Test
    public void theBrowserKeepsItsPageWhenTheScreenIsRecreated() throws Exception {
        // Turning the phone leaves the page open; the browser does not close.
        ActivityController<SimpleBrowserActivity> browser = Robolectric.buildActivity(SimpleBrowserActivity.class,
                started(c -> SimpleBrowserActivity.Companion.start(c, "https://example.org"))).setup();
        browser.recreate();
        assertFalse(browser.get().isFinishing());
    }

    @Test
    public void theSpeedSheetClosesWhenItsScreenIsRecreated() throws Exception {
        // Turning the phone while the playback speed sheet shows: the system re-creates the sheet,
        // which then closes instead of crashing the app.
        ActivityController<GroupMembershipScreensTest.Host> host = Robolectric.buildActivity(GroupMembershipScreensTest.Host.class).setup();
        new SelectPlayerSpeedFragment(SelectPlayerSpeedFragment.Speed.SPEED_150, speed -> kotlin.Unit.INSTANCE)
                .show(host.get().getSupportFragmentManager(), "speed");
        host.get().getSupportFragmentManager().executePendingTransactions();
        host.recreate();
        ShadowLooper.idleMainLooper();
        host.get().getSupportFragmentManager().executePendingTransactions();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("speed"));
    }
}
