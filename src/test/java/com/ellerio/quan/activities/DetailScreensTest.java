/*
 * Drives four screens end to end under Robolectric against the ApiStandIn server: a transaction's
 * details, the music player, a member's card and joining a check-in. Each test signs accounts in
 * and seeds data, either through requests or by writing into the server's fields. It then starts
 * the first screen from a bare host and follows every started intent with next(), which builds
 * that activity for real. The checks are mostly geometric: place() maps a view into window
 * coordinates so tests can compare edges and containment, and shown() finds a visible text by its
 * exact content. until() bounds every wait without failing, so the assertion after it reports a
 * screen that never got there.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.network.retrofit.ApiRetrofit;
import com.ellerio.quan.network.retrofit.Req;
import com.ellerio.quan.network.retrofit.service.CheckinService;
import com.ellerio.quan.network.retrofit.service.CheckinValidityReq;
import com.ellerio.quan.network.retrofit.service.PublishCheckinReq;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.views.FileView2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * A transaction's details, the music screen, a member's card, joining a check-in: each opened as
 * the app opens it, read where the user sees it. Runs App's deferred setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * Runs once before any test of the class, not before each test, so all of the class's tests
     * share what ApiStandIn.start() sets up.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    /**
     * JUnit runs this even after a failed test: the session is cleared first, then
     * StartActivityTest resets the process state, so the next test starts with no signed-in user.
     */
    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /**
     * Each round advances the main looper's clock by 100 ms and sleeps 20 ms of real time so that
     * background work can post back. The loop stops after at most 300 rounds without failing, and
     * the caller's next assertion reports a state that was never reached.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Builds the screen that [from] started last. */
    private static Activity next(Activity from) throws Exception {
        // The peek waits without consuming the start; getNextStartedActivity then takes it, so a
        // later call sees only the screen started after it.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        // The class named in the intent's component is built and run through setup() (create,
        // start, resume, visible) with that same intent, so its extras reach the new screen; a
        // class that is not an Activity fails the asSubclass cast.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * A bare, resumed FragmentActivity serves as the context that the screens' own start methods
     * launch from; tests then read what it started.
     */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Depth-first and pre-order: the view itself is tested before its children, and the first
     * match in child order wins. A leaf that fails the test yields null.
     */
    private static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown text view reading [text]. */
    private static TextView shown(Activity screen, String text) {
        // The search starts at the decor view, so both toolbar and content texts count.
        // contentEquals compares any CharSequence, spanned text included, and isShown requires
        // every ancestor to be visible as well.
        return (TextView) find(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** Where the view lies in the window. */
    private static Rect place(View v) {
        // getLocationInWindow gives only the top-left corner; width and height extend it. For
        // example, a 100×40 view at (16, 200) becomes Rect(16, 200, 116, 240).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The view is shown and lies whole inside the window. */
    private static boolean inWindow(View v) {
        View root = v.getRootView();
        // The root view's size is taken as the window's bounds. Rect.contains needs all four edges
        // inside, so a view clipped by a single pixel fails, and so does a view of zero height.
        return v.isShown() && v.getHeight() > 0 && new Rect(0, 0, root.getWidth(), root.getHeight()).contains(place(v));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void transactionDetailsReadUnderTheirToolbarInsideTheWindow() throws Exception {
        ScreensWithExtrasTest.signInDemo();
        long friend = ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        // Both ids go into the seeded record below: friend's as the payer, and demo's as the key
        // of the list the record is stored under.
        long demo = ReadableSettingsScreensTest.signIn("demo@quan.local", "demo123");
        Group circle = ChatAndShareTest.group("Reading Circle");
        // A paid income can't happen on the stand-in (nothing is paid there): friend's reward for demo's topic is put in as paying would leave it.
        JsonObject income = JsonParser.parseString(String.format(Locale.US, "{transaction_id: 1, transaction_number: T20261217001, type: income,"
                + " source: reward_topic, status: settled, amount: 500, remarks: 'Reward for your topic', pay_type: wx_pay, account_type: balance,"
                + " payee_name: 'Demo User', service_fee: {zsxq_fee: 25, wx_fee: 3}, payer: {user_id: %d, name: Friend},"
                + " group: {group_id: %d, name: '%s'}, create_time: '%s'}", friend, circle.getId(), circle.getName(),
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date()))).getAsJsonObject();
        // Reflection reaches the server's private transactions map, keyed by user id.
        // computeIfAbsent creates demo's list when it has none, and own keeps that same list so
        // the finally block removes exactly this record.
        Field held = standin.ApiStandIn.class.getDeclaredField("transactions");
        held.setAccessible(true);
        List<JsonObject> own = ((Map<Long, List<JsonObject>>) held.get(standin.ApiStandIn.get())).computeIfAbsent(demo, k -> new ArrayList<>());
        own.add(income);
        // The removal in finally keeps the seeded income out of later tests, even when an
        // assertion here fails.
        try {
            FragmentActivity host = host();
            WalletActivity.start(host);
            Activity wallet = next(host);
            // The wallet toolbar's Details opens the transactions; a transaction's row opens its details.
            wallet.findViewById(R.id.toolbar_container_save).performClick();
            Activity list = next(wallet);
            until(() -> shown(list, "Reward for your topic") != null);
            // The month's header reads its income over the caption, once the month's statistics are in.
            String month = PriceFormatter.formatAmount(500);
            until(() -> shown(list, month) != null);
            // The month's amount must end at or above the top of the income caption, so the two
            // cannot overlap.
            assertTrue(place(shown(list, month)).bottom <= place(shown(list, list.getString(R.string.income))).top);
            ((View) shown(list, "Reward for your topic").getParent()).performClick();
            Activity info = next(list);
            // The transaction number from the seeded record shows once the details have loaded.
            until(() -> shown(info, "T20261217001") != null);
            View toolbar = info.findViewById(R.id.toolbar);
            // The toolbar must start at the window's very top, with nothing above it.
            assertEquals(0, place(toolbar).top);
            // Every label must be shown. The assertion message is the label's own text, so a
            // failure names the missing one.
            for (int label : new int[] {R.string.transaction_type_label, R.string.income, R.string.transaction_payer_label, R.string.transaction_payee_label,
                    R.string.transaction_payment_method_label, R.string.transaction_settlement_label, R.string.dialog_fee_details_text_4,
                    R.string.dialog_fee_details_text_3, R.string.transaction_time_label, R.string.transaction_number_label, R.string.user_remarks_title}) {
                assertNotNull(info.getString(label), shown(info, info.getString(label)));
            }
            // Every text of the details, once a swipe of the page brings it in, reads whole in the window below the toolbar.
            find(info.findViewById(R.id.msvContainer), v -> {
                if (v instanceof TextView && v.isShown()) {
                    v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                    assertTrue(((TextView) v).getText().toString(), place(toolbar).bottom <= place(v).top && inWindow(v));
                }
                return false;
            });
        } finally {
            own.remove(income);
        }
    }

    @Test
    public void musicScreenShowsOneSeekBarWithItsWholeTimeLabel() throws Exception {
        ScreensWithExtrasTest.signInDemo();
        // The Reading Circle's topic with a WAV file: its file row opens the music screen.
        AtomicReference<GetGroupTopicsRequest.GetGroupTopicsResponse> got = new AtomicReference<>();
        // send() waits until the callback has filled got, so the topics are in hand before the
        // next line reads them.
        ScreensWithExtrasTest.send(new GetGroupTopicsRequest.GetGroupTopicsBuilder(ChatAndShareTest.group("Reading Circle").getId(), null, 20, new GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
            @Override public void onResult(api.ApiResult a, GetGroupTopicsRequest.GetGroupTopicsResponse d) { got.set(d); }
        }).execute(), got);
        // Picks the first topic whose first content file is audio; the Optional's get() throws if
        // no fetched topic has one.
        Topic audio = got.get().getTopics().stream().filter(t -> t.getContentFiles() != null && !t.getContentFiles().isEmpty() && t.getContentFiles().get(0).isAudio()).findFirst().get();
        FragmentActivity host = host();
        TopicActivity.Companion.start(host, new TopicActivity.TopicParam(audio.getId()));
        Activity topic = next(host);
        // The topic page fills in after it opens, so the wait ends only once a FileView2 exists;
        // the click then goes to the first one found.
        until(() -> find(topic.getWindow().getDecorView(), v -> v instanceof FileView2) != null);
        find(topic.getWindow().getDecorView(), v -> v instanceof FileView2).performClick();
        Activity music = next(topic);

        // The start button reads its word on its right, inside the window.
        View start = music.findViewById(R.id.mStartImageView);
        TextView word = shown(music, music.getString(R.string.answer_panel_play_pause));
        assertNotNull(word);
        // The word must start at or right of the icon's right edge, and the icon's span must
        // include the word's vertical centre: the word sits beside the icon, not above or below
        // it.
        assertTrue(inWindow(word) && place(word).left >= place(start).right && place(start).contains(place(start).centerX(), place(word).centerY()));
        assertTrue(ScreensWithExtrasTest.wordTaps(word, start));
        start.performClick();
        SeekBar bar = music.findViewById(R.id.sb_progress);
        // 100 is SeekBar's default max, so a different max shows the screen has set the bar's
        // range after playback started.
        until(() -> bar.getMax() != 100);
        assertFalse(music.findViewById(R.id.sb_progress_fake_left).isShown());
        assertTrue(inWindow(bar));
        // The thumb, the "played/length" label, is drawn whole inside the bar.
        Rect thumb = new Rect(bar.getThumb().getBounds());
        thumb.offset(bar.getPaddingLeft() - bar.getThumbOffset(), 0);
        assertTrue(thumb.width() > 0 && thumb.left >= 0 && thumb.right <= bar.getWidth());
        // The label sits on a filled pill, which has an outline: no hole is cut through it.
        Outline pill = new Outline();
        bar.getThumb().getOutline(pill);
        assertFalse(pill.isEmpty());
    }

    @Test
    public void feedRowsAvatarOpensTheCardWithNameCountsAndActionsInOrder() throws Exception {
        ScreensWithExtrasTest.signInDemo();
        Group circle = ChatAndShareTest.group("Reading Circle");
        // The topic is posted while friend is signed in, so the row is friend's; demo then signs
        // back in to view it.
        ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        ScreensWithExtrasTest.postTalk(circle.getId(), "Friend's word for the card");
        ReadableSettingsScreensTest.signIn("demo@quan.local", "demo123");
        FragmentActivity host = host();
        GroupActivity.start(host, circle.getId());
        GroupActivity feed = (GroupActivity) next(host);
        View row = TopicJobsScreensTest.feedRow(feed, "Friend's word for the card");
        // The first drawee view in the row that has a click listener is taken as the author's
        // avatar.
        find(row, v -> v instanceof SimpleDraweeView && v.hasOnClickListeners()).performClick();
        Activity card = next(feed);
        // The card's name and its chat action load separately, and both must show before any
        // layout is measured.
        until(() -> shown(card, "Friend") != null && shown(card, card.getString(R.string.chat)) != null);

        Rect avatar = place(card.findViewById(R.id.avatar_view)), name = place(shown(card, "Friend"));
        Rect[] counts = {place(card.findViewById(R.id.dtv_join_group_days_count)), place(card.findViewById(R.id.dtv_liked_count)),
                place(card.findViewById(R.id.dtv_topics_count))};
        Rect likes = place(shown(card, card.getString(R.string.group_like_count)));
        Rect chat = place(shown(card, card.getString(R.string.chat))), remove = place(shown(card, card.getString(R.string.remove)));
        TextView footprint = shown(card, card.getString(R.string.other_footprint_text));
        // Checked from top to bottom: the avatar and name sit above the counts; the three counts
        // share one top, with the first two running left to right; the like caption lies within
        // the middle count's band; chat and remove sit side by side between the counts and the
        // footprint link.
        assertTrue(avatar.top < counts[0].top && name.bottom <= counts[0].top);
        assertTrue(counts[0].top == counts[1].top && counts[1].top == counts[2].top && counts[0].right <= counts[1].left);
        assertTrue(likes.top > counts[1].top && likes.bottom <= counts[1].bottom);
        assertTrue(counts[0].bottom <= chat.top && chat.top == remove.top && chat.bottom <= place(footprint).top);
        assertTrue(inWindow(footprint));
        footprint.performClick();
        // The footprint link must open the user's details screen.
        assertEquals(UserDetailsActivity.class, next(card).getClass());
    }

    @Test
    public void friendJoinsACheckinFromItsJoinNowButton() throws Exception {
        ScreensWithExtrasTest.signInDemo();
        Group circle = ChatAndShareTest.group("Reading Circle");
        // Demo, the group's owner, publishes the check-in synchronously through the app's Retrofit
        // service; the new check-in's id comes back in the response body.
        long id = ApiRetrofit.retrofit.create(CheckinService.class).publish(circle.getId(),
                new Req<>(new PublishCheckinReq("Morning pages", "Three pages each morning", 21, new CheckinValidityReq(true, null), true)))
                .execute().body().getRespData().getCheckin().getCheckinId();
        ReadableSettingsScreensTest.signIn("friend@quan.local", "friend123");
        ScreensWithExtrasTest.bindPhone();
        FragmentActivity host = host();
        CheckinTopicsActivity.launch(host, id, circle.getId(), "Morning pages");
        Activity checkin = next(host);
        // Not joined: its button opens the join screen once the check-in has loaded (its rule shows).
        until(() -> ((TextView) checkin.findViewById(R.id.tv_checkin_description)).getText().length() > 0);
        checkin.findViewById(R.id.publish_checkin_topic_btn).performClick();
        Activity join = next(checkin);
        assertEquals(RequestJoinCheckinsActivity.class, join.getClass());

        // The texts expected from top to bottom on the join screen: the title, the 21 given above
        // followed by the days word, the rule caption, the rule text, then the join button.
        String[] order = {"Morning pages", "21" + join.getString(R.string.days), join.getString(R.string.ckeckin_rule),
                "Three pages each morning", join.getString(R.string.checkin_join_immediately)};
        // Each neighbouring pair must keep this order without overlapping; the message names the
        // lower text of a pair that fails.
        for (int i = 1; i < order.length; i++) {
            assertTrue(order[i], place(shown(join, order[i - 1])).bottom <= place(shown(join, order[i])).top);
        }
        TextView button = shown(join, order[order.length - 1]);
        // A background on the join text marks it as drawn as a button.
        assertTrue(inWindow(button) && button.getBackground() != null);
        button.performClick();
        // Joining finishes the join screen, and the next screen it starts must be the check-in's
        // topics screen.
        until(() -> join.isFinishing());
        assertEquals(CheckinTopicsActivity.class.getName(), shadowOf(join).getNextStartedActivity().getComponent().getClassName());
    }
}
