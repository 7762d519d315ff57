/*
 * Opens the digest screen from a bare host and checks four things: its title, the fragment it
 * hosts, the toolbar's path into a time-range search, and the list's end marker once a digested
 * topic exists. Before each test, consentGiven() records consent and runs the pending deferred
 * work; after each test, resetProcessState() clears the session and process state, so every test
 * opens screens in the same state.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.fragments.topics.fragment.DigestTopicsFragment;
import com.ellerio.quan.network.apireq.request.SetTopicRequest;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.views.XmqToolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import api.ApiResult;
import app.manager.DeferredRunner;

/**
 * The digest screen hosts the Hilt digest topics fragment, which records the last digest check in
 * ObjectBox: runs App's deferred setup (x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class EssenceActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void consentGiven() {
        // Consent is recorded before the pending deferred work runs, in that order for every test.
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
    }

    @After
    public void resetProcessState() throws Exception {
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    @Test
    public void opensTitledWithTheGroupsDigestTopics() {
        // This test signs no one in; the group it hands to the screen holds only an id and a name.
        Group.Builder builder = new Group.Builder();
        builder.setId(1L);
        builder.setName("group");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EssenceActivity.start(host, builder.build());
        // start() only records an intent on the host; the test builds the digest activity itself
        // from that intent.
        Intent next = shadowOf(host).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(EssenceActivity.class, next).setup().get();
        // Lets the fragment's posted work run before its state is read.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.dig_zone),
                ((XmqToolbar) activity.findViewById(R.id.tb_bar)).getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container)
                instanceof DigestTopicsFragment);
    }

    @Test
    public void timeRangeInTheToolbarSearchesTheGroupsTopicsByDate() {
        Group.Builder builder = new Group.Builder();
        builder.setId(1L);
        builder.setName("group");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EssenceActivity.start(host, builder.build());
        Activity essence = Robolectric.buildActivity(EssenceActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        TextView confirm = essence.findViewById(R.id.toolbar_confirm_tv);
        assertTrue(confirm.isShown());
        assertEquals(essence.getString(R.string.select_time_range_title), confirm.getText().toString());
        ((View) confirm.getParent()).performClick();
        Intent range = shadowOf(essence).getNextStartedActivity();
        assertEquals(SelectTimeRangeActivity.class.getName(), range.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(SelectTimeRangeActivity.class, range).setup().get();
        // Searching from the picker, with nothing changed, must start the time-range topics
        // screen.
        picker.findViewById(R.id.btn_search_in_date).performClick();
        assertEquals(TimeRangeTopicsActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void digestsListSwipedToItsEndSaysThereAreNoMore() throws Exception {
        Group group = ScreensWithExtrasTest.signInDemo();
        // Demo posts a talk and marks it digested, and the test waits for the request's result, so
        // the digest exists before the screen asks for the group's digests.
        Topic made = ScreensWithExtrasTest.postTalk(group.getId(), "Worth a digest");
        AtomicReference<ApiResult> digested = new AtomicReference<>();
        SetTopicRequest.Builder digest = new SetTopicRequest.Builder(made.getId(), new SetTopicRequest.SetTopicBuilderBase() {
            @Override public void onResult(ApiResult a, SetTopicRequest.SetTopicResponse d) { digested.set(a); }
        });
        digest.setDigested(true);
        ScreensWithExtrasTest.send(digest.execute(), digested);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EssenceActivity.start(host, group);
        FragmentActivity essence = Robolectric.buildActivity(EssenceActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The recycler is reached through the fragment's views holder, found in the container
        // frame.
        RecyclerView list = ((DigestTopicsFragment) essence.getSupportFragmentManager().findFragmentById(R.id.fl_container)).getViews().mRecyclerView;
        String end = essence.getString(R.string.list_no_more);
        // Scrolled to its end, the list asks for the page after its last topic and ends on "No more"
        // once that page comes back empty; the wait lasts as long as the app is on its way there.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!end.equals(lastRowText(list)) && System.currentTimeMillis() < deadline) {
            if (list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Fails with both texts shown if the deadline passed before the end row appeared.
        assertEquals(end, lastRowText(list));
    }

    /** The text of the list's last row when it is a plain text shown inside the window, else "". */
    private static String lastRowText(RecyclerView list) {
        // Descends through single-child wrappers until it reaches a view with zero or several
        // children, so a last row that wraps one TextView yields that text. getGlobalVisibleRect
        // is false when no part of the view is visible, and then "" is returned.
        View row = list.getChildCount() == 0 ? null : list.getChildAt(list.getChildCount() - 1);
        while (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() == 1) row = ((ViewGroup) row).getChildAt(0);
        return row instanceof TextView && row.getGlobalVisibleRect(new Rect()) ? ((TextView) row).getText().toString() : "";
    }
}
