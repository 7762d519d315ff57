/*
 * Implements the app's IM manager on the Tencent IM SDK. The constructor registers two SDK
 * listeners whose events reach the shared imListener. One passes on each incoming message that
 * TimMessageUtils can convert. The other passes on each new or changed batch of conversations, and
 * a change also recounts the total unread by paging through every conversation in sumUnread. login
 * takes the IM identifier and signature from the current Session and reports its outcome to both
 * imListener and the optional callback, as logout does. Conversations are addressed by the c2c_
 * prefix plus the peer id, matching TimConversation.
 */
package app.im.tim;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

import chat.ChatMessage;
import com.ellerio.quan.data.TIMChat;
import com.ellerio.quan.data.session.Session;
import im.Conversation;
import im.ImCallback;
import im.ImManager;
import im.ResultCallback;

/**
 * {@link ImManager} on the Tencent IM SDK: logs in with the account's IM identity, lists the
 * one-to-one conversations and passes new messages and conversations to the shared listener.
 */
public class TimImManager extends ImManager {

    /** Page size when the unread counts of all conversations are summed. */
    private static final int UNREAD_PAGE_SIZE = 100;

    public TimImManager() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                ChatMessage message = TimMessageUtils.toChatMessage(msg);
                // Messages that TimMessageUtils cannot convert come back null and are dropped
                // without notice.
                if (message != null) {
                    imListener.onNewMessages(Collections.singletonList(message));
                }
            }
        });
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversations) {
                imListener.onNewConversations(TimMessageUtils.toConversationInfos(conversations));
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversations) {
                imListener.onNewConversations(TimMessageUtils.toConversationInfos(conversations));
                // A failed count is ignored, so the total unread is then not reported for that
                // change.
                getUnreadCount(new ResultCallback<Long>() {
                    @Override
                    public void onSuccess(Long total) {
                        imListener.onTotalUnreadChanged(total);
                    }

                    @Override
                    public void onFailure(int code, String desc, Long result) {
                    }
                });
            }
        });
    }

    /**
     * Deletes the one-to-one conversation with the peer userName (userSig is not used).
     */
    @Override
    public void deleteConversation(String userName, String userSig, ImCallback callback) {
        // For example userName 1001 deletes c2c_1001; success or error reaches callback through
        // TimConversation.wrap, and a null callback is allowed.
        V2TIMManager.getConversationManager().deleteConversation("c2c_" + userName, TimConversation.wrap(callback));
    }

    @Override
    public void login(Context context, ImCallback callback) {
        TIMChat chat = Session.INSTANCE.getChat();
        // Without a chat identity, identifier or signature, the SDK is not called and code -1 is
        // reported to listener and callback.
        if (chat == null || chat.getIdentifier() == null || chat.getSignature() == null) {
            imListener.onLoginFailed(-1, "no IM identity");
            if (callback != null) {
                callback.onError(-1, "no IM identity");
            }
            return;
        }
        // The login result goes to imListener first, then to callback if one is given.
        V2TIMManager.getInstance().login(chat.getIdentifier(), chat.getSignature(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                imListener.onLoginSucceeded();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                imListener.onLoginFailed(code, desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    @Override
    public void getUnreadCount(ResultCallback<Long> callback) {
        sumUnread(0L, 0L, callback);
    }

    /**
     * Adds each page's unread counts to sum and asks for the next page from nextSeq until the SDK
     * says it is finished. For example 250 conversations take pages of 100, 100 and 50, and the
     * callback gets the total after the third page.
     */
    private void sumUnread(long nextSeq, long sum, ResultCallback<Long> callback) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, UNREAD_PAGE_SIZE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                long total = sum;
                for (V2TIMConversation conversation : result.getConversationList()) {
                    total += conversation.getUnreadCount();
                }
                if (result.isFinished()) {
                    callback.onSuccess(total);
                } else {
                    sumUnread(result.getNextSeq(), total, callback);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // An error on any page reports failure with no result; the sum so far is dropped.
                callback.onFailure(code, desc, null);
            }
        });
    }

    @Override
    public void loadConversations(long startSeq, int conversationCount, ResultCallback<List<Conversation>> callback) {
        // startSeq is the SDK's page position, where 0 starts at the first page as getUnreadCount
        // does; the next position is not handed back.
        V2TIMManager.getConversationManager().getConversationList(startSeq, conversationCount, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                callback.onSuccess(TimMessageUtils.toConversationInfos(result.getConversationList()));
            }

            @Override
            public void onError(int code, String desc) {
                callback.onFailure(code, desc, null);
            }
        });
    }

    /**
     * The conversation with peer, shown under name and avatar. A peer without an SDK conversation
     * yet (nothing exchanged) gets a new one.
     */
    @Override
    public void getConversation(String peer, String name, String avatar, ResultCallback<Conversation> callback) {
        // callback never fails here: a missing or unconvertible SDK conversation, or an SDK error,
        // all yield a fresh peer-only TimConversation.
        V2TIMManager.getConversationManager().getConversation("c2c_" + peer, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                Conversation conversation = TimMessageUtils.toConversationInfo(v2TIMConversation, name, avatar);
                callback.onSuccess(conversation != null ? conversation : new TimConversation(peer, name, avatar));
            }

            @Override
            public void onError(int code, String desc) {
                callback.onSuccess(new TimConversation(peer, name, avatar));
            }
        });
    }

    @Override
    public boolean isLoggedIn() {
        // Only the logged-in status counts; a login still in progress reads as false.
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    @Override
    public void logout(Context context, ImCallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                imListener.onLogoutSucceeded();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                imListener.onLogoutFailed(code, desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    @Override
    public void clearSession(Context context, ImCallback callback) {
        // Clearing the session is just a logout, with the same listener and callback reports.
        logout(context, callback);
    }
}
