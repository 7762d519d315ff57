/*
 * Second step of ChatLauncher's logged-out path. After login succeeds, CreateConversationListener
 * passes itself to this callback. The callback reads the context, group id and completion callback
 * from that creator. It then opens the chat or shows the failure toast, matching the anonymous
 * callback ChatLauncher uses when already logged in.
 */
package app.im;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtil;

import im.Conversation;
import im.ResultCallback;

class ConversationLoadListener implements ResultCallback<Conversation> {
    /**
     * Source of the context, group id and optional callback, read only when the conversation
     * result arrives.
     */
    final CreateConversationListener creator;

    ConversationLoadListener(CreateConversationListener creator) {
        this.creator = creator;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        ChatLauncher.startChat(creator.context, conversation, creator.groupId);

        // The callback is optional, so it is null-checked here and on the failure path too.
        if (creator.callback != null) {
            creator.callback.onComplete();
        }
    }

    @Override
    public void onFailure(int code, String errMsg, @Nullable Conversation data) {
        // Same message format as ChatLauncher: the error_open_chat_failed string, then ": ", the
        // server message and the code in parentheses.
        ToastUtil.postLong(StringResUtils.getString(R.string.error_open_chat_failed) + ": " + errMsg + "(" + code + ")");

        if (creator.callback != null) {
            creator.callback.onComplete();
        }
    }
}
