/*
 * Loads the current week's ranking list for a given group and hands a successful result to the
 * bound RankingView. Each loadRanking call builds a fresh request with its own callback and sends
 * it tagged with this model. bindPresenter sets the view and unbindPresenter clears it.
 */
package app.comments;

import com.ellerio.quan.data.RankingDateType;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.WeeklyRankingListRequest;

import api.ApiResult;
import app.image.RankingPresenter;
import app.image.RankingView;

public class RankingModel implements RankingPresenter {
    private RankingView presenter;

    class RankingCallback extends WeeklyRankingListRequest.WeeklyRankingListBuilderBase {
        RankingCallback() {
        }

        @Override
        public void onResult(ApiResult apiResult, WeeklyRankingListRequest.WeeklyRankingListResponse weeklyRankingListResponse) {
            if (apiResult.isSucceed() && RankingModel.this.presenter != null) {
                RankingModel.this.presenter.showRankingData(weeklyRankingListResponse);
            }
        }
    }

    @Override
    public void loadRanking(long groupId) {
        // The request asks for THIS_WEEK with a fixed argument of 20. The group id comes from the
        // caller, not from stored state, so one model can load rankings for different groups.
        RequestBuilder<WeeklyRankingListRequest> builder = new WeeklyRankingListRequest.WeeklyRankingListBuilder(new RankingCallback(), groupId, RankingDateType.THIS_WEEK, 20);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    @Override
    public void unbindPresenter() {
        this.presenter = null;
    }

    @Override
    public void bindPresenter(RankingView presenter) {
        this.presenter = presenter;
    }
}
