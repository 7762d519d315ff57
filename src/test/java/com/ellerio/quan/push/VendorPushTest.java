/*
 * Drives the three vendor push receivers with the broadcasts their SDKs would send and checks what
 * reaches PushManager, RemindStore and the started activities. Each test triggers one registration
 * or click, drains the main looper so queued receiver work runs, and then reads the shared
 * singletons. The @After hook clears those singletons so that one test's client id or token cannot
 * satisfy the next test.
 */
package com.ellerio.quan.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.cache.ObjectRegistry;
import app.param.ViewTopicParam;
import app.push.PushManager;
import cn.jpush.android.api.JPushInterface;
import com.ellerio.quan.activities.SplashActivity;
import com.ellerio.quan.push.huawei.HuaWeiPushReceiver;
import com.ellerio.quan.push.jpush.JPushMessageReceiverImpl;
import com.ellerio.quan.push.mi.XMPushReceiver;
import com.ellerio.quan.utils.RemindStore;
import com.huawei.hms.support.api.push.PushReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The push receivers declared in the manifest get the vendor SDK's broadcast and hand it to the
 * app's PushManager: a registration id or token is kept as the push client id, a clicked
 * notification opens the splash screen with the content it names.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorPushTest {

    /**
     * Robolectric's application context. A broadcast sent on it goes to the receiver named in the
     * intent's component.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void resetProcessState() throws Exception {
        // Clears each piece of process-wide state the tests write: the client id, the stored
        // token, the receiver's static last registration id, and whatever StartActivityTest's
        // reset covers.
        PushManager.INSTANCE.saveClientId(null);
        RemindStore.getInstance().setPushToken(null);
        // The field is private and static, so it is reached by reflection and set with a null
        // instance. Left set, it would carry this test's registration id into the next test.
        java.lang.reflect.Field id = JPushMessageReceiverImpl.class.getDeclaredField("sLastSetupRegistrationId");
        id.setAccessible(true);
        id.set(null, null);
        new com.ellerio.quan.activities.StartActivityTest().resetProcessState();
    }

    @Test
    public void jpushRegistrationReachesPushManager() {
        PushManager.INSTANCE.onApplicationCreate(app);
        // Idling the main looper runs the work posted during startup, so the registration id has
        // reached PushManager before it is read.
        ShadowLooper.idleMainLooper();

        String registrationId = JPushInterface.getRegistrationID(app);
        // The id must be non-empty. Otherwise the equality below could pass with both sides empty.
        assertTrue(registrationId.length() > 0);
        assertEquals(registrationId, PushManager.INSTANCE.getClientId());
    }

    @Test
    public void huaweiTokenIsStoredAndRegistered() {
        // The explicit component means only HuaWeiPushReceiver gets the broadcast, with the token
        // under the SDK's own extra key.
        Intent intent = new Intent(PushReceiver.ACTION_REGISTRATION)
                .setComponent(new ComponentName(app, HuaWeiPushReceiver.class))
                .putExtra(PushReceiver.EXTRA_TOKEN, "hw-token-1");
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();

        // The one token is expected in both places: kept in RemindStore and taken as the push
        // client id.
        assertEquals("hw-token-1", RemindStore.getInstance().getPushToken());
        assertEquals("hw-token-1", PushManager.INSTANCE.getClientId());
    }

    @Test
    public void xiaomiNotificationClickOpensTheTopic() {
        MiPushMessage message = new MiPushMessage();
        // The JSON a clicked notification carries. Its tid of 42 is the value that must reach the
        // topic parameter checked below.
        message.setContent("{\"act\":\"publish\",\"gid\":\"7\",\"tid\":\"42\"}");
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setComponent(new ComponentName(app, XMPushReceiver.class))
                .putExtra(PushMessageReceiver.KEY_MESSAGE_TYPE, PushMessageReceiver.MESSAGE_TYPE_NOTIFICATION_CLICKED)
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message);
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();

        // Pops the first activity start recorded on the application, so the click must have
        // started the splash screen first.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("splash started", started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // The parameter object is not inside the intent. The intent holds a long key under
        // DataCache_PARAM_ID, and take fetches the object registered under that key. The -1 is
        // only the default for a missing extra.
        ViewTopicParam param = (ViewTopicParam) ObjectRegistry.getInstance()
                .take(started.getLongExtra("DataCache_PARAM_ID", -1));
        assertEquals(Long.valueOf(42), param.getTopicId());
    }
}
