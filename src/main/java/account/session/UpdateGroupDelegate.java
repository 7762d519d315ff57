/*
 * Sends group settings changes built through getRequest for the group id given to updateGroup. On
 * success it refreshes the database, the simple list and the full group cache, and posts an UPDATE
 * GroupChangedEvent2 with the payload before calling the callback. The builder starts with group
 * id 0. updateGroup sets the real id and stores the callback just before sending, so settings must
 * already be on the builder.
 */
package account.session;

import android.content.Context;

import androidx.annotation.NonNull;

import api.ApiResult;
import api.ErrorParser;
import api.events.GroupChangedEvent2;
import api.events.GroupEventType;
import app.manager.DatabaseManager;
import org.greenrobot.eventbus.EventBus;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.network.apireq.request.UpdateGroupSettingsRequest;

/**
 * 更新组设置并同步本地缓存
 */
public class UpdateGroupDelegate extends RequestDelegate{
    private UpdateGroupCallback callback = null;
    private UpdateGroupSettingsRequest.UpdateGroupSettingsBuilder request;

    private UpdateGroupDelegate(Context context, String requestName, Object payload) {
        super(context, requestName, payload);
        this.request = new UpdateGroupSettingsRequest.UpdateGroupSettingsBuilder(0, new UpdateGroupListener());
    }

    /**
     * 返回一个异步的发送请求方式, 其回包处理放到回调.
     */
    public void updateGroup(long groupId, @NonNull UpdateGroupCallback callback) {
        this.callback = callback;
        this.request.setGroupId(groupId);
        sendRequest(request.execute());
    }

    private class UpdateGroupListener extends UpdateGroupSettingsRequest.UpdateGroupSettingsBaseBuilder {
        @Override
        public void onStart() {
            if (callback != null) {
                callback.cleanup();
            }
        }

        @Override
        public void onResult(ApiResult result, UpdateGroupSettingsRequest.UpdateGroupSettingsResponse response) {
            // With no callback the listener returns here, so neither the caches nor the event are
            // updated for that result.
            if (callback == null) {
                return;
            }

            if (result.isFailed()) { // update group failed
                showError(result);

                // The failure is reported under the requestId even when the callback is not ready;
                // only the callback call is skipped.
                if (!callback.readyForResult()) {
                    return;
                }

                callback.onFailure(ErrorParser.formatWithResult(R.string.settings_change_fail, result));

            } else { // update group succeeded
                Group group = response.getGroup();

                // 更新缓存
                DatabaseManager.getInstance().putGroupAsync(group);
                SimpleGroupListManager.getInstance().put(group);
                FullGroupManager.INSTANCE.putFullGroup(group);

                // The event is posted before readyForResult is checked, so subscribers see the
                // change even when the callback declines it.
                EventBus.getDefault().post(new GroupChangedEvent2(getPayload(), GroupEventType.UPDATE, group));

                if (callback.readyForResult()) {
                    callback.onSuccess(group);
                }
            }
        }
    }

    public UpdateGroupSettingsRequest.UpdateGroupSettingsBuilder getRequest() {
        return request;
    }

    /**
     * readyForResult defaults to true, so only subclasses that override it can suppress delivery.
     */
    public static abstract class UpdateGroupCallback extends RequestCallback {
        @Override
        public boolean readyForResult() {
            return true;
        }

        public abstract void onSuccess(Group group);
    }

    public static UpdateGroupDelegate create(@NonNull Context context,
                                             @NonNull String requestName,
                                             @NonNull Object payload) {
        return new UpdateGroupDelegate(context, requestName, payload);
    }
}
