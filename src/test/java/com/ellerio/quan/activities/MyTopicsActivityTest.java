package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.GlobalPrefs;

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

import app.manager.DeferredRunner;

/**
 * The older "my topics" screen opens from its own starter for the signed-in user and asks the API
 * stand-in for that user's topics. BaseActivity observes the audio player, which reads ObjectBox:
 * runs App's deferred setup (x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class MyTopicsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh stand-in: the user's topics are those of its seed.
        standin.ApiStandIn.stop();
        standin.ApiStandIn.start();
    }

    @Before
    public void signIn() throws Exception {
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        DeferredRunner.INSTANCE.runPending();
        AtomicReference<UserLoginRequest.UserLoginResponse> login = new AtomicReference<>();
        RequestTagHandler.Companion.sendRequest("my-topics-test", new UserLoginRequest.UserLoginRequestBuilder(new UserLoginRequest.UserLoginCallback() {
            @Override
            public void onResult(api.ApiResult r, UserLoginRequest.UserLoginResponse d, UserLoginRequest.UserLoginErrorDetail e) {
                login.set(d);
            }
        }).setMailbox("demo@quan.local").setPassword("demo123").setDeviceId("robolectric").execute());
        for (int i = 0; i < 1500 && login.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("signed in", login.get());
        Session.INSTANCE.getData().setUser(login.get().getUserValue());
        Session.INSTANCE.setAccessToken(login.get().getAccessToken(), false);
        // As LoginManager does after a login.
        AppPrefs.getInstance().setCurrentUserId(login.get().getUserValue().getUserId());
    }

    /** Koin and the consent outlive the test's App in this JVM; the next test's App starts them again. */
    @After
    public void signOut() throws Exception {
        AppPrefs.getInstance().setCurrentUserId(-1L);
        Session.INSTANCE.clear();
        new StartActivityTest().resetProcessState();
    }

    @Test
    public void opensAndAsksForTheUsersTopics() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyTopicsActivity.start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        MyTopicsActivity screen = Robolectric.buildActivity(MyTopicsActivity.class, next).setup().get();
        assertFalse(screen.isFinishing());

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter() instanceof TopicAdapter);
        View loading = screen.findViewById(R.id.subview_initial_loading);
        // Once the stand-in has answered with the user's topics, the initial loading view gives way
        // to the list.
        for (int i = 0; i < 300 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, loading.getVisibility());
        // A short first page asks for the next one at once; the row count holds once it is in.
        for (int i = 0; i < 300 && screen.recyclerView.isLoadingMore(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.swipe_refresh_layout).getVisibility());
        boolean welcome = false;
        for (com.ellerio.quan.data.Topic t : screen.topics) {
            welcome |= "Welcome to the reading circle!".equals(t.getContentText());
        }
        assertTrue("the user's seeded topic is listed", welcome);
        assertTrue(list.getAdapter().getItemCount() >= screen.topics.size());
    }
}
