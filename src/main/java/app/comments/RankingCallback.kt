/*
 * Handles the reply to a ranking request for one task topic. Each returned solution rank is given
 * the topic's id, and the whole list is posted on the default EventBus.
 */
package app.comments

import api.events.SolutionRankListEvent
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.network.retrofit.Resp
import com.ellerio.quan.network.retrofit.service.Solutions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.greenrobot.eventbus.EventBus

/**
 * A [Callback] to process the rank of solutions.
 */
class RankingCallback internal constructor(private val topic: TaskTopic) : Callback<Resp<Solutions>> {

    override fun onResponse(call: Call<Resp<Solutions>>, response: Response<Resp<Solutions>>) {
        // A null body, respData or rank list ends the call quietly with no event, and Retrofit
        // gives no body for non-2xx replies.
        response.body()?.respData?.solutionRanks?.let { solutionRanks ->
            solutionRanks.forEach {
                // Assign the property of taskId to the rank entity.
                it.taskId = topic.id.toLong()
            }

            EventBus.getDefault().post(SolutionRankListEvent(solutionRanks))
        }
    }

    /**
     * Network failures are ignored, so subscribers get no event at all in that case.
     */
    override fun onFailure(call: Call<Resp<Solutions>>, t: Throwable) = Unit

}
