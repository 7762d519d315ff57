/*
 * Starts a WeChat account-binding request for the logged-in user, but only when the user still
 * needs binding and WeChat is installed. If the request is sent, it calls finishAll on
 * ActivityStackManager and returns true. Each unmet condition logs its reason and returns false,
 * so callers can tell that nothing was sent.
 */
package account.session;

import android.content.Context;

import androidx.annotation.Nullable;

import app.manager.ActivityStackManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.utils.Logger2;
import app.share.WeChatShare;
import app.share.WxBindUrls;

public class BindWeChatDelegate{

    /**
     * 如果该用户满足绑定条件则发起绑定
     * @return true: 已完成绑定请求 false: 未完成绑定请求
     */
    public boolean bindWeChat(@Nullable String extra) {
        Session session = Session.INSTANCE;
        if (!session.isLogined()) {
            Logger2.log("BindWeChatDelegate", "user not login, can not bind!");
            return false;
        }

        if (!CurrentUserUtils.needBindWeChat()) {
            Logger2.log("BindWeChatDelegate", "user not need bind we_chat!");
            return false;
        }

        if (!WeChatShare.getInstance().isInstalled()) {
            Logger2.log("BindWeChatDelegate", "do not install we_chat!");
            return false;
        }

        // The query carries the session user id and the optional extra string. Activities are
        // finished only after sendAuthRequest reports success, so a failed send leaves the current
        // screens in place.
        String queryParams = WxBindUrls.buildQuery(session.getUserId(), extra);
        if (!WeChatShare.getInstance().sendAuthRequest(queryParams)) {
            Logger2.log("BindWeChatDelegate", "WeChatUtils preauthenticate failed!");
            return false;
        }

        ActivityStackManager.getInstance().finishAll();
        return true;
    }

    private BindWeChatDelegate(Context context) {
        // 此处不使用context
    }

    /**
     * 样例化一个 BindWeChatDelegate
     * @param context 不做使用
     */
    public static BindWeChatDelegate create(Context context) {
        return new BindWeChatDelegate(context);
    }
}
