/*
 * Holds one search result set as group, file and topic lists, each empty by default.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SearchJoinedGroupItem(
    val groups: ArrayList<Group> = ArrayList(),
    val files: ArrayList<SearchFileItem> = ArrayList(),
    val topics: ArrayList<SearchTopicItem> = ArrayList()
)
