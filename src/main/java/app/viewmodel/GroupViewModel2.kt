/*
 * Fetches a group's score templates and submits a chosen scoring rule set, each by building a
 * request with a listener and dispatching it through RequestTagHandler. Results land in LiveData
 * fields the UI observes: loadGroup fills items and title from one response, and submitTemplate
 * only signals success through submitResult. A failed result posts nothing, so observers keep
 * their previous values.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GroupScoreboardSettingsRequest
import com.ellerio.quan.network.apireq.request.ScoreTemplatesRequest
import com.ellerio.quan.network.apireq.request.TemplateRequest

class GroupViewModel2() : ViewModel() {

    val submitResult = MutableLiveData<Boolean>()

    val items = MutableLiveData<ArrayList<ScoreTemplatesRequest.Template>>()
    val title = MutableLiveData<String>()

    /**
     * postValue lets the listener deliver results from any thread.
     */
    fun loadGroup(groupId: Long) {
        val builder = ScoreTemplatesRequest.ScoreTemplatesBuilder(groupId, object : ScoreTemplatesRequest.ScoreTemplatesListener() {
            override fun onResult(
                result: ApiResult,
                respData: ScoreTemplatesRequest.ScoreTemplatesData?
            ) {
                if (result.isSucceed) {
                    // A successful response with null respData posts null to both items and title,
                    // replacing any earlier values.
                    items.postValue(respData?.templates)
                    title.postValue(respData?.recommendedTemplate)
                }
            }
        })
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    fun submitTemplate(groupId: Long, template: GroupScoreboardSettingsRequest.ScoreRules?) {
        val builder = TemplateRequest.Builder(groupId,
            object : TemplateRequest.Listener() {
                override fun onResult(
                    result: ApiResult,
                    respData: TemplateRequest.TemplateResponse?
                ) {
                    if (result.isSucceed) {
                        // submitResult is only ever set to true here; failure is never reported
                        // through it.
                        submitResult.postValue(true)
                    }
                }
            }, template
        )
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }
}
