/*
 * Builds a paged list of Follow rows for one user and follow type. It shares stateLiveData with
 * the data source factory that supplies the pages.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.ellerio.quan.data.Follow
import com.ellerio.quan.network.apireq.request.GetUserFollowsRequest
import com.ellerio.quan.utils.LoadState

class FollowListViewModel(
        userId: Long,
        followType: GetUserFollowsRequest.FollowType
) : ViewModel() {

    val stateLiveData = MutableLiveData<LoadState>()

    val dataSource = FollowDataSourceFactory(
            userId,
            followType,
            stateLiveData
    )

    /**
     * Each page holds 15 items with no placeholders. The next page is requested once the reader is
     * within 4 items of the loaded end.
     */
    var pagedList: LiveData<PagedList<Follow>> = LivePagedListBuilder(
            dataSource,
            PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(15)
                    .setPrefetchDistance(4)
                    .build()
    ).build()
        private set

}
