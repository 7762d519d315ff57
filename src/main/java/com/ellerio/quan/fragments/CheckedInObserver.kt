package com.ellerio.quan.fragments

import androidx.lifecycle.MediatorLiveData

/**
 * Feeds the ongoing loading flag into the fragment's isLoading; the check-in loading flag is read
 * from the view model, so either source still loading keeps isLoading true.
 */
internal class CheckedInObserver(private val fragment: GroupOnGoingCheckinsFragment, private val data: MediatorLiveData<Boolean>) :
    Function1<Boolean?, Unit> {
    override fun invoke(ongoingLoading: Boolean?) {
        val checkinLoading = fragment.viewModel.checkinLoading.value
        data.value = checkinLoading == true || ongoingLoading == true
    }
}
