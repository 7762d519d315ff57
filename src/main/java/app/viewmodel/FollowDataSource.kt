/*
 * Pages one user's follows of one follow type for the paging library, keyed by each follow's
 * followTime. loadInitial fetches a first page of 15 and reports the outcome through the shared
 * networkStatus LiveData. loadAfter then fetches older pages, using the last item's followTime as
 * the cursor. Both send a GetUserFollowsRequest through RequestTagHandler, tagged with this
 * source, and hand data to paging only on success.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.data.Follow
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetUserFollowsRequest
import com.ellerio.quan.utils.LoadState
import com.ellerio.quan.utils.ToastUtils2

class FollowDataSource(
    private val userId: Long,
    private val followType: GetUserFollowsRequest.FollowType,
    val networkStatus: MutableLiveData<LoadState>
) : ItemKeyedDataSource<Long, Follow>() {

    /**
     * On success it forwards the page, or an empty list when the response has none, which tells
     * paging the list has ended. On failure the callback is never invoked and no status is posted.
     */
    class FollowLoadAfterCallback(
        private val callback: LoadCallback<Follow>
    ) : GetUserFollowsRequest.GetUserFollowsBaseBuilder() {

        override fun onResult(
            result: ApiResult,
            respData: GetUserFollowsRequest.GetUserFollowsResponse?
        ) {
            if (result.isSucceed) {
                callback.onResult(respData?.follows ?: ArrayList())
            }
        }
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Follow>) {
        val urb = GetUserFollowsRequest.GetUserFollowsBuilder(
            userId,
            followType,
            FollowLoadAfterCallback(callback))
        // Minus one leaves out the item whose followTime is the key; for example, key 5000 asks
        // for follows up to 4999.
        urb.setEndTime(params.key - 1)
        urb.setCount(params.requestedLoadSize.toLong())
        val req = urb.build()
        RequestTagHandler.sendRequest(this, req)
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Follow>) {
        // do nothing
    }

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Follow>
    ) {
        networkStatus.postValue(LoadState.INIT_LOADING)
        val urb = GetUserFollowsRequest.GetUserFollowsBuilder(
            userId,
            followType,
            object : GetUserFollowsRequest.GetUserFollowsBaseBuilder() {

                override fun onResult(
                    result: ApiResult,
                    respData: GetUserFollowsRequest.GetUserFollowsResponse?
                ) {
                    if (!result.isSucceed) {
                        ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                        networkStatus.postValue(LoadState.INIT_FAILED)
                    } else {
                        val ret = respData?.follows
                        // A null or empty first page posts INIT_EMPTY and never calls callback, so
                        // paging receives no initial data.
                        if (ret == null || ret.isEmpty()) {
                            networkStatus.postValue(LoadState.INIT_EMPTY)
                        } else {
                            networkStatus.postValue(LoadState.INIT_SUCCESS)
                            callback.onResult(ret)
                        }
                    }
                }
            })
        // 2999-01-01 UTC, so the first page starts from the newest follows
        urb.setEndTime(32472144000000L)
        // The page size is fixed; params.requestedLoadSize and params.requestedInitialKey are not
        // used here.
        urb.setCount(15L)
        val req = urb.build()
        RequestTagHandler.sendRequest(this, req)
    }

    /**
     * The followTime of the last loaded item becomes params.key in the next loadAfter.
     */
    override fun getKey(item: Follow): Long {
        return item.followTime
    }
}
