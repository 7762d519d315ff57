/*
 * Opens a one-to-one chat. createConversation first caches the peer's profile in
 * ConversationInfoDatabase when all its fields are present. If the IM client is logged in, it then
 * fetches the conversation directly. Otherwise it logs in through CreateConversationListener,
 * which hands the fetch to ConversationLoadListener. Each successful path ends in startChat, which
 * looks up an optional group name and opens ChatActivity; each failure shows a toast. On both
 * outcomes the optional Callback2 is invoked. The public overloads differ only in whether a group
 * id and a callback are passed, and they default to -1 and null.
 */
package app.im;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.im.ui.ChatActivity;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtil;

import im.Conversation;
import im.ImManager;
import im.ResultCallback;

public class ChatLauncher {

    /**
     * 发起一对一聊天
     */
    public static void startChat(Context context, Conversation conversation, Long groupId) {
        // A null group id becomes -1 so the comparison below can unbox without a
        // NullPointerException; any id of 0 or less means no group.
        if (groupId == null) {
            groupId = -1L;
        }
        String groupName = null;
        if (groupId > 0L) {
            // If SimpleGroupListManager has no such group, groupName stays null and the chat still
            // opens.
            Group group = SimpleGroupListManager.getInstance().get(groupId);
            if (group != null) {
                groupName = group.getName();
            }
        }
        ChatActivity.start(context, conversation, groupId, groupName);
    }

    /**
     * Completion hook invoked after the chat opens and also after every error toast, so it runs on
     * success and failure alike.
     */
    public interface Callback2 {
        void onComplete();
    }

    /**
     * 发起一对一聊天
     */
    public static void createConversationWithCallback(Context context,
                                                      String peer,
                                                      Long userId,
                                                      String nick,
                                                      String profileImage,
                                                      @Nullable Callback2 callback) {
        // Delegates with groupId -1, so startChat skips the group-name lookup.
        createConversation(context, peer, userId, nick, profileImage, -1L, callback);
    }

    /**
     * 发起一对一聊天
     */
    public static void createConversation(Context context,
                                          String peer,
                                          Long userId,
                                          String nick,
                                          String profileImage) {
        createConversation(context, peer, userId, nick, profileImage, -1L, null);
    }

    /**
     * 发起一对一聊天
     */
    public static void createConversationWithGroup(Context context,
                                                   String peer,
                                                   Long userId,
                                                   String nick,
                                                   String profileImage,
                                                   Long groupId) {
        createConversation(context, peer, userId, nick, profileImage, groupId, null);
    }

    /**
     * 发起一对一聊天
     */
    public static void createConversation(Context context,
                                          String peer,
                                          Long userId,
                                          String nick,
                                          String profileImage,
                                          Long groupId,
                                          @Nullable Callback2 callback) {
        // The profile is cached only when peer, nick and avatar are non-empty and userId is
        // non-null; otherwise nothing is stored, but the chat is still opened below.
        if (!TextUtils.isEmpty(peer)
                && userId != null
                && !TextUtils.isEmpty(nick)
                && !TextUtils.isEmpty(profileImage)) {

            ConversationInfoDatabase.ConversationInfo conversationInfo = new ConversationInfoDatabase.ConversationInfo();
            conversationInfo.identifier = peer;
            conversationInfo.userId = userId;
            conversationInfo.title = nick;
            conversationInfo.avatarUri = profileImage;

            // Looks up the stored record so the file is rewritten only when something changed.
            ConversationInfoDatabase.ConversationInfo curConversationInfo = ConversationInfoDatabase.getConversationInfo(peer);
            // equals compares all four fields null-safely, so a missing record (null) or a changed
            // title or avatar triggers putConversationInfo, which rewrites the whole file.
            if (!conversationInfo.equals(curConversationInfo)) {
                ConversationInfoDatabase.putConversationInfo(conversationInfo);
            }
        }
        // Logged in means fetch now; otherwise log in first, and CreateConversationListener
        // retries the fetch after login succeeds.
        if (ImManager.getInstance().isLoggedIn()) {
            ImManager.getInstance().getConversation(peer, nick, profileImage, new ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    startChat(context, conversation, groupId);

                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public void onFailure(int code, String errMsg, @Nullable Conversation data) {
                    // Toast text is the error_open_chat_failed string followed by the server
                    // message and code. For example, errMsg "timeout" and code 7 give "<string>:
                    // timeout(7)".
                    ToastUtil.postLong(StringResUtils.getString(R.string.error_open_chat_failed) + ": " + errMsg + "(" + code + ")");

                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        } else {
            // The listener carries every argument the fetch and startChat need, because this
            // method returns before login completes.
            ImManager.getInstance().login(context,
                    new CreateConversationListener(peer, nick, profileImage, context, groupId, callback));
        }
    }

}
