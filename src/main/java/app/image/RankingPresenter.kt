/*
 * Presenter contract for the ranking screen, loading rankings by group id.
 */
package app.image

interface RankingPresenter : BasePresenter<RankingView> {

    fun loadRanking(groupId: Long)
}
