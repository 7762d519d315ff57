/*
 * Checks that LongImageGeneratorActivity, started through its own start method with the first
 * topic of the demo user's group, does not close and shows that topic's text along with a "from"
 * line naming its group. The ApiStandIn server is started once for the class. Before each test,
 * ScreensWithExtrasTest.signInDemo signs in and returns the group whose topics are fetched. After
 * each test, the session and process state are cleared for the next test.
 */
package com.ellerio.quan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.network.apireq.request.GroupListRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.GlobalPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import app.manager.DeferredRunner;

/**
 * The older long image screen opens on a group topic of the API stand-in. BaseActivity needs App's
 * deferred setup, which reads ObjectBox (x86 only).
 */
@RunWith(RobolectricTestRunner.class)
public class LongImageGeneratorActivityTest {

    /**
     * Set before each test by signIn; its id selects the group whose topics are requested.
     */
    private Group group;

    @BeforeClass
    public static void startServer() throws Exception {
        standin.ApiStandIn.start();
    }

    @Before
    public void signIn() throws Exception {
        group = ScreensWithExtrasTest.signInDemo();
    }

    @After
    public void signOut() throws Exception {
        Session.INSTANCE.clear();
        // Reuses StartActivityTest's cleanup, so state that lives on in the JVM beyond this test's
        // App is reset.
        new StartActivityTest().resetProcessState();
    }

    @Test
    public void talkTopicShowsItsTextAndGroup() throws Exception {
        AtomicReference<GetGroupTopicsRequest.GetGroupTopicsResponse> topics = new AtomicReference<>();
        // The callback stores the response in topics, and the result is read straight after send
        // returns; the null and 20 are passed to the builder as given.
        ScreensWithExtrasTest.send(new GetGroupTopicsRequest.GetGroupTopicsBuilder(group.getId(), null, 20, new GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
            @Override public void onResult(api.ApiResult a, GetGroupTopicsRequest.GetGroupTopicsResponse d) { topics.set(d); }
        }).execute(), topics);
        // Takes the first topic, so the group must hold at least one topic on the server, or
        // get(0) throws.
        Topic topic = topics.get().getTopics().get(0);

        // A bare host receives the start intent, so the screen's own starter and the extras it
        // packs are exercised; the screen is then built from that captured intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LongImageGeneratorActivity.start(host, topic);
        Intent next = shadowOf(host).getNextStartedActivity();
        LongImageGeneratorActivity activity = Robolectric.buildActivity(LongImageGeneratorActivity.class, next).setup().get();
        // Runs work posted during setup, so views filled after creation hold their text before
        // they are read.
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        // tv_from is expected to read the from_where format filled with the topic's group name.
        assertEquals(activity.getString(R.string.from_where, topic.getGroupName()),
                ((TextView) activity.findViewById(R.id.tv_from)).getText().toString());
        assertEquals(topic.getContentText(), ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
    }
}
