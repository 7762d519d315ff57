/*
 * Shows the topics of one group column as a paged list and lets the user open a topic, retitle it
 * or remove it from the column. start packs the ids and title into Params, and onCreate reads them
 * back before the first loadTopics call. Each page asks for 20 topics, newest attachment first.
 * onLoadMore pages on from the last row's attach time. Retitle and delete requests change the
 * adapter only on a successful response that arrives while the page is not finishing. Both back
 * paths go through setRes, which hands the column id and loaded row count back to the caller.
 */
package com.ellerio.quan.activities

import display.DensityUtils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import api.events.TopicTitleChangedEvent
import api.ApiResult
import api.ErrorParser
import com.chad.library.adapter.base.BaseQuickAdapter
import app.dialog.TextInputDialog
import adapter.StatusTextAdapter
import app.span.VerifiedBadgeSpan
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivitySpecialColumnDetailsBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.DeleteGroupColumnTopicRequest
import com.ellerio.quan.network.apireq.request.GetGroupColumnTopicsRequest
import com.ellerio.quan.network.apireq.request.GetGroupColumnTopicsRequest.Topic2
import com.ellerio.quan.network.apireq.request.UpdateTopicTitleRequest
import com.ellerio.quan.utils.TopicTitleExtractor
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate
import com.ellerio.quan.views.AlertDialogPlus
import org.greenrobot.eventbus.EventBus

/**
 * 专栏详情页
 *
 */
class SpecialColumnDetailsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Bound lazily from the content view, so nothing may touch binding before setContentView has
     * run.
     */
    private val binding: ActivitySpecialColumnDetailsBinding by ViewBindingDelegate {
        ActivitySpecialColumnDetailsBinding.bind(ActivityViewUtils.getContentView(it))
    }

    /**
     * Stays 0, like columnId, when readParams finds no Params, and the requests are then sent with
     * 0.
     */
    private var groupId = 0L

    private var columnId = 0L

    private var adapter: StatusTextAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorResource(R.color.white)
        setContentView(R.layout.activity_special_column_details)
        // Must follow setContentView, since readParams sets the toolbar title through binding.
        readParams()

        adapter = StatusTextAdapter()
        binding.recyclerViewColumnDetails.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewColumnDetails.adapter = adapter
        binding.tbBar.setOnBackClickListener { onBackClick() }
        // Must run after the adapter is created. Despite its name, the method adds the tip view as
        // a header, so adapter positions are one ahead of data indexes.
        addFooterView()

        adapter?.setOnItemChildClickListener { adapter1, view, position -> onItemChildClick(this, adapter1, view, position) }
        adapter?.setOnItemClickListener { adapter1, view, position -> onItemClick(this, adapter1, view, position) }
        adapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMore(this) }
        loadTopics()
    }

    override fun onClick(v: View?) {

    }

    /**
     * Does not call super. The page closes through setRes, which sets the result before finish.
     */
    override fun onBackPressed() {
        setRes()
    }

    private fun addFooterView() {
        val footer = TextView(this)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 43))
        footer.setPadding(DensityUtils.dpToPx(this, 16), DensityUtils.dpToPx(this, 12), DensityUtils.dpToPx(this, 12), 0)
        footer.layoutParams = lp
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        footer.setTextColor(resources.getColor(R.color.dk_999999))
        footer.setBackgroundColor(resources.getColor(R.color.dk_f9f9f9))
        val strOne = resources.getString(R.string.click)
        val msgSpannable = SpannableStringBuilder(strOne)
        // The three spaces give the badge span room. It covers only the middle space, at
        // strOne.length + 1 up to strOne.length + 2. For a 2-character strOne that is index 3,
        // with plain spaces at 2 and 4.
        msgSpannable.append("   ")
        val what = VerifiedBadgeSpan(this, R.drawable.ic_verified)
        msgSpannable.setSpan(what, strOne.length + 1, strOne.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        msgSpannable.append(resources.getString(R.string.special_column_tips_second))
        footer.text = msgSpannable
        adapter?.addHeaderView(footer)
    }

    private fun onBackClick() {
        setRes()
    }

    /**
     * 向前一个页面返回id和数量
     * */
    fun setRes() {
        val intent = Intent()
        intent.putExtra("id", columnId)
        // The count is the number of rows loaded so far, including every page fetched, not a
        // server-side total.
        intent.putExtra("count", adapter?.data?.size)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The cursor is the oldest attach time on screen minus one, so the next page starts strictly
     * before it. For example, a last row attached at 1000 requests endTime 999. If that row has no
     * attach time, 0 - 1 = -1 is passed.
     */
    private fun onLoadMore(activity: SpecialColumnDetailsActivity) {
        //分页采用时间戳，最后一个item的时间戳减1即可
        var attachTime = 0L
        adapter?.data?.let {
            it[adapter!!.data.size - 1]?.let { item ->
                attachTime = item.attachedToColumnTime?.time() ?: 0L
            }
        }
        activity.loadTopics(attachTime - 1L)
    }

    //删除话题
    private fun confirmDelete(adapter: BaseQuickAdapter<*, *>, position: Int, activity: SpecialColumnDetailsActivity, item: Topic2, plus: AlertDialogPlus) {
        // The row leaves the list only after deleteTopic gets a successful response.
        activity.deleteTopic(item.topicId)
    }

    /**
     * Any row tap opens the topic; a missing item falls back to topic id 0.
     */
    private fun onItemClick(activity: SpecialColumnDetailsActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val topic = activity.adapter?.getItem(position) as Topic2?
        val topicId = if (topic != null) topic.topicId else 0L
        TopicActivity.start(activity, TopicActivity.TopicParam(topicId))
    }

    private fun onItemChildClick(activity: SpecialColumnDetailsActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val topic = activity.adapter?.getItem(position) as Topic2?
        topic?.let {
            when {
                view.id == R.id.tv_report -> {
                    // An empty or null title is replaced by one extracted from the topic text, so
                    // the dialog starts prefilled.
                    val content = if (it.title.isNullOrEmpty()) TopicTitleExtractor.extractTitle(it.text) else it.title
                    TextInputDialog(
                            activity,
                            R.string.topic_modify_title,
                            content?.trim() ?: "",
                            R.string.btn_confirm,
                            60
                    ) { text -> activity.submitReport(text, it.topicId) }.show()
                }
                // The delete request is sent only after the user confirms in this dialog; cancel
                // does nothing.
                view.id == R.id.tvModifyDelete -> {
                    val plus = AlertDialogPlus(activity)
                    plus.setMessage(R.string.special_column_delete_prompt)
                    plus.setPositiveButton(R.string.post_menu_delete) { dialog ->
                        confirmDelete(adapter, position, activity, it, dialog)
                    }
                    plus.setNegativeButton(R.string.btn_cancel) { }
                    plus.show()
                }
            }
        }
    }


    fun submitReport(text: String, topicId: Long) {
        val builder = UpdateTopicTitleRequest.TopicTitleBuilder(topicId, object : UpdateTopicTitleRequest.TopicTitleListener() {
            override fun onResult(result: ApiResult, respData: UpdateTopicTitleRequest.TopicTitleResponse?) {
                // Responses that arrive after the page started closing are dropped, so no views
                // are updated on a dying activity.
                if (isFinishing) {
                    return
                }
                if (result.isSucceed) {
                    // Other screens learn of the new title through this event; it is posted only
                    // on success.
                    EventBus.getDefault().post(TopicTitleChangedEvent(topicId, text))
                    adapter?.data?.let { topics ->
                        for (i in 0 until topics.size) {
                            if (topicId == topics[i].topicId) {
                                (adapter?.getItem(i) as Topic2?)?.title = text
                                // The header shifts positions, so the data index is offset by
                                // headerLayoutCount. With one header, data index 2 is adapter
                                // position 3.
                                adapter?.notifyItemChanged(i + adapter?.headerLayoutCount!!)
                                break
                            }
                        }
                    }
                }
            }
        })
        builder.title = text
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    /**
     * A value of 0 marks the first page. Only a nonzero value is sent as endTime.
     */
    private fun loadTopics(attachedBeforeTime: Long? = 0L) {
        val builder = GetGroupColumnTopicsRequest.Builder(groupId, columnId,
                object : GetGroupColumnTopicsRequest.Listener() {
                    override fun onResult(result: ApiResult, respData: GetGroupColumnTopicsRequest.RespData?) {
                        if (isFinishing) return
                        if (!result.isSucceed) {
                            ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                            adapter?.loadMoreModule?.loadMoreFail()
                            return
                        }
                        // Any successful response switches the state view to content, even an
                        // empty one.
                        binding.stateView.showContent()
                        // An empty first page hides the list entirely. An empty later page keeps
                        // the rows already shown and just ends paging.
                        if (attachedBeforeTime == 0L && respData?.topics?.isEmpty() == true) {
                            binding.recyclerViewColumnDetails.visibility = View.GONE
                            adapter?.loadMoreModule?.loadMoreEnd()
                            return
                        } else {
                            binding.recyclerViewColumnDetails.visibility = View.VISIBLE
                            respData?.topics?.let { adapter?.addData(it) }
                            if (respData?.topics?.isEmpty() == true) {
                                adapter?.loadMoreModule?.loadMoreEnd(true)
                            } else {
                                adapter?.loadMoreModule?.loadMoreComplete()
                            }
                        }
                    }
                })
        // Descending attach-time order keeps the oldest topic last, which is what onLoadMore
        // relies on for its cursor.
        builder.count = 20
        if (attachedBeforeTime != 0L) {
            builder.endTime = attachedBeforeTime
        }
        builder.sortField = GetGroupColumnTopicsRequest.SortField.ATTACHED_TO_COLUMN_TIME
        builder.sortDirection = GetGroupColumnTopicsRequest.SortDirection.DESC
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    private fun deleteTopic(topicId: Long) {
        val builder = DeleteGroupColumnTopicRequest.Builder(groupId, columnId, topicId,
                object : DeleteGroupColumnTopicRequest.Listener() {
                    override fun onResult(result: ApiResult, respData: DeleteGroupColumnTopicRequest.DeleteGroupData?) {
                        // A failed delete is silent and the row stays.
                        if (isFinishing || !result.isSucceed) return
                        // The row is found by id rather than by the clicked position, so pages
                        // added while the request is pending do not remove the wrong row. An id no
                        // longer present removes nothing.
                        val index = adapter?.data?.indexOfFirst { it.topicId == topicId } ?: -1
                        if (index >= 0) {
                            adapter?.removeAt(index)
                        }
                        // Hides the list once the last row is gone; the state view is left showing
                        // content.
                        if (adapter?.data?.size == 0) {
                            binding.recyclerViewColumnDetails.visibility = View.GONE
                        }
                    }
                })
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    /**
     * param2 holds what start passed. The method returns false for anything that is not Params,
     * leaving both ids at 0 and the title unset.
     */
    private fun readParams(): Boolean {
        val param = param2
        if (param is Params) {
            columnId = param.columnId
            groupId = param.groupId
            binding.tbBar.setTitle(param.title)
            return true
        }
        return false
    }

    companion object {
        /**
         * The caller gets the id and count back through requestCode once setRes runs.
         */
        fun start(context: Activity, groupId: Long, columnId: Long, title: String, requestCode: Int) {
            val param = Params(groupId, columnId, title)
            startForResult(context, SpecialColumnDetailsActivity::class.java, param, requestCode)
        }
    }

    /**
     * Private, so start is the only way to build the parameters this page reads.
     */
    private data class Params(val groupId: Long, val columnId: Long, val title: String)
}
