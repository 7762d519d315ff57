/*
 * Orders groups for display: groups whose id is not in the sorts list come first, with the newest
 * joinTime first, followed by the listed groups in the order of their ids.
 */
package com.ellerio.quan.data.utils

import com.ellerio.quan.data.Group

class GroupSorter(private val groups: List<Group>?,
                  private val sorts: List<Long>) {

    // joinedTime and sorts
    fun sorted(): List<Group> {
        if (groups.isNullOrEmpty()) return emptyList()
        val resultList = ArrayList<Group>()
        val notManuallySortedList = ArrayList<Group>()
        groups.forEach {
            val manuallySorted = sorts.any { id -> id == it.id }
            if (!manuallySorted) {
                notManuallySortedList.add(it)
            }
        }

        resultList.addAll(notManuallySortedList.sortedByDescending { it.userSpecific.joinTime })
        // Ids with no matching group are skipped, and a duplicate id adds its group again.
        sorts.forEach { id ->
            val group = groups.firstOrNull { it.id == id }
            if (group != null) {
                resultList.add(group)
            }
        }

        return resultList
    }
}
