/*
 * Resumes an app session from an incoming link and then links a WeChat account to it. start either
 * uses the live session, or checks that the locally saved user id matches the one carried in
 * param.getSize() and replays a mailbox login with the saved credentials. Any mismatch or missing
 * credential sends the user to StartActivity. Once logged in, checkBindStatus reads
 * param.getType(): 0 sends an association request with param.getName() as the WeChat code, and any
 * other value skips binding. Every path ends by starting another screen and closing the splash
 * view, and bind failures still land on the main page.
 */
package app.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.PushConfigProvider;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.MainActivity;
import com.ellerio.quan.activities.StartActivity;
import com.ellerio.quan.activities.WalletActivity;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.session.SessionData;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.AssociateAccountsRequest;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;

import account.session.LoginManager;
import api.ApiResult;
import api.ErrorParser;
import app.param.ResourceParam;

/**
 * <p>
 * 自动登录并绑定微信
 *
 */
public class BindWeChatSplashPresenter extends SplashViewPresenter<ResourceParam> {

    /**
     * Log tag for the user-mismatch and missing-credential errors written in start.
     */
    private final String tag = "BindWeChatSplashViewPresenter";

    BindWeChatSplashPresenter(ResourceParam param) {
        super(param);
    }

    private void showBindError(ApiResult result) {
        ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.bind_we_chat_failed, result));
        // 绑定失败也进入主界面
        goToMainPage();
    }

    /**
     * Chooses the landing page from param.getPath(). Only the exact string "WalletActivity" opens
     * the wallet; any other value, including null, opens MainActivity. The splash is closed either
     * way.
     */
    private void goToMainPage() {
        if ("WalletActivity".equals(param.getPath())) {
            WalletActivity.start(view.getContext());
        } else {
            MainActivity.start(view.getContext());
        }
        view.close();
    }

    /**
     * Fallback to the start page. The toast is shown only when errMsg is non-empty, so a null or
     * blank server message navigates silently.
     */
    private void goToStartPage(@Nullable String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils2.postShort(errMsg);
        }
        StartActivity.Companion.start(view.getContext());
        view.close();
    }

    /**
     * Type 0 means a bind should be attempted. Type -2 only adds a not-bound toast before
     * continuing. Any other value goes straight to the main page; for example, type 1 opens
     * MainActivity with no toast.
     */
    private void checkBindStatus() {
        if (param.getType() == 0) {
            // 发起绑定请求
            requestBind(param.getName());
        } else {
            if (param.getType() == -2) {
                ToastUtils2.postShortRes(R.string.wechat_not_bound);
            }
            goToMainPage();
        }
    }

    private void requestBind(String code) {
        AssociateAccountsRequest.AssociateAccountsRequestBuilderBase cb = new AssociateAccountsRequest.AssociateAccountsRequestBuilderBase() {
            @Override
            public void onResult(ApiResult apiResult, AssociateAccountsRequest.AssociateAccountsResponse response) {
                // The response may arrive after the splash has been torn down. Without a view
                // there is nothing to navigate from, so the result is dropped.
                if (view == null) {
                    return;
                }

                if (apiResult.isFailed()) {
                    showBindError(apiResult);
                } else {
                    // Stores the returned account links in the session before navigating, so the
                    // next page sees the new WeChat binding.
                    Session.INSTANCE.setAccounts(response.getAccounts(), true);
                    goToMainPage();
                }
            }
        };

        AssociateAccountsRequest.AssociateAccountsRequestBuilder accountsBuilder = new AssociateAccountsRequest.AssociateAccountsRequestBuilder(cb);
        // Pairs the app id from PushConfigProvider with the code received in the link.
        accountsBuilder.setWechat(PushConfigProvider.getAppId(), code);

        RequestTagHandler.instance.sendRequest(this, accountsBuilder.execute());
    }

    @Override
    public void start() {
        if (Session.INSTANCE.isLogined()) {
            checkBindStatus();
        } else {
            AppPrefs prefs = AppPrefs.getInstance();
            Long userId = prefs.getCurrentUserId();

            // Auto-login is only allowed for the user the link was issued for. A missing saved id,
            // or one different from param.getSize(), aborts to the start page.
            if (userId == null || userId != param.getSize()) {
                // 当前保存的用户与参数中的用户不一致，返回启动页
                Logger2.error(tag, "userDetails id:" + userId + ", mParam.UserId:" + param.getSize() + ", do not eq!!");
                StartActivity.Companion.start(view.getContext());
                view.close();
            } else {
                Session instance = Session.INSTANCE;
                String pw = instance.getLoginMailboxPassword();
                String mailbox = instance.getAccounts().getMailbox();

                // Both the saved password and the mailbox must be non-empty. TextUtils.isEmpty
                // treats null as empty, so null values take the else branch.
                if (!TextUtils.isEmpty(pw) && !TextUtils.isEmpty(mailbox)) {
                    // 登录存在，使用保存的用户信息进行登录，然后走绑定流程
                    if (mailbox == null) {
                        mailbox = "";
                    }
                    if (pw == null) {
                        pw = "";
                    }

                    // 进行自动登录
                    LoginManager.INSTANCE.loginByMailbox(mailbox, pw, new LoginManager.LoginCallback() {
                        @Override
                        public void onLoginFailed(long ret, @Nullable String serverMsg, @Nullable UserLoginRequest.UserLoginErrorDetail errorDetail) {
                            if (view == null) {
                                return;
                            }

                            // Failure code 2 returns to the start page without showing the server
                            // message. Any other code passes serverMsg to goToStartPage for a
                            // toast.
                            if (ret == 2L) {
                                StartActivity.Companion.start(view.getContext());
                                view.close();
                            } else {
                                goToStartPage(serverMsg);
                            }
                        }

                        @Override
                        public void onLoginSucceeded(@NonNull SessionData session) {
                            if (view == null) {
                                return;
                            }

                            // A successful replayed login reaches the same bind check that start
                            // uses when already logged in.
                            checkBindStatus();
                        }
                    });

                } else {
                    // 登录数据没了，返回启动页
                    String tipMsg = "do not has login Info,";

                    // Both checks run independently, so the log names every missing field. For
                    // example, when both are absent it reads "do not has login Info,password
                    // empty!mailbox empty!".
                    if (TextUtils.isEmpty(pw)) {
                        tipMsg += "password empty!";
                    }

                    if (TextUtils.isEmpty(mailbox)) {
                        tipMsg += "mailbox empty!";
                    }

                    Logger2.error(tag, tipMsg);

                    StartActivity.Companion.start(view.getContext());
                    view.close();
                }
            }
        }
    }

}
