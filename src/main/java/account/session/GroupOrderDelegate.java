/*
 * Builds a self-preferences request carrying the group order, the sticky group order and the view
 * style, and sends it under the caller-supplied tag. The same order lists are applied to
 * SimpleGroupListManager at once. Setters return this for chaining and must be called before
 * execute, since execute only reads what was already set.
 */
package account.session;

import androidx.annotation.NonNull;

import api.ApiResult;
import app.checkin3.ViewStyle;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.SetSelfPreferencesRequest;

import java.util.List;
import java.util.Objects;

/**
 * 设置组排序
 */
public class GroupOrderDelegate {
    private Object requestTag;
    SetSelfPreferencesRequest.SetSelfPreferencesRequestBuilder request;
    private List<Long> sortedGroupIds;
    private List<Long> sortedStickyGroupIds;

    /**
     * @param requestTag 只是标记本次请求的一个标记
     */
    private GroupOrderDelegate(@NonNull Object requestTag) {
        this.requestTag = Objects.requireNonNull(requestTag, "requestTag");
        this.request = new SetSelfPreferencesRequest.SetSelfPreferencesRequestBuilder(new GroupOrderListener());
    }

    /**
     * @param requestTag 只是标记本次请求的一个标记
     */
    @NonNull
    public static GroupOrderDelegate create(@NonNull Object requestTag) {
        Objects.requireNonNull(requestTag, "requestTag");
        return new GroupOrderDelegate(requestTag);
    }

    public void execute() {
        // Local lists are updated right after the request is queued, not from the response, so the
        // new order shows immediately. A list never set stays null and leaves the matching local
        // order unchanged.
        RequestTagHandler.instance.sendRequest(requestTag, request.execute());
        if (sortedGroupIds != null) {
            SimpleGroupListManager.getInstance().setSortedGroupIds(sortedGroupIds);
        }
        if (sortedStickyGroupIds != null) {
            SimpleGroupListManager.getInstance().setSortedStickyGroupIds(sortedStickyGroupIds);
        }
    }

    /**
     * The same list instance is kept for the local update and handed to the request builder.
     */
    public GroupOrderDelegate setGroupIds(List<Long> groupIds) {
        this.sortedGroupIds = groupIds;
        request.setSorts(groupIds);
        return this;
    }

    public GroupOrderDelegate setStickyGroupIds(List<Long> stickyGroupIds) {
        this.sortedStickyGroupIds = stickyGroupIds;
        request.setStickies(stickyGroupIds);
        return this;
    }

    public GroupOrderDelegate setViewStyle(ViewStyle viewStyle) {
        request.setViewStyle(viewStyle);
        return this;
    }

    private static class GroupOrderListener extends SetSelfPreferencesRequest.SetSelfPreferencesBuilderBase {
        @Override
        public void onResult(ApiResult result, SetSelfPreferencesRequest.SetSelfPreferencesResponse response) {

        }
    }
}
