/*
 * Holds view state for a long-image screen as LiveData. autoPlay and dataSaver are read from
 * SharedPreferenceUtils once, when the view model is built. tipShown starts with no value.
 */
package com.ellerio.quan.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.util.LongSparseArray

import com.ellerio.quan.utils.SharedPreferenceUtils

class LongImageViewModel : ViewModel() {

    private val autoPlay = MutableLiveData<Boolean>()
    private val tipShown = MutableLiveData<Boolean>()
    private val dataSaver = MutableLiveData<Boolean>()
    private val slotStates = MutableLiveData<LongSparseArray<ImageSlot>>()

    init {
        autoPlay.value = SharedPreferenceUtils.get().isAutoPlay()
        dataSaver.value = SharedPreferenceUtils.get().isDataSaver()

        val slots = LongSparseArray<ImageSlot>()
        // The range is inclusive, so slots get six entries, keyed 0 to 5, each holding
        // ImageSlot(0, 0).
        for (i in 0L..5L) {
            slots.put(i, ImageSlot(0, 0))
        }
        slotStates.value = slots

    }

    /**
     * These getters return the mutable LiveData itself, so observers can also write new values.
     */
    val autoPlayLiveData get() = autoPlay

    val tipShownLiveData get() = tipShown

    val dataSaverLiveData get() = dataSaver

    val slotStatesLiveData get() = slotStates

}
