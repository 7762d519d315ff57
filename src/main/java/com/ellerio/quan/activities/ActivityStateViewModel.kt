/*
 * Holds a title and a RankingState as MutableLiveData, so every observer of this ViewModel sees
 * each posted value.
 */
package com.ellerio.quan.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 容纳可共享的状态
 */
class ActivityStateViewModel : ViewModel(){
    val title = MutableLiveData<String>()
    val state = MutableLiveData<RankingState>()
}
