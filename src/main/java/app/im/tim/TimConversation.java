/*
 * Wraps one Tencent IM conversation with a single peer, or only the peer's id when the SDK has no
 * conversation for it yet, and adapts it to the app's Conversation type. Messages pass through
 * TimMessageUtils in both directions. History and the last message are converted from SDK
 * messages. Outgoing text and images are built as SDK messages paired with a pending ChatMessage,
 * which send hands to the SDK and completes in its callback. The draft is kept in a field and also
 * written to the SDK under the id from sdkConversationId; the block state lives in
 * UserBlockManager, keyed by the peer id.
 */
package app.im.tim;

import android.graphics.Point;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import app.file2.ImageUtils2;
import app.im.UserBlockManager;
import chat.ChatMessage;
import chat.MessageContent;
import im.Conversation;
import im.ImCallback;
import im.ResultCallback;

/**
 * A one-to-one conversation of the Tencent IM SDK. The title is the peer's IM id; messages travel
 * as custom messages built by {@link TimMessageUtils}.
 */
public class TimConversation extends Conversation {

    /**
     * The peer's IM user id; it is also passed to the base constructor and returned as the title.
     */
    private final String peer;
    private final String avatarUrl;
    /**
     * Null for a conversation made from a peer id alone; every getter that reads it checks for
     * null first.
     */
    private final V2TIMConversation conversation;
    /**
     * Starts from the SDK's draft text, or null in the peer-only constructor; deleteMessage
     * replaces it.
     */
    private String draft;

    public TimConversation(V2TIMConversation conversation, String name, String avatarUrl) {
        super(conversation.getUserID(), name);
        this.peer = conversation.getUserID();
        this.avatarUrl = avatarUrl;
        this.conversation = conversation;
        this.draft = conversation.getDraftText();
    }

    /** A conversation the SDK does not hold yet (no message exchanged so far). */
    public TimConversation(String peer, String name, String avatarUrl) {
        super(peer, name);
        this.peer = peer;
        this.avatarUrl = avatarUrl;
        this.conversation = null;
    }

    /**
     * For example peer 1001 gives c2c_1001, the same id format TimImManager uses to fetch and
     * delete conversations.
     */
    private String sdkConversationId() {
        return "c2c_" + peer;
    }

    @Override
    public String getDraft() {
        return draft;
    }

    @Override
    public ChatMessage getLastMessage() {
        return conversation == null ? null : TimMessageUtils.toChatMessage(conversation.getLastMessage());
    }

    @Override
    public void loadMessages(int count, ChatMessage fromMessage, ResultCallback<List<ChatMessage>> callback) {
        // The app message is converted to the SDK message that the history page is read from.
        V2TIMMessage last = TimMessageUtils.getTimMessage(fromMessage);
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, count, last, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                callback.onSuccess(TimMessageUtils.toChatMessages(messages));
            }

            @Override
            public void onError(int code, String desc) {
                callback.onFailure(code, desc, null);
            }
        });
    }

    @Override
    public String getTitle() {
        return peer;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public int getUnreadCount() {
        return conversation == null ? 0 : conversation.getUnreadCount();
    }

    /**
     * True while the conversation holds a draft, so the chat screen clears it only when there is one.
     */
    @Override
    public boolean isMuted() {
        return !TextUtils.isEmpty(draft);
    }

    /**
     * True while the peer is blocked; the chat screen then refuses to send.
     */
    @Override
    public boolean isTop() {
        return UserBlockManager.isBlocked(peer);
    }

    /**
     * A failed image message that keeps the local file so that it can be sent again.
     */
    @Override
    public ChatMessage createCustomMessage(String imageFilePath, boolean original, String messageId, long userId,
                                           String userName, String userAvatar, String selfIdentifier, long groupId,
                                           String groupName, boolean failed) {
        MessageContent content = new MessageContent();
        MessageContent.ImageVariant variant = new MessageContent.ImageVariant();
        Point size = ImageUtils2.getImageSize(imageFilePath);
        variant.url = "file://" + imageFilePath;
        variant.width = size.x;
        variant.height = size.y;
        content.image = variant;
        // The SDK message is built without content; the local custom data below records the file
        // path and the original flag instead.
        V2TIMMessage raw = TimMessageUtils.buildImageMessage(messageId, userId, userName, userAvatar, peer, groupId, groupName, null);
        raw.setLocalCustomData(TimMessageUtils.toCustomDataJson(imageFilePath, original));
        // The message is created as not sending, with failed taken from the caller.
        ChatMessage message = ChatMessage.createSelfImage(peer, messageId, userAvatar, groupId, groupName, false,
                System.currentTimeMillis(), content, false, failed);
        message.rawMessage = raw;
        return message;
    }

    /** Sends image content; the returned message shows as sending until the callback. */
    @Override
    public ChatMessage sendMessage(MessageContent content, String messageId, long userId, String userName,
                                   String userAvatar, long groupId, String groupName, ResultCallback<ChatMessage> callback) {
        V2TIMMessage raw = TimMessageUtils.buildImageMessage(messageId, userId, userName, userAvatar, peer, groupId, groupName, content);
        // Shown as sending and not failed until send's callback reports the outcome.
        ChatMessage message = ChatMessage.createSelfImage(peer, messageId, userAvatar, groupId, groupName, false,
                System.currentTimeMillis(), content, true, false);
        send(raw, message, callback);
        return message;
    }

    /** Sends a text; the returned message shows as sending until the callback. */
    @Override
    public ChatMessage createFileMessage(String text, long userId, String userName, String userAvatar, long groupId,
                                         String groupName, ResultCallback<ChatMessage> callback) {
        // Text messages get a fresh id here, while image messages use the id the caller passes.
        String messageId = TimMessageUtils.generateMessageId();
        V2TIMMessage raw = TimMessageUtils.buildTextMessage(messageId, userId, userName, userAvatar, peer, groupId, groupName, text);
        ChatMessage message = ChatMessage.createSelfText(peer, messageId, userAvatar, groupId, groupName, false,
                System.currentTimeMillis(), text, true, false);
        send(raw, message, callback);
        return message;
    }

    private void send(V2TIMMessage raw, ChatMessage pending, ResultCallback<ChatMessage> callback) {
        // The pending message keeps the SDK message it was sent as.
        pending.rawMessage = raw;
        // Sent one-to-one to peer with no group id, default priority, not limited to online users
        // and without offline push info; progress is ignored.
        V2TIMManager.getMessageManager().sendMessage(raw, peer, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        ChatMessage result = TimMessageUtils.toChatMessage(sent);
                        // When the sent message cannot be converted, the pending message itself is
                        // reported as sent.
                        if (result == null) {
                            result = pending;
                            result.sending = false;
                        }
                        // The app's message id stays, so the pending row is replaced.
                        result.messageId = pending.messageId;
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On error the pending message is marked failed and returned as the
                        // callback's result, with the SDK's code and text.
                        pending.sending = false;
                        pending.failed = true;
                        callback.onFailure(code, desc, pending);
                    }
                });
    }

    /** Saves the draft of this conversation; null clears it. */
    @Override
    public void deleteMessage(String draftText) {
        draft = draftText;
        // The SDK result is not waited for; the local draft is already updated when the call
        // returns.
        V2TIMManager.getConversationManager().setConversationDraft(sdkConversationId(), draftText, null);
    }

    /** Marks the conversation's messages as read. */
    @Override
    public void recallMessage(ChatMessage message, ImCallback callback) {
        // Only the peer is used: every message from peer is marked read, whatever message is
        // passed.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(peer, wrap(callback));
    }

    /** Blocks (true) or unblocks the peer. */
    @Override
    public void setTop(boolean block, ImCallback callback) {
        // The block list changes locally at once and success is reported right away, without an
        // SDK call.
        if (block) {
            UserBlockManager.block(peer);
        } else {
            UserBlockManager.unblock(peer);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Adapts an ImCallback to the SDK callback, forwarding success and error codes; a null
     * callback drops both. TimImManager uses it too.
     */
    static V2TIMCallback wrap(ImCallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
    }
}
