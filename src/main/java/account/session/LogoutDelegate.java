/*
 * Logs the user out. sendLogout sends the logout API and, whatever the result, runs performLogout
 * with restart before reporting to the callback. performLogout clears the login flag, push
 * registration, IM session, object box and database caches, default shared preferences, the
 * websocket and the session. It clears all database tables on a new thread, then restarts or
 * terminates the app.
 */
package account.session;

import android.content.Context;

import api.ApiResult;
import api.ErrorParser;
import app.checkin2.DatabaseComponentProvider;
import app.manager.DatabaseManager;
import app.manager.ObBoxes;
import app.push.PushManager;
import app.websocket.WsLongConnection;
import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.database.AppDatabase;
import com.ellerio.quan.network.apireq.request.LogoutRequest;
import im.ImManager;
import android.preference.PreferenceManager;

public class LogoutDelegate extends RequestDelegate {
    /**
     * Package-visible so LogoutDelegateInjector, in the same package, can write it; it is set in
     * the constructor by the database component.
     */
    AppDatabase database;

    public LogoutDelegate(Context context, String requestName) {
        super(context, requestName);
        DatabaseComponentProvider.create().inject(this);
    }

    /**
     * 发送退出登录的 api.
     * 并在收到回包后退出登录并清除存档.
     */
    public void sendLogout(LogoutCallback callback) {
        sendRequest(new LogoutRequest.Builder(new LogoutRequest.BaseBuilder() {
            @Override
            public boolean shouldDeliver() {
                // Delivery depends on the callback's readyForResult; the callback must be
                // non-null, since it is dereferenced here and in onResult.
                return callback.readyForResult();
            }

            @Override
            public void onResult(ApiResult result, LogoutRequest.LogoutResult response) {
                // The local logout runs before the callback for both success and failure
                // responses.
                logoutAndRestart();
                if (result.isSucceed()) {
                    callback.onSuccess();
                } else {
                    showError(result);
                    callback.onFailure(ErrorParser.formatWithResult(
                            R.string.logout_api_failure, result));
                }
            }
        }).execute());
    }

    /**
     * 退出登录并清除本地数据, 然后重启或结束程序.
     */
    public void performLogout(boolean shouldRestart) {
        Session.INSTANCE.setLogined(false);

        // 取消推送注册
        PushManager.INSTANCE.onUserLogout(App.getAppContext());

        // 清除 IM 会话
        ImManager.getInstance().clearSession(App.getAppContext(), null);

        // 清除缓存
        ObBoxes.boxStore.removeAllObjects();
        DatabaseManager.getInstance().clearCache();

        // 清除可能存档的信息
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().clear().apply();

        // 在后台线程清空数据库
        new Thread(this::clearDatabase).start();

        // 停止 websocket 事件
        WsLongConnection.INSTANCE.stop();

        // 清除会话信息
        Session.INSTANCE.clear();

        // 重启或结束程序
        if (shouldRestart) {
            App.getInstance().restart();
        } else {
            App.getInstance().terminate();
        }
    }

    /**
     * Runs on the thread started in performLogout, not the caller's, and needs database to have
     * been injected in the constructor.
     */
    private void clearDatabase() {
        database.clearAllTables();
    }

    public static abstract class LogoutCallback extends RequestCallback {
        public abstract void onSuccess();
    }

    public static LogoutDelegate create(Context context, String requestName) {
        return new LogoutDelegate(context, requestName);
    }

    public void logoutAndRestart() {
        performLogout(true);
    }
}
