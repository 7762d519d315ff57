/*
 * Holds one nullable ranking item that observers watch; it starts unset and any holder may assign
 * it.
 */
package com.ellerio.quan.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ellerio.quan.network.apireq.request.GetCheckinRankingListRequest

class WeeklyViewModel: ViewModel() {
    val result: MutableLiveData<GetCheckinRankingListRequest.CheckinRankingItem?> = MutableLiveData()
}
