package app.calratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ellerio.quan.activities.NotificationSettingsActivity;
import com.ellerio.quan.activities.TopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cache.ObjectRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * A Flutter screen's channel hands each call to the first jump handler that takes it, and always
 * answers the Dart side with success(null).
 */
@RunWith(RobolectricTestRunner.class)
public class MethodRouterTest {

    private final List<Object> answers = new ArrayList<>();

    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override public void success(Object value) { answers.add(value); }
        @Override public void error(String code, String message, Object details) { answers.add(code); }
        @Override public void notImplemented() { answers.add("notImplemented"); }
    };

    /** Drops the setup this test's App queued (see StartActivityTest). */
    @org.junit.After
    public void resetProcessState() throws Exception {
        new com.ellerio.quan.activities.StartActivityTest().resetProcessState();
    }

    @Test
    public void jumpCallsOpenTheirScreenAndEveryCallIsAnswered() {
        // Part of the setup App defers until the privacy terms are accepted (App.initLibrary).
        com.alibaba.android.arouter.launcher.ARouter.init(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();

        activity.methodChannel.dispatch(new MethodCall("JumpTopic", Collections.singletonMap("TopicId", "42")), result);
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        Object param = ObjectRegistry.getInstance().take(topic.getLongExtra("DataCache_PARAM_ID", -1));
        assertEquals(42L, ((TopicActivity.TopicParam) param).getTopicId());

        // A topic id that is no number, and a method no handler knows, open nothing.
        activity.methodChannel.dispatch(new MethodCall("JumpTopic", Collections.singletonMap("TopicId", "x")), result);
        activity.methodChannel.dispatch(new MethodCall("NoSuchMethod", null), result);
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertEquals(java.util.Arrays.asList(null, null, null), answers);
    }
}
