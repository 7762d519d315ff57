// Stand-in for the Tencent IM SDK (see V2TIMManager): lists, finds, deletes and drafts the
// logged-in identity's one-to-one conversations, and tells its listener of new and changed ones.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {

    private V2TIMConversationListener listener;

    static V2TIMConversationManager getInstance() {
        return V2TIMManager.getConversationManager();
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    void notifyChanged(V2TIMConversation conversation, boolean created) {
        V2TIMConversationListener l = listener;
        if (l != null) {
            List<V2TIMConversation> changed = Collections.singletonList(conversation);
            V2TIMManager.post(created ? () -> l.onNewConversation(changed) : () -> l.onConversationChanged(changed));
        }
    }

    /** From position nextSeq, up to count conversations, the latest message's first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        Map<String, V2TIMConversation> conversations = V2TIMManager.getInstance().conversations();
        if (conversations == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>(conversations.values());
        // Order here rests only on the stub's own send counter, not on any server-side order:
        // conversations with no message (seq 0) go last, ties keep creation order, and nextSeq is
        // a plain offset, e.g. 5 conversations, nextSeq 0, count 3 give items 0 to 2, next seq 3,
        // not finished.
        all.sort((a, b) -> Long.compare(latest(b), latest(a)));
        int from = (int) Math.min(nextSeq, all.size());
        int to = (int) Math.min(from + (long) count, all.size());
        V2TIMConversationResult result = new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to == all.size());
        V2TIMManager.post(() -> callback.onSuccess(result));
    }

    private static long latest(V2TIMConversation conversation) {
        V2TIMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.seq;
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        Map<String, V2TIMConversation> conversations = V2TIMManager.getInstance().conversations();
        V2TIMConversation conversation = conversations == null ? null : conversations.get(conversationID);
        if (conversation == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_CONVERSATION, "conversation not found");
        } else {
            V2TIMManager.post(() -> callback.onSuccess(conversation));
        }
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        Map<String, V2TIMConversation> conversations = V2TIMManager.getInstance().conversations();
        if (conversations == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        conversations.remove(conversationID);
        V2TIMManager.post(callback == null ? null : callback::onSuccess);
    }

    /** A null draft clears it. */
    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        Map<String, V2TIMConversation> conversations = V2TIMManager.getInstance().conversations();
        V2TIMConversation conversation = conversations == null ? null : conversations.get(conversationID);
        if (conversation == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_CONVERSATION, "conversation not found");
            return;
        }
        conversation.draftText = draftText;
        V2TIMManager.post(callback == null ? null : callback::onSuccess);
        notifyChanged(conversation, false);
    }
}
