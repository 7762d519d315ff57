package im;

import android.content.Context;
import android.text.TextUtils;

import com.ellerio.quan.App;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;

import chat.ChatMessage;
import app.message.ItemRef;
import app.message.ItemSet;
import app.message.SessionEventMessage;
import app.im.ConversationInfoDatabase;
import app.im.UserBlockManager;
import app.im.tim.TimImManager;
import app.im.tim.TimMessageUtils;

import java.util.List;

/**
 * IM管理
 */
public abstract class ImManager {
    /**
     * This is shared by subclasses, which pass connection and message events into it so they are
     * logged and reposted as app events.
     */
    protected final ImListener imListener = new ImEventListener();
    private static volatile ImManager instance;

    /**
     * Creates the single instance lazily, and the concrete type is always TimImManager. The second
     * null check inside the lock stops two threads that both passed the first check from creating
     * two managers.
     */
    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new TimImManager();
                }
            }
        }
        return instance;
    }

    protected ImManager () {

    }

    /**
     * 删除与指定用户的会话
     * @param userName 对方的 im 用户ID
     * @param userSig  未使用
     * @param callback 删除结果回调
     */
    public abstract void deleteConversation(String userName, String userSig, ImCallback callback);

    /**
     * 使用当前账号的IM身份登录
     * @param callback 登录结果回调
     */
    public abstract void login(Context context, ImCallback callback);

    /**
     * 获取未读消息数量
     *
     * @param callback 总未读数回调
     */
    public abstract void getUnreadCount(ResultCallback<Long> callback);

    public abstract void loadConversations(long startSeq, int conversationCount, ResultCallback<List<Conversation>> callback);

    /**
     * 找出指定类型的会话
     * @param conversationType 会话类型
     * @param userName 私聊ID
     * @param groupId 群聊ID
     */
    public abstract void getConversation(String conversationType, String userName, String groupId,  ResultCallback<Conversation> callback);

    /**
     * 判断是不是已经登录
     *
     * @return 是否登录了
     */
    public abstract boolean isLoggedIn();

    /**
     * 退出登录
     *
     * @param callback 退出登录结果回调
     */
    public abstract void logout(Context context, ImCallback callback);

    /**
     * 清除会话信息强制退出
     */
    public abstract void clearSession(Context context, ImCallback callback);

    private class ImEventListener implements ImListener {

        @Override
        public void onTotalUnreadChanged(long unreadCount) {
            Logger2.info("V2IMManager", "onTotalUnreadMessageCountChanged();");
            org.greenrobot.eventbus.EventBus.getDefault().post(new ItemRef(unreadCount));
        }

        @Override
        public void onNewMessages(List<ChatMessage> messages) {
            Logger2.info("V2IMManager", "onNewMessages(); size = " + CollectionUtils.sizeOf(messages));

            // A null or empty list skips the cache update, but the ItemSet below is still posted.
            if (CollectionUtils.sizeOf(messages) > 0) {
                for (ChatMessage message : messages) {
                    //跳过自己的消息
                    if (message.self) {
                        // The user's own messages never update the conversation info cache.
                        continue;
                    }

                    //如果缓存中已经有了用户信息，则使用缓存中的信息
                    if (ConversationInfoDatabase.containsConversation(message.peer)) {
                        ConversationInfoDatabase.ConversationInfo cachedInfo = ConversationInfoDatabase.getConversationInfo(message.peer);
                        if (!TextUtils.isEmpty(cachedInfo.title)) {
                            Long userId = cachedInfo.userId;
                            if (userId != null && userId > 0L) {
                                // A cached entry counts as complete only if it has a non-empty
                                // title and a userId greater than 0. Any other entry is rebuilt
                                // from the message.
                                continue;
                            }
                        }
                    }

                    //建立好用户信息缓存
                    ConversationInfoDatabase.ConversationInfo cachedUserInfo = TimMessageUtils.toCachedUserInfo(message);
                    // Only info with a title is stored, so a message without one never replaces an
                    // existing entry.
                    if (cachedUserInfo != null && !TextUtils.isEmpty(cachedUserInfo.title)){
                        ConversationInfoDatabase.putConversationInfo(cachedUserInfo);
                    }
                }
            }

            org.greenrobot.eventbus.EventBus.getDefault().post(new ItemSet(messages));
        }

        @Override
        public void onLoginSucceeded() {
            Logger2.info("V2IMManager", "login succeed.");
            org.greenrobot.eventbus.EventBus.getDefault().post(new SessionEventMessage(SessionEventMessage.SessionEvent.loginSucceed));

            //群或者用户拉黑
            UserBlockManager.load();
        }

        @Override
        public void onForceOffline() {
            Logger2.warn("V2IMManager", "onForceOffline();");
            // forceOffline is posted before the logout. The logout call has no callback and only
            // clears the logged-in state so a later login can go through.
            org.greenrobot.eventbus.EventBus.getDefault().post(new SessionEventMessage(SessionEventMessage.SessionEvent.forceOffline));

            //这里需要清一下已登录状态，然后就可以登录了
            logout(App.getAppContext(), null);
        }

        @Override
        public void onNewConversations(List<Conversation> messages) {
            Logger2.info("V2IMManager", "onNewMessages(); size = " + CollectionUtils.sizeOf(messages));
            org.greenrobot.eventbus.EventBus.getDefault().post(new ItemRef(TimMessageUtils.getUserIds(messages)));
        }

        @Override
        public void onDisconnected(int code, String desc) {
            Logger2.warn("V2IMManager", "onDisconnected(); code = " + code + ", desc = " + desc);
            org.greenrobot.eventbus.EventBus.getDefault().post(new SessionEventMessage(SessionEventMessage.SessionEvent.disconnected));
        }

        @Override
        public void onLoginFailed(int code, String desc) {
            Logger2.error("V2IMManager", "login failed; code: "+code+"; desc: "+desc);
            org.greenrobot.eventbus.EventBus.getDefault().post(new SessionEventMessage(SessionEventMessage.SessionEvent.loginFailed));
        }

        @Override
        public void onConnected() {
            Logger2.info("V2IMManager", "onConnected();");

            // If not logged in on connect, the state is checked again after 2000 ms. The connected
            // event below is posted immediately in every case.
            if (!isLoggedIn()) {
                //未登录时延迟检查，仍未登录则退出一次，留出重新登录的空间
                MainHandler.postDelayed(this::autoReLogin, 2000L);
            }

            org.greenrobot.eventbus.EventBus.getDefault().post(new SessionEventMessage(SessionEventMessage.SessionEvent.connected));
        }

        /**
         * This never logs in by itself. It only logs out when the user is still not logged in,
         * which clears the way for a new login.
         */
        private void autoReLogin() {
            //IM发现不是主动走的退出登录那么再退出一次，以便于允许重新登录
            if (!isLoggedIn()) {
                logout(App.getAppContext(), null);
            }
        }

        @Override
        public void onLogoutSucceeded() {
            Logger2.info("V2IMManager", "logout succeed.");
        }

        @Override
        public void onLogoutFailed(int code, String message) {
            Logger2.warn("V2IMManager", "logout failed, code: "+code+"; desc: "+message);
        }
    }
}
