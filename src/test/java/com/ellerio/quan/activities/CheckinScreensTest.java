/*
 * Drives the check-in screens under Robolectric against the API that ApiStandIn.start() brings up.
 * Before each test, checkIn signs in the demo user, publishes and joins a check-in, and posts a
 * talk topic tied to it. Each test then launches a screen from a bare FragmentActivity host and
 * follows the intents it starts with next and open. While the main looper idles, until polls for
 * the awaited text or state. The shows, reading and place helpers inspect the view tree by text
 * and by window position. The group and checkinId fields carry setup's results into each test, and
 * signOut clears the session and process state afterwards.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.Checkin;
import com.ellerio.quan.network.apireq.request.CreateTopicRequest;
import com.ellerio.quan.network.apireq.request.GetGroupCheckinsRequest;
import com.ellerio.quan.network.apireq.request.JoinCheckinRequest;
import com.ellerio.quan.network.retrofit.ApiRetrofit;
import com.ellerio.quan.network.retrofit.Req;
import com.ellerio.quan.network.retrofit.service.CheckinService;
import com.ellerio.quan.network.retrofit.service.CheckinValidityReq;
import com.ellerio.quan.network.retrofit.service.PublishCheckinReq;
import com.ellerio.quan.views.IconButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import analytics.CheckinTrackEvent;
import app.checkin3.DraftTopicType;

/**
 * A check-in's screen and the user's record of it, as the stand-in's demo user opens them after
 * joining a check-in of their group and checking in with a topic. Runs App's deferred setup
 * (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinScreensTest {

    /**
     * Group returned by the demo sign-in; its id scopes every request and every screen launch
     * below.
     */
    private Group group;
    /**
     * Id of the check-in joined in checkIn, to which the user has also posted one topic, so it
     * counts as checked in today.
     */
    private long checkinId;

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void checkIn() throws Exception {
        // The group from sign-in feeds join and the topic request through group.getId(), so
        // sign-in has to come first.
        group = ScreensWithExtrasTest.signInDemo();
        Session.INSTANCE.setLogined(true);
        ScreensWithExtrasTest.bindPhone();
        checkinId = join("Read daily", "Ten pages");
        // The callback stores the topic request's result here, and send is handed the same
        // reference.
        AtomicReference<api.ApiResult> posted = new AtomicReference<>();
        // Setting checkinId ties the talk topic to the check-in. The tests later read this as
        // today's check-in: a header count of 1, one checked-in day, and "Walden" in the record.
        ScreensWithExtrasTest.send(new CreateTopicRequest.CreateTopicRequestBuilder(group.getId(), new CreateTopicRequest.CreateTopicBuilderBase() {
            @Override public void onResult(api.ApiResult a, CreateTopicRequest.CreateTopicResponse d) { posted.set(a); }
        }).setTopicType(DraftTopicType.talk).setText("Read ten pages of Walden").setCheckinId(checkinId).execute(), posted);
    }

    /** A check-in of the group, published and joined. */
    private long join(String title, String text) throws Exception {
        // Publishes synchronously through Retrofit's execute() and reads the id straight off the
        // body. An error response has a null body, so a failed publish throws NullPointerException
        // here.
        long id = ApiRetrofit.retrofit.create(CheckinService.class).publish(group.getId(),
                new Req<>(new PublishCheckinReq(title, text, 7, new CheckinValidityReq(true, null), true)))
                .execute().body().getRespData().getCheckin().getCheckinId();
        // Joining goes through the app's own request builder; as with posted, the callback's
        // result lands in done, which send also receives.
        AtomicReference<api.ApiResult> done = new AtomicReference<>();
        ScreensWithExtrasTest.send(new JoinCheckinRequest.JoinCheckinRequestBuilder(new JoinCheckinRequest.JoinCheckinBuilderBase() {
            @Override public void onResult(api.ApiResult a, JoinCheckinRequest.JoinCheckinResponse d) { done.set(a); }
        }).setGroupId(group.getId()).setCheckinId(id).execute(), done);
        // The returned check-in is joined but has no topic yet, which is the state the second half
        // of the card-button test needs.
        return id;
    }

    /**
     * Runs after every test, so each test's checkIn starts from a signed-out, reset process.
     */
    @After
    public void signOut() throws Exception {
        // The session is cleared first, then StartActivityTest resets the rest of the process
        // state.
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /**
     * Polls up to 300 rounds. Each round advances the main looper by 100 ms of virtual time, then
     * sleeps 20 ms of real time so background work can post back. That makes at most about 6 s
     * real and 30 s looper time. It returns quietly on timeout, so callers assert afterwards.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns. updateAndGet therefore keeps the first
     * non-null intent rather than polling again and losing it. If nothing is started in time, this
     * returns null.
     */
    private static Intent next(Activity from) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        until(() -> next.updateAndGet(i -> i != null ? i : shadowOf(from).getNextStartedActivity()) != null);
        return next.get();
    }

    /**
     * Checking the target class before building makes a wrong screen fail as a clear name
     * mismatch. setup() then takes the activity through create, start and resume so its views
     * exist.
     */
    private static <A extends Activity> A open(Class<A> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Depth-first search for a shown TextView whose text contains the given text. Views that are
     * hidden or under a hidden parent do not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The shown view that reads the text. */
    private static View reading(View v, String text) {
        // Unlike shows, this needs an exact match and returns the first match in depth-first
        // order, or null if none is shown.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = reading(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void checkinScreenShowsItsCountsAndAvatarsAndItsButtonsOpenTheirScreens() throws Exception {
        // The host exists only to launch from; its started intents are what next picks up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CheckinTopicsActivity.launch(host, checkinId, group.getId(), "Read daily");
        CheckinTopicsActivity screen = open(CheckinTopicsActivity.class, next(host));
        View root = screen.getWindow().getDecorView();
        LinearLayout avatars = screen.findViewById(R.id.avatars_container);
        // Both the avatar row and today's count load asynchronously, so the wait covers both
        // before anything is asserted.
        until(() -> avatars.getChildCount() > 0 && shows(root, screen.getString(R.string.checkin_header_checkined_today, 1)));
        assertEquals(1, avatars.getChildCount());
        assertTrue(shows(root, screen.getString(R.string.checkin_header_joined, 1)));
        assertEquals(screen.getString(R.string.share), ScreensWithExtrasTest.wordBeside(screen.findViewById(R.id.share_btn)));
        assertEquals(screen.getString(R.string.me_settings), ScreensWithExtrasTest.wordBeside(screen.findViewById(R.id.settings_btn)));
        assertEquals(screen.getString(R.string.checkin_record), ScreensWithExtrasTest.wordBeside(screen.findViewById(R.id.record_btn)));
        // A positive width means layout left the toolbar title some space beside the three
        // labelled buttons.
        assertTrue("the title keeps room", screen.findViewById(R.id.tv_toolbar_title).getWidth() > 0);

        // Each row pairs a view id with the activity its click must start. next consumes each
        // intent, so one button's launch cannot be mistaken for the next one's.
        Object[][] buttons = {{R.id.container_rankings, CheckinRankingListActivity.class}, {R.id.share_btn, ShareCheckinPosterActivity.class},
                {R.id.settings_btn, SetCheckinActivity.class}, {R.id.record_btn, CheckinRecordActivity.class}};
        for (Object[] button : buttons) {
            screen.findViewById((int) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), next(screen).getComponent().getClassName());
        }
        // The count opens the members once the check-in itself has loaded.
        until(() -> screen.findViewById(R.id.tv_checkin_men_count).performClick() && shadowOf(screen).peekNextStartedActivity() != null);
        CheckinJoinedMembersActivity members = open(CheckinJoinedMembersActivity.class, next(screen));
        assertTrue(shows(members.getWindow().getDecorView(), members.getString(R.string.checkined_joined_members, 1)));
    }

    @Test
    public void sharedPosterShowsItsCardAboveTheTilesThenOneClose() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CheckinTopicsActivity.launch(host, checkinId, group.getId(), "Read daily");
        CheckinTopicsActivity screen = open(CheckinTopicsActivity.class, next(host));
        screen.findViewById(R.id.share_btn).performClick();
        ShareCheckinPosterActivity poster = open(ShareCheckinPosterActivity.class, next(screen));
        View root = poster.getWindow().getDecorView();
        // Waiting for the title shows the poster has filled in before its layout is measured.
        until(() -> shows(root, "Read daily"));
        // place uses window coordinates, so views under different parents can be compared as
        // rectangles.
        Rect picture = place(poster.findViewById(R.id.photo_card_fill_local_relative_view)), qr = place(poster.findViewById(R.id.photo_card_image_view));
        View card = poster.findViewById(R.id.photo_card_fill_area_card_mockup);
        Rect tiles = place(poster.findViewById(R.id.photo_card_bottom_select_share_layout_view));
        // The card lies in its scrolling frame, above the tiles; its picture and QR code side by side with nothing over them.
        assertTrue(place(card).contains(picture) && place(card).contains(qr) && !Rect.intersects(picture, qr) && place((View) card.getParent()).bottom <= tiles.top);
        // One Close, below the tiles: none other reads so once it is hidden.
        View close = reading(root, poster.getString(R.string.close));
        // Window coordinates grow downward, so a top at or past the tiles' bottom means Close sits
        // below them.
        assertTrue(place(close).top >= tiles.bottom);
        close.setVisibility(View.GONE);
        assertEquals(null, reading(root, poster.getString(R.string.close)));
    }

    @Test
    public void sharedPosterShowsNoLoadingSignOnceItsPictureHasCome() throws Exception {
        // Once the poster's picture has come, no loading sign stays over it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opens the poster directly instead of through the share button, for the user's group and
        // the joined check-in.
        ShareCheckinPosterActivity.start(host, group, checkinId, false, CheckinTrackEvent.ShareCheckinButton);
        ShareCheckinPosterActivity poster = open(ShareCheckinPosterActivity.class, next(host));
        ImageView picture = poster.findViewById(R.id.photo_card_fill_local_relative_view);
        // The stand-in has no preset backgrounds: the bundled picture shows once they are asked for.
        until(() -> picture.getDrawable() instanceof BitmapDrawable);
        // Repeated after until because until does not fail on timeout.
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        assertFalse(poster.findViewById(R.id.photo_card_fill_area_loading_progress).isShown());
    }

    /**
     * Builds a view's rectangle in window coordinates. For example, a 100×50 view at (10, 40)
     * gives Rect(10, 40, 110, 90).
     */
    private static Rect place(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test
    public void deadlinePickersDaysReadAsItsMonths() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Launched with no existing check-in, so the screen sets up a new one.
        SetCheckinActivity.Companion.launch(host, group.getId(), null);
        SetCheckinActivity set = open(SetCheckinActivity.class, next(host));
        set.findViewById(R.id.tv_deadline).performClick();
        // The click on the deadline opens a dialog, and the newest dialog is the one holding the
        // day wheel.
        NumberPicker day = ShadowDialog.getLatestDialog().findViewById(R.id.datePickerDay);
        // The wheel's shown label (this host's NumberPicker keeps it apart from the input text).
        assertEquals(day.getValue() + " day", day.getDisplayedValues()[day.getValue() - day.getMinValue()]);
    }

    /**
     * Covers both card states in one run: a check-in the user has checked in to, then a freshly
     * joined one without a topic.
     */
    @Test
    public void checkinScreenShowsItsTextAndTheUsersStateWithTheButtonOfItsCard() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CheckinTopicsActivity.launch(host, checkinId, group.getId(), "Read daily");
        CheckinTopicsActivity done = open(CheckinTopicsActivity.class, next(host));
        until(() -> shows(done.getWindow().getDecorView(), "Ten pages"));
        assertTrue(done.findViewById(R.id.tv_checkined).isShown());
        assertFalse(done.findViewById(R.id.tv_not_checkin).isShown());
        // One day counted, from the single topic posted in checkIn.
        assertEquals(done.getString(R.string.checkin_user_checkined_days, 1), ((TextView) done.findViewById(R.id.tv_checkined_days)).getText().toString());
        IconButton checkedIn = done.findViewById(R.id.publish_checkin_topic_btn);
        assertEquals(done.getString(R.string.you_have_checked_it), checkedIn.getTextView().getText().toString());
        // Once checked in, the card's button only reports that and cannot be tapped.
        assertFalse(checkedIn.isClickable());

        // Joined and not checked in today: the button goes to check in.
        CheckinTopicsActivity.launch(host, join("Walk daily", "Two miles"), group.getId(), "Walk daily");
        // The second check-in was joined inside this test and has no topic, so the card shows the
        // not-checked-in state.
        CheckinTopicsActivity toDo = open(CheckinTopicsActivity.class, next(host));
        until(() -> shows(toDo.getWindow().getDecorView(), "Two miles"));
        assertTrue(toDo.findViewById(R.id.tv_not_checkin).isShown());
        IconButton goCheckIn = toDo.findViewById(R.id.publish_checkin_topic_btn);
        assertEquals(toDo.getString(R.string.go_check_in), goCheckIn.getTextView().getText().toString());
        assertTrue(goCheckIn.isClickable());
        goCheckIn.performClick();
        // Clicking the card's button for the not-checked-in check-in starts the topic editor.
        assertEquals(TopicEditorActivity.class.getName(), next(toDo).getComponent().getClassName());
    }

    @Test
    public void recordMarksTheCheckinDayAndListsThatDaysTopics() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CheckinRecordActivity.start(host, group.getId(), checkinId);
        CheckinRecordActivity record = open(CheckinRecordActivity.class, next(host));
        RecyclerView topics = record.findViewById(R.id.recycler_view);
        // A ViewModelProvider on the same owner returns the activity's own instance, so its dates
        // are the ones the screen shows.
        CheckinRecordActivity.CheckinViewModel model = new ViewModelProvider(record).get(CheckinRecordActivity.CheckinViewModel.class);
        // Waits for both the calendar dates and the topic list, since they arrive separately.
        until(() -> model.getCheckinDates().getValue() != null && shows(topics, "Walden"));
        Calendar today = Calendar.getInstance();
        Calendar marked = Calendar.getInstance();
        // Only the first date is checked, and only by day of year; the year is not compared.
        marked.setTimeInMillis(model.getCheckinDates().getValue().get(0));
        assertEquals(today.get(Calendar.DAY_OF_YEAR), marked.get(Calendar.DAY_OF_YEAR));
        // Today's count is 1, from the single topic posted in checkIn.
        assertEquals("1", ((TextView) record.findViewById(R.id.tv_daily_statistics)).getText().toString());

        // The row after the user's own topics shows every member's topics of that day.
        topics.getChildAt(topics.getChildCount() - 1).performClick();
        // The day's topics load into the container after the click, so the text is waited for,
        // then asserted.
        until(() -> shows(record.findViewById(R.id.container), "Walden"));
        assertTrue(shows(record.findViewById(R.id.container), "Walden"));
    }

    @Test
    public void editorsCheckinPanelStartsANewCheckin() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicEditorActivity.startForTalk(host, group.getId(), group.getName());
        TopicEditorActivity editor = open(TopicEditorActivity.class, next(host));
        // The check-in entry in the editor appears only after loading, so it is waited for before
        // the click.
        until(() -> editor.findViewById(R.id.v_checkin).isShown());
        editor.findViewById(R.id.v_checkin).performClick();
        // vGoPublish is looked up inside the selector panel, so a view with the same id elsewhere
        // cannot match.
        TextView start = editor.findViewById(R.id.v_publish_checkin_selector).findViewById(R.id.vGoPublish);
        until(start::isShown);
        assertEquals(editor.getString(R.string.checkin_publish_new), start.getText().toString());
        assertEquals(editor.getString(R.string.close), ScreensWithExtrasTest.wordBeside(editor.findViewById(R.id.v_publish_checkin_selector).findViewById(R.id.vClose)));
        assertTrue(ScreensWithExtrasTest.wordTaps(editor.findViewById(R.id.v_publish_checkin_selector).findViewById(R.id.vClose)));
        start.performClick();
        assertEquals(SetCheckinActivity.class.getName(), next(editor).getComponent().getClassName());
        // next already consumed SetCheckinActivity's intent, so null here means the click started
        // exactly one activity.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void newCheckinIsSetUpForThirtyDaysByTheButtonThatReadsSo() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicEditorActivity.startForTalk(host, group.getId(), group.getName());
        TopicEditorActivity editor = open(TopicEditorActivity.class, next(host));
        until(() -> editor.findViewById(R.id.v_checkin).isShown());
        editor.findViewById(R.id.v_checkin).performClick();
        View start = editor.findViewById(R.id.v_publish_checkin_selector).findViewById(R.id.vGoPublish);
        until(start::isShown);
        start.performClick();
        SetCheckinActivity set = open(SetCheckinActivity.class, next(editor));
        ((EditText) set.findViewById(R.id.et_title)).setText("Run daily");
        ((EditText) set.findViewById(R.id.et_rule)).setText("Two miles");

        // The total-days field opens the day selector, whose intent is kept to pair its result
        // with.
        set.findViewById(R.id.tv_total_days).performClick();
        Intent selector = next(set);
        CheckinDaysSelectorActivity days = open(CheckinDaysSelectorActivity.class, selector);
        // reading returns null if no shown view reads the 30-day label, and the click would then
        // throw.
        reading(days.getWindow().getDecorView(), days.getString(R.string.day30)).performClick();
        days.findViewById(R.id.tv_confirm).performClick();
        // Activities built separately do not pass results back on their own. The selector's result
        // code and intent are therefore handed to set by hand, matched by the intent that started
        // it.
        shadowOf(set).receiveResult(selector, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        set.findViewById(R.id.toolbar_container_save).performClick();
        // After save, the screen finishes; this waits for that before the server is queried.
        until(set::isFinishing);

        // The group's check-ins are fetched through the app's request builder, with the callback
        // storing the response for the lookup below.
        AtomicReference<GetGroupCheckinsRequest.GetGroupCheckinsResponse> listed = new AtomicReference<>();
        ScreensWithExtrasTest.send(new GetGroupCheckinsRequest.GroupCheckinsBuilder(group.getId(), new GetGroupCheckinsRequest.GroupCheckinsBuilderBase() {
            @Override public void onResult(api.ApiResult a, GetGroupCheckinsRequest.GetGroupCheckinsResponse d) { listed.set(d); }
        }).execute(), listed);
        // Finds the new check-in by its title; get() throws if the save never reached the server.
        Checkin made = listed.get().getCheckins().stream().filter(c -> "Run daily".equals(c.getTitle())).findFirst().get();
        // The selection of 30 days on the selector screen must arrive as the saved check-in's
        // length.
        assertEquals(Integer.valueOf(30), made.getCheckinDays());
    }
}
