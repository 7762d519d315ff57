/*
 * Creates a group on the server. On success it writes the group into the database, the simple
 * group list and the full group cache, then notifies the callback and posts an ADD
 * GroupChangedEvent2 whose source is this delegate's payload. Callers fill in the group fields
 * through the builder from getRequest, then call execute. The request is sent under this
 * delegate's requestId, so RequestDelegate.cancel targets it.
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
import com.ellerio.quan.network.apireq.request.CreateGroupRequest;
import com.ellerio.quan.utils.AppPrefs;

public class CreateGroupDelegate extends RequestDelegate{
    /**
     * Stays null until execute stores it, which is why every listener hook checks for null.
     */
    private GroupCallback callback = null;
    private CreateGroupRequest.CreateGroupBuilder request;

    private CreateGroupDelegate(Context context, String requestName, Object payload) {
        super(context, requestName, payload);
        this.request = new CreateGroupRequest.CreateGroupBuilder(new CreateGroupListener());
    }

    public void execute(@NonNull GroupCallback callback) {
        this.callback = callback;
        sendRequest(request.execute());
    }

    public CreateGroupRequest.CreateGroupBuilder getRequest() {
        return request;
    }

    private class CreateGroupListener extends CreateGroupRequest.CreateGroupRequestBuilder {
        @Override
        public void onStart() {
            if (callback != null) {
                callback.cleanup();
            }
        }

        @Override
        public void onResult(ApiResult result, CreateGroupRequest.CreateGroupResponse response) {
            // On failure the error is reported under this delegate's requestId, and the callback
            // gets a message built from group_creation_fail and the result.
            if (result.isFailed()) { // create group failed
                showError(result);

                if (callback != null) {
                    callback.onFailure(ErrorParser.formatWithResult(R.string.group_creation_fail, result));
                }
            } else { // create group succeeded
                Group group = response.getGroup();

                // 更新缓存
                DatabaseManager.getInstance().putGroupAsync(group);
                SimpleGroupListManager.getInstance().put(group);
                FullGroupManager.INSTANCE.putFullGroup(group);

                // The callback is called here without consulting readyForResult, unlike in
                // UpdateGroupDelegate.
                if (callback != null) {
                    callback.onSuccess(group);
                }

                // The preference is written after onSuccess, so a callback that reads this
                // per-group flag synchronously still sees its earlier value.
                AppPrefs.getInstance().setShowGroupSettingViewV2(group.getId(), true);

                EventBus.getDefault().post(new GroupChangedEvent2(getPayload(), GroupEventType.ADD, group));
            }
        }
    }

    public static abstract class GroupCallback extends RequestCallback {
        public abstract void onSuccess(Group group);
    }

    /* return a new create group delegate */
    public static CreateGroupDelegate create(@NonNull Context context,
                                             @NonNull String requestName,
                                             @NonNull Object payload) {
        return new CreateGroupDelegate(context, requestName, payload);
    }
}
