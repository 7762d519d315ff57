// Stand-in for the Tencent IM SDK (see V2TIMManager): told when a conversation is created or
// changes (a message sent, a draft saved).
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
