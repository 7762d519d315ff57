/*
 * Builds a flat list of share-column rows for the UI from a list of group columns.
 * loadGroupColumns filters and publishes the columns, decides how many get topics and the page
 * size, then calls loadColumnTopics on the first one. Each response appends a title row, the topic
 * rows and a bottom row, then requests the next column until maxIndex is passed. The counter index
 * and the lists columns and groupColumns carry progress between these callbacks, and
 * columnsLiveData gets the whole list once at the end.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import com.ellerio.quan.data.ShareColumnBean
import com.ellerio.quan.database.model.GroupColumnPO
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupColumnTopicsRequest

class ShareColumnViewModel : ViewModel() {

    val columnsLiveData = MutableLiveData<ArrayList<ShareColumnBean>>()
    val groupColumnsLiveData = MutableLiveData<ArrayList<GroupColumnPO>>()

    var index = 0 //内部计数，请求结束后++
    var maxIndex = 0
        private set

    val columns = ArrayList<ShareColumnBean>() //加载完，发布给UI线程
    val groupColumns = ArrayList<GroupColumnPO>()

    /**
     * This is the number of topics requested per column; loadGroupColumns overwrites it before the
     * first request.
     */
    private var pageSize = 6

    // Keeps only columns that have topics, then starts loading their topics
    fun loadGroupColumns(data: List<*>) {
        var first = true
        data.forEach {
            val column = it as GroupColumnPO
            if (column.topicsCount > 0) {
                groupColumns.add(column)
                if (first) {
                    first = false
                }
            }
        }

        if (groupColumns.size == 0) {
            return
        }
        groupColumnsLiveData.postValue(groupColumns)//设置列表数据

        // Topics are fetched for at most six columns: 8 columns give maxIndex 5 and pageSize 2,
        // while 3 columns give maxIndex 2 and pageSize 6.
        maxIndex = if (groupColumns.size >= 6) 5 else groupColumns.size - 1
        pageSize = if(groupColumns.size >= 4)  2 else 6

        loadColumnTopics(groupColumns[0])
    }

    //内部有循环调用自身，直到加载完成
    fun loadColumnTopics(groupColumnPO: GroupColumnPO) {
        val request = GetGroupColumnTopicsRequest.Builder(groupColumnPO.groupId, groupColumnPO.id,
                object : GetGroupColumnTopicsRequest.Listener() {
                    override fun onResult(result: ApiResult, respData: GetGroupColumnTopicsRequest.RespData?) {
                        // index goes up before the check below, so after column k is handled it
                        // equals k+1 and names the next column to request.
                        index++
                        val columnTitle = ShareColumnBean()
                        // The row types used here are 2 for a column title, 1 for a topic and 0
                        // for the bottom of a column.
                        columnTitle.type = 2
                        columnTitle.column = groupColumnPO
                        columns.add(columnTitle)

                        // When there is no response data, the column still gets its title and
                        // bottom rows and the chain moves on.
                        respData?.topics?.forEach {
                            val columnBean = ShareColumnBean()
                            columnBean.type = 1
                            columnBean.topic = it
                            columns.add(columnBean)
                        }

                        val columnBottom = ShareColumnBean()
                        columnBottom.type = 0

                        // The more marker is set for a column with at least 3 topics when the page
                        // size is 2, or at least 6 topics when it is 6.
                        if (groupColumns.size >= 4 && groupColumnPO.topicsCount >= 3) {
                            columnBottom.moreShowPosition = true
                        }

                        if (groupColumns.size < 4 && groupColumnPO.topicsCount >= 6) {
                            columnBottom.moreShowPosition = true
                        }

                        columns.add(columnBottom)

                        //加载前六个栏目逻辑
                        if (index <= maxIndex) {
                            //还有后续，递归
                            loadColumnTopics(groupColumns[index])
                        } else {
                            //最后一个栏目后缀一组占位
                            //最后小分类
                            for (i in 6..groupColumns.size - 1) {
                                // Columns from the seventh on get only a title row and a bottom
                                // row, with no topics; with six or fewer columns this range is
                                // empty.
                                val shareColumnBean = ShareColumnBean()
                                shareColumnBean.type = 2
                                shareColumnBean.column = groupColumns[i]
                                columns.add(shareColumnBean)
                                val columnBottomBean = ShareColumnBean()
                                columnBottomBean.type = 0
                                columns.add(columnBottomBean)
                            }
                            //加载完成，通知UI线程
                            columnsLiveData.postValue(columns)
                        }
                    }
                }).apply { count = pageSize }.build()

        // Results come back in onResult above, which chains the request for the next column.
        RequestTagHandler.sendRequest(this, request)
    }
}
