package com.ellerio.quan.fragments

import androidx.lifecycle.MediatorLiveData
import com.ellerio.quan.topic.entity.ObCheckin

internal class OngoingCheckinsObserver(private val fragment: GroupOnGoingCheckinsFragment, private val data: MediatorLiveData<GroupOnGoingCheckinsFragment.CheckinsStatus>) :
    Function1<List<ObCheckin>?, Unit> {
    /**
     * The full list (allCheckins) may still be null here; determineStatus treats null as empty.
     */
    override fun invoke(ongoingCheckins: List<ObCheckin>?) {
        val allCheckins = fragment.viewModel.allCheckins.value
        fragment.determineStatus(
            allCheckins,
            ongoingCheckins,
            fragment.isMemberCanViewCheckin(),
            data
        )
    }
}
