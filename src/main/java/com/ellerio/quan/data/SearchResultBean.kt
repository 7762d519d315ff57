/*
 * One row of a search result list, with nullable group, file, topic and user fields; type and
 * moreType take the companion codes and default to GROUP.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class SearchResultBean {
    var group: Group? = null       //群组搜索子项
    var nonJoinedGroupItem: Group? = null      //非成员群组子项
    var file: SearchFileItem? = null  //文件搜索子项
    var topic: SearchTopicItem? = null   //贴子主题搜索子项
    var userItem: SearchUserItem? = null//用户搜索子项
    var keyword: String = ""
    var title: String = ""
    var type: Int = GROUP
    var moreType: Int = GROUP
    var interceptedCount: Int = 0

    /**
     * Codes for type and moreType; each value from 41 to 50 is used once.
     */
    companion object {
        const val ALL = 41
        const val USER = 43
        const val GROUP = 44
        const val NO_JOIN_GROUP = 45
        const val FILE = 42
        const val TOPIC = 46
        const val TITLE = 47
        const val TITLE_GROUP = 48
        const val MORE = 49
        const val FILTER = 50
    }
}
