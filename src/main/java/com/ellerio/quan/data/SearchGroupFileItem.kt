/*
 * Pairs a File with the id of its topic.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class SearchGroupFileItem(
    var topicId: Long,
    var file: File
)
