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

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.request.RecentHashtagsRequest;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.views.MultiStateView;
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
 * The hashtag topics screens (the older one, and the one a topic row's hashtag opens; they share
 * their layout) open from their own starters and ask the API stand-in for the hashtag's topics.
 * BaseActivity observes the audio player, which reads ObjectBox: runs App's deferred setup (x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class HashtaggedTopicsActivityTest {

    private static final long GROUP_ID = 4242L;

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void consentGiven() {
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
    }

    /** Koin and the consent outlive the test's App in this JVM; the next test's App starts them again. */
    @After
    public void resetProcessState() throws Exception {
        SimpleGroupListManager.getInstance().remove(GROUP_ID);
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    @Test
    public void unknownHashtagShowsTheRetryView() throws Exception {
        Group.Builder builder = new Group.Builder();
        builder.setId(GROUP_ID);
        builder.setName("Reading club");
        SimpleGroupListManager.getInstance().put(builder.build());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashtaggedTopicsActivity.start(host, GROUP_ID, 987654L, "#Books#");
        Intent next = shadowOf(host).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(HashtaggedTopicsActivity.class, next).setup().get();
        assertFalse(screen.isFinishing());

        MultiStateView state = screen.findViewById(R.id.msv_container);
        // The stand-in knows no such hashtag: once its answer arrives the loading view gives way to
        // the retry view.
        for (int i = 0; i < 300 && state.getViewState() == MultiStateView.VIEW_STATE_LOADING; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(MultiStateView.VIEW_STATE_ERROR, state.getViewState());
        assertTrue(shows(state.getView(MultiStateView.VIEW_STATE_ERROR), screen.getString(R.string.load_err_txt)));
    }

    @Test
    public void aHashtagsTopicsListUnderTheHashtagsTitleAndARowOpensItsActions() throws Exception {
        Group group = ScreensWithExtrasTest.signInDemo();
        String stamp = String.valueOf(System.nanoTime());
        ScreensWithExtrasTest.postTalk(group.getId(), "Autumn reading #Books# " + stamp);
        AtomicReference<RecentHashtagsRequest.RecentHashtagsResponse> tags = new AtomicReference<>();
        ScreensWithExtrasTest.send(new RecentHashtagsRequest.RecentHashtagsRequestBuilder(group.getId(), new RecentHashtagsRequest.RecentHashtagsCallback() {
            @Override public void onResult(ApiResult a, RecentHashtagsRequest.RecentHashtagsResponse d) { tags.set(d); }
        }).execute(), tags);

        // As a topic row's hashtag opens it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashtagTopicsActivity.start(host, group.getId(), tags.get().getHashtags().get(0).getHashtag_id(), "#Books#");
        Activity screen = Robolectric.buildActivity(HashtagTopicsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View list = screen.findViewById(R.id.container);
        for (int i = 0; i < 300 && !shows(list, stamp); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shows(list, stamp));
        XmqToolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals("Books", toolbar.getTitle());
        assertTrue(toolbar.getTitleTextView().getGlobalVisibleRect(new Rect()));
        // A row's operations button opens the actions sheet on this screen too, which names no page view.
        View operations = list.findViewById(R.id.operationBtn);
        assertTrue(operations.isShown());
        operations.performClick();
        assertEquals(ActionsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().toString().contains(text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
