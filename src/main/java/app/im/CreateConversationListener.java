/*
 * Login callback for ChatLauncher's logged-out path. It holds everything needed after login: the
 * peer, nick, avatar, context, group id and completion callback. On login success it requests the
 * conversation with a ConversationLoadListener, which reads these fields back. On login error it
 * shows the failure toast and invokes the callback.
 */
package app.im;

import android.content.Context;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtil;

import im.ImCallback;
import im.ImManager;

class CreateConversationListener implements ImCallback {
    final String identifier;
    final String title;
    final String profileImage;
    /**
     * Referenced until both login and the conversation fetch have reported back, so whatever
     * Context was passed stays reachable that long.
     */
    final Context context;
    final ChatLauncher.Callback2 callback;
    final Long groupId;

    /**
     * Parameter order differs from field order. peer is stored as identifier and nick as title, so
     * keep call sites in this order.
     */
    CreateConversationListener(String peer, String nick, String profileImage, Context context, Long groupId,
                               ChatLauncher.Callback2 callback) {
        this.identifier = peer;
        this.title = nick;
        this.profileImage = profileImage;
        this.context = context;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // The peer, title and avatar captured at creation are reused, and this listener is passed
        // on so startChat gets the original context and group id.
        ImManager.getInstance().getConversation(identifier, title, profileImage, new ConversationLoadListener(this));
    }

    @Override
    public void onError(int code, String errMsg) {
        // Only the login error is reported here; a fetch error after a successful login is
        // reported by ConversationLoadListener.
        ToastUtil.postLong(StringResUtils.getString(R.string.error_open_chat_failed) + ": " + errMsg + "(" + code + ")");

        if (callback != null) {
            callback.onComplete();
        }
    }
}
