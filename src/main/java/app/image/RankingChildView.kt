/*
 * Ranking child view contract: it exposes its group id and ranking type and renders a
 * RankingState.
 */
package app.image

import com.ellerio.quan.activities.ColumnTabType
import com.ellerio.quan.activities.RankingState

interface RankingChildView : BaseChildView<RankingView> {

    fun getGroupId(): Long

    fun getRankingType(): ColumnTabType

    fun updateView(rankingInfo: RankingState)
}
