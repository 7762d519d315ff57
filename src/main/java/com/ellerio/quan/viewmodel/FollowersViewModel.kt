/*
 * Exposes followers of a group as a LiveData paged list for the UI to observe. The same loadState
 * object is handed to the data source factory, so data sources it creates can report load progress
 * that the UI observes here.
 */
package com.ellerio.quan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.ellerio.quan.model.FollowerItem
import com.ellerio.quan.network.core.requests.FollowersRequest
import com.ellerio.quan.utils.LoadState

class FollowersViewModel(groupId: Long, followType: FollowersRequest.FollowType) : ViewModel() {

    private companion object {
        const val PAGE_SIZE = 15
        const val PREFETCH_DIS = 4
    }

    val loadState = MutableLiveData<LoadState>()
    val dataSourceFactory = FollowersDataSourceFactory(groupId, followType, loadState)
    /**
     * Loads pages of 15 rows without placeholders, and asks for the next page once the visible
     * position comes within 4 items of the end of the loaded data.
     */
    val pagedList: LiveData<PagedList<FollowerItem>> = LivePagedListBuilder(
            dataSourceFactory,
            PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(PAGE_SIZE)
                    .setPrefetchDistance(PREFETCH_DIS)
                    .build())
            .build()

}
