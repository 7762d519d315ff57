/*
 * Opens a one-to-one chat from a deep link. start loads the peer's profile at once when a session
 * exists; otherwise it asks for login and resumes in onLoginSuccess. The GetUserInfo response
 * supplies the IM identifier plus an optional name and avatar, which are handed to ChatLauncher. A
 * failed lookup shows an error toast and closes the splash.
 */
package app.presenter;

import com.ellerio.quan.R;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetUserInfoRequest;
import com.ellerio.quan.utils.ToastUtils2;

import api.ApiResult;
import api.ErrorParser;
import app.im.ChatLauncher;
import app.param.TimeParam;

public class ChatSplashPresenter extends SplashViewPresenter<TimeParam> {

    ChatSplashPresenter(TimeParam param) {
        super(param);
    }

    private void loadAndOpenChat() {

        GetUserInfoRequest.BuilderBase cb = new GetUserInfoRequest.BuilderBase() {
            @Override
            public void onResult(ApiResult apiResult, GetUserInfoRequest.GetUserInfoResponse response) {
                // Both attachment and the view are checked, because the response can come back
                // after the presenter was detached.
                if (!isAttached() || view == null) {
                    return;
                }

                if (apiResult.isFailed()) {
                    // 请求失败
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.open_failed, apiResult));
                    view.close();
                } else {
                    // 请求成功
                    String userId = response.getIdentifier();//返回聊天用户在聊天SDK即IM的ID

                    // param.getTimestamp() serves twice: as the argument of the lookup request and
                    // as the sent time given to the conversation.
                    Long sentTime = param.getTimestamp();

                    String userName = null;
                    String userAvatarUrl = null;

                    User user = response.getUser();

                    // A response without a user object still opens the chat, with name and avatar
                    // left null.
                    if (user != null) {
                        userName = user.getName();
                        userAvatarUrl = user.getAvatarUrl();
                    }

                    // The splash is not closed here. close is passed as ChatLauncher's callback
                    // and runs only when ChatLauncher invokes it.
                    ChatLauncher.createConversationWithCallback(view.getContext(), userId, sentTime, userName, userAvatarUrl, this::close);
                }
            }

            private void close() {
                view.close();
            }
        };

        RequestBuilder<GetUserInfoRequest> builder = new GetUserInfoRequest.GetUserInfoBuilder(param.getTimestamp(), cb);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    @Override
    public void start() {
        if (Session.INSTANCE.isLogined()) {
            loadAndOpenChat();
        } else {
            showLogin();
        }
    }

    @Override
    protected void onLoginSuccess() {
        // 进入会话
        loadAndOpenChat();
    }
}
