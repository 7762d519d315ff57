// Stand-in for the Tencent IM SDK (see V2TIMManager): a one-to-one conversation, its messages
// oldest first and its draft.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    private final String userID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    String draftText;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** No message arrives from anyone (there is no IM server), so none is unread. */
    public int getUnreadCount() {
        return 0;
    }

    public String getDraftText() {
        return draftText;
    }
}
