/*
 * Robolectric tests that open the first-start terms dialog, the mailbox login, the main tabs, a
 * group's feed and a topic against the server that standin.ApiStandIn runs. Each test signs in
 * through ScreensWithExtrasTest helpers or agrees to the terms, builds the screen, and then uses
 * await to idle the main looper until asynchronous content arrives. It then checks views with
 * assertReadable. open builds a target screen from the intent that a bare host activity records,
 * so the extras the starter put on that intent reach the screen. After each test the session is
 * cleared and the process state reset, so no sign-in carries over to the next test.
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
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Label;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.UnpaidOrder;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.fragments.main.groups.ExampleGroupViewHolder;
import com.ellerio.quan.network.apireq.request.CreateCommentRequest;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.views.DiscoverListView;
import com.ellerio.quan.views.XmqRecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.checkin3.FeeType;
import app.checkin3.ViewStyle;
import app.manager.DeferredRunner;

/**
 * What the first start, the mailbox login, the main tabs, a group's feed and a topic fill in lies
 * where a user sees it: shown, not squeezed, inside the window or inside a scrolling parent that
 * is. Runs App's deferred setup (ObjectBox: x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadableMainScreensTest {

    /**
     * The server is started once for the whole class; the offline test stops it and starts it
     * again itself.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    /** Shown with a size, and on the window or in a scrolling parent that is. */
    static void assertReadable(View window, View view) {
        // This label is used only in failure messages: a TextView's text, or else the view's
        // toString.
        String name = view instanceof TextView ? ((TextView) view).getText().toString() : view.toString();
        assertTrue(name + " shown", view.isShown());
        // Requiring more than one pixel each way treats a view collapsed to a 1-pixel line as
        // unreadable, not only a zero-size one.
        assertTrue(name + " not squeezed", view.getWidth() > 1 && view.getHeight() > 1);
        // The window's own bounds start at the origin, in the same window coordinates that
        // onWindow returns, so the two rectangles compare directly.
        Rect screen = new Rect(0, 0, window.getWidth(), window.getHeight());
        // A partial overlap is enough; a view only half on screen still passes.
        if (Rect.intersects(onWindow(view), screen)) return;
        // The loop walks up the ancestors. It ends when a parent is no longer a View, as at the
        // top of the hierarchy, because p becomes null and fails the instanceof test.
        for (View p = (View) view.getParent(); p instanceof ViewGroup; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            // An ancestor that can scroll either way and is itself on screen can bring the view
            // in, so the view counts as readable.
            if ((p.canScrollVertically(1) || p.canScrollVertically(-1)) && Rect.intersects(onWindow(p), screen)) return;
        }
        throw new AssertionError(name + " outside the window at " + onWindow(view));
    }

    /**
     * For example, a 200×48 view placed at (40, 300) in the window gives Rect(40, 300, 240, 348).
     */
    private static Rect onWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given one. It does not check visibility, and it returns null when nothing matches.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The word of the control: the text right after it in its parent. */
    private static TextView wordAfter(View control, String word) {
        // The cast throws ClassCastException if the view after the control is not a TextView,
        // which fails the test.
        TextView after = (TextView) ScreensWithExtrasTest.nextTo(control);
        assertEquals(word, after.getText().toString());
        assertTrue(word + " taps its control", ScreensWithExtrasTest.wordTaps(control));
        return after;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 300 rounds, covering 30 s of looper time and about 6 s of real
        // sleep. On timeout it returns silently, so each caller must assert its condition
        // afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The real sleep gives responses handled on other threads time to post their results
            // to the main looper.
            Thread.sleep(20);
        }
    }

    private static <A extends Activity> A open(Class<A> cls, Consumer<FragmentActivity> starter) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        starter.accept(host);
        // peekNextStartedActivity leaves the intent recorded, so getNextStartedActivity on the
        // next line still finds and consumes it.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The screen is built with the captured intent, so it sees exactly what the starter put on
        // it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void firstStartShowsTheTermsThenTheLoginFields() throws Exception {
        GlobalPrefs.INSTANCE.setProtocolAgreed(false);
        // With the terms not yet agreed, StartActivity shows its terms dialog; the 600 ms idle
        // lets the dialog be posted and laid out.
        Robolectric.buildActivity(StartActivity.class).setup();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Dialog terms = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.mMessageTextView, R.id.mOkButton, R.id.mCancelButton}) {
            assertReadable(terms.getWindow().getDecorView(), terms.findViewById(id));
        }

        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        // Running the deferred setup after agreeing matches the order the app follows before any
        // login screen.
        DeferredRunner.INSTANCE.runPending();
        AccountLoginActivity login = open(AccountLoginActivity.class, h -> AccountLoginActivity.Companion.start(h, 1, "demo@quan.local"));
        View window = login.getWindow().getDecorView();
        // The mailbox and password rows are compound layouts, so the field is looked up inside
        // each by its edit_text id.
        TextView mailbox = login.findViewById(R.id.elMailbox).findViewById(R.id.edit_text);
        assertEquals("demo@quan.local", mailbox.getText().toString());
        assertReadable(window, mailbox);
        assertReadable(window, login.findViewById(R.id.elPassword).findViewById(R.id.edit_text));
        assertReadable(window, login.findViewById(R.id.btnLogin));
        assertReadable(window, wordAfter(login.findViewById(R.id.ibClose), login.getString(R.string.close)));
    }

    @Test
    public void mainTabsShowTheGroupsTheUserAndTheRankings() throws Exception {
        Group group = ScreensWithExtrasTest.signInDemo();
        // Marking the session as logged in makes MainActivity show the main tabs rather than a
        // login prompt.
        Session.INSTANCE.setLogined(true);
        // The card style, the default, comes last: the app's preferences outlive the test.
        for (ViewStyle style : new ViewStyle[] {ViewStyle.LIST_STYLE, ViewStyle.GRID_STYLE}) {
            AppPrefs.getInstance().setGroupsStyle(Session.INSTANCE.getUserId(), style);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView groups = main.findViewById(R.id.rv_groups);
            // The groups joined last come first: scrolled down, as a user would, until the row shows.
            await(() -> {
                if (withText(groups, group.getName()) != null) return true;
                // Each round scrolls 100 pixels and checks again on the next round, so a row far
                // down the list is reached in steps.
                groups.scrollBy(0, 100);
                return false;
            });
            assertNotNull(style + ": " + group.getName() + " listed", withText(groups, group.getName()));
            assertReadable(main.getWindow().getDecorView(), withText(groups, group.getName()));
            assertReadable(main.getWindow().getDecorView(), wordAfter(main.findViewById(R.id.v_create_group), main.getString(R.string.groups_create_or_join_menu)));
            // The next MainActivity reads the example groups this one caches as they come: the first page first.
            await(() -> ((XmqRecyclerView) groups).isHasMore());
            // The list style checks only the create-or-join popup and then skips to the grid
            // style. The tab, discover and selector checks run only for the grid style.
            if (style == ViewStyle.LIST_STYLE) {
                // Create or join drops its two rows, on white, over the search bar.
                main.findViewById(R.id.v_create_group).performClick();
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                ViewGroup menu = (ViewGroup) popup.getContentView();
                // Idling lets the popup lay out its rows before their sizes and positions are
                // checked.
                ShadowLooper.idleMainLooper();
                assertEquals(2, menu.getChildCount());
                assertEquals(main.getString(R.string.create_group), ((TextView) menu.getChildAt(0)).getText().toString());
                assertEquals(main.getString(R.string.join_a_group), ((TextView) menu.getChildAt(1)).getText().toString());
                for (int i = 0; i < 2; i++) assertReadable(menu.getRootView(), menu.getChildAt(i));
                // The cast fails if the menu background is anything other than a plain
                // ColorDrawable.
                assertEquals(Color.WHITE, ((ColorDrawable) menu.getBackground()).getColor());
                // Dismissing the popup keeps it from covering the next style's screen.
                popup.dismiss();
                continue;
            }

            main.findViewById(R.id.ll_me).performClick();
            TextView user = main.findViewById(R.id.view_me_tab_sub_01_username_id);
            // The username is filled asynchronously once the me tab loads, so the test waits for
            // both text and visibility.
            await(() -> user.getText().length() > 0 && user.isShown());
            assertReadable(main.getWindow().getDecorView(), user);
            // Not yet identified: the red line under the name offers it, and a tap on it opens the form.
            TextView identify = main.findViewById(R.id.tv_identity);
            assertEquals(main.getString(R.string.identify), identify.getText().toString());
            ShareAndPickScreensTest.tap(identify);
            // The started intent is read from main, where the tap on the identify line recorded
            // it.
            assertEquals(IdentityEditorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            main.findViewById(R.id.ll_discover).performClick();
            View weekly = main.findViewById(R.id.v_ranking_weekly).findViewById(R.id.rank_list_container);
            await(() -> ((ViewGroup) weekly).getChildCount() > 0 && weekly.isShown());
            // The groups recommended to join lie above the rankings: dragged up, slowly, until the weekly one shows whole.
            Rect card = onWindow(main.findViewById(R.id.v_ranking_weekly)), window = onWindow((View) main.findViewById(R.id.discover_appbar).getParent());
            // For example, with window.top 0, card.bottom 1500 and window.bottom 1200: from = 100
            // and to = 100 − 20 − 300 = −220. A card already inside still gets a 20-pixel drag,
            // with to = 80.
            float from = window.top + 100, to = from - 20 - Math.max(0, card.bottom - window.bottom);
            long t = SystemClock.uptimeMillis();
            // Each row is {action, milliseconds after t, y}, with x fixed at 100. The first small
            // move starts the drag, and holding still at the end for about a second before lifting
            // leaves no velocity, so the list does not fling past the card.
            for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 0, from}, {MotionEvent.ACTION_MOVE, 10, from - 20}, {MotionEvent.ACTION_MOVE, 20, to}, {MotionEvent.ACTION_MOVE, 1000, to}, {MotionEvent.ACTION_UP, 1010, to}}) {
                main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + (long) e[1], (int) e[0], 100, e[2], 0));
            }
            assertReadable(main.getWindow().getDecorView(), main.findViewById(R.id.v_ranking_weekly).findViewById(R.id.hint));
            assertReadable(main.getWindow().getDecorView(), ((ViewGroup) weekly).getChildAt(0));
            // The tags lie below the rankings: dragged up until their row shows, its All tags beside its arrow.
            TextView allTags = withText(main.findViewById(R.id.v_open_selector), main.getString(R.string.discover_labels_show_all));
            // The drag covers whatever part of All tags lies below the window, plus 20 pixels of
            // margin.
            float by = Math.max(0, onWindow(allTags).bottom - window.bottom) + 20;
            t = SystemClock.uptimeMillis();
            for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 0, from}, {MotionEvent.ACTION_MOVE, 10, from - 20}, {MotionEvent.ACTION_MOVE, 20, from - by}, {MotionEvent.ACTION_MOVE, 1000, from - by}, {MotionEvent.ACTION_UP, 1010, from - by}}) {
                main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + (long) e[1], (int) e[0], 100, e[2], 0));
            }
            assertReadable(main.getWindow().getDecorView(), allTags);
            DiscoverListView discover = main.findViewById(R.id.discover_list_view);
            // The labels load asynchronously; the selector is opened only once they exist, so the
            // check below covers every label.
            await(() -> !discover.getGroupLabels().isEmpty());
            // All tags opens them in rows one under another, transparent gaps between, Close above, and a mask over the rest of the list whose tap closes it.
            main.findViewById(R.id.v_open_selector).performClick();
            View selector = main.findViewById(R.id.labels_selector_view);
            ShadowLooper.idleMainLooper();
            for (Label label : discover.getGroupLabels()) {
                assertReadable(main.getWindow().getDecorView(), withText(selector, label.getTitle()));
            }
            ViewGroup rows = selector.findViewById(R.id.v_labels_layout);
            // The first row's divider is a GradientDrawable whose colour has alpha 0, which makes
            // the gaps between rows transparent.
            assertEquals(0, Color.alpha(((GradientDrawable) ((LinearLayout) rows.getChildAt(0)).getDividerDrawable()).getColor().getDefaultColor()));
            assertReadable(main.getWindow().getDecorView(), withText(selector.findViewById(R.id.v_close_btn), main.getString(R.string.close)));
            Rect mask = onWindow(selector.findViewById(R.id.v_gray_mask));
            // The mask starts exactly where the rows end and stops at the bottom of the discover
            // list, covering only the rest of the list.
            assertEquals(onWindow(rows).bottom, mask.top);
            assertEquals(onWindow(discover).bottom, mask.bottom);
            t = SystemClock.uptimeMillis();
            // A down and an up at the same time and point, the mask's centre, make a tap rather
            // than a drag.
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, mask.centerX(), mask.centerY(), 0));
            }
            ShadowLooper.idleMainLooper();
            assertFalse(selector.isShown());
        }
    }

    @Test
    public void anUnpaidMembershipFeePromptsWithPayNowOnItsButton() throws Exception {
        Group group = ScreensWithExtrasTest.signInDemo();
        Session.INSTANCE.setLogined(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The order the presenter hands over when the server lists an unpaid membership fee.
        UnpaidOrder order = new UnpaidOrder();
        order.setType(FeeType.MEMBERSHIP_FEE);
        order.setGroup(group);
        // The dialog is shown directly with a hand-built order, so no server response is needed
        // for it.
        main.showUnpaidOrderDialog(order);
        View window = main.getWindow().getDecorView();
        TextView button = withText(window, main.getString(R.string.go_pay));
        assertNotNull(button);
        // The ids confirm that Pay now sits in the dialog's button and the close tip in its
        // sub-content line.
        assertEquals(R.id.tv_button, button.getId());
        assertEquals(R.id.tv_sub_content, withText(window, main.getString(R.string.close_pay_tips)).getId());
    }

    @Test
    public void ownersGroupsTabListsTheExampleGroupsPageByPage() throws Exception {
        ScreensWithExtrasTest.signInDemo();
        Session.INSTANCE.setLogined(true);
        // Opened offline, the tab offers Retry; back online (signed in anew to the restarted stand-in), a finger on it loads the groups.
        standin.ApiStandIn.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView retry = main.findViewById(R.id.tv_retry);
        // With the server stopped, the group load fails and the tab shows Retry; the test waits
        // until it does.
        await(retry::isShown);
        standin.ApiStandIn.start();
        assertReadable(main.getWindow().getDecorView(), retry);
        // The restarted server needs a fresh sign-in before the retried request can succeed.
        ScreensWithExtrasTest.signInDemo();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The tap lands at Retry's centre in window coordinates, dispatched from the decor
            // view as a finger would.
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, onWindow(retry).centerX(), onWindow(retry).centerY(), 0));
        }
        RecyclerView groups = main.findViewById(R.id.rv_groups);
        // Scrolled down as a user would: five come with the tab, the sixth with the next page.
        Set<String> listed = new LinkedHashSet<>();
        await(() -> {
            groups.scrollBy(0, 100);
            for (int i = 0; i < groups.getChildCount(); i++) {
                View row = groups.getChildAt(i);
                // Only rows bound to ExampleGroupViewHolder count; any other row types in the list
                // are ignored.
                if (groups.getChildViewHolder(row) instanceof ExampleGroupViewHolder && row.isShown()) {
                    listed.add(((TextView) row.findViewById(R.id.header_title)).getText() + " by " + ((TextView) row.findViewById(R.id.tv_owner)).getText());
                }
            }
            // The wait stops at exactly six. If more rows appeared, the count would pass six, the
            // wait would time out, and the string comparison below would fail.
            return listed.size() == 6;
        });
        assertEquals("[Morning Runners by Group Guide, Home Cooking by Group Guide, Photo Walks by Group Guide, "
                + "Chess Club by Group Guide, Garden Notes by Group Guide, Film Nights by Group Guide]", listed.toString());
    }

    @Test
    public void groupFeedAndTopicShowTheTopicAndItsComment() throws Exception {
        Group group = ScreensWithExtrasTest.signInDemo();
        AtomicReference<GetGroupTopicsRequest.GetGroupTopicsResponse> topics = new AtomicReference<>();
        // The callback stores the response in the same reference that send receives alongside the
        // request.
        ScreensWithExtrasTest.send(new GetGroupTopicsRequest.GetGroupTopicsBuilder(group.getId(), null, 20, new GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
            @Override public void onResult(api.ApiResult a, GetGroupTopicsRequest.GetGroupTopicsResponse d) { topics.set(d); }
        }).execute(), topics);
        // The first topic of the feed's first page, of at most 20, is the one commented on and
        // later opened.
        Topic topic = topics.get().getTopics().get(0);
        String said = "Read it twice, well worth it.";
        AtomicReference<api.ApiResult> commented = new AtomicReference<>();
        ScreensWithExtrasTest.send(new CreateCommentRequest.Builder(topic.getId(), new CreateCommentRequest.BaseBuilder() {
            @Override public void onResult(api.ApiResult a, CreateCommentRequest.CreateCommentResult d) { commented.set(a); }
        }).setText(said).execute(), commented);

        GroupActivity feed = open(GroupActivity.class, h -> GroupActivity.start(h, group.getId()));
        RecyclerView rows = feed.findViewById(R.id.mRecyclerView);
        // The feed loads asynchronously, so the rows are checked only once at least one is bound.
        await(() -> rows.getChildCount() > 0);
        assertReadable(feed.getWindow().getDecorView(), feed.findViewById(R.id.mGroupNameTextView));
        TextView firstText = rows.getChildAt(0).findViewById(R.id.answerTextView);
        assertTrue(firstText.getText().length() > 0);
        assertReadable(feed.getWindow().getDecorView(), firstText);

        TopicActivity screen = open(TopicActivity.class, h -> TopicActivity.start(h, new TopicActivity.TopicParam(topic.getId())));
        // The topic screen is checked only once the comment posted above appears in its decor
        // view.
        await(() -> withText(screen.getWindow().getDecorView(), said) != null);
        View window = screen.getWindow().getDecorView();
        // Each of the author, time and answer fields must hold text as well as being readable.
        for (int id : new int[] {R.id.tvUserName, R.id.tvTime, R.id.tvAnswer}) {
            assertTrue(((TextView) screen.findViewById(id)).getText().length() > 0);
            assertReadable(window, screen.findViewById(id));
        }
        assertReadable(window, withText(window, said));
    }
}
