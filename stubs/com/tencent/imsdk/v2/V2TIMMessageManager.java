// Stand-in for the Tencent IM SDK (see V2TIMManager): creates, sends, lists and deletes the
// logged-in identity's one-to-one messages, kept in its conversations on this device.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class V2TIMMessageManager {

    private long lastSeq;

    /** No message arrives from anyone (there is no IM server), so the listener is never called. */
    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new V2TIMCustomElem(data));
    }

    /**
     * Sends to the one-to-one conversation with receiver (groupID, offline push info and priority
     * have nothing to act on here). Returns the message's sequence as its id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, Object offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        Map<String, V2TIMConversation> conversations = V2TIMManager.getInstance().conversations();
        if (conversations == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        message.userID = receiver;
        message.self = true;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.seq = ++lastSeq;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        String id = "c2c_" + receiver;
        V2TIMConversation conversation = conversations.get(id);
        boolean created = conversation == null;
        if (created) {
            conversation = new V2TIMConversation(receiver);
            conversations.put(id, conversation);
        }
        conversation.messages.add(message);
        V2TIMManager.post(callback == null ? null : () -> callback.onSuccess(message));
        V2TIMConversationManager.getInstance().notifyChanged(conversation, created);
        return String.valueOf(message.seq);
    }

    /** Up to count messages older than lastMsg (the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        Map<String, V2TIMConversation> conversations = V2TIMManager.getInstance().conversations();
        if (conversations == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation = conversations.get("c2c_" + userID);
        List<V2TIMMessage> page = new ArrayList<>();
        if (conversation != null) {
            List<V2TIMMessage> all = conversation.messages;
            int end = lastMsg == null ? all.size() : Math.max(all.indexOf(lastMsg), 0);
            page.addAll(all.subList(Math.max(end - count, 0), end));
            Collections.reverse(page);
        }
        V2TIMManager.post(() -> callback.onSuccess(page));
    }

    /** Nothing arrives unread here, so there is nothing to mark. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.post(callback == null ? null : callback::onSuccess);
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        Map<String, V2TIMConversation> conversations = V2TIMManager.getInstance().conversations();
        V2TIMConversation conversation = conversations == null ? null : conversations.get("c2c_" + message.userID);
        if (conversation != null && conversation.messages.remove(message)) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
        }
        V2TIMManager.post(callback == null ? null : callback::onSuccess);
    }
}
