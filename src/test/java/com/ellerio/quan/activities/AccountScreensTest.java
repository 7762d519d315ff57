package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.network.apireq.request.GetUserStatisticsRequest;
import com.ellerio.quan.network.apireq.request.SetSelfIdentityRequest;
import com.ellerio.quan.service.AudioForegroundService;
import com.ellerio.quan.views.EditLayout;
import com.ellerio.quan.views.FileView2;
import com.ellerio.quan.views.TopicEditView;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import org.junit.After;
import org.junit.AfterClass;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.cache.ObjectRegistry;
import app.checkin3.IdentityDocType;
import app.draft.DraftManager;
import app.group.UserProfilePresenter;
import app.manager.IdentityManager;

/**
 * The account jobs as a signed-in user meets them against the API stand-in: the Me tab, profile
 * edits, a friend's page (follow, remark), a phone bound, the upgrade check, logging out, the
 * wallet screens, the identity status, a topic's audio and a topic published with an image. Runs
 * App's deferred setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * The MainActivity built in signIn, from which most tests start their screens.
     */
    private MainActivity main;
    /**
     * The demo user's group that signInDemo returns; the topic and editor tests use its id and
     * name.
     */
    private Group group;

    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh stand-in: the counts read below are those of its seed, not of earlier classes.
        standin.ApiStandIn.stop();
        standin.ApiStandIn.start();
    }

    /** What these tests change (names, follows, remarks) is not left to the next class. */
    @AfterClass
    public static void stopServer() {
        standin.ApiStandIn.stop();
    }

    @Before
    public void signIn() throws Exception {
        // Signs the demo user in through the shared helper and keeps the group it hands back.
        group = ScreensWithExtrasTest.signInDemo();
        Session.INSTANCE.setLogined(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten rounds, one second of looper time, so MainActivity's first loads can answer before
        // the test starts tapping.
        idle(10);
    }

    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        // Resets process-wide state through StartActivityTest's helper, so the next test starts
        // from a clean process.
        new StartActivityTest().resetProcessState();
    }

    /**
     * Each round advances the main looper by 100 ms of scheduled time and sleeps 20 ms, so
     * background threads such as network calls can post their results. For example, idle(10) gives
     * one second of looper time and at least 200 ms of real time.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Idles until [done] holds, as long as a slow host needs; the assertion after it tells. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 750 rounds of idle(1), that is 75 s of looper time and at least 15 s of real
        // sleep; it returns quietly if done never holds.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) idle(1);
    }

    /**
     * Collects the trimmed text of each shown TextView, depth first. A TextView's own children are
     * not searched. Since isShown checks the ancestors too, texts under a hidden parent are
     * skipped.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Depth-first search that returns the first matching view, the root itself included, or null.
     * A null root matches nothing and gives null.
     */
    static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> texts(View view) {
        return texts(view, new ArrayList<>());
    }

    /** Taps the screen's shown text as a finger would: the clickable view that holds it. */
    private static void tap(Activity screen, String text) {
        // Walks up from the matched text to its first clickable ancestor, which is the row or
        // button that owns it. If the text is not found, v stays null and the assertion reports
        // it.
        View v = find(screen.getWindow().getDecorView(), x -> x instanceof TextView && x.isShown() && text.contentEquals(((TextView) x).getText()));
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        assertNotNull("'" + text + "' is shown", v);
        v.performClick();
    }

    /** Builds the screen that `from` started last. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A next(Activity from) throws Exception {
        // Waits for the start instead of reading it at once, since many taps start the next screen
        // only after a network answer.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        // The caller's type argument is not checked here, so a wrong A fails with
        // ClassCastException where the result is assigned.
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        A screen = Robolectric.buildActivity(cls, intent).setup().get();
        // Twenty rounds, two seconds of looper time, let the new screen load before it is
        // returned.
        idle(20);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static long userId(String mailbox, String password) throws Exception {
        java.lang.reflect.Field f = standin.ApiStandIn.class.getDeclaredField("passwords");
        f.setAccessible(true);
        return ((java.util.Map<String, Long>) f.get(standin.ApiStandIn.get())).get(mailbox + "\n" + password);
    }

    @Test
    public void profileEditsShowInTheMeTab() throws Exception {
        // Cleared, so the toast count asserted below counts only this test's toasts.
        ShadowToast.reset();
        main.findViewById(R.id.ll_me).performClick();
        idle(40);
        // Its counts are the stand-in's, and come without an error.
        AtomicReference<GetUserStatisticsRequest.GetUserStatisticsResponse> stats = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GetUserStatisticsRequest.Builder(Session.INSTANCE.getUserId(), new GetUserStatisticsRequest.BaseBuilder() {
            @Override public void onResult(api.ApiResult a, GetUserStatisticsRequest.GetUserStatisticsResponse d) { stats.set(d); }
        }).execute(), stats);
        TextView footprints = main.findViewById(R.id.view_me_tab_sub_02_footprint_count_id);
        // Waits until the tab's footprint count, as text, equals the topics count fetched above.
        until(() -> String.valueOf(stats.get().getTopicsCount()).equals(footprints.getText().toString()));
        assertTrue(stats.get().getTopicsCount() > 0);
        assertEquals(String.valueOf(stats.get().getTopicsCount()), ((TextView) main.findViewById(R.id.view_me_tab_sub_02_footprint_count_id)).getText().toString());
        assertEquals(0, ShadowToast.shownToastCount());

        // Me tab, profile, its Nickname row's editor, saved from its toolbar.
        main.findViewById(R.id.view_me_tab_sub_01_me_profile_id).performClick();
        Activity profile = next(main);
        // The new name must then reach both the Me tab and the profile screen that is still open.
        rename(profile, "Demo Renamed");
        TextView username = main.findViewById(R.id.view_me_tab_sub_01_username_id);
        until(() -> "Demo Renamed".equals(username.getText().toString()));
        assertEquals("Demo Renamed", ((TextView) main.findViewById(R.id.view_me_tab_sub_01_username_id)).getText().toString());
        assertTrue(texts(profile.getWindow().getDecorView()).contains("Demo Renamed"));
        rename(profile, "Demo User"); // the name other tests expect, in the app's caches too

        // Me tab, own page, introduction editor.
        main.findViewById(R.id.view_me_tab_sub_02_footprint_cell_id).performClick();
        Activity page = next(main);
        page.findViewById(R.id.tv_edit_my_description).performClick();
        Activity editor = next(page);
        ((EditText) editor.findViewById(R.id.et_content)).setText("I read a lot.");
        // Done is tapped through its shown text, which reaches the clickable view that holds it.
        tap(editor, editor.getString(R.string.done));
        until(() -> texts(page.findViewById(R.id.user_detail_header)).contains("I read a lot."));
        assertTrue(texts(page.findViewById(R.id.user_detail_header)).contains("I read a lot."));
        // The introduction must also reach the profile screen opened earlier in this test.
        until(() -> texts(profile.getWindow().getDecorView()).contains("I read a lot."));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("I read a lot."));
    }

    @Test
    public void renamedOwnerIsNamedOnAMembersGroupsTab() throws Exception {
        main.findViewById(R.id.ll_me).performClick();
        idle(10);
        main.findViewById(R.id.view_me_tab_sub_01_me_profile_id).performClick();
        Activity profile = next(main);
        // The rename goes through the demo session, before the reader signs in.
        rename(profile, "Demo Renamed");
        // The reader, a member of demo's Writing Workshop, signs in: its card names the owner as now.
        ReadableSettingsScreensTest.signIn("reader@quan.local", "reader123");
        MainActivity reader = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The null check covers the time before the groups list is inflated in the reader's
        // MainActivity.
        until(() -> reader.findViewById(R.id.rv_groups) != null && texts(reader.findViewById(R.id.rv_groups)).contains("Demo Renamed"));
        assertTrue("groups tab: " + texts(reader.findViewById(R.id.rv_groups)), texts(reader.findViewById(R.id.rv_groups)).contains("Demo Renamed"));
        // Back to demo, since rename changes the signed-in user's name.
        ScreensWithExtrasTest.signInDemo();
        rename(profile, "Demo User"); // the name other tests expect, in the app's caches too
    }

    @Test
    public void uniqueIdIsSavedFromItsEditor() throws Exception {
        main.findViewById(R.id.ll_me).performClick();
        idle(10);
        main.findViewById(R.id.view_me_tab_sub_01_me_profile_id).performClick();
        Activity profile = next(main);
        // Its row opens the editor only while no id is set (the stand-in's seeded accounts have one).
        UniqueIdEditorActivity.start(profile);
        Activity editor = next(profile);
        ((EditText) editor.findViewById(R.id.id_input_edt)).setText("demo_reader");
        tap(editor, editor.getString(R.string.save));
        // Saving opens a dialog, and its positive button is pressed before waiting for the editor
        // to finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        until(editor::isFinishing);
        until(() -> texts(profile.getWindow().getDecorView()).contains("demo_reader"));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("demo_reader"));
    }

    @Test
    public void friendIsFollowedAndRemarked() throws Exception {
        UserDetailsActivity.Companion.start(main, new UserProfilePresenter.Params(userId("friend@quan.local", "friend123")));
        Activity page = next(main);
        View header = page.findViewById(R.id.user_detail_header);
        until(() -> texts(header).contains("Friend"));
        assertTrue(texts(header).contains("Friend"));
        // Back, share, chat and the friend's topics' like, comment and share read their words beside them.
        until(() -> page.findViewById(R.id.btn_like) != null && page.findViewById(R.id.m_action_chat).isShown());
        // Each pair is a view id and the string its neighbouring word must read. Each view must be
        // shown, must read that word, and must be tapped by a tap on the word.
        for (int[] button : new int[][] {{R.id.cancel_about, R.string.back}, {R.id.iv_action_share, R.string.share}, {R.id.m_action_chat, R.string.chat},
                {R.id.btn_like, R.string.like}, {R.id.btn_comment, R.string.comment}, {R.id.btn_share, R.string.share}}) {
            assertTrue(page.findViewById(button[0]).isShown());
            assertEquals(page.getString(button[1]), ScreensWithExtrasTest.wordBeside(page.findViewById(button[0])));
            assertTrue(ScreensWithExtrasTest.wordTaps(page.findViewById(button[0])));
        }

        page.findViewById(R.id.tv_follow).performClick();
        TextView followed = page.findViewById(R.id.tv_followed);
        until(followed::isShown);
        assertEquals(page.getString(R.string.user_followed_description), followed.getText().toString());
        TextView followers = page.findViewById(R.id.tv_followers_count);
        // After the follow, the follower count must read 1.
        until(() -> "1".equals(followers.getText().toString()));
        assertEquals("1", followers.getText().toString());
        followed.performClick(); // unfollows
        until(() -> page.findViewById(R.id.tv_follow).isShown());
        assertTrue(page.findViewById(R.id.tv_follow).isShown());

        remark(page, "Book buddy");
        until(() -> texts(header).contains("Book buddy"));
        assertTrue(texts(header).contains("Book buddy"));
        remark(page, ""); // as other tests expect the friend's name
    }

    /**
     * Opens the Nickname editor from the profile, sets the name and saves, then waits until the
     * editor finishes. Callers wait for the name to show elsewhere.
     */
    private static void rename(Activity profile, String name) throws Exception {
        tap(profile, profile.getString(R.string.nickname_title));
        Activity nickname = next(profile);
        ((EditLayout) nickname.findViewById(R.id.edit_layout)).setText(name);
        tap(nickname, nickname.getString(R.string.save));
        until(nickname::isFinishing);
    }

    /**
     * Opens the remark editor, replaces the text and saves from the toolbar; an empty text clears
     * the remark.
     */
    private static void remark(Activity page, String text) throws Exception {
        page.findViewById(R.id.m_set_remarks_view).performClick();
        Activity remarks = next(page);
        ((EditLayout) remarks.findViewById(R.id.et_remark)).setText(text);
        remarks.findViewById(R.id.toolbar_container_save).performClick();
        until(remarks::isFinishing);
    }

    @Test
    public void phoneIsBoundWithTheCodeSentToIt() throws Exception {
        PhoneBindingActivity.start(main);
        Activity binding = next(main);
        ((EditText) binding.findViewById(R.id.phone_no_edit_text)).setText("13712345678");
        binding.findViewById(R.id.fetch_code_tv).performClick();
        // No text message can be sent: the stand-in keeps the code it would send.
        java.lang.reflect.Field sent = standin.ApiStandIn.class.getDeclaredField("verifyCodes");
        sent.setAccessible(true);
        java.util.Map<?, ?> codes = (java.util.Map<?, ?>) sent.get(standin.ApiStandIn.get());
        // The code request runs off the main thread, so the map is polled until the number
        // appears.
        until(() -> codes.containsKey("13712345678"));
        ((EditText) binding.findViewById(R.id.code_edit_text)).setText(String.valueOf(codes.get("13712345678")));
        binding.findViewById(R.id.ok_btn).performClick();
        until(binding::isFinishing);
        // The bound number must reach the session's accounts, not just the screen.
        assertEquals("13712345678", Session.INSTANCE.getAccounts().getPhoneNumber());
    }

    @Test
    public void upgradeScreenShowsTheHeldRelease() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        SettingsActivity.start(main);
        Activity settings = next(main);
        settings.findViewById(R.id.activity_setting_switch_item).performClick();
        // The screen returned is not kept; only the dialog it leads to is checked.
        next(settings);
        // The dialog shows once the release check has answered.
        until(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Version 4.50.0"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Version 4.50.0"));
    }

    @Test
    public void loggedOutTokenIsRefused() throws Exception {
        // Kept before logging out, so it can be put back into the session afterwards.
        String token = Session.INSTANCE.getAccessToken();
        SettingsActivity.start(main);
        Activity settings = next(main);
        settings.findViewById(R.id.activity_settings_logout_btn).performClick();
        idle(5);
        // Logging out is confirmed through the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        until(() -> !Session.INSTANCE.isLogined());
        assertTrue(!Session.INSTANCE.isLogined());
        // The old token, as a request sent with it would carry it.
        Session.INSTANCE.setAccessToken(token, false);
        AtomicReference<api.ApiResult> result = new AtomicReference<>();
        // The user id is fixed at 1; only the HTTP code of the answer is checked.
        ScreensWithExtrasTest.send(new GetUserStatisticsRequest.Builder(1L, new GetUserStatisticsRequest.BaseBuilder() {
            @Override public void onResult(api.ApiResult a, GetUserStatisticsRequest.GetUserStatisticsResponse d) { result.set(a); }
        }).execute(), result);
        assertEquals(401, result.get().getHttpCode());
    }

    @Test
    public void walletScreensShowTheirEmptyListsWithoutError() throws Exception {
        ShadowToast.reset();
        WalletActivity.start(main);
        Activity wallet = next(main);
        // The wallet must show a zero balance as ¥ 0.00 from the empty seed.
        until(() -> texts(wallet.getWindow().getDecorView()).contains("¥ 0.00"));
        assertTrue(texts(wallet.getWindow().getDecorView()).contains("¥ 0.00"));
        GiftCardListActivity.start(wallet);
        // The gift card list only has to open; its screen is not kept.
        next(wallet);
        // Its toolbar's Details opens the transactions, which say there are none.
        wallet.findViewById(R.id.toolbar_container_save).performClick();
        Activity transactions = next(wallet);
        String none = transactions.getString(R.string.transactions_empty);
        until(() -> texts(transactions.getWindow().getDecorView()).contains(none));
        assertTrue(texts(transactions.getWindow().getDecorView()).contains(none));
        idle(35); // ToastUtils2 spaces toasts 3 s apart
        // No toast on any of the three screens, so none of them reported an error.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void identityInReviewSaysSoAndClosesFromTheButtonItShows() throws Exception {
        // Sent for review and the state fetched again, as the editor's submit does; the editor
        // opened again hands the state on to the status screen.
        AtomicReference<api.ApiResult> sent = new AtomicReference<>();
        ScreensWithExtrasTest.send(new SetSelfIdentityRequest.Builder("Demo User", IdentityDocType.ID_CARD, "110101199001011234",
                new SetSelfIdentityRequest.RequestParams() {
                    @Override public void onResult(api.ApiResult a, SetSelfIdentityRequest.Response d) { sent.set(a); }
                }).execute(), sent);
        // A forced refresh; the wait below holds until the manager reports verified or in review.
        IdentityManager.getInstance().refresh(null, true);
        until(() -> IdentityManager.getInstance().isVerifiedOrInReview());
        IdentityEditorActivity.start(main);
        // next(next(main)) builds the editor first and then the status screen that the editor
        // starts.
        IdentityStatusActivity status = next(next(main));
        View close = status.findViewById(R.id.close_btn);
        assertTrue(texts(status.getWindow().getDecorView()).contains(status.getString(R.string.identity_in_review)));
        assertTrue(close.isShown() && status.getString(R.string.got_it).contentEquals(((TextView) close).getText()));
        // In review, only the close button shows, reading the got-it text; cancel stays hidden.
        assertFalse(status.findViewById(R.id.cancel_btn).isShown());
        close.performClick();
        assertTrue(status.isFinishing());
        // Closing finishes the screen with RESULT_OK for the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(status).getResultCode());
    }

    /** A topic of the demo group's list, as the group's topic list reads it. */
    private Topic topic(java.util.function.Predicate<Topic> match) throws Exception {
        // Sends one topics request for the demo group, with 20 as its count argument, and returns
        // the first topic that matches, or null.
        AtomicReference<GetGroupTopicsRequest.GetGroupTopicsResponse> got = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GetGroupTopicsRequest.GetGroupTopicsBuilder(group.getId(), null, 20, new GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
            @Override public void onResult(api.ApiResult a, GetGroupTopicsRequest.GetGroupTopicsResponse d) { got.set(d); }
        }).execute(), got);
        for (Topic t : got.get().getTopics()) {
            if (match.test(t)) return t;
        }
        return null;
    }

    @Test
    public void topicAudioStartsTheForegroundServiceAndIsListedByName() throws Exception {
        // The Reading Circle's topic with a WAV file.
        Topic topic = topic(t -> !t.getContentFiles().isEmpty() && t.getContentFiles().get(0).isAudio());
        // The topic's screen: a tap on its file row opens the music screen, whose start button plays.
        TopicActivity.Companion.start(main, new TopicActivity.TopicParam(topic.getId()));
        Activity screen = next(main);
        // Its file row is there once the topic has loaded.
        until(() -> find(screen.getWindow().getDecorView(), v -> v instanceof FileView2) != null);
        // The file row is the first FileView2 found depth first; the wait above makes sure it is
        // not null.
        find(screen.getWindow().getDecorView(), v -> v instanceof FileView2).performClick();
        Activity music = next(screen);
        music.findViewById(R.id.mStartImageView).performClick();
        // Play starts a service, and the test checks which class it was.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioForegroundService.class.getName(), service.getComponent().getClassName());

        // The player's list names the track.
        AudioPlayerActivity.start(music);
        Activity player = next(music);
        // Its buttons read their words, close at the top, then the row from speed to the list.
        List<String> words = new ArrayList<>();
        // The expected words in screen order: close at the top, then the control row from speed to
        // list.
        for (int id : new int[]{R.string.close, R.string.audio_player_speed, R.string.audio_player_previous,
                R.string.answer_panel_play_pause, R.string.create_group_next, R.string.audio_player_list}) words.add(player.getString(id));
        List<String> read = texts(player.getWindow().getDecorView());
        // Keeps only the expected words in the order they were read, so the equality checks both
        // presence and order. A word shown twice would appear twice and fail the check.
        read.retainAll(words);
        assertEquals(words, read);
        // A tap on each word taps its button (Play / pause the one of the two shown; one track: Previous and Next stay off).
        View play = player.findViewById(R.id.iv_play), shown = play.isShown() ? play : player.findViewById(R.id.iv_pause);
        // The first child of fl_top is the close word and must tap v_close. The word beside play
        // must tap whichever of play and pause is shown.
        assertTrue(ScreensWithExtrasTest.wordTaps(((ViewGroup) player.findViewById(R.id.fl_top)).getChildAt(0), player.findViewById(R.id.v_close))
                && ScreensWithExtrasTest.wordTaps(ScreensWithExtrasTest.nextTo(play), shown));
        // Sort and list are checked with the one-argument form, which finds the word itself.
        for (int id : new int[] {R.id.iv_sort, R.id.iv_list}) assertTrue(ScreensWithExtrasTest.wordTaps(player.findViewById(id)));
        player.findViewById(R.id.iv_list).performClick();
        Activity list = next(player);
        String name = topic.getContentFiles().get(0).getName();
        until(() -> texts(list.findViewById(R.id.recycler_view)).contains(name));
        // With one track, the list must hold exactly the file's name and nothing else.
        assertEquals(List.of(name), texts(list.findViewById(R.id.recycler_view)));
    }

    @Test
    public void blockedTopicOwnerIsListedUntilUnblocked() throws Exception {
        // Friend's topic: its actions screen blocks its owner.
        Topic topic = topic(t -> "Friend".equals(t.getOwner().getName()));
        TopicActivity.Companion.start(main, new TopicActivity.TopicParam(topic.getId()));
        Activity screen = next(main);
        // The more button gets its listener only once the topic has loaded, so the test waits for
        // it.
        until(() -> screen.findViewById(R.id.btn_more).hasOnClickListeners());
        screen.findViewById(R.id.btn_more).performClick();
        Activity actions = next(screen);
        String block = actions.getString(R.string.pb_block);
        ((View) find(actions.getWindow().getDecorView(), v -> v instanceof TextView && block.equals(((TextView) v).getText().toString())).getParent()).performClick();
        // After the positive button, the actions screen must already be finishing, with no idle in
        // between.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(actions.isFinishing());

        // The settings' blocked list shows Friend with a button that unblocks.
        BlockedMembersActivity.start(main);
        Activity blocked = next(main);
        // The container must read just the friend's name and the unblock word, in that order.
        assertEquals(List.of("Friend", blocked.getString(R.string.unban_user)), texts(blocked.findViewById(R.id.ll_container)));
        blocked.findViewById(R.id.tv_unblock).performClick();
        // After unblocking, the container shows no text at all.
        until(() -> texts(blocked.findViewById(R.id.ll_container)).isEmpty());
        assertEquals(List.of(), texts(blocked.findViewById(R.id.ll_container)));
    }

    @Test
    public void topicWithAnImagePublishesAndShowsTheImage() throws Exception {
        // Binds a phone through the shared helper before the editor is opened.
        ScreensWithExtrasTest.bindPhone();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        TopicEditorActivity.startForTalk(main, group.getId(), group.getName());
        Activity editor = next(main);
        // Its buttons answer once the group's lists have loaded.
        until(() -> editor.findViewById(R.id.v_checkin).hasOnClickListeners());
        // The picture button starts the image picker. The test does not build the picker; it
        // answers in the picker's place below.
        editor.findViewById(R.id.choose_mode_picture_button).performClick();
        until(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImagesSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The picker hands back the paths of the pictures picked.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shelf.png");
        // A 40 by 30 RGB PNG with one pixel set, written with Java's ImageIO, so a real image file
        // exists at the path handed back.
        java.awt.image.BufferedImage pixels = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        pixels.setRGB(0, 0, 0x3366cc);
        javax.imageio.ImageIO.write(pixels, "png", picture);
        ImagesSelectorActivity.ResultParams picked = new ImagesSelectorActivity.ResultParams(List.of(picture.getAbsolutePath()));
        // The picker's result goes to the editor as an ObjectRegistry id under DataCache_PARAM_ID,
        // through the editor's result handling.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("DataCache_PARAM_ID", ObjectRegistry.getInstance().register(picked)));
        ((TopicEditView) editor.findViewById(R.id.v_content_edit_view)).getContentEditText().setText("The shelf, sorted");
        editor.findViewById(R.id.toolbar_container_save).performClick();
        // The editor hands the topic to the drafts' publisher, which uploads the image, then the topic.
        until(() -> DraftManager.Companion.getInstance(null).countPublishing(group.getId()) == 0);

        // The group's feed shows the topic on top, with an image view asking for what was uploaded.
        GroupActivity.start(main, group.getId());
        GroupActivity feed = next(main);
        // The shown image view's controller text must name a uri under the media path of the
        // server set in the quan.api.server property.
        String prefix = "uri=" + System.getProperty("quan.api.server") + "/media/";
        java.util.function.Predicate<View> uploaded = v -> v instanceof DraweeView && v.isShown() && String.valueOf(((DraweeView<?>) v).getController()).contains(prefix);
        // firstRow is read again on each check, since the list rebuilds its rows as it loads.
        until(() -> texts(firstRow(feed)).contains("The shelf, sorted") && find(firstRow(feed), uploaded) != null);
        View row = firstRow(feed);
        assertTrue(texts(row).contains("The shelf, sorted"));
        View image = find(row, uploaded);
        assertNotNull("the topic's image is shown", image);
        String shown = String.valueOf(((DraweeView<?>) image).getController());
        // Takes the text after "uri=" (the prefix index plus 4) and cuts it at the first comma or
        // brace. For example, "uri=X, tag}" gives X.
        String url = shown.substring(shown.indexOf(prefix) + 4).replaceAll("[,}].*", "");
        // The app's image pipeline fetches it into its memory (Fresco's Java memory on this host).
        DataSource<CloseableReference<PooledByteBuffer>> fetched = Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(url), null);
        until(fetched::isFinished);
        assertTrue("the topic's image is fetched", fetched.hasResult());
        // Copies the fetched bytes; they must equal the file written above byte for byte.
        byte[] bytes = new byte[fetched.getResult().get().size()];
        fetched.getResult().get().read(0, bytes, 0, bytes.length);
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), bytes));
    }

    /**
     * Row 0 of the last TopicsFragment's RecyclerView among the feed's fragments. It is null while
     * there is no such fragment or no row yet, and texts and find then simply find nothing.
     */
    private static View firstRow(GroupActivity feed) {
        View row = null;
        for (androidx.fragment.app.Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopicsFragment) row = ((TopicsFragment) f).getViews().mRecyclerView.getChildAt(0);
        }
        return row;
    }
}
