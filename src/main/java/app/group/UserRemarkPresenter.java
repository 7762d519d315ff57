/*
 * Edits the remark shown for another user. It is created with the user id and the current remark,
 * where null becomes an empty string. onRemarkChanged turns the submit button on or off as the
 * text changes. submitRemark cleans the text and sends the update. On success it saves the remark
 * locally, posts a KeyValueStore update event that profile screens use to redraw names, and closes
 * the view.
 */
package app.group;

import android.text.TextUtils;

import api.ApiResult;
import api.ErrorParser;
import api.events.GroupEventType;
import api.events.KeyValueStore;

import app.image.UserRemarkView;
import app.manager.SettingManager;

import com.ellerio.quan.R;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.UpdateUserRemarksRequest;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置用户备注名
 */
public class UserRemarkPresenter {
    /**
     * Log tag used when an update fails.
     */
    private final String tag = "UserRemarkViewPresenter";

    private Long userId;

    /**
     * The remark the screen opened with; input is compared against it to decide whether submitting
     * is allowed.
     */
    private String remark;

    private UserRemarkView view;

    private UserRemarkPresenter(Long userId, String remark) {
        this.userId = userId;
        this.remark = remark;
        if (remark == null) {
            this.remark = "";
        }
    }

    public static UserRemarkPresenter create(Long userId, String remark) {
        return new UserRemarkPresenter(userId, remark);
    }

    /**
     * 配置View
     */
    public void attachView(UserRemarkView view) {
        this.view = view;
    }

    /**
     * 销毁View
     */
    public void detachView() {
        this.view = null;
    }

    public void onRemarkChanged(CharSequence s) {
        view.setSubmitButtonEnabled(isRemarkChanged(s));
    }

    /**
     * Whitespace-only input is refused. Any other text is allowed if it differs from the starting
     * remark. For example, with a starting remark of "Tom": "Tom" is disabled, "   " is disabled,
     * and "" is enabled, which clears the remark.
     */
    private boolean isRemarkChanged(CharSequence s) {
        // 输入不为空，但 trim 之后为空
        if (!TextUtils.isEmpty(s) && TextUtils.isEmpty(s.toString().trim())) {
            return false;
        }
        return !TextUtils.equals(s, remark);
    }

    /**
     * Every right-to-left override character is removed first, then the text is trimmed. The final
     * copy is what the callback saves and posts.
     */
    public void submitRemark(String remark) {
        if (!TextUtils.isEmpty(remark)) {
            remark = remark.replaceAll("\u202e", "");
        }
        remark = remark.trim();
        final String newRemark = remark;

        this.view.showMaskProgress(this.view.getContext().getString(R.string.progress_text_common));
        UpdateUserRemarksRequest.UpdateUserRemarksRequestBuilder builder = new UpdateUserRemarksRequest.UpdateUserRemarksRequestBuilder() {
            @Override
            public void onResult(ApiResult result, UpdateUserRemarksRequest.UpdateUserRemarksResponse response) {
                // If the view detached before the response, the whole result is dropped, including
                // the local remark save and the event.
                if (view == null) {
                    return;
                }
                view.hideMaskProgress();
                if (!result.isFailed()) {

                    // 用户备注操作
                    SettingManager.getInstance().setRemark(userId, newRemark);
                    // 发送用户备注事件
                    EventBus.getDefault().post(new KeyValueStore(this, GroupEventType.UPDATE, userId, newRemark));
                    view.close();
                } else {
                    Logger2.log(tag, result.describeFailure());
                    String s = ErrorParser.formatWithResult(R.string.failed_update_user_remark_toast, result);
                    ToastUtils2.postShort(s);
                }
            }
        };
        // The request is tagged with this presenter in RequestTagHandler.
        RequestBuilder<UpdateUserRemarksRequest> requestBuilder = new UpdateUserRemarksRequest.UpdateUserRemarksBuilder(userId, newRemark, builder);
        RequestTagHandler.instance.sendRequest(this, requestBuilder.execute());
    }
}
