// Stand-in for the Tencent IM SDK's entry point (com.tencent.imsdk:imsdk loads native code that no
// JVM host can load). There is no IM server to reach: the SDK keeps the logged-in identity, and
// each identity's one-to-one conversations with the messages it sends, in memory on this device.
// As the SDK's, its callbacks come on the main thread after the call has returned.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_NOT_INITIALIZED = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_CONVERSATION = 6004;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Map<String, Map<String, V2TIMConversation>> conversationsByUser = new HashMap<>();
    private boolean initialized;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return friendshipManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        initialized = true;
        return true;
    }

    /** The signature is for an IM server to check; there is none. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, ERR_NOT_INITIALIZED, "sdk not initialized");
        } else {
            loginUser = userID;
            post(callback == null ? null : callback::onSuccess);
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        post(callback == null ? null : callback::onSuccess);
    }

    public int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    /** The logged-in identity's conversations by conversation id, or null when none is logged in. */
    Map<String, V2TIMConversation> conversations() {
        if (loginUser == null) {
            return null;
        }
        Map<String, V2TIMConversation> own = conversationsByUser.get(loginUser);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversationsByUser.put(loginUser, own);
        }
        return own;
    }

    static void post(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        post(callback == null ? null : () -> callback.onError(code, desc));
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        post(callback == null ? null : () -> callback.onError(code, desc));
    }
}
