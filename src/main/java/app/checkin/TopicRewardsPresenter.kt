/*
 * Contract for loading, refreshing and showing the rewards of a topic, which may be null.
 */
package app.checkin

import com.ellerio.quan.data.Reward
import com.ellerio.quan.data.Topic

interface TopicRewardsPresenter {

    fun getTopic(): Topic?

    fun loadRewards()
    fun updateRewards()
    fun refreshRewards()
    fun getRewards(): List<Reward>?

    fun showRewardsDialog()

}
