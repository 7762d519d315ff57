/*
 * Holds the group list of a search result, empty by default.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SearchNonJoinedGroupItem(
    val groups: ArrayList<Group> = ArrayList()
)
