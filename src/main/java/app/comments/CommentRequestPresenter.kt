/*
 * Sends check-in requests for a group and check-in id and hands each result on through the default
 * EventBus instead of returning it. Every request goes to RequestTagHandler with this object as
 * its tag. Every posted event carries this object as source and GroupEventType.SET. Each method
 * fires one request and returns at once, and the posting happens later in that request's callback.
 * Several event classes are imported under aliases, so the names used below differ from the class
 * names in the events package. bindPresenter and unbindPresenter only set or clear the stored
 * view.
 */
package app.comments

import androidx.compose.runtime.internal.StabilityInferred

import api.ApiResult
import api.events.GroupEventType

import app.checkin.CheckinTopicsPresenter
import app.checkin.CheckinTopicsView

import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetCheckinRequest
import com.ellerio.quan.network.apireq.request.GetDailyCheckinStatisticsRequest
import com.ellerio.quan.network.apireq.request.GetSelfCheckinStatisticsRequest
import com.ellerio.quan.network.apireq.request.GetSelfCheckinTopicsRequest
import com.ellerio.quan.network.apireq.request.GetSelfCheckinedDatesRequest

import org.greenrobot.eventbus.EventBus

import events.CheckinDatesEvent
import events.CheckinJoinedEvent as DailyCheckinStatisticsEvent
import events.CheckinStatisticsEvent
import events.CheckinTopicsLoadedEvent as CheckinTopicsEvent
import events.CheckinUpdatedEvent as CheckinEvent

@StabilityInferred(parameters = 0)
class CommentRequestPresenter : CheckinTopicsPresenter {
    /**
     * Nullable so that unbindPresenter can drop the reference; bindPresenter stores whatever it
     * receives, including null.
     */
    private var presenter: CheckinTopicsView? = null

    override fun bindPresenter(presenter: CheckinTopicsView?) {
        this.presenter = presenter
    }

    override fun unbindPresenter() {
        this.presenter = null
    }

    /**
     * Sends GetSelfCheckinedDatesRequest with start and end passed as given. When the call fails,
     * nothing is posted.
     */
    override fun loadCheckinTopicsInRange(
        groupId: Long,
        checkinId: Long,
        start: Long,
        end: Long
    ) {
        val builder = GetSelfCheckinedDatesRequest.Builder(
            groupId,
            checkinId,
            start,
            end,
            object : GetSelfCheckinedDatesRequest.BaseBuilder() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetSelfCheckinedDatesRequest.Response?
                ) {
                    // Posts CheckinDatesEvent, tagged with checkinId, only when the call succeeds
                    // and the body holds a non-null dates list.
                    if (result.isSucceed && respData?.dates != null) {
                        EventBus.getDefault().post(CheckinDatesEvent(this@CommentRequestPresenter, GroupEventType.SET, checkinId,
                            respData.dates))
                    }
                }

            }
        ).build()
        RequestTagHandler.sendRequest(this, builder)
    }

    override fun updateCheckinDate(
        groupId: Long,
        checkinId: Long,
        date: Long
    ) {
        // Sends GetDailyCheckinStatisticsRequest for a single date; its result goes out as
        // DailyCheckinStatisticsEvent, which is events.CheckinJoinedEvent.
        val builder = GetDailyCheckinStatisticsRequest.GetDailyCheckinStatisticsRequestBuilder(
            groupId,
            checkinId,
            date,
            object : GetDailyCheckinStatisticsRequest.GetDailyCheckinStatisticsRequestBaseBuilder() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetDailyCheckinStatisticsRequest.GetDailyCheckinStatisticsResponse?
                ) {
                    // Success alone decides the post: a missing body still posts an event with a
                    // count of 0 instead of skipping it.
                    if (result.isSucceed) {
                        EventBus.getDefault().post(DailyCheckinStatisticsEvent(this@CommentRequestPresenter, GroupEventType.SET, checkinId,
                            respData?.checkedInCount ?: 0))
                    }

                }
            }
        ).build()

        RequestTagHandler.sendRequest(this, builder)
    }

    override fun getCheckin(groupId: Long, checkinId: Long) {
        val builder = GetCheckinRequest.Builder(
            groupId,
            checkinId,
            object : GetCheckinRequest.BaseBuilder() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetCheckinRequest.Response?
                ) {
                    // Posts CheckinEvent, which is events.CheckinUpdatedEvent, only when the call
                    // succeeds and the body carries a check-in; this event has no separate
                    // checkinId argument.
                    if (result.isSucceed && respData?.checkin != null) {
                        EventBus.getDefault().post(CheckinEvent(this@CommentRequestPresenter, GroupEventType.SET, respData.checkin))
                    }
                }

            }
        ).build()
        RequestTagHandler.sendRequest(this, builder)
    }

    override fun updateCheckinTime(groupId: Long, checkinId: Long, date: Long) {
        // Sends GetSelfCheckinTopicsRequest for the given date; its result goes out as
        // CheckinTopicsEvent, which is events.CheckinTopicsLoadedEvent.
        val builder = GetSelfCheckinTopicsRequest.Builder(
            groupId,
            checkinId,
            date,
            object : GetSelfCheckinTopicsRequest.SelfCheckinTopicsBuilderBase() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetSelfCheckinTopicsRequest.GetSelfCheckinTopicsResponse?
                ) {
                    // Unlike the other callbacks here, this one posts in both cases, with the
                    // boolean marking success. On success the topics can still be null if the body
                    // is missing, and on failure the topics are always null.
                    if (result.isSucceed) {
                        EventBus.getDefault().post(CheckinTopicsEvent(this@CommentRequestPresenter, GroupEventType.SET, checkinId, true,
                            respData?.topics))
                    } else {
                        EventBus.getDefault().post(CheckinTopicsEvent(this@CommentRequestPresenter, GroupEventType.SET, checkinId, false,
                            null))
                    }
                }
            }
        ).build()
        RequestTagHandler.sendRequest(this, builder)
    }

    override fun removeCheckin(groupId: Long, checkinId: Long) {
        // Sends GetSelfCheckinStatisticsRequest for the check-in.
        val builder = GetSelfCheckinStatisticsRequest.GetSelfCheckinStatisticsRequestBuilder(
            groupId,
            checkinId,
            object : GetSelfCheckinStatisticsRequest.GetSelfCheckinStatisticsCallback() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetSelfCheckinStatisticsRequest.GetSelfCheckinStatisticsResponse?
                ) {
                    // Posts CheckinStatisticsEvent with the statistics only when the call succeeds
                    // and a statistics object is present. A failure posts nothing.
                    if (result.isSucceed && respData?.statistics != null) {
                        EventBus.getDefault().post(CheckinStatisticsEvent(this@CommentRequestPresenter, GroupEventType.SET, checkinId,
                            respData.statistics))
                    }
                }
            }
        ).build()
        RequestTagHandler.sendRequest(this, builder)
    }
}
