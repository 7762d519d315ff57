/*
 * Gives the paging library a new FollowDataSource on each create call, all sharing one
 * networkStatus. Each new source is posted to dataSource so observers can reach the current one.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.ellerio.quan.data.Follow
import com.ellerio.quan.network.apireq.request.GetUserFollowsRequest
import com.ellerio.quan.utils.LoadState

class FollowDataSourceFactory(
    private val userId: Long,
    private val followType: GetUserFollowsRequest.FollowType,
    private val networkStatus: MutableLiveData<LoadState>
) : DataSource.Factory<Long, Follow>() {

    val dataSource = MutableLiveData<FollowDataSource>()

    override fun create(): DataSource<Long, Follow> {
        val source = FollowDataSource(userId, followType, networkStatus)
        dataSource.postValue(source)
        return source
    }
}
