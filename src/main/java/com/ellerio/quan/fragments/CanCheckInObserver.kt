package com.ellerio.quan.fragments

import androidx.lifecycle.MediatorLiveData

/**
 * Feeds the check-in loading flag into the fragment's isLoading; the ongoing loading flag is read
 * from the view model, so either source still loading keeps isLoading true.
 */
internal class CanCheckInObserver(private val fragment: GroupOnGoingCheckinsFragment, private val data: MediatorLiveData<Boolean>) :
    Function1<Boolean?, Unit> {
    override fun invoke(checkinLoading: Boolean?) {
        val ongoingLoading = fragment.viewModel.ongoingLoading.value
        data.value = checkinLoading == true || ongoingLoading == true
    }
}
