/*
 * Caches the current user's identity verification result in AppPrefs under keys prefixed with the
 * user id, and refreshes it from the server. Unless force is set, refresh answers from the cache
 * when the user is authenticated with a name and number and the last successful server call was
 * under thirty minutes ago. It also answers UNKNOWN without a request when the stored status is
 * UNKNOWN. Otherwise it sends GetSelfIdentityInfoRequest. Each result that gets saved goes through
 * saveAndNotify, which writes all four values, calls the callback and posts an
 * IdentityChangedEvent.
 */
package app.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetSelfIdentityInfoRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.MainHandler;

import api.events.IdentityChangedEvent;
import app.checkin3.CardInfo;
import app.checkin3.IdentityDocType;
import api.ApiResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 本地缓存身份认证的管理器
 */
public class IdentityManager {
    private static volatile IdentityManager instance;
    /**
     * Set only by a successful server response and never stored, so it is 0 after each process
     * start. The first refresh then skips the thirty-minute shortcut.
     */
    private static long lastRefreshTime = 0;

    /**
     * 实例
     */
    public static IdentityManager getInstance() {
        if (instance == null) {
            synchronized (IdentityManager.class) {
                if (instance == null) {
                    IdentityManager tmp = new IdentityManager();
                    tmp.initialize();
                    instance = tmp;
                }
            }
        }
        return instance;
    }

    private IdentityManager() {
    }

    /**
     * 初始化
     */
    private void initialize() {
    }

    /**
     * 使用服务端数据
     */
    public void refresh(@Nullable IdentityCallback callback) {
        this.refresh(callback, false);
    }

    /**
     * 使用服务端数据
     */
    public void refresh(@Nullable IdentityCallback callback, boolean force) {
        final CardInfo status = getStatus();
        final String name = getName();
        final IdentityDocType idType = getIdType();
        final String idNo = getIdNumber();

        // 30分钟内有缓存数据并且已认证，就取出本地数据
        if (!force && DateUtils2.now() - lastRefreshTime < 30 * 60 * 1000 && status == CardInfo.AUTHENTICATED && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNo)) {
            if (callback != null) {
                // Posting, even with a 1 ms delay, delivers the callback on the main thread after
                // refresh has returned rather than during the call.
                MainHandler.postDelayed(() -> notifyCallback(callback, status, name, idType, idNo), 1); // 延迟执行
            }
            return;
        }

        // 从未认证过，返回空数据
        if (!force && status == CardInfo.UNKNOWN) {
            if (callback != null) {
                MainHandler.postDelayed(new Runnable() { // 延迟执行
                    @Override
                    public void run() {
                        saveAndNotify(callback, CardInfo.UNKNOWN, null, null, null);
                    }
                }, 1);
            }
            return;
        }

        final GetSelfIdentityInfoRequest.GetSelfIdentityInfoBuilderBase listener = new GetSelfIdentityInfoRequest.GetSelfIdentityInfoBuilderBase() {
            @Override
            public void onResult(ApiResult apiResult, @Nullable GetSelfIdentityInfoRequest.GetSelfIdentityInfoResponse rsp) {
                // On success lastRefreshTime is stamped and all four cached values are overwritten
                // from the response.
                if (!apiResult.isFailed()) {
                    lastRefreshTime = DateUtils2.now();

                    saveAndNotify(callback, rsp.getStatus(), rsp.getName(), rsp.getIdType(), rsp.getIdNumber());
                } else {
                    if (callback != null) {
                        // This one failure code is saved as UNKNOWN rather than reported as an
                        // error. With no callback, no failure changes anything.
                        if (apiResult.getCode() == 0x4cf9) {
                            saveAndNotify(callback, CardInfo.UNKNOWN, null, null, null);
                        } else {
                            callback.onError(apiResult);
                        }
                    }
                }
            }
        };

        RequestBuilder<GetSelfIdentityInfoRequest> builder = new GetSelfIdentityInfoRequest.GetSelfIdentityInfoRequestBuilder(listener);

        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * 获取缓存的状态
     */
    private CardInfo getStatus() {
        return CardInfo.getByValue(AppPrefs.getInstance().getCustomString(getPrefix() + "identity_status"));
    }

    /**
     * 获取姓名
     */
    public String getName() {
        return AppPrefs.getInstance().getCustomString(getPrefix() + "name");
    }

    /**
     * 获取证件类型
     */
    @NonNull
    public IdentityDocType getIdType() {
        IdentityDocType type = IdentityDocType.getByValue(AppPrefs.getInstance().getCustomString(getPrefix() + "id_type"));
        // When getByValue gives null, the type falls back to ID_CARD, which is why the method can
        // be @NonNull.
        return type == null ? IdentityDocType.ID_CARD : type;
    }

    /**
     * 获取证件号码
     */
    public String getIdNumber() {
        return AppPrefs.getInstance().getCustomString(getPrefix() + "id_number");
    }

    /**
     * 是否已经认证过了
     */
    public boolean isAuthenticated() {
        return getStatus() == CardInfo.AUTHENTICATED;
    }

    /**
     * 是否认证、审核中
     */
    public boolean isVerifiedOrInReview() {
        final CardInfo status = getStatus();
        return status == CardInfo.INREVIEW || status == CardInfo.AUTHENTICATED;
    }

    public void updateStatus(CardInfo status) {
        // Passing nulls also clears the stored name, type and number; only the new status is kept.
        saveAndNotify(null, status, null, null, null);
    }

    /**
     * 保存状态并通知
     */
    private void saveAndNotify(IdentityCallback callback, @NonNull CardInfo status, String name, IdentityDocType idType, String idNumber) {
        saveToPrefs(status, name, idType, idNumber);
        if (callback != null) {
            callback.onResult(status, name, idType, idNumber);
        }

        // Posted whether or not a callback was given, so listeners learn of every save.
        EventBus.getDefault().post(new IdentityChangedEvent());
    }

    /**
     * 保存至本地
     */
    private void saveToPrefs(CardInfo status, String name, IdentityDocType idType, String idNumber) {
        // A null status or type is stored as null; otherwise its mValue string is stored.
        AppPrefs.getInstance().setCustomString(getPrefix() + "identity_status", status != null ? status.mValue : null);
        AppPrefs.getInstance().setCustomString(getPrefix() + "name", name);
        AppPrefs.getInstance().setCustomString(getPrefix() + "id_type", idType != null ? idType.mValue : null);
        AppPrefs.getInstance().setCustomString(getPrefix() + "id_number", idNumber);
    }

    /**
     * 通知结果
     *
     * @param callback 回调
     * @param status   身份状态
     * @param name     姓名
     * @param idType   证件类型
     * @param idNumber 证件号
     */
    private static void notifyCallback(IdentityCallback callback, CardInfo status, String name, IdentityDocType idType, String idNumber) {
        callback.onResult(status, name, idType, idNumber);
    }

    private static String getPrefix() {
        // User 42 gives the prefix IdentityManager_42_, so each user's values sit under separate
        // keys.
        return "IdentityManager_" + Session.INSTANCE.getUserId() + "_";
    }

    /**
     * 回调
     */
    public interface IdentityCallback {

        /**
         * 接口返回的结果
         *
         * @param status   身份状态
         * @param name     姓名
         * @param idType   证件类型
         * @param idNumber 证件号码
         */
        void onResult(@NonNull CardInfo status, @Nullable String name, @Nullable IdentityDocType idType, @Nullable String idNumber);

        /**
         * 获取服务端信息失败
         *
         * @param error 错误信息
         */
        void onError(ApiResult error);
    }
}
