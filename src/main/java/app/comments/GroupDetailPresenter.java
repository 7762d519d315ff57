/*
 * Holds a Group and a bound GroupPresenter view, and loads the caller's weekly ranking for that
 * group. loadSelfRanking builds a request from the current group's id and sends it through the
 * shared RequestTagHandler, tagged with this presenter. The inner callback passes a successful
 * response to the view. bindPresenter attaches the view and unbindPresenter detaches it, and a
 * response that arrives while no view is bound is dropped.
 */
package app.comments;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetSelfWeeklyRankingRequest;

import api.ApiResult;
import app.image.GroupDetailContract;
import app.image.GroupPresenter;

public class GroupDetailPresenter implements GroupDetailContract {
    private GroupPresenter view;
    private Group group;

    class SelfRankingCallback implements GetSelfWeeklyRankingRequest.RequestParams {
        SelfRankingCallback() {
        }

        @Override
        public void onResponse(ApiResult apiResult, GetSelfWeeklyRankingRequest.Response2 response) {
            // Both checks are needed: failed results are ignored, and a null view means
            // unbindPresenter ran before the response came back.
            if (apiResult.isSucceed() && GroupDetailPresenter.this.view != null) {
                GroupDetailPresenter.this.view.showSelfRanking(response);
            }
        }
    }

    private GroupDetailPresenter(Group group) {
        this.group = group;
    }

    @Override
    public void loadSelfRanking() {
        // The group id is read at call time, so calling setGroup first changes which group is
        // queried. A null group throws here.
        RequestBuilder<GetSelfWeeklyRankingRequest> builder = new GetSelfWeeklyRankingRequest.Builder(this.group.getId(), new SelfRankingCallback());
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    public static GroupDetailPresenter create(Group group) {
        return new GroupDetailPresenter(group);
    }

    @Override
    public void setGroup(Group group) {
        this.group = group;
    }

    @Override
    public Group getGroup() {
        return this.group;
    }

    @Override
    public void unbindPresenter() {
        this.view = null;
    }

    @Override
    public void bindPresenter(GroupPresenter view) {
        this.view = view;
    }
}
