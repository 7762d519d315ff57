/*
 * Recomputes the fragment's check-in status whenever the full check-in list changes, pairing it
 * with the current ongoing list and the member's viewing permission, and posting the result to the
 * shared status mediator.
 */
package com.ellerio.quan.fragments

import androidx.lifecycle.MediatorLiveData
import com.ellerio.quan.topic.entity.ObCheckin

internal class AllCheckinsObserver(private val fragment: GroupOnGoingCheckinsFragment, private val data: MediatorLiveData<GroupOnGoingCheckinsFragment.CheckinsStatus>) :
    Function1<List<ObCheckin>?, Unit> {
    override fun invoke(allCheckins: List<ObCheckin>?) {
        val ongoing = fragment.viewModel.ongoingCheckins.value
        fragment.determineStatus(
            allCheckins,
            ongoing,
            fragment.isMemberCanViewCheckin(),
            data
        )
    }
}
