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
            val b = sorts.any { id -> id == it.id }
            if (!b) {
                notManuallySortedList.add(it)
            }
        }

        resultList.addAll(notManuallySortedList.sortedByDescending { it.userSpecific.joinTime })
        sorts.forEach { id ->
            val g = groups.firstOrNull { it.id == id }
            if (g != null) {
                resultList.add(g)
            }
        }

        return resultList
    }
}
