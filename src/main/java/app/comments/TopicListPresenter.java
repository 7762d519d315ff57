/*
 * Fetches either a group's public info or its limited topic list for a fixed group id, and reports
 * the results to a bound GroupListPresenter. showEmptyView sends the group-info request and
 * hideEmptyView sends the topics request. Both requests are tagged with this presenter in the
 * shared RequestTagHandler. Each callback calls checkBound first, so results are dropped unless a
 * presenter is bound and reports hasMore. unbindPresenter cancels the tagged requests before it
 * clears the reference.
 */
package app.comments;

import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupPublicInfoRequest;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsLimitRequest;

import api.ApiResult;
import app.checkin.GroupListPresenter;
import app.checkin.GroupListView2;

public class TopicListPresenter implements GroupListView2 {
    private long groupId;
    private GroupListPresenter presenter;

    class GroupInfoCallback extends GetGroupPublicInfoRequest.GroupPublicInfoBuilderBase {
        GroupInfoCallback() {
        }

        @Override
        public void onResult(ApiResult apiResult, GetGroupPublicInfoRequest.GetGroupPublicInfoResponse response) {
            if (TopicListPresenter.this.checkBound()) {
                if (apiResult.isSucceed()) {
                    TopicListPresenter.this.presenter.onGroupSelected(response.getGroup());
                } else if (!TopicListPresenter.this.presenter.isGroupJoined(apiResult.getCode())) {
                    TopicListPresenter.this.presenter.setRefreshing(false);
                }
            }
        }
    }

    class TopicsCallback extends GetGroupTopicsLimitRequest.Listener {
        TopicsCallback() {
        }

        @Override
        public void onResult(ApiResult apiResult, GetGroupTopicsLimitRequest.RespData responseData) {
            if (TopicListPresenter.this.checkBound()) {
                if (apiResult.isSucceed()) {
                    TopicListPresenter.this.presenter.showTopics(responseData.getTopics());
                } else {
                    // Any failed topics load stops the refresh indicator, unlike the group-info
                    // path, which depends on the error code.
                    TopicListPresenter.this.presenter.setRefreshing(false);
                }
            }
        }
    }

    private TopicListPresenter(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void showEmptyView() {
        GetGroupPublicInfoRequest request = new GetGroupPublicInfoRequest.GroupPublicInfoBuilder(this.groupId, new GroupInfoCallback()).execute();
        RequestTagHandler.instance.sendRequest(this, request);
    }

    @Override
    public void hideEmptyView() {
        GetGroupTopicsLimitRequest request = new GetGroupTopicsLimitRequest.Builder(this.groupId, new TopicsCallback()).execute();
        RequestTagHandler.instance.sendRequest(this, request);
    }

    @Override
    public void unbindPresenter() {
        // Uses this presenter as the tag, matching the tag given to sendRequest, before the
        // reference is cleared.
        RequestTagHandler.instance.cancelRequests(this);
        this.presenter = null;
    }

    public static TopicListPresenter create(long groupId) {
        return new TopicListPresenter(groupId);
    }

    private boolean checkBound() {
        // A bound presenter alone is not enough. hasMore must also return true, or both callbacks
        // ignore their results.
        return this.presenter != null && this.presenter.hasMore();
    }

    @Override
    public void bindPresenter(GroupListPresenter presenter) {
        this.presenter = presenter;
    }
}
