/*
 * Fetches the current user's info and writes it into Session: the user and accounts when present,
 * and the enterprise association flag. It also writes the identity status into IdentityManager,
 * then hands the whole response to the optional callback. On failure it only passes the server
 * code and message to the callback and leaves the session untouched. Requests go out under
 * BackgroundSyncModule.class as their tag.
 */
package account.session;

import api.ApiResult;
import api.ErrorParser;
import app.manager.IdentityManager;
import com.ellerio.quan.BackgroundSyncModule;
import com.ellerio.quan.data.Accounts;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetUserInfoRequest;

/**
 * 刷新当前用户的会话信息.
 */
public class SessionRefreshDelegate {
    /**
     * 用户回调内容
     */
    public interface SessionRefreshCallback {
        void onSuccess(GetUserInfoRequest.GetUserInfoResponse response);

        void onFailure(long code, String message);
    }

    public static void refreshSession(final SessionRefreshCallback callback) {
        // 获取基本信息.
        GetUserInfoRequest.BuilderBase getUserInfoListener = new GetUserInfoRequest.BuilderBase() {
            @Override
            public void onResult(ApiResult result, GetUserInfoRequest.GetUserInfoResponse response) {
                if (result.isFailed()) { // 获取失败
                    if (callback != null) {
                        callback.onFailure(result.getCode(), ErrorParser.getResultMessage(result));
                    }
                } else { // 成功
                    User user = response.getUser();

                    if (user != null) {
                        // A null user or null accounts keeps the previously stored value instead
                        // of clearing it.
                        Session.INSTANCE.setUser(user, true);
                    }

                    Accounts accounts = response.getAccounts();
                    if (accounts != null) {
                        Session.INSTANCE.setAccounts(accounts, true);
                    }

                    // 刷新完用户信息, 把企业认证消息也刷新下
                    Session.INSTANCE.setUserEnterprise(null, response.getAssociatedEnterprise(), true);

                    // 把数据回写到 IdentityManager
                    IdentityManager.getInstance().updateStatus(response.getIdentityStatus());

                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }
            }
        };

        RequestBuilder<GetUserInfoRequest> builder = new GetUserInfoRequest.GetUserInfoBuilder(Session.INSTANCE.getUserId(), getUserInfoListener);
        RequestTagHandler.instance.sendRequest(BackgroundSyncModule.class, builder.execute());
    }
}
