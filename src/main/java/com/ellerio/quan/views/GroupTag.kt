package com.ellerio.quan.views

/**
 * The hashtag a topic view's tag row stands for: set as the row's tag when the text holds a
 * hashtag, and read back by the row's click to open that hashtag's topics.
 */
class GroupTag(val groupId: Long, val tagId: Long, val tagString: String?)
