package com.ellerio.quan.push.huawei;

import app.push.PushManager;
import com.ellerio.quan.utils.RemindStore;

/**
 * Registers the Huawei push token that HuaWeiPushReceiver stored: hands it to PushManager, which
 * keeps it and sends it to the server once a user is logged in.
 */
public class HuaWeiPushHelper {

    public static void registerToken() {
        PushManager.INSTANCE.setPushChannel(RemindStore.getInstance().getPushToken());
    }
}
