/*
 * Drives share and pick screens under Robolectric from start to finish. Each test signs the demo
 * user in and starts a screen from a plain FragmentActivity host. It follows the intents each
 * screen starts with opened, taps views by dispatching touch events at their place in the window,
 * and passes results back with handBack. The host and group fields are rebuilt before every test
 * and the session is cleared after it. The API server starts once for the class and is stopped
 * after it, so opened must run after the starter call and handBack only after the started screen
 * finishes.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.CouponInfo;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.database.model.NotePoReferenceType;
import com.ellerio.quan.network.apireq.request.CreateNoteRequest;
import com.ellerio.quan.network.apireq.request.TemplateRequest;
import com.ellerio.quan.utils.NoteMapper;
import com.ellerio.quan.views.TopicEditView;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.checkin3.PurchaseType;

/**
 * Screens reached by sharing and picking, tapped where they show: the group picker of a text shared
 * in, a picked video's preview, the score ranking's and a note's share screens, the Weibo long image's option,
 * and a coupon's card.
 * Runs App's deferred setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndPickScreensTest {

    /**
     * A bare FragmentActivity built fresh before each test: starters get it as their context, and
     * opened reads from it the intents they started.
     */
    private FragmentActivity host;
    /**
     * The demo user's first group, as signInDemo returns it; tests post talks and open screens for
     * it.
     */
    private Group group;

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    /** Scores turned on and topics posted stay with the stand-in: later classes start a fresh one. */
    @AfterClass
    public static void stopServer() {
        standin.ApiStandIn.stop();
    }

    @Before
    public void signIn() throws Exception {
        // signInDemo also accepts the terms and runs the app's deferred setup, so the host is
        // built only once the session holds the user, token and accounts.
        group = ScreensWithExtrasTest.signInDemo();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void signOut() throws Exception {
        // The session is cleared first, then the process state is reset, so the next test starts
        // signed out with no state left from this one.
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /**
     * Polls up to 500 rounds; each advances the main looper by 100 ms and sleeps 20 ms, so it
     * gives up after about 10 s of real sleep and 50 s of looper time. It returns silently on
     * timeout, and the assertion after the call reports the failure.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The screen of that class which {@code from} started (for a result or not), open. */
    private static <A extends Activity> A opened(Activity from, Class<A> cls) throws InterruptedException {
        // getNextStartedActivity consumes each intent, so intents for other screens, or with no
        // component, are dropped. For example, if the splash screen starts something else before
        // the picker, that intent is skipped. The loop ends on a match or when until times out and
        // the read gives null.
        Intent intent;
        do {
            until(() -> shadowOf(from).peekNextStartedActivity() != null);
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !cls.getName().equals(intent.getComponent().getClassName())));
        assertNotNull(cls.getSimpleName() + " started", intent);
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Positions read by tap, top and left are only real once the window is laid out; the extra
        // 500 ms lets work posted from onCreate and onResume run.
        until(() -> activity.getWindow().getDecorView().getHeight() > 0);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** A finger's tap on the middle of the view, where it shows in its window. */
    static void tap(View view) throws InterruptedException {
        // A view that fails ReadableMainScreensTest.assertReadable in its root view stops the test
        // before any touch is sent.
        ReadableMainScreensTest.assertReadable(view.getRootView(), view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a view at (40, 100) that is 200 by 60 is tapped at
        // (140, 130). These coordinates match what the root view receives.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at t and up 50 ms later at the same point make a short tap, not a drag or a long
        // press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives click handlers and anything they post 300 ms of looper time to run before the test
        // reads the screen.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /**
     * Window coordinates, unlike getTop, let views under different parents be compared.
     */
    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    private static int left(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0];
    }

    /** The result of {@code from}, once it closes, to the screen that started it for a result. */
    private static void handBack(Activity to, Activity from) throws InterruptedException {
        // Waits until the child closes, then delivers its result code and data with its own
        // starting intent, so Robolectric can match it to the request code the parent used.
        until(from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void aTextSharedInIsPostedToTheGroupPickedByTappingItsRow() throws Exception {
        // The phone binding and logged-in flag let the shared text reach the topic editor; the
        // granted storage and media permissions cover the screens that read media.
        ScreensWithExtrasTest.bindPhone();
        Session.INSTANCE.setLogined(true);
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A line shared in");
        // The SEND intent with plain text goes through SplashActivity, which starts the group
        // picker instead of its usual next screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, send.setClass(host, SplashActivity.class)).setup().get();
        SelectGroupActivity picker = opened(splash, SelectGroupActivity.class);
        ListView list = picker.findViewById(R.id.group_list_view);
        // Rows appear only after the groups load, so the layout checks wait for the first child.
        until(() -> list.getChildCount() > 0);
        // The groups list from under the toolbar, each row's avatar beside its name.
        assertEquals(top(picker.findViewById(R.id.toolbar)) + picker.findViewById(R.id.toolbar).getHeight(), top(list));
        // The first row names its group (the groups the app cached, in their order).
        int at = 0;
        View row = list.getChildAt(at);
        TextView name = row.findViewById(R.id.group_name_view);
        assertEquals(((Group) list.getItemAtPosition(at)).getName(), name.getText().toString());
        assertFalse(name.getText().toString().isEmpty());
        View avatar = row.findViewById(R.id.group_avatar_view);
        // The name starts at or right of the avatar's right edge and its top lies above the
        // avatar's bottom, so it sits beside the avatar rather than under it.
        assertTrue(left(name) >= left(avatar) + avatar.getWidth() && top(name) < top(avatar) + avatar.getHeight());
        // The stand-in's groups have no cover: a placeholder shows where the avatar is.
        assertTrue(((SimpleDraweeView) avatar).getHierarchy().hasPlaceholderImage());
        View check = row.findViewById(R.id.group_checked_view);
        // INVISIBLE, not GONE: the check keeps its space before any pick, so the row does not
        // shift when it shows.
        assertEquals(View.INVISIBLE, check.getVisibility());

        tap(name);
        // The picked row shows its check (the adapter binds the rows again).
        View picked = list.getChildAt(at).findViewById(R.id.group_checked_view);
        assertTrue(picked.isShown());
        assertNotNull(picked.getBackground());
        // The toolbar's save closes the picker with the chosen group; its result must be handed
        // back before the splash screen moves on to the editor.
        tap(picker.findViewById(R.id.toolbar_container_save));
        handBack(splash, picker);
        TopicEditorActivity editor = opened(splash, TopicEditorActivity.class);
        // The editor shows its content once the group's requests have answered.
        until(() -> editor.findViewById(R.id.v_content).isShown());
        // The text from EXTRA_TEXT arrives in the editor's content field, which proves the shared
        // text was carried through both hops.
        assertEquals("A line shared in", ((TopicEditView) editor.findViewById(R.id.v_content_edit_view)).getContentEditText().getText().toString());
    }

    @Test
    public void aPickedVideoIsConfirmedByTappingConfirm() throws Exception {
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // A 4096-byte file in the host's cache directory, served through the provider registered
        // under the authority "media", gives the selector one video to list.
        PickersTest.Media.dir = host.getCacheDir();
        try (FileOutputStream out = new FileOutputStream(PickersTest.Media.file(1, true))) {
            out.write(new byte[4096]);
        }
        Robolectric.setupContentProvider(PickersTest.Media.class, "media");
        // The selector is started for a result with request code 1009, from the host, so opened
        // reads its intent from the host.
        SelectVideoActivity.startForResult(host, 1009);
        SelectVideoActivity selector = opened(host, SelectVideoActivity.class);
        RecyclerView grid = selector.findViewById(R.id.recycler_view);
        until(() -> grid.getChildCount() > 0);
        tap(grid.getChildAt(0).findViewById(R.id.image));
        LocalVideoPreviewActivity preview = opened(selector, LocalVideoPreviewActivity.class);
        assertEquals(preview.getString(R.string.back), ScreensWithExtrasTest.wordBeside(preview.findViewById(R.id.iv_back)));
        assertTrue(ScreensWithExtrasTest.wordTaps(preview.findViewById(R.id.iv_back)));
        // Confirm closes the preview; once its result is handed back, the selector must itself
        // finish with RESULT_OK.
        tap(preview.findViewById(R.id.tv_confirm));
        handBack(selector, preview);
        until(selector::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
    }

    @Test
    public void scoreRankingShareReadsHeadingRankingThenTilesAndClosesByBack() throws Exception {
        // The template request must be answered before the talk is posted; send fails the test if
        // no answer arrives.
        AtomicReference<TemplateRequest.TemplateResponse> on = new AtomicReference<>();
        ScreensWithExtrasTest.send(new TemplateRequest.Builder(group.getId(), new TemplateRequest.Listener() {
            @Override public void onResult(api.ApiResult a, TemplateRequest.TemplateResponse d) { on.set(d); }
        }, null).execute(), on);
        ScreensWithExtrasTest.postTalk(group.getId(), "A topic that scores");
        ScoreRankingActivity.Companion.start(host, group.getId(), 0L, false);
        ScoreRankingActivity ranking = opened(host, ScoreRankingActivity.class);
        View shareButton = ranking.findViewById(R.id.score_share);
        // The share button shows only once the ranking has loaded, and tap would reject a view
        // that is not shown.
        until(shareButton::isShown);
        tap(shareButton);
        ShareScoreRankingActivity share = opened(ranking, ShareScoreRankingActivity.class);

        TextView title = share.findViewById(R.id.share_score_title);
        assertEquals(share.getString(R.string.share_score_ranking_title_week), title.getText().toString());
        // Heading, group name, period, first ranking row and share tiles must read top to bottom.
        // Each view's top lies at or below the one before's bottom: a heading at 100 that is 40
        // high puts the group name at 140 or lower.
        View[] order = {title, share.findViewById(R.id.tvGroupName), share.findViewById(R.id.tvPeriod),
                ((RecyclerView) share.findViewById(R.id.share_score_recycler)).getChildAt(0), share.findViewById(R.id.bslShare)};
        for (int i = 0; i < order.length; i++) {
            ReadableMainScreensTest.assertReadable(share.getWindow().getDecorView(), order[i]);
            if (i > 0) assertTrue(i + " below " + (i - 1), top(order[i]) >= top(order[i - 1]) + order[i - 1].getHeight());
        }
        assertEquals(share.getString(R.string.achievement_save_too), ((CheckBox) share.findViewById(R.id.cbSavePicture)).getText().toString());
        // The back label is the first child of the top touch area, and a tap on the label alone
        // must close the screen.
        TextView back = (TextView) ((ViewGroup) share.findViewById(R.id.vTopTouchBack)).getChildAt(0);
        assertEquals(share.getString(R.string.back), back.getText().toString());
        tap(back);
        assertTrue(share.isFinishing());
    }

    @Test
    public void noteShareReadsAsACardAboveTheTilesAndClosesByCancel() throws Exception {
        Topic topic = ScreensWithExtrasTest.postTalk(group.getId(), "A topic worth a note");
        AtomicReference<CreateNoteRequest.RespData> made = new AtomicReference<>();
        CreateNoteRequest.CreateNoteRequestBuilder note = new CreateNoteRequest.CreateNoteRequestBuilder(null, new CreateNoteRequest.CreateNoteListener() {
            @Override public void onResult(api.ApiResult a, CreateNoteRequest.RespData d) { made.set(d); }
        });
        note.setText("My note on it");
        // The note quotes part of the posted talk's text and refers to it by the topic's
        // identifier id.
        note.setReference(new CreateNoteRequest.Reference("A topic worth", topic.getIdentifier().getId()));
        ScreensWithExtrasTest.send(note.execute(), made);
        // NoteMapper turns the created note into the stored form ShareNoteActivity takes, with the
        // group's name and a topic reference and no extra items.
        ShareNoteActivity.Companion.start(host, NoteMapper.INSTANCE.toNotePO(made.get().getNote()), null, group.getName(),
                NotePoReferenceType.Topic, Collections.emptyList());
        ShareNoteActivity share = opened(host, ShareNoteActivity.class);

        // The card (quoted topic, note, author) above the box, the tiles and Cancel.
        int[] ids = {R.id.referenced_text, R.id.share_note_content, R.id.share_note_name, R.id.share_note_save_picture,
                R.id.share_note_bottom_view, R.id.share_note_cancel};
        // The same top-to-bottom rule as the ranking share: quoted text, note, author, save box,
        // tiles, then Cancel.
        for (int i = 0; i < ids.length; i++) {
            View v = share.findViewById(ids[i]);
            ReadableMainScreensTest.assertReadable(share.getWindow().getDecorView(), v);
            if (i > 0) assertTrue(i + " below " + (i - 1), top(v) >= top(share.findViewById(ids[i - 1])) + share.findViewById(ids[i - 1]).getHeight());
        }
        // The author line shows the signed-in demo user's name.
        assertEquals("Demo User", ((TextView) share.findViewById(R.id.share_note_name)).getText().toString());
        assertEquals(share.getString(R.string.achievement_save_too), ((CheckBox) share.findViewById(R.id.share_note_save_picture)).getText().toString());
        TextView cancel = share.findViewById(R.id.share_note_cancel);
        assertEquals(share.getString(R.string.cancel), cancel.getText().toString());
        tap(cancel);
        assertTrue(share.isFinishing());
    }

    @Test
    public void weiboLongImagesOptionReadsWhatItDoesAndATapOnItTicksAndUnticksIt() throws Exception {
        StringBuilder text = new StringBuilder("Notes long enough to show in part");
        // Forty extra lines give the talk 41 lines, long enough that the long image shows only
        // part of it, which ticks the hide-parts option.
        for (int i = 1; i <= 40; i++) text.append("\nLine ").append(i);
        Topic topic = ScreensWithExtrasTest.postTalk(group.getId(), text.toString());
        TopicActivity.Companion.start(host, new TopicActivity.TopicParam(topic.getId()));
        TopicActivity screen = opened(host, TopicActivity.class);
        // btn_more may be missing or lack its click listener until the topic loads; a tap before
        // then would do nothing.
        until(() -> screen.findViewById(R.id.btn_more) != null && screen.findViewById(R.id.btn_more).hasOnClickListeners());
        tap(screen.findViewById(R.id.btn_more));
        ActionsActivity sheet = opened(screen, ActionsActivity.class);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The share tile is found by its label text inside the share row, and the first match is
        // tapped.
        sheet.findViewById(R.id.flexShare).findViewsWithText(found, sheet.getString(R.string.forward_to_sina), View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
        ShareLongImageToWeiboActivity share = opened(sheet, ShareLongImageToWeiboActivity.class);
        View option = share.findViewById(R.id.flHideParts), check = share.findViewById(R.id.ivCheck);
        // Ticked once the post is measured: only part of it is shown.
        until(check::isActivated);
        found.clear();
        option.findViewsWithText(found, share.getString(R.string.long_image_hide_parts), View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the option's label", 1, found.size());
        ReadableMainScreensTest.assertReadable(share.getWindow().getDecorView(), found.get(0));
        // Each tap on the option row toggles the check: the first unticks it, the second ticks it
        // again.
        tap(option);
        assertFalse(check.isActivated());
        tap(option);
        assertTrue(check.isActivated());
    }

    @Test
    public void aCouponIsPickedByTappingItsCard() throws Exception {
        // The stand-in hands out no coupon: the group preview's starter opens the card with one.
        ReadableSettingsScreensTest.signIn("reader@quan.local", "reader123");
        Group workshop = ChatAndShareTest.group("Writing Workshop");
        CouponInfo coupon = new CouponInfo();
        coupon.setType(PurchaseType.MEMBERSHIP);
        coupon.setAmount(2000);
        coupon.setQuantity(1);
        coupon.setStatus(CouponInfo.Status.UNUSED);
        coupon.setValidityBeginTime(System.currentTimeMillis() - 60_000);
        // The coupon's validity began one minute ago and ends in seven days, since 7 × 86,400,000
        // ms is 604,800,000 ms.
        coupon.setValidityEndTime(System.currentTimeMillis() + 7 * 86_400_000L);
        // Request code 1001 starts the card from the host; a tap on the membership card must close
        // it with RESULT_OK.
        CouponInfoActivity.start(host, workshop, coupon, 1001);
        CouponInfoActivity card = opened(host, CouponInfoActivity.class);
        tap(card.findViewById(R.id.activity_coupon_info_membership_card_view));
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
    }

    @Test
    public void aRenewalCouponReadsItsAmountAfterItsSignAndIsUsedFromUseNow() throws Exception {
        // The stand-in hands out no coupon: the renewal screen's starter opens the card with one.
        CouponInfo coupon = new CouponInfo();
        coupon.setType(PurchaseType.RENEWAL);
        coupon.setAmount(800);
        coupon.setQuantity(1);
        coupon.setStatus(CouponInfo.Status.UNUSED);
        // Only an end time is set here: the card must still show its validity label and date.
        coupon.setValidityEndTime(System.currentTimeMillis() + 7 * 86_400_000L);
        CouponInfoActivity.start(host, ChatAndShareTest.group("Writing Workshop"), coupon, 1000);
        CouponInfoActivity card = opened(host, CouponInfoActivity.class);
        View amount = card.findViewById(R.id.amount), validUntil = card.findViewById(R.id.validity_label);
        java.util.ArrayList<View> signs = new java.util.ArrayList<>();
        // Views whose text contains the sign are collected; one must share the amount's top and
        // end at or before the amount's left edge.
        card.getWindow().getDecorView().findViewsWithText(signs, "¥", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("¥ before the amount", signs.stream().anyMatch(s -> top(s) == top(amount) && left(s) + s.getWidth() <= left(amount)));
        // Equal tops for the label and its date mean they sit on one line.
        assertEquals("Valid until and its date on one line", top(validUntil), top(card.findViewById(R.id.validity_date)));
        // Use now must set RESULT_OK; this test does not check that the card closes.
        tap(card.findViewById(R.id.useButton));
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
    }
}
