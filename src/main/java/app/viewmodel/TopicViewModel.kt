/*
 * Holds view state for one topic screen, built with its Topic through the assisted Factory2. It
 * also offers a one-shot lookup of a member's description as a Flow. The LiveData fields start
 * from app preferences and a table of zeroed scroll positions, and updateCanSelect recomputes
 * canSelect on demand.
 */
package app.viewmodel

import android.util.LongSparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetMemberRequest
import com.ellerio.quan.utils.AppPrefs
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

class TopicViewModel @AssistedInject constructor(
    @Assisted val topic: Topic
) : ViewModel() {
    //是否可以选择
    val canSelect = MutableLiveData<Boolean>()

    //是否多选
    val multiSelect = MutableLiveData<Boolean>()

    //是否可以管理
    val canManage= MutableLiveData<Boolean>()

    //滚动信息
    val scrollStates = MutableLiveData<LongSparseArray<LMScrollInfo>>()

    init {
        canManage.value= AppPrefs.getInstance().isDefaultScan
        scrollStates.value = LongSparseArray<LMScrollInfo>().apply {
            // Keys 0 to 5 inclusive, so six entries start at zero.
            for (u in 0L..5L) {
                put(u, LMScrollInfo(0, 0, 0))
            }
        }
    }

    fun updateCanSelect(isSelection: Boolean) {
        // Selection is allowed only when isDefaultHideParts is set and isSelection is false.
        canSelect.value = AppPrefs.getInstance().isDefaultHideParts && isSelection.not()
    }

    fun getMemberDescription(groupId: Long, memberId: Long) = callbackFlow {
        val request = GetMemberRequest.GetMemberBuilder(
            groupId,
            memberId,
            object : GetMemberRequest.GetMemberRequestBase() {
                override fun onResult(result: ApiResult, respData: GetMemberRequest.GetMemberResponse?) {
                    // Emits exactly one string, empty when the response or its member is missing,
                    // then closes.
                    trySend(respData?.member?.description ?: "")
                    close()
                }
            }
        ).execute()
        RequestTagHandler.sendRequest(this, request)
        // Keeps the flow open until the callback closes it, so a collector gets one value and then
        // completes.
        awaitClose()
    }

    @AssistedFactory
    interface Factory2 {
        fun create(topic: Topic): TopicViewModel
    }
}
