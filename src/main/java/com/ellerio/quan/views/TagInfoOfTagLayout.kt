package com.ellerio.quan.views

/**
 * Holds a group id, tag id and tag text, compared by value.
 */
data class TagInfoOfTagLayout(val groupId: Long, val tagId: Long, val tagString: String)
