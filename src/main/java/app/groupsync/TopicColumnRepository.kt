/*
 * Syncs a group's columns, and a topic's attached columns, from the server into GroupColumnDao,
 * and sends column attachments for a topic. Every request goes through the TagRequestHandler,
 * tagged with this repository. On a failed result, each listener shows the parsed message as a
 * toast and stops, so stored rows stay unchanged. On success, a listener deletes the group's or
 * topic's old rows and inserts the response, so the tables follow the server's latest answer.
 */
package app.groupsync

import api.ApiResult
import api.ErrorParser
import app.database.dao.GroupColumnDao
import app.image.TagRequestHandler
import com.ellerio.quan.database.model.CheckColumnSnapPO
import com.ellerio.quan.database.model.GroupColumnPO
import com.ellerio.quan.database.model.TopicAttachColumnPO
import com.ellerio.quan.network.apireq.request.GetGroupColumnsRequest
import com.ellerio.quan.network.apireq.request.GetTopicAttachedColumnsRequest
import com.ellerio.quan.network.apireq.request.SetTopicAttachedColumnsRequest
import com.ellerio.quan.utils.ToastUtil
import org.joda.time.DateTime

class TopicColumnRepository(private val api: TagRequestHandler, private val columnDao: GroupColumnDao) {
    /**
     * 给话题添加专栏
     */
    fun attachColumns(columnId :ArrayList<Long>, topicId: Long, groupId: Long,onSuccess: () -> Unit) {
        // onSuccess runs only when the result is not failed; a failure shows a toast instead.
        val builder = SetTopicAttachedColumnsRequest.SetTopicAttachedColumnsBuilder(topicId, ColumnAttachCallback(onSuccess))
        builder.columnIds = columnId
        api.sendRequest(this, builder.build())
    }

    /**
     * 同步群的专栏
     */
    fun syncCheckinColumns(groupId :Long) {
        val request: GetGroupColumnsRequest? = GetGroupColumnsRequest.Builder(groupId, object : GetGroupColumnsRequest.Listener() {
                    override fun onResult(result: ApiResult, respData: GetGroupColumnsRequest.RespData?) {
                        if (result.isFailed()){
                            ToastUtil.postShort(ErrorParser.getResultMessage(result).toString())
                            return
                        }
                        // One timestamp for the whole sync, so every snapshot from this response
                        // shares the same checkTime.
                        val checkTime = DateTime.now()
                        // Deletion runs before the null check, so a success without columns
                        // empties the group's stored columns and records no snapshots.
                        columnDao.deleteByGroupId(groupId)
                        val groupColumns = respData?.columns ?: return
                        // The list index becomes the position argument, which keeps the server's
                        // order; e.g. three columns get 0, 1 and 2.
                        val poColumns = groupColumns.mapIndexed { index, column -> GroupColumnPO.fromColumn(column, groupId, index) }.toTypedArray()
                        // Each snapshot copies the converted column's topic count and last attach
                        // time, stamped with checkTime.
                        val checkSnaps = poColumns.map { CheckColumnSnapPO(it.groupId, checkTime, it.id, it.topicsCount, it.lastTopicAttachTime) }.toTypedArray()
                        // Snapshots are inserted before the columns themselves.
                        columnDao.insertCheckSnaps(*checkSnaps)
                        columnDao.insertColumns(*poColumns)
                    }
                }).build()
        api.sendRequest(this, request)
    }

    /**
     * 同步话题的专栏
     */
    fun syncTopicAttachColumns(groupId :Long,topicId: Long) {
        val request : GetTopicAttachedColumnsRequest? = GetTopicAttachedColumnsRequest
                .TopicAttachedColumnsBuilder(topicId, object : GetTopicAttachedColumnsRequest.TopicAttachedColumnsListener() {
                    override fun onResult(result: ApiResult, respData: GetTopicAttachedColumnsRequest.TopicAttachedColumnsData?) {
                        if (result.isFailed()){
                            ToastUtil.postShort(ErrorParser.getResultMessage(result).toString())
                            return
                        }
                        // Same delete-then-null-check order: a success without columns clears the
                        // topic's stored attachments.
                        columnDao.deleteTopicAttachByTopicId(topicId)
                        val poColumns = respData?.columns?.map { column ->
                            TopicAttachColumnPO.fromTopicAttach(column, topicId, groupId) } ?: return
                        columnDao.insertTopicAttachColumns(*poColumns.toTypedArray())
                    }
                }).build()
        api.sendRequest(this,request)
    }

    /**
     * Listener for attachColumns: on failure it shows the parsed error as a toast, and otherwise
     * it calls onSuccess once.
     */
    class ColumnAttachCallback(val onSuccess: () -> Unit)
        : SetTopicAttachedColumnsRequest.SetTopicAttachedColumnsListener() {
        override fun onResult(result: ApiResult, respData: SetTopicAttachedColumnsRequest.SetTopicAttachedColumnsData?) {
            if (result.isFailed()){
                ToastUtil.postShort(ErrorParser.getResultMessage(result).toString())
                return
            }
            onSuccess.invoke()
        }
    }
}
