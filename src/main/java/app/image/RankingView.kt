/*
 * Ranking view contract: starts a load for a group and shows the weekly ranking response.
 */
package app.image

import com.ellerio.quan.network.apireq.request.WeeklyRankingListRequest

interface RankingView : BaseView<RankingChildView, RankingPresenter> {

    fun loadRanking(groupId: Long)

    fun showRankingData(respData: WeeklyRankingListRequest.WeeklyRankingListResponse)
}
