/*
 * Sends member requests for a group through RequestTagHandler, tagged with this view model, and
 * hands each answer to LiveData that the screen observes. Each public property returns the same
 * MutableLiveData as its private field. Every callback uses postValue, so answers may arrive on
 * any thread. checkMemberStatus can chain into addMember, so one call may end in joinResult,
 * memberStatus or errorResult.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetMemberEarlyRenewalRequest
import com.ellerio.quan.network.apireq.request.GetMembershipFeeRequest
import com.ellerio.quan.network.apireq.request.RemoveMemberRequest

class GroupMemberViewModel : ViewModel() {

    /**
     * Gets every removeMember result, success or failure, so observers must check the ApiResult
     * themselves.
     */
    private val updateError = MutableLiveData<ApiResult>()
    val updateError2: MutableLiveData<ApiResult>
        get() = updateError

    private val joinResult = MutableLiveData<GetMembershipFeeRequest.Response>()
    val joinResult2: MutableLiveData<GetMembershipFeeRequest.Response>
        get() = joinResult

    /**
     * Failures of both addMember and checkMemberStatus land here.
     */
    private val errorResult = MutableLiveData<ApiResult>()
    val errorResult2: MutableLiveData<ApiResult>
        get() = errorResult


    private val memberStatus = MutableLiveData<GetMemberEarlyRenewalRequest.RespData>()
    val memberStatus2: MutableLiveData<GetMemberEarlyRenewalRequest.RespData>
        get() = memberStatus

    fun addMember(groupId: Long, memberId: Long) {
        val builder = GetMembershipFeeRequest.Builder(groupId, memberId, object : GetMembershipFeeRequest.BaseBuilder(){
            override fun onResult(result: ApiResult, respData: GetMembershipFeeRequest.Response?) {
                if (result.isSucceed){
                    joinResult.postValue(respData)
                }else{
                    errorResult.postValue(result)
                }
            }
        }
        )
        RequestTagHandler.instance.sendRequest(this, builder.build())
    }
    fun checkMemberStatus(groupId: Long, memberToken: Long) {
        val builder = GetMemberEarlyRenewalRequest.EarlyRenewalBuilder(
        groupId,
        memberToken,
        object : GetMemberEarlyRenewalRequest.EarlyRenewalListener(){
            override fun onResult(
                result: ApiResult,
                respData: GetMemberEarlyRenewalRequest.RespData?
            ) {
             if (result.isSucceed){
                 // The member is added at once when there is no early-renewal data or canRefund is
                 // false, with memberToken passed as the memberId. If earlyRenewal is present and
                 // canRefund is true or null, the data goes to memberStatus instead, because null
                 // == false is false.
                 if (respData?.earlyRenewal==null || respData?.earlyRenewal?.canRefund == false){
                     addMember(groupId, memberToken)
                 }else{
                     memberStatus.postValue(respData)
                 }
             }else{
                 errorResult.postValue(result)
             }
            }
        }
        )
        RequestTagHandler.instance.sendRequest(this, builder.build())
    }
    /**
     * The request deletes the membership, so the member always leaves the group.
     */
    fun removeMember(groupId: Long, memberId: Long, reason: String, clearContent: Boolean, forbidJoin: Boolean) {
        RemoveMemberRequest.RemoveMemberRequestBuilder(object : RemoveMemberRequest.RemoveMemberCallback() {
            override fun onResult(result: ApiResult, data: RemoveMemberRequest.RemoveMemberResponse?) {
                updateError.postValue(result)
            }
        }, groupId).apply {
            // memberId, reason and both flags are set on the builder before build, so the sent
            // request carries them.
            memberId(memberId)
            reason(reason)
            clearContent(clearContent)
            forbidJoin(forbidJoin)
            val build = build()
            RequestTagHandler.instance.sendRequest(this@GroupMemberViewModel, build)
        }
    }
}
