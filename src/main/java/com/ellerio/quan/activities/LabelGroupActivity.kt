/*
 * Shows a strip of labels and, below it, a paged list of groups for the selected label, both
 * fetched from the server. Startup posts loadGroupLabels, which fetches the labels, puts an "all"
 * label with a null id first if it is missing, and then loads the groups of the first label.
 * Picking a label in the strip or in the overlay selector reloads groups from cursor 0, and the
 * list's add action appends the next page. nextCursor, currentLabel and the selection held inside
 * vGroupLabels are shared by these calls, and a groups response is dropped if currentLabel changed
 * while it was in flight.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.DiscoverSection
import analytics.EventTracker
import analytics.ListViewSource
import app.checkin3.PaySource
import api.ApiResult
import api.ErrorParser
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Label
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.databinding.ActivityLabelsGroupsBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetLabelsGroupsRequest
import com.ellerio.quan.network.apireq.request.GetLabelsRequest
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.GroupLabelsListView
import com.ellerio.quan.views.GroupLabelsSelectorView
import com.ellerio.quan.views.LabelGroupListView
import com.ellerio.quan.views.MultiStateView

/**
 * 某一标签下的小组列表
 */
class LabelGroupActivity : BaseActivity() {

    /**
     * Set in onCreate and on each reload from onResume; onResume compares against it to decide whether to reload the labels.
     */
    private var lastLoadTime: Long = 0
    /**
     * Number of groups asked for per page, sent as the request count.
     */
    private val pageSize: Long = 20
    /**
     * Paging index sent with each groups request; reset to 0 for a fresh list and replaced by the
     * response's index after each successful load.
     */
    private var nextCursor: Long = 0
    /**
     * Label of the most recent groups request; responses for any other label id are ignored.
     */
    private var currentLabel: Label? = null
    private lateinit var views: ActivityLabelsGroupsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorResource(R.color.white)

        views = ActivityLabelsGroupsBinding.inflate(layoutInflater)
        setContentView(views.root)

        initViews()
        lastLoadTime = System.currentTimeMillis()

        // Posted with a 1 ms delay through MainHandler, so the loading state and first fetch run
        // after onCreate returns rather than inside it.
        MainHandler.postDelayed({
            views.msvContainer.setViewState(MultiStateView.VIEW_STATE_LOADING)
            loadGroupLabels(true)
        }, 1L)
    }

    override fun onResume() {
        super.onResume()
        val now = System.currentTimeMillis()
        // 3600 * 1000 = 3,600,000 ms, so labels reload only once more than an hour has passed
        // since the last load.
        if (now - lastLoadTime > 3600 * 1000) {
            lastLoadTime = now
            loadGroupLabels(true)
        }
    }

    private fun initViews() {
        views.tbBar.setOnBackClickListener { onBackPressed() }

        // Tapping the error state view retries the label fetch and selects the default label
        // again.
        val errorView = views.msvContainer.getView(MultiStateView.VIEW_STATE_ERROR)
        errorView?.setOnClickListener {
            loadGroupLabels(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        views.vGroupLabels.setOnActionListener(object : GroupLabelsListView.OnLabelsListActionListener {
            override fun onOpenSelector(view: GroupLabelsListView) {
                EventTracker.trackMoreLabelsClick(analytics.ListViewSource.GroupListView)
                // The selector overlay is given the current labels and selection each time it
                // opens.
                views.vGroupLabelsSelector.setLabels(groupLabels)
                views.vGroupLabelsSelector.currentSelectedLabel = selectedLabel
                views.vGroupLabelsSelector.visibility = View.VISIBLE
            }

            override fun onLabelSelected(view: GroupLabelsListView, selectedLabel: Label) {
                EventTracker.trackLabelItemClick(
                    selectedLabel.labelId,
                    selectedLabel.title,
                    analytics.ListViewSource.GroupListView
                )
                // false starts a fresh list at cursor 0 instead of appending.
                loadLabelGroups(selectedLabel, false)
            }
        })

        views.vGroupLabelsSelector.setOnActionListener(object :
            GroupLabelsSelectorView.OnLabelsSelectorActionListener {
            override fun onLabelSelected(view: GroupLabelsSelectorView, selectedLabel: Label) {
                EventTracker.trackLabelItemClick(
                    selectedLabel.labelId,
                    selectedLabel.title,
                    analytics.ListViewSource.GroupListView
                )
                loadLabelGroups(selectedLabel, false)
                // Hides the overlay after a pick; mask and close taps below hide it without
                // loading anything.
                views.vGroupLabelsSelector.visibility = View.GONE
            }

            override fun onMaskClicked(view: GroupLabelsSelectorView) {
                views.vGroupLabelsSelector.visibility = View.GONE
            }

            override fun onCloseClicked(view: GroupLabelsSelectorView) {
                views.vGroupLabelsSelector.visibility = View.GONE
            }
        })

        views.lvLabelGroups.setOnActionListener(object : LabelGroupListView.OnLabelGroupActionListener {
            override fun onAddClick(view: LabelGroupListView) {
                // Appends the next page for the same label, continuing from nextCursor.
                loadLabelGroups(selectedLabel, true)
            }

            override fun onGroupClick(view: LabelGroupListView, group: Group) {
                // Tracking is skipped when no label is selected, but the group still opens.
                selectedLabel?.let {
                    EventTracker.trackGroupLabelItemClick(
                        it.labelId,
                        it.title,
                        group.id,
                        analytics.ListViewSource.GroupListView
                    )
                }
                // No pay source or view source is known here, so both are passed as null.
                openGroup(group.id, null, null)
            }
        })
    }

    private fun loadGroupLabels(selectDefault: Boolean) {
        views.msvContainer.showLoading()
        EventTracker.trackGroupLabelsShow(analytics.ListViewSource.GroupListView)
        val req = GetLabelsRequest.GetLabelsBuilder(object : GetLabelsRequest.GetLabelsRequestBuilder() {
            override fun onResult(result: ApiResult, respData: GetLabelsRequest.GetLabelsResponse?) {
                // Results that arrive after the activity has begun finishing are ignored so its
                // views are not touched.
                if (isFinishing) {
                    return
                }
                val labels = mutableListOf<Label>()
                if (!result.isFailed) {
                    // respData is treated as non-null whenever the result did not fail.
                    labels.addAll(respData!!.labels)
                    // The localized "all" string is also the title used to detect an existing
                    // all-label; for example, server labels [A, B] become [all, A, B], while [all,
                    // A] is kept as is.
                    val recommendLabel = getString(R.string.all)
                    if (labels.size > 0) {
                        if (labels[0].title == recommendLabel) {
                            // 已经有“全部”标签
                        } else {
                            // 加入“全部”标签
                            labels.add(0, Label(null, recommendLabel))
                        }
                    } else {
                        // An empty server list still yields a single all-label, so labels[0] below
                        // always exists.
                        labels.add(0, Label(null, recommendLabel))
                    }
                    // Setting groupLabels also selects labels[0] in the strip.
                    groupLabels = labels
                    val defaultLabel = labels[0]
                    // With selectDefault, the first label's groups load on a later post and the
                    // content view appears when that response arrives; otherwise the content is
                    // shown now.
                    if (selectDefault) {
                        // 选择默认标签
                        MainHandler.postDelayed({ loadLabelGroups(defaultLabel, false) }, 1L)
                    } else {
                        views.msvContainer.showContent()
                    }
                } else {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                    // A failed label fetch shows the error state, whose tap handler retries.
                    views.msvContainer.showError()
                }
            }
        })
        RequestTagHandler.sendRequest(this, req.build())
    }

    private fun loadLabelGroups(label: Label?, append: Boolean) {
        // currentLabel is set before the request, so a later call for another label makes this
        // call's response stale.
        currentLabel = label
        selectedLabel = label
        if (!append) {
            nextCursor = 0
        }

        // The label strip is disabled while groups load and re-enabled in onResult, even when the
        // response turns out to be stale.
        views.vGroupLabels.isEnabled = false
        val builder = GetLabelsGroupsRequest.GetLabelsGroupsBuilder(object : GetLabelsGroupsRequest.BuilderBase() {
            override fun onResult(
                result: ApiResult,
                respData: GetLabelsGroupsRequest.GetLabelsGroupsResponse?
            ) {
                if (isFinishing) {
                    return
                }
                // These resets run before the staleness check, so a stale or failed response still
                // clears the loading and load-more state.
                views.msvContainer.showContent()
                views.vGroupLabels.isEnabled = true
                views.lvLabelGroups.setLoadingMore(false)

                // A null currentLabel also drops the response; the all-label passes because both
                // ids are null.
                if (currentLabel == null || currentLabel!!.labelId != label?.labelId) {
                    // 已切换到另一个标签，忽略此次服务器请求的结果
                    return
                }

                if (!result.isFailed) {
                    // The server's index becomes the cursor for the next append.
                    nextCursor = respData!!.index
                    val groups = respData!!.groups
                    if (append) {
                        views.lvLabelGroups.addLabelGroups(groups)
                    } else {
                        views.lvLabelGroups.setLabelGroups(groups)
                    }
                    // Only an empty page marks the end; a page smaller than pageSize still allows
                    // another load.
                    views.lvLabelGroups.setHasMore(groups.size != 0)
                } else {
                    // A failed fresh load clears the list; a failed append keeps what is shown and
                    // leaves nextCursor unchanged.
                    if (!append) {
                        views.lvLabelGroups.setLabelGroups(null)
                    }
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                }
            }
        })

        // No label id is set on the request when label is null.
        label?.let { builder.setLabelId(it.labelId) }
        builder.setIndex(nextCursor)
        builder.setCount(pageSize)
        RequestTagHandler.sendRequest(this, builder.build())
    }

    private fun openGroup(
        groupId: Long?,
        paySource: PaySource?,
        saViewSource: DiscoverSection?
    ) {
        if (groupId == null) {
            return
        }
        // Members go straight to the group; everyone else gets the preview screen.
        if (CurrentUserUtils.joinedGroup(groupId)) {
            GroupActivity.startGroup(this, groupId)
        } else {
            GroupPreviewActivity.start(
                this,
                groupId,
                GroupPreviewActivity.OpenSource(paySource, saViewSource)
            )
        }
    }

    /**
     * The selection is stored in the label strip view, not in this activity.
     */
    var selectedLabel: Label?
        get() = views.vGroupLabels.currentSelectedLabel
        set(label) {
            views.vGroupLabels.currentSelectedLabel = label
        }

    var groupLabels: List<Label>?
        get() = views.vGroupLabels.getLabels()
        set(labels) {
            // A non-empty list moves the selection to its first label before the labels are set; a
            // null or empty list leaves the selection unchanged.
            if (labels != null && labels.size > 0) {
                views.vGroupLabels.currentSelectedLabel = labels[0]
            }
            views.vGroupLabels.setLabels(labels)
        }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LabelGroupActivity::class.java)
            context.startActivity(intent)
        }
    }
}
