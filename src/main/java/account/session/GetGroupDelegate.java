/*
 * Fetches one group by id. On success it refreshes the database, the simple group list and the
 * full group cache, calls the callback, and posts an UPDATE GroupChangedEvent2. The callback is
 * optional and is called only when readyForResult returns true. Failures are reported under the
 * fixed log tag and passed on with the server code. The request is tagged with the delegate
 * instance itself.
 */
package account.session;

import androidx.annotation.Nullable;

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
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupRequest;
import com.ellerio.quan.utils.ErrorUtils;

/**
 * 从服务器获取一个组.
 * 异步方式, 使用者传入一个回调来获取结果.
 */
public class GetGroupDelegate {
    private long groupId;
    private String logTag = "GetGroupDelegate";

    private GetGroupDelegate(long groupId) {
        this.groupId = groupId;
    }

    /**
     * Subclasses implement the two-argument onFailure. The one-argument form inherited from
     * RequestCallback forwards to it with code 0, and readyForResult defaults to true.
     */
    public static abstract class GetGroupCallback extends RequestCallback {
        public abstract void onSuccess(Group group);

        public abstract void onFailure(String failureReason, long code);

        @Override
        public void onFailure(String failureReason) {
            onFailure(failureReason, 0L);
        }

        @Override
        public boolean readyForResult() {
            return true;
        }
    }

    public void fetch(@Nullable final GetGroupCallback callback) {
        GetGroupRequest.GroupBaseBuilder getGroupListener = new GetGroupRequest.GroupBaseBuilder() {
            @Override
            public void onResult(ApiResult result, GetGroupRequest.GroupResponse response) {
                // With a null or unready callback, the cache updates and the event still happen;
                // only the callback calls are skipped.
                boolean needCallback = callback != null && callback.readyForResult();

                if (result.isFailed()) { // failue
                    ErrorUtils.reportResult(logTag, result);

                    if (needCallback) {
                        // Passes result.getCode() so callers can branch on the server error code,
                        // whereas the one-argument onFailure path reports 0.
                        callback.onFailure(ErrorParser.formatWithResult(
                                R.string.get_group_api_failure, result), result.getCode());
                    }
                }
                else { // success
                    Group group = response.getGroup();

                    // 更新缓存
                    DatabaseManager.getInstance().putGroupAsync(group);

                    SimpleGroupListManager.getInstance().put(group);
                    FullGroupManager.INSTANCE.putFullGroup(group);

                    if (needCallback) {
                        callback.onSuccess(group);
                    }

                    // The event source is the anonymous listener object, not a caller-supplied
                    // payload as in CreateGroupDelegate and UpdateGroupDelegate.
                    EventBus.getDefault().post(new GroupChangedEvent2(this, GroupEventType.UPDATE, group));
                }
            }

            @Override
            public boolean shouldDeliver() {
                // 始终接收结果
                return true;
            }

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.cleanup();
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        };

        RequestBuilder<GetGroupRequest> builder =
                new GetGroupRequest.GroupBuilder(groupId, getGroupListener);

        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    public static GetGroupDelegate create(long groupId) {
        return new GetGroupDelegate(groupId);
    }
}
